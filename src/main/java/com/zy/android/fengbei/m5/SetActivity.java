/*
 * Settings screen linking to about, feedback, version check and logout. On open, the local version
 * name and a silent server version check are started. The check stores newVersion for later clicks
 * on the version row. A silent check that finds a newer version only relabels the row. A clicked
 * check or a known newer version opens a download dialog instead. Logout clears the platform
 * authorization, the in-memory user and the saved platform name before returning to LoginActivity.
 */
package com.zy.android.fengbei.m5;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataTable;
import com.zy.android.comm.BZDialog2Left;
import com.zy.android.comm.TaskGetTableByLabel;
import com.zy.android.comm.Util;
import com.zy.android.comm.UtilPreference;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.LoginActivity;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.User;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity implements View.OnClickListener{
	TextView vAbout,vVersionCheck;
	Button vLoginOut;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m5_set);
		vAbout=(TextView)findViewById(R.id.m5_set_about);
		vVersionCheck=(TextView)findViewById(R.id.m5_set_version);
		vLoginOut=(Button)findViewById(R.id.m5_set_loginOut);
		vAbout.setOnClickListener(this);
		vVersionCheck.setOnClickListener(this);
		vLoginOut.setOnClickListener(this);
		findViewById(R.id.m5_set_advice).setOnClickListener(this);
		ini();
	}
	private void ini()
	{
		checkVersion(true);//后台检查
		//得到本地版本
		try {
			// If the lookup fails, oldVersion keeps its "1.0" default.
			oldVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m5_set_about:
			gotoActivity(AboutActivity.class);
			break;
		case R.id.m5_set_advice:
			gotoActivity(AdviceActivity.class);
			break;
		case R.id.m5_set_version:
			// When a previous check already found a newer version, the dialog opens directly.
			// Otherwise a visible check is run.
			if(Util.compareVersion(newVersion, oldVersion)>0){//有新版本,直接更新
				showUpdateSure(false);
			}
			else{
				checkVersion(false);
			}
			break;
		case R.id.m5_set_loginOut:
		{
			ShareSDK.initSDK(this);
			Platform plat = ShareSDK.getPlatform(this,app.user.platformName);
			// The authorization is removed only when the saved platform name still resolves to a
			// platform.
			if(plat!=null){//移除第三方帐号的授权
				plat.removeAccount();
			}
			app.user = new User();
			// The saved platform name is blanked and app.user is replaced with an empty User, so
			// no login state survives.
			UtilPreference.save(this, UtilPreference.ParamName.platformName, "");
			gotoExistActivity(LoginActivity.class);//重新登录,跳转后关闭当前界面
			this.finish();
		}
			break;
		default:
			break;
		}
	}
	/**
	 * Both versions start at "1.0"; newVersion changes only when a check returns a row, and
	 * updateInfo only when that row is newer.
	 */
	String newVersion="1.0",oldVersion="1.0",updateInfo="";
	private void checkVersion(final boolean inBackground)
	{
		TaskGetTableByLabel task = new TaskGetTableByLabel(this,"Sys_GetAndroidVersionInfo",new String[]{"android"}){
			@Override
			public void onTaskSuccessAndHaveData(DataTable table) {
				// Only the first returned row is read as the current release.
				DataRow dr = table.rows.get(0);
				newVersion =dr.getValue("VersionNo");
				if(Util.compareVersion(newVersion, oldVersion)>0)//新版本
				{
					updateInfo = dr.getValue("UpdateInfo");
					// In background mode this only updates the version row text; a foreground
					// check opens the download dialog.
					showUpdateSure(inBackground);
				}
				else
				{
					if(!inBackground)toastLong("当前已经是最新版本!");
				}
			}
			@Override
			protected void onTaskFailOrNoData(boolean isSuccess, String msg) {
				// A successful call with no data counts as up to date. Messages appear only for
				// checks the user started.
				if(!inBackground)toastLong(isSuccess ? "当前已经是最新版本!" : "检查版本失败:" + msg);
				super.onTaskFailOrNoData(isSuccess, msg);
			}
		};
		// The silent check at startup uses executeInBackground, while a user-triggered check uses
		// execute.
		if(inBackground){
			task.executeInBackground();
		}else{
			task.execute();
		}
	}
	
	private void showUpdateSure(final boolean inBackground)
	{
		String msg = "版本:v"+newVersion+"\n"+updateInfo+"\n\n点击确定下载";
		if(inBackground)
		{
			   vVersionCheck.setText("发现新版本:v"+newVersion);
		}
		else
		{
			BZDialog2Left dialog = new BZDialog2Left(this,msg){
				@Override
				protected void onBtnOKClick() {
					// Confirming hands the download URL to whatever app handles ACTION_VIEW for
					// it.
					Uri uri = Uri.parse("https://download.example/res/app.apk");
			        Intent it = new Intent(Intent.ACTION_VIEW, uri);
			        startActivity(it);
				}
			};
			dialog.show();
		}
	}
}
