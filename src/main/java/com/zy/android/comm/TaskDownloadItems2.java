/*
 * Same paged download as TaskDownloadItems, but run on a plain Thread that posts results to a
 * Handler. The Handler is created in excute, and isTaskWorking blocks overlapping runs. Progress
 * messages carry each page's DataTable along with a percentage. Success and failure messages clear
 * the flag, hide the dialog and then call the subclass callback.
 */
package com.zy.android.comm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zy.android.bztable.DataTable;
import com.zy.android.fengbei.R;

import org.json.JSONArray;
import org.json.JSONObject;

/* 下载试题的辅助类，在后台线程中分页下载试题，通过Handler通知界面
 * 
 */
public abstract class TaskDownloadItems2 extends TaskBase {
	/**
	 * Message what codes, read by the handler's switch.
	 */
	private static final int Msg_Success = 1;
	private static final int Msg_Failed = 2;
	private static final int Msg_Progress = 3;
	Handler handler;

	String subject;
	String grade;
	int indexBegin;
	private static final int pageCount = 10;
	/**
	 * Written by the worker thread and read in the loop and in the percentage.
	 */
	int total = 0;

	/**
	 * Set in excute and cleared only by the success or failure message.
	 */
	boolean isTaskWorking = false;

	public TaskDownloadItems2(Activity context, String subject, String grade) {
		super(context);
		this.subject = subject;
		this.grade = grade;
		indexBegin = 0;
	}

	public TaskDownloadItems2(Activity context, String subject, String grade, int indexBegin) {
		super(context);
		this.subject = subject;
		this.grade = grade;
		this.indexBegin = indexBegin;
	}

	public abstract void onTaskSuccess();

	// 失败时调用
	protected void onTaskFailed(String msg) {
		if (Util.isNull(msg)) {
			toast(R.string.msg_QueryNoData);
		} else
			toast(msg);
	}

	// 调用该类实例执行后台线程
	@SuppressLint("HandlerLeak")
	public void excute() {
		if (Util.isNull(subject) || Util.isNull(grade)) {
			toast("科目或年级不能为空!");
			return;
		}

		if (isTaskWorking) {
			toast("任务正在执行...");
			return;
		}
		isTaskWorking = true;
		showDialogLoading(true);

		// The no-argument Handler binds to the Looper of the calling thread, so excute must run on
		// a thread that has one, such as the main thread; every handler callback and toast then
		// runs there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Msg_Success:
					isTaskWorking = false;
					showDialogLoading(false);
					toast("下载完成");
					onTaskSuccess();
					break;
				case Msg_Failed:
					isTaskWorking = false;
					showDialogLoading(false);
					onTaskFailed((String) msg.obj);
					break;
				case Msg_Progress:
					// arg1 is the percentage downloaded when this page arrived.
					toast("下载进度:" + msg.arg1 + "/100");
					saveTable2DB((DataTable) msg.obj);
					break;
				}
			}
		};

		// doInBackground runs on this new thread and reports back only through handler messages.
		new Thread() {
			@Override
			public void run() {
				doInBackground();
			}
		}.start();
	}

	protected Boolean doInBackground() {
		String resultTotal = UtilNet.getTableByLabel("GetDownloadItemsTotal", new String[] { subject, grade });
		try {
			JSONObject jsonObj = new JSONObject(resultTotal);
			if (UtilNet.isNetWorkSuccess(jsonObj)) {
				// A missing or non-integer Total throws, and the catch below sends its message as
				// a failure.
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

		// Example: with total 25 from 0, pages of 10, 10 and 5 rows give indexBegin 10, 20 and 25,
		// and the loop then stops.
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

						Message msg = new Message();
						msg.what = Msg_Progress;
						msg.obj = dt;
						// Math.max keeps the divisor non-zero and the result at most 100: with
						// total 25 the steps are 40, 80 and 100, and with total 0 a page of 10
						// gives 10 * 100 / 10 = 100.
						msg.arg1 = indexBegin * 100 / Math.max(total, indexBegin);
						handler.sendMessage(msg);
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

		// Only the what code matters for success, since the handler's success branch does not read
		// obj.
		Message msg = new Message();
		msg.what = Msg_Success;
		msg.obj = "没有题目可以下载";
		handler.sendMessage(msg);
		return true;
	}

	/** Sends a failure to the handler, which reports it on the thread that called excute. */
	private void fail(String msg) {
		// obtainMessage fills both what and obj, and a null msg makes onTaskFailed show its
		// no-data toast.
		handler.sendMessage(handler.obtainMessage(Msg_Failed, msg));
	}

	private void saveTable2DB(DataTable dt) {
	}
}
