/*
 * Screen shown when a session is abandoned. It logs the elapsed seconds as an unsuccessful session
 * and picks a random share message. It consumes the back key, so the share button is the only way
 * out. Messages come from ShareTextDao, with six built-in texts used when none are returned.
 * Sharing goes to QZone or Sina Weibo according to the stored platform name, with a timeout of 8
 * or 3 seconds. The first of a share result or the timeout calls backToMain; later ones are
 * ignored because the activity is already finishing.
 */
package com.zy.android.fengbei.m1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.tencent.qzone.QZone;

import com.zy.android.comm.UtilPreference;
import com.zy.android.db.ShareTextDao;
import com.zy.android.db.StudyTimeLogDao;
import com.zy.android.fengbei.MainActivity;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.ShareText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class StudyGiveUpActivity extends ShareBaseActivity implements Handler.Callback,View.OnClickListener{
	private static final int MSG_Share_COMPLETE = 1;
	private static final int MSG_Share_CANCEL = 2;
	private static final int MSG_Share_ERROR = 3;
	
	protected Button vShare;
	
	ShareTextDao dao;
	ArrayList<ShareText> list;
	String shareMsg="我又放弃背书!啊,我会是千古罪人吗?";
	
	@Override
	public  void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1_study_giveup);
		vShare=(Button)findViewById(R.id.m1_study_giveup_share);
		
		vShare.setOnClickListener( this);
		
		// Must come before ini, which reads app.user.platformName.
		iniUserInfo();
		ini();
	}
	/**从首选项表中获取用户信息*/
	private void iniUserInfo(){
		app.user.platformName= UtilPreference.getString( this, UtilPreference.ParamName.platformName);
		app.user.thirdUserID= UtilPreference.getString( this, UtilPreference.ParamName.thirdUserID);
		
	}
	protected void ini(){
		dao=new ShareTextDao(this);
		list=dao.getList( 2);
		// Fallback set, used when isNull reports no stored texts.
		if(isNull( list)){
			list=new ArrayList<ShareText>();
			ShareText t1=new ShareText("我又放弃背书!啊,我会是千古罪人吗?");
			ShareText t2=new ShareText("我爱上蜂背,我又将蜂背抛弃,我不背书,我有罪?");
			ShareText t3=new ShareText("我喜欢学习班长!但没有勇气说出来!想疯狂去背书,心里却只有你...");
			ShareText t5=new ShareText("曾经有一个学习的机会摆在我面前，我没有珍惜，等到我放弃的时候才后悔莫及，人世间最痛苦的事莫过于此......");
			ShareText t6=new ShareText("为什么明明是个学渣,却爱上了一个雪霸!");			
			ShareText t7=new ShareText("我喜欢学习委员!但没有勇气说出来!想疯狂去背书,心里却只有你...");
			
			list.add(t1);
			list.add(t2);
			list.add(t3);
			list.add(t5);
			list.add(t6);
			list.add(t7);
		}
		// Shuffling and then taking index 0 picks one entry at random.
		Collections.shuffle(list);//洗牌,把集合中的所有对象随机重新放列
		shareMsg=list.get(0).Text;//随机取出一个
		// Falls back when the picked entry's Text fails isNull.
		if(isNull( shareMsg)){
			shareMsg="我爱上蜂背,我又将蜂背抛弃,我不背书,我有罪?";
		}
		recordStudyTimeLog();
		
		if(app.user.platformName.equalsIgnoreCase( QZone.NAME)){
			vShare.setBackgroundResource(R.drawable.btn_qq_1);			
		}else{
			vShare.setBackgroundResource(R.drawable.btn_sina_1);
		}
	}
	private void recordStudyTimeLog(){
		long nowTime=new Date().getTime();
		long beginTime=UtilPreference.getLong( this, UtilPreference.ParamName.keppBeginTime);//开始时间是保存在首选项表中的
		int expLength=UtilPreference.getInt( this, UtilPreference.ParamName.secondTotal);
		// Elapsed whole seconds, truncated: a begin of 1,000,000 ms and a now of 1,095,500 ms give
		// 95.
		int realLength=(int) ((nowTime-beginTime)/1000);
		int isSuccess=0;
		StudyTimeLogDao dao=new StudyTimeLogDao( this);
		// Recorded as a failure, with isSuccess 0, and with the actual and planned seconds side by
		// side.
		dao.addRecord( app.user.platformName, app.user.thirdUserID,beginTime, realLength, expLength, isSuccess);
		
	}
	@Override
	public void onClick(View v) {
		// Called before every share attempt.
		ShareSDK.initSDK(this);
		switch(v.getId()){
		case R.id.m1_study_giveup_share:				
			if(app.user.platformName.equalsIgnoreCase( QZone.NAME)){
				toastLong("正在分享...");
				share2QZone(shareMsg);
				// QZone gets a longer timeout than the 3000 ms of the Sina branch. Either timeout
				// sends MSG_Share_ERROR, which returns to the main screen.
				UIHandler.sendEmptyMessageDelayed( MSG_Share_ERROR, 8000, this);
			}else{
				toastLong("正在分享...");
				share2Sina(shareMsg);
				UIHandler.sendEmptyMessageDelayed( MSG_Share_ERROR, 3000, this);
			}		
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false; 
	    switch (keyCode) {     
        case KeyEvent.KEYCODE_BACK:
        	// Back is consumed by returning true, so the user can't leave without sharing; other
        	// keys go to super.
        	toast("放弃学习!必须接受惩罚!");
        	toast("点击分享,被好友鄙视!");
        	b = true;
            break;                    
		default:
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	/**返回主界面*/
	void backToMain(){
		// Stops a share result plus the later timeout from opening MainActivity twice.
		if(!isFinishing()){
			finish();
			gotoActivity(MainActivity.class); //返回主界面
		}		
	}
	
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// The result is posted through UIHandler, so the toast and the navigation run in
		// handleMessage.
		UIHandler.sendEmptyMessage( MSG_Share_COMPLETE, this);		
	}

	@Override
	public void onCancel(Platform plat, int action) {
		UIHandler.sendEmptyMessage( MSG_Share_CANCEL, this);		
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		UIHandler.sendEmptyMessage( MSG_Share_ERROR, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case MSG_Share_COMPLETE:
			System.out.println("分享成功!");
			toast("分享完成!");
			backToMain();
			break;
		case MSG_Share_CANCEL:
			System.out.println("分享取消!");
			backToMain();
			break;
		case MSG_Share_ERROR:
			System.out.println("分享出错!");
			backToMain();
			break;
		}
		return false;
	}
}
