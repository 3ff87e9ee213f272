/*
 * Sets up the app's main screen: it records the screen size, checks login state and the app
 * version, then builds four tabs that each host their own activity. When the system recreates it
 * from saved state, it brings WelcomeActivity forward and finishes instead. Login state comes from
 * stored preferences; if it is present, the user is loaded from UserDao. Every so often the user
 * info and study time are sent to the server in the background. A version lookup runs at most
 * about once a day and can open a download dialog.
 */
package com.zy.android.fengbei;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataTable;
import com.zy.android.comm.BZDialog2Left;
import com.zy.android.comm.TaskExcuteByLabel;
import com.zy.android.comm.TaskGetTableByLabel;
import com.zy.android.comm.Util;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.StudyTimeLogDao;
import com.zy.android.db.UserDao;
import com.zy.android.fengbei.m1.M1MainActivity;
import com.zy.android.fengbei.m2.M2MainActivity;
import com.zy.android.fengbei.m3.M3MainActivity;
import com.zy.android.fengbei.m5.M5MainActivity;
import com.zy.android.pojo.User;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends TabActivity {
	/**
	 * Static, so the tab host and this text view are shared across the process and outlive this
	 * instance.
	 */
	public static TabHost tabHost;

	public static TextView v1;

	/**
	 * Set from the server's VersionNo only after a successful version lookup.
	 */
	String newVersion = "1.0";
	/**
	 * Stays "1.0" if the package lookup fails.
	 */
	String oldVersion = "1.0";
	String updateInfo = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the system is restoring this activity, so it goes to
		// WelcomeActivity rather than rebuilding the tabs.
		if (savedInstanceState != null) {
			this.gotoExistActivity(WelcomeActivity.class);
			this.finish();
		} else {
			setContentView(R.layout.main);
			DisplayMetrics dMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
			// Stores pixel width and height on BaseApplication.app.c.
			BaseApplication.app.c.screenWidth = dMetrics.widthPixels;
			BaseApplication.app.c.screenHeight = dMetrics.heightPixels;

			ini();
			v1 = (TextView) findViewById(R.id.main_tv1);

			// Must be assigned before setupIntent, because setupIntent and buildTabSpec read the
			// static tabHost.
			tabHost = getTabHost();
			tabHost.setFocusable(true);

			setupIntent();
			tabHost.setBackgroundColor(Color.argb(150, 22, 70, 150));
		}
	}

	private void ini() {
		checkVersion();

		String platformName = UtilPreference.getString(this, UtilPreference.ParamName.platformName);
		String thirdUserID = UtilPreference.getString(this, UtilPreference.ParamName.thirdUserID);
		// isNull counts null, "" and the text "null" in any case as missing, so any of these sends
		// the user to LoginActivity.
		if (this.isNull(platformName) || this.isNull(thirdUserID)) {
			this.gotoExistActivity(LoginActivity.class);
			this.finish();
		} else {
			BaseApplication app = (BaseApplication) getApplication();
			app.user.platformName = platformName;
			app.user.thirdUserID = thirdUserID;
			UserDao dao = new UserDao(this);
			// A stored record replaces app.user whole; with none, app.user keeps only the platform
			// and ID set just above.
			User user = dao.getByThirdUserID(app.user.platformName, app.user.thirdUserID);
			if ( user != null ) {
				app.user = user;
			}
			
			//判断,是否需要提交用户信息
			long lastSubmitUserInfoTime = UtilPreference.getLong(this, UtilPreference.ParamName.lastSubmitUserInfoTime);
			Calendar lastSubmitTime = Calendar.getInstance();
			lastSubmitTime.setTimeInMillis(lastSubmitUserInfoTime);
			long hoursBetween = Util.hoursBetween(new Date(), lastSubmitTime.getTime());
			System.out.println("hoursBetween:"+hoursBetween);
			// Submits only when the gap is more than 3 hours: a result of 4 sends the task, a
			// result of 3 does not.
			if ( hoursBetween > 3 ) {
				//取距离上次提交多久的学习时间
				StudyTimeLogDao daoLog = new StudyTimeLogDao(this);
				// Total study time logged for this user since the last successful submit time.
				int addStudyTime = daoLog.getSum4Submit(app.user.platformName, app.user.thirdUserID,lastSubmitUserInfoTime);

				// Parameter order is platform, third-party ID, user name, gender, then the study
				// time as a string.
				TaskExcuteByLabel task = new TaskExcuteByLabel(this, "Vip_UserLogin", new String[] { app.user.platformName, app.user.thirdUserID, app.user.thirdUserName, app.user.gender, addStudyTime+""}) {  //提交上n秒学习时间
					@Override
					public void onTaskOver(boolean isOk, boolean isAsk, String msg) {
						// Only a submission the server took moves the time on; after a failure the
						// same seconds are sent again on the next start.
						if (!isOk) {
							System.out.println("Vip_UserLogin: " + msg);
							return;
						}
						System.out.println("Vip_UserLogin: Success");
						
						UtilPreference.save(MainActivity.this, UtilPreference.ParamName.lastSubmitUserInfoTime,  Calendar.getInstance().getTimeInMillis());
					}
				};
				// Runs off the UI thread, so the submit time is saved later, in onTaskOver, not
				// here.
				task.executeInBackground();
			}
			
			
		}
	}

	private void setupIntent() {

		Intent i1 = new Intent(this, M1MainActivity.class);
		Intent i2 = new Intent(this, M2MainActivity.class);
		Intent i3 = new Intent(this, M3MainActivity.class);
		Intent i4 = new Intent(this, M5MainActivity.class);

		// The same pixel size is used for the icon's width and height on all four tabs.
		int menuIconWidth = Util.dip2px(this, 26);
		// tab1
		RelativeLayout tabIndicator1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.i_main_tab, null);
		TextView tvTab1 = (TextView) tabIndicator1.findViewById(R.id.main_tab_tab);
		Drawable drawable = getResources().getDrawable(R.drawable.ico_menu_plan);
		// setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
		// not be sized.
		drawable.setBounds(0, 0, menuIconWidth, menuIconWidth);
		tvTab1.setCompoundDrawables(null, drawable, null, null);
		tvTab1.setText("规划");
		// tab2
		RelativeLayout tabIndicator2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.i_main_tab, null);
		TextView tvTab2 = (TextView) tabIndicator2.findViewById(R.id.main_tab_tab);
		drawable = getResources().getDrawable(R.drawable.ico_menu_study);
		drawable.setBounds(0, 0, menuIconWidth, menuIconWidth);
		tvTab2.setCompoundDrawables(null, drawable, null, null);
		tvTab2.setText("学习");
		// tab3
		RelativeLayout tabIndicator3 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.i_main_tab, null);
		TextView tvTab3 = (TextView) tabIndicator3.findViewById(R.id.main_tab_tab);
		drawable = getResources().getDrawable(R.drawable.ico_menu_tools);
		drawable.setBounds(0, 0, menuIconWidth, menuIconWidth);
		tvTab3.setCompoundDrawables(null, drawable, null, null);
		tvTab3.setText("工具");
		// tab4
		RelativeLayout tabIndicator4 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.i_main_tab, null);
		TextView tvTab4 = (TextView) tabIndicator4.findViewById(R.id.main_tab_tab);
		drawable = getResources().getDrawable(R.drawable.ico_menu_wo);
		drawable.setBounds(0, 0, menuIconWidth, menuIconWidth);
		tvTab4.setCompoundDrawables(null, drawable, null, null);
		tvTab4.setText("我");

		// The order of addTab sets the tab indices 0 to 3, and each tag is the same as its label.
		tabHost.addTab(buildTabSpec("规划", tabIndicator1, i1));
		tabHost.addTab(buildTabSpec("学习", tabIndicator2, i2));
		tabHost.addTab(buildTabSpec("工具", tabIndicator3, i3));
		// The fourth tab opens M5MainActivity.
		tabHost.addTab(buildTabSpec("我", tabIndicator4, i4));

	}

	private TabHost.TabSpec buildTabSpec(String tag, RelativeLayout tv, Intent intent) {
		return tabHost.newTabSpec(tag).setIndicator(tv).setContent(intent);
	}

	// 检查是否有新版本
	private void checkVersion() {
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			// The installed version name, which is compared with the server's version.
			oldVersion = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		long lastShowUpdateTime = UtilPreference.getLong(this, UtilPreference.ParamName.lastMainCheckTime);
		Calendar lastCheckTime = Calendar.getInstance();
		lastCheckTime.setTimeInMillis(lastShowUpdateTime);
		// Three cases follow: a negative result resets the stamp to now, 0 does nothing, and 1 or
		// more resets the stamp and queries the server. For example, 2 days triggers a lookup.
		long daysBetween = Util.daysBetween(new Date(), lastCheckTime.getTime());
		if (daysBetween < 0) {
			UtilPreference.save(this, UtilPreference.ParamName.lastMainCheckTime, Calendar.getInstance().getTimeInMillis());
		}
		if (daysBetween >= 1) {
			// The stamp is saved before the request, so a failed lookup is not retried until a day
			// has passed again.
			UtilPreference.save(this, UtilPreference.ParamName.lastMainCheckTime, Calendar.getInstance().getTimeInMillis());
			// 从服务器端取版本信息
			TaskGetTableByLabel task = new TaskGetTableByLabel(this, "Sys_GetAndroidVersionInfo", new String[] { "android" }) {
				@Override
				protected void onTaskFailOrNoData(boolean isSuccess, String msg) {
				}

				@Override
				public void onTaskSuccessAndHaveData(DataTable table) {
					// Only the first returned row is read.
					DataRow dr = table.rows.get(0);
					newVersion = dr.getValue("VersionNo");
					// The dialog appears only when Util.compareVersion ranks the server version
					// above the installed one.
					if (Util.compareVersion(newVersion, oldVersion) > 0) {
						updateInfo = dr.getValue("UpdateInfo");
						showUpdateSure();
					}
				}
			};
			task.executeInBackground();
		}
	}

	private void showUpdateSure() {
		// The message shows the new version number, then the server's update text, then a prompt
		// to confirm the download.
		String msg = "发现最新版本:" + newVersion + "\n" + updateInfo + "\n点击确定下载最新版本";
		BZDialog2Left dialog = new BZDialog2Left(this, msg) {
			@Override
			protected void onBtnOKClick() {
				// OK opens a fixed download address through ACTION_VIEW, which hands it to
				// whatever app handles that URI.
				Uri uri = Uri.parse("https://updates.example/res/app.apk");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		};
		dialog.show();
	}

	public void gotoExistActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// REORDER_TO_FRONT brings an existing instance of cls in this task to the front instead of
		// creating another.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void toastLong(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public boolean isNull(String str) {
		return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
	}
}
