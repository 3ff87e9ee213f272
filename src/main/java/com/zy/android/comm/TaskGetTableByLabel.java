/*
 * Fetches a server table named by a label and string parameters through UtilNet.getTableByLabel,
 * then parses the reply given to onTaskFinish. Rows go to the abstract onTaskSuccessAndHaveData;
 * anything else goes to the empty onTaskFailOrNoData hook.
 */
package com.zy.android.comm;

import android.app.Activity;

import com.zy.android.bztable.DataTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TaskGetTableByLabel extends TaskBase2 {

	String label;
	String[] paramArray;
	String paramStr = "";
	public TaskGetTableByLabel(Activity context, String label,
			String[] paramArray) {
		super(context);
		this.label = label;
		this.paramArray = paramArray;
	}

	/**
	 * isSuccess is true when the server succeeded but the list held no rows, and false for a
	 * server error or an unparsable reply; msg is the server Msg or the exception text.
	 */
	protected void onTaskFailOrNoData(boolean isSuccess, String msg){
	}
	@Override
	protected String doInThread() {
		
		return UtilNet.getTableByLabel(label, paramArray);
	}
	
	@Override
	protected void onTaskFinish(String resultStr) {
		
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(resultStr);
			
			if (UtilNet.isNetWorkSuccess(jsonObj)) {
				JSONArray jsonArr = jsonObj.getJSONArray("list");
				DataTable dt = new DataTable(jsonArr);
				if(!dt.haveData()){
					onTaskFailOrNoData(true, UtilNet.getErrorMsg(jsonObj));
				}else{
					onTaskSuccessAndHaveData(dt);
				}
			} else {
				String msg=UtilNet.getErrorMsg(jsonObj);
				Comm.print("[TaskGetTableByLabel]:"+msg);
				onTaskFailOrNoData(false, msg);
				return;
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or lacks "list", is reported as a failure.
			toastLong("获取解析失败:"+e.toString());
			Comm.print(e.getMessage());
			onTaskFailOrNoData(false, e.toString());
			return;
		}
	}
	public abstract void onTaskSuccessAndHaveData(DataTable dt);
	
}
