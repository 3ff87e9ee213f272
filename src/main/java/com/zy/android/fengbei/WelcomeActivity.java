/*
 * Shows the welcome layout for two seconds, then opens MainActivity when a platform name and
 * third-party user id are saved in preferences, otherwise Welcome2Activity, and finishes itself.
 */
package com.zy.android.fengbei;

import android.os.Bundle;
import android.os.Handler;

import com.zy.android.comm.UtilPreference;

/**
 * 启动页：已登录进入主界面，否则进入引导页
 */
public class WelcomeActivity extends Base2Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				String platformName = UtilPreference.getString(WelcomeActivity.this, UtilPreference.ParamName.platformName);
				String thirdUserID = UtilPreference.getString(WelcomeActivity.this, UtilPreference.ParamName.thirdUserID);
				if (isNull(platformName) || isNull(thirdUserID)) {
					gotoActivity(Welcome2Activity.class);
				} else {
					gotoActivity(MainActivity.class);
				}
				// Finishing takes the splash out of the back stack.
				finish();
			}
		}, 2000);
	}
}
