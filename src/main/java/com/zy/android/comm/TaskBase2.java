/*
 * Runs the subclass's doInThread on an AsyncTask and hands its string result to onTaskFinish on
 * the main thread. While the task runs, an HkDialogLoading is shown. The myTask field marks a
 * running task: it is set when a run starts and cleared on finish or cancel, so only one run
 * happens at a time.
 */
package com.zy.android.comm;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zy.android.fengbei.R;

/**
 * TaskBase2，自带一个MyAsyncTask, 自带一个DialogLoading
 * 
 */
public abstract class TaskBase2 {

	public Activity activity;

	protected HkDialogLoading mDialogLoading;

	protected MyAsyncTask myTask;

	boolean isNeedLoadingDialog = true;

	public TaskBase2(Activity context) {
		this.activity = context;
	}

	public TaskBase2(Activity context, boolean isNeedLoadingDialog) {
		this.activity = context;
		this.isNeedLoadingDialog = isNeedLoadingDialog;
	}

	// 调用该类实例执行后台线程
	public void execute() {
		// A non-null myTask means a run is in progress, so a second call only shows a toast.
		if (myTask == null) {
			showDialogLoading(true);
			myTask = new MyAsyncTask();
			myTask.execute();
		} else
			toast(R.string.msg_TaskIsWorking);
	}

	/**
	 * This form shows no loading dialog and ignores repeat calls without any message.
	 */
	public void executeInBackground() {
		if (myTask == null) {
			myTask = new MyAsyncTask();
			myTask.execute();
		}
	}

	// 后台线程执行体
	protected abstract String doInThread();

	// 后台线程执行结束
	protected abstract void onTaskFinish(String result);

	public void toast(int resId) {
		Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
	}

	public void toast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	public void toastLong(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	// 若活动已经关闭，则不回调onTaskFinish
	public class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {
		String result;

		@Override
		protected Boolean doInBackground(Void... arg0) {
			result = doInThread();
			return true; // 默认执行成功
		}

		@Override
		protected void onPostExecute(Boolean b)
		{
			// Cleared before the callback, so onTaskFinish may call execute again.
			myTask = null;
			showDialogLoading(false);
			// If the activity has gone, the result is dropped and only a console line is printed.
			if (activity != null && !activity.isFinishing()) {
				onTaskFinish(result);
			} else {
				System.out.println("activity is null or isFinishing!");
			}
		}

		@Override
		protected void onCancelled() {
			// On cancel, onTaskFinish is not called; only the running state and the dialog are
			// reset.
			myTask = null;
			showDialogLoading(false);
		}
	}

	protected void showDialogLoading(boolean isShow) {
		if (isShow && isNeedLoadingDialog) {
			if (mDialogLoading == null) {
				mDialogLoading = new HkDialogLoading(activity);
			}
			mDialogLoading.show();
		} else {
			if (mDialogLoading != null && mDialogLoading.isShowing())
				mDialogLoading.dismiss();
		}
	}

	public void showDialogOK(String msg) {
		// Shows a one-button HKDialog1 with the message, attached to the stored activity.
		new HKDialog1(activity, msg).show();
	}

}
