/*
 * Screen shown after a completed session. It vibrates once, logs the full planned length as a
 * successful session, and offers to share a message containing the planned minutes. The share
 * target follows the stored platform name: QZone if it matches, otherwise Sina Weibo. ShareSDK
 * results are posted through UIHandler to handleMessage. Every outcome ends in backToMain, as do
 * the back button and the back key.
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
import com.zy.android.fengbei.BaseApplication;
import com.zy.android.fengbei.MainActivity;
import com.zy.android.fengbei.R;

import java.util.HashMap;

public class StudyFinishActivity extends ShareBaseActivity implements Handler.Callback,View.OnClickListener{
	private static final int MSG_Share_COMPLETE = 1;
	private static final int MSG_Share_CANCEL = 2;
	private static final int MSG_Share_ERROR = 3;
	
	protected Button vShare;
	protected Button vBack;
	
	ShareTextDao dao;
	String shareMsg="用蜂背背书,随心随意,快捷高效!";
	
	@Override
	public  void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		app=(BaseApplication) getApplication();
		app.addActivity( this);
        System.out.println("app.activityList.size():"+app.activityList.size());
		
		setContentView(R.layout.m1_study_finish);
		vShare=(Button)findViewById(R.id.m1_study_finish_share);
		vBack=(Button)findViewById(R.id.m1_study_finish_back);
		
		vShare.setOnClickListener( this);
		vBack.setOnClickListener( this);
		
		// iniUserInfo must run first, because ini and onClick compare app.user.platformName.
		iniUserInfo();
		ini();
	}
	/**从首选项表中获取用户信息*/
	private void iniUserInfo(){
		app.user.platformName= UtilPreference.getString( this, UtilPreference.ParamName.platformName);
		app.user.thirdUserID= UtilPreference.getString( this, UtilPreference.ParamName.thirdUserID);		
	}
	protected void ini(){
		shake(-1); // once; a repeat index would vibrate until cancelled
		dao=new ShareTextDao(this);
		int expLength=UtilPreference.getInt( this, UtilPreference.ParamName.secondTotal);
		int minuteTotal=expLength/60;
		// Example: 1800 stored seconds gives 30 minutes; 90 gives 1, since the division truncates.
		shareMsg="俺刚刚好用功的学习了 "+minuteTotal+"分钟"+",蜂背的高考题目,真心不错哦!";
		
		recordStudyTimeLog();
		
		// Picks the button image to match the platform that onClick will share to.
		if(app.user.platformName.equalsIgnoreCase( QZone.NAME)){
			vShare.setBackgroundResource(R.drawable.btn_qq_2);			
		}else{
			vShare.setBackgroundResource(R.drawable.btn_sina_2);
		}
	}
	private void recordStudyTimeLog(){
		long beginTime=UtilPreference.getLong( this, UtilPreference.ParamName.keppBeginTime);//开始时间是保存在首选项表中的
		int expLength=UtilPreference.getInt( this, UtilPreference.ParamName.secondTotal);
		// A finished session is logged as the full planned length, not the clock time elapsed
		// since beginTime.
		int realLength=expLength;
		int isSuccess=1;
		StudyTimeLogDao dao=new StudyTimeLogDao( this);
		dao.addRecord( app.user.platformName,app.user.thirdUserID, beginTime, realLength, expLength, isSuccess);
	}
	@Override
	public void onClick(View v) {
		// Runs on every click, including the back button.
		ShareSDK.initSDK(this);
		switch(v.getId()){
		case R.id.m1_study_finish_share:				
			if(app.user.platformName.equalsIgnoreCase( QZone.NAME)){
				toast("正在分享...");
				share2QZone(shareMsg);
			}else{
				toast("正在分享...");
				share2Sina(shareMsg);
				// Only the Sina branch sets this timeout. If a result message arrives first, the
				// later timeout reaches backToMain after finish() and is ignored there.
				UIHandler.sendEmptyMessageDelayed( MSG_Share_ERROR, 3000, this);//大约3秒钟超时后返回主界面
			}		
			break;
		case R.id.m1_study_finish_back:
			backToMain();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {     
        case KeyEvent.KEYCODE_BACK:
        	backToMain();
            break;                    
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**返回主界面*/
	void backToMain(){
		// isFinishing stops a second call from opening MainActivity twice, for example a share
		// result followed by the timeout.
		if(!isFinishing()){
			finish();
			gotoActivity(MainActivity.class); //返回主界面
		}		
	}
	
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// The listener callbacks only post a message; the toast and the navigation happen in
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
