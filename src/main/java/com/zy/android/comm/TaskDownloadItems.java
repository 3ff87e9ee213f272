/*
 * Downloads question items for a subject and grade page by page on an AsyncTask, with a loading
 * dialog. It first asks the server for the item total, then requests ranges of pageCount from
 * indexBegin until the total is reached. Failures reach onTaskFailed on the UI thread through
 * fail, and success ends with a toast and onTaskSuccess.
 */
package com.zy.android.comm;

import android.app.Activity;
import android.os.AsyncTask;

import com.zy.android.bztable.DataTable;
import com.zy.android.fengbei.R;

import org.json.JSONArray;
import org.json.JSONObject;

/*下载试题的辅助类，自动分页下载试题，下载时显示加载对话框
 * 
 * 
 */
public abstract class TaskDownloadItems extends TaskBase {
	MyTask myTask;

	String subject;
	String grade;
	int indexBegin;
	/**
	 * Page size: each request asks for the range indexBegin to indexBegin + 10.
	 */
	final int pageCount = 10;

	public TaskDownloadItems(Activity context, String subject, String grade) {
		super(context);
		this.subject = subject;
		this.grade = grade;
		indexBegin = 0;
	}

	/**
	 * A non-zero indexBegin resumes a download partway through.
	 */
	public TaskDownloadItems(Activity context, String subject, String grade,
			int indexBegin) {
		super(context);
		this.subject = subject;
		this.grade = grade;
		this.indexBegin = indexBegin;
	}

	public abstract void onTaskSuccess();

	// 失败时调用
	protected void onTaskFailed(boolean isSuccess, String msg) {
		if (Util.isNull(msg)) {
			toast(R.string.msg_QueryNoData);
		} else
			toast(msg);
	}

	// 调用该类实例执行后台线程
	public void excute() {
		// Both values are checked before any network call or dialog.
		if (Util.isNull(subject) || Util.isNull(grade)) {
			toast("科目或年级不能为空!");
			return;
		}

		if (myTask == null) {
			showDialogLoading(true);
			myTask = new MyTask();
			myTask.execute();
		} else
			toast(R.string.msg_TaskIsWorking);
	}

	// 若活动已经关闭，则结束时不做处理
	private class MyTask extends AsyncTask<Void, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(Void... arg0) // 后台线程执行体
		{
			String resultTotal = UtilNet.getTableByLabel("GetDownloadItemsTotal", new String[] { subject, grade });
			int total = 0;
			try {
				JSONObject jsonObj = new JSONObject(resultTotal);
				if (UtilNet.isNetWorkSuccess(jsonObj)) {
					// A missing or non-integer Total throws, and the catch below reports the
					// exception message.
					total = jsonObj.getInt("Total");
				} else {
					fail(UtilNet.getErrorMsg(jsonObj));
					return false;
				}
			} catch (Exception e) {
				fail(e.getMessage());
				return false;
			}

			if (total < 0) {
				fail("没有题目可以下载");
				return false;
			}

			// Example: with total 25 and a start of 0, pages of 10, 10 and 5 rows move indexBegin
			// to 10, 20 and 25, and the loop then ends.
			do {
				int pageBegin = indexBegin;
				String indexEnd = String.valueOf(indexBegin + pageCount);
				String result = UtilNet.getTableByLabel("GetDownloadItems", new String[] { subject, grade, String.valueOf(indexBegin), indexEnd });

				try {
					JSONObject jsonObj = new JSONObject(result);
					if (UtilNet.isNetWorkSuccess(jsonObj)) {
						JSONArray jsonArr = jsonObj.getJSONArray("list");

						DataTable dt = new DataTable(jsonArr);

						int length = dt.rows.size();
						if (length > 0) {
							indexBegin += length;
							// Progress is the share done as a whole percentage, for example 10 *
							// 100 / 25 = 40.
							publishProgress(indexBegin * 100 / total);
						}
					}
				} catch (Exception e) {
				}
				// A failed or empty page before the total is reached ends the download instead of
				// asking for the same page again.
				if (indexBegin == pageBegin && indexBegin < total) {
					fail(null);
					return false;
				}
			} while (indexBegin < total);
			return true;
		}

		/** Reports a failure on the main thread, where toasts can be shown. */
		private void fail(final String msg) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// false is always passed as the success flag here.
					onTaskFailed(false, msg);
				}
			});
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Progress values only reach the base method, so no percentage is shown by this class.
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// myTask is cleared and the dialog hidden only while the activity is still alive; a
			// false result adds nothing here, since fail has already reported it.
			if (activity != null && !activity.isFinishing()) {
				myTask = null;
				showDialogLoading(false);
				if (result) {
					toast("下载完成!");
					onTaskSuccess();
				}
			} else {
				System.out.println("activity is null or isFinishing!");
			}
		}

		@Override
		protected void onCancelled() {
			myTask = null;
			showDialogLoading(false);
		}
	}

}
