/*
 * Application object shared by every screen. It keeps a static reference to itself, the list of
 * live activities that the base screens add to and remove from, a helper object, the current user
 * and study selection values. On start it sets up server URLs and, unless Comm.debug is set,
 * installs a crash handler that schedules the welcome screen to reopen one second later and then
 * kills the process. The list methods finish all screens or all but one.
 */
package com.zy.android.fengbei;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.zy.android.comm.Comm;
import com.zy.android.comm.Config;
import com.zy.android.pojo.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * @ClassName: BaseApplication
 * @Description: 全局类。
 * 
 */
public class BaseApplication extends Application {

	/**
	 * Assigned in onCreate, so it is null until the application has been created.
	 */
	public static BaseApplication app;// 静态类对象
	/**
	 * Filled by addActivity from the base screens' onCreate and emptied by removeActivity from
	 * their onDestroy.
	 */
	public List<Activity> activityList = new ArrayList<Activity>();
	public Comm c = new Comm();
	/**
	 * Starts as an empty User; BaseActivity reads its thirdUserID to decide whether someone is
	 * signed in.
	 */
	public User user=new User();
	
	
	public int studyMode = 1;
	public int SubjectID=1;
	public int GradeID=-1;

	public BaseApplication() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		Config.iniURL();
		if (!Comm.debug) {
			catchException();
		}
	}

	PendingIntent restartIntent;

	private void catchException() {
		Intent intent = new Intent();
		intent.setClassName("com.zy.android.fengbei", "com.zy.android.fengbei.WelcomeActivity");
		// Built ahead of time so the crash handler only has to pass it to the alarm manager.
		restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		Thread.setDefaultUncaughtExceptionHandler(restartHandler);
	}

	// 未捕获异常时，1秒后重新打开欢迎页并关闭程序
	private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			System.out.println("system_error:" + ex.getMessage());

			AlarmManager mgr = (AlarmManager) getSystemService(BaseApplication.ALARM_SERVICE);
			// The alarm fires at the current time plus 1000 ms. The RTC type does not wake the
			// device. The process is killed straight after, so the welcome screen starts in a
			// fresh process.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
			finishProgram();
		}
	};

	/**
	 * 删除一个窗体
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		// removeAll with a singleton drops every copy of the activity, while remove would drop
		// only the first.
		activityList.removeAll(Collections.singleton(activity));
	}

	/**
	 * 添加一个窗体
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** 关闭所有窗体 */
	public void finishAllActivity() {
		for (Activity activity : activityList) {
			if (null != activity) {
				activity.finish();
			}
		}
	}

	/**
	 * 关闭除obj之外其他所有窗体
	 */
	public void finishOtherActivity(Object obj) {
		for (Activity activity : activityList) {
			// Every listed activity not equal to obj is finished; passing null finishes them all.
			if (null != activity && !activity.equals(obj)) {
				activity.finish();
			}
		}
	}

	/**
	 * 关闭程序
	 */
	public void finishProgram() {
        android.os.Process.killProcess(android.os.Process.myPid());
	}
}
