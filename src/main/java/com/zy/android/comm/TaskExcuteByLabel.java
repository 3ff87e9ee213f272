/*
 * Runs a server task named by label on TaskBase2's background thread. The String[] arguments are
 * passed as a JSON array. When the reply comes back, it is parsed into a success flag, an IsAsk
 * flag and a message, and all three go to onTaskOver.
 */
package com.zy.android.comm;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 通过label在后台线程中执行服务器任务
 * 线程执行完，解析返回结果，通过回调函数返回成功或失败
 * 
 */
public abstract class TaskExcuteByLabel extends TaskBase2 {
	String label;
	JSONArray jsonParam;

	public TaskExcuteByLabel(Activity activity, String label, String[] arr) {
		super(activity);
		this.label = label;
		// A null array sends a null parameter, whereas an empty array sends an empty JSON array.
		if (arr != null) {
			JSONArray jsonArray = new JSONArray();
			for (String str : arr) {
				jsonArray.put(str);
			}
			this.jsonParam = jsonArray;
		} else
			this.jsonParam = null;
	}

	// 后台线程执行结束
	public abstract void onTaskOver(boolean isSuccess, boolean isAsk, String msg);

	@Override
	protected String doInThread() {
		return UtilNet.excuteTaskByLabel(label, jsonParam);
	}

	@Override
	protected void onTaskFinish(String result) {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(result);
			boolean isAsk = false;
			try {
				// A missing or non-boolean IsAsk leaves isAsk false.
				isAsk = jsonObj.getBoolean("IsAsk");
			} catch (Exception e) {
			}

			onTaskOver(UtilNet.isNetWorkSuccess(jsonObj), isAsk, UtilNet.getErrorMsg(jsonObj));
		} catch (JSONException e) {
			// An unparsable reply reports failure with the exception text and also shows a toast.
			onTaskOver(false, false, e.toString());
			toast("获取数据失败:" + e.toString());
			Comm.print(e.getMessage());
		}
	}

}
