/*
 * Like TaskExcuteByLabel, runs a labelled server task in the background, but it also copies the
 * reply's list array into an ArrayList of strings. That list goes to onTaskOver along with the
 * success flag, IsAsk and the message.
 */
package com.zy.android.comm;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 功能：通过label获取服务器信息，按服务器的返回串，转换成ArrayList<String>,通过回调函数返回
 * 
 */
public abstract class TaskGetListByLabel extends TaskBase2 {
	String label;
	JSONArray jsonParam;

	public TaskGetListByLabel(Activity activity, String label, String[] arr) {
		super(activity);
		this.label = label;
		// A null array sends a null parameter instead of an empty array.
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
	public abstract void onTaskOver(boolean isSuccess, boolean isAsk,
			String msg, ArrayList<String> l);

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

			// The list stays null, not empty, when the list key is missing, is not an array or has
			// no elements.
			ArrayList<String> listInResult = null;
			try {
				JSONArray ja = jsonObj.getJSONArray("list");

				if (ja != null && ja.length() > 0) {
					listInResult = new ArrayList<String>();
					for (int i = 0; i < ja.length(); i++) {
						// getString turns each element into its string form, so numbers and
						// objects arrive as text.
						listInResult.add(ja.getString(i));
					}
				}
			} catch (JSONException e) {
			}

			onTaskOver(UtilNet.isNetWorkSuccess(jsonObj), isAsk,
					UtilNet.getErrorMsg(jsonObj), listInResult);
		} catch (JSONException e) {
			// An unparsable reply gives failure with a null list, plus a toast showing the
			// exception.
			onTaskOver(false, false, e.toString(), null);
			toast("获取数据失败:" + e.toString());
			Comm.print(e.getMessage());
		}
	}

}
