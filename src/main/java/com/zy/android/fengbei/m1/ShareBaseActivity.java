/*
 * Base for the share screens: it sends a text post to Sina Weibo or QZone through ShareSDK. It
 * registers the subclass as the platform listener, so the share result arrives in the subclass's
 * onComplete, onCancel or onError. It also offers a vibration helper.
 */
package com.zy.android.fengbei.m1;

import android.os.Vibrator;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.zy.android.fengbei.Base2Activity;

public  abstract class ShareBaseActivity extends Base2Activity implements PlatformActionListener{
	
	/**分享至新浪微博*/
	protected void share2Sina(String shareMsg){
		SinaWeibo.ShareParams spS = new SinaWeibo.ShareParams();
		spS.setText(shareMsg);

		Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(spS);
	}
	/**分享至QQ空间*/
	protected void share2QZone(String shareMsg){
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle("蜂背高考精华库:");
		sp.setTitleUrl("http://download.example/res/app.apk"); // 标题的超链接
		sp.setText(shareMsg);
		sp.setComment(shareMsg);	
		sp.setSite("蜂背高考精华库");
		sp.setSiteUrl("http://download.example/res/app.apk");
		
		Platform qzone = ShareSDK.getPlatform(this, QZone.NAME);
		qzone.setPlatformActionListener(this);
		qzone.share(sp);
	}
	
	protected void shake(int fre){
	    Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	    long [] pattern = {1000,1000}; // OFF/ON/OFF/ON...
	    // Android waits the first entry, 1000 ms, then vibrates for the second, 1000 ms; fre is
	    // the repeat index, and -1 gives a single pass.
	    vibrator.vibrate(pattern, fre);
	}
}
