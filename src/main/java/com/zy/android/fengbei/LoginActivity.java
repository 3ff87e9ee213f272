/*
 * Sign-in screen. Tapping QQ or Weibo records the platform on the shared user and starts ShareSDK.
 * It then either reuses a stored authorization or requests the user profile with a loading dialog
 * showing. Platform callbacks post message codes through UIHandler to handleMessage. That method
 * closes the dialog and shows a toast, or, for a finished login, saves the platform and ID to
 * preferences, merges the profile into the local user store, opens the main screen and finishes
 * this one. The back key kills the whole process.
 */
package com.zy.android.fengbei;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.zy.android.comm.Comm;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.UserDao;
import com.zy.android.pojo.User;

import java.util.HashMap;

public class LoginActivity extends Base2Activity implements Handler.Callback, View.OnClickListener,PlatformActionListener{

	
	/**
	 * Codes posted through UIHandler and dispatched on msg.what in handleMessage.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 4;
	private static final int MSG_AUTH_COMPLETE = 5;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViewById(R.id.tvWeibo).setOnClickListener(this);
		findViewById(R.id.tvQq).setOnClickListener(this);
		
		// The test shortcut is wired only when Comm.debug is set.
		if(Comm.debug){
			TextView vTest = (TextView) findViewById(R.id.m1_test);
			vTest.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					test();
				}
			});
		}
	}
	void test(){
		
		// A fixed placeholder identity lets the main screen pass BaseActivity's signed-in check
		// without contacting a platform.
		app.user.platformName="name";
		app.user.thirdUserID="id";
		UtilPreference.save(this, UtilPreference.ParamName.platformName, app.user.platformName);
		UtilPreference.save(this, UtilPreference.ParamName.thirdUserID, app.user.thirdUserID);
		gotoActivity(MainActivity.class);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// 释放ShareSDK集成资源
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvQq:
			// Clearing the name lets handleMessage tell whether a fresh profile arrived; a name
			// that is still empty makes it reuse the stored name and avatar.
			app.user.thirdUserName="";
			app.user.platformName =QZone.NAME;
			// 初始化qq
			ShareSDK.initSDK(this);
			Platform qzone =new QZone(this);
			authorize(qzone);
			break;
		case R.id.tvWeibo:
			app.user.thirdUserName="";
			app.user.platformName =SinaWeibo.NAME;
			// 初始化微博
			ShareSDK.initSDK(this);
			Platform weibo = new SinaWeibo(this);
			authorize(weibo);
			break;
		}
	}
	
	// 启动授权
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}

		// A valid platform with a stored user ID skips the profile request, so login runs with a
		// null profile and only the ID is updated.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (userId != null) { // 如果已经登录，则跳过授权
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				// 登录
				login(plat, null);
				return;
			}
		}

		// The listener is set before showUser because the result arrives only through onComplete,
		// onError or onCancel.
		plat.setPlatformActionListener(this);
		// true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(true);
		plat.showUser(null);
		// Whichever message case runs next closes this dialog.
		showDialogLoading(true);
	}

	// 完成授权后登录
	private void login(Platform plat, HashMap<String, Object> userInfo){
		String platformName = plat.getName();
		// In both paths the ID comes from the platform's stored data, not from userInfo.
		String userId = plat.getDb().getUserId();
		app.user.thirdUserID=userId;
		if(userInfo!=null){
			// Values are cast to String. A missing key leaves the field null, which handleMessage
			// treats as no name and replaces with the stored one.
			if (platformName.equalsIgnoreCase(QZone.NAME)) {
				app.user.thirdUserName = (String) userInfo.get("nickname");
				app.user.gender = (String) userInfo.get("gender");
				app.user.avatarURL =(String) userInfo.get("figureurl_qq_2");
			}
			if (platformName.equalsIgnoreCase(SinaWeibo.NAME)) {
				app.user.thirdUserName = (String) userInfo.get("name");
				app.user.gender = (String) userInfo.get("gender");
				app.user.avatarURL = (String) userInfo.get("avatar_large");
			}
		}
		UIHandler.sendEmptyMessage(MSG_LOGIN, this);
	}
	// 授权完成后回调
	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		System.out.println("onComplete:res:" + res);
		// Only the user-info action leads to login; results of other actions are ignored.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(plat, res);
		}
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		Comm.print("onError:" + t.getMessage());
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
	}

	@Override
	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOGIN:// 完成 login
		{
			UtilPreference.save(this, UtilPreference.ParamName.platformName, app.user.platformName);
			UtilPreference.save(this, UtilPreference.ParamName.thirdUserID, app.user.thirdUserID);
			UserDao dao=new UserDao(this);
			User user=dao.getByThirdUserID(app.user.platformName, app.user.thirdUserID);
			// With no stored row, a new User is built. Either way it is filled from app.user
			// before saving.
			if(user==null){
				user=new User();
			}else if(isNull(app.user.thirdUserName)){
				// A stored session logs in with no profile: keep the stored name and avatar.
				app.user.thirdUserName=user.thirdUserName;
				app.user.avatarURL=user.avatarURL;
			}
			user.platformName=app.user.platformName;
			user.thirdUserID=app.user.thirdUserID;
			user.thirdUserName=app.user.thirdUserName;
			user.avatarURL=app.user.avatarURL;
			dao.save(user);
			
			showDialogLoading(false);
			gotoActivity(MainActivity.class);
			finish();
		}
		break;
		case MSG_AUTH_CANCEL: {
			// 授权取消
			showDialogLoading(false);
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
				.show();
		}
			break;
		case MSG_AUTH_ERROR: {
			// 授权失败
			showDialogLoading(false);
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
			.show();
		}
			break;
		case MSG_AUTH_COMPLETE: {
			// 授权成功
			showDialogLoading(false);
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
				.show();
		}
			break;
		}

		// Returning false reports the message as not consumed by this callback.
		return false;
	}

	/** 监听返回事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		{
			if (mDialogLoading != null) {
				mDialogLoading.dismiss();
				mDialogLoading = null;
			}
			// Unlike the base back handling, this ends the whole process rather than returning to
			// an earlier screen, and returning true keeps the default handler from running.
			app.finishProgram();
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
}
