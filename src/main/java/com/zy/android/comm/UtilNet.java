/*
 * Builds JSON request bodies that start from the same credential fields, posts them to label-based
 * URLs from Config through UtilNetBase.post, and returns the raw reply text. A local exception is
 * folded into an IsSuccess false/Msg string, so callers parse a single shape. isNetWorkSuccess and
 * getErrorMsg read that shape back from a parsed reply. toMD5 is a separate hex-digest helper.
 */
package com.zy.android.comm;

import android.content.Context;
import android.widget.Toast;

import com.zy.android.fengbei.BaseApplication;

import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilNet {

	/**
	 * Each request method follows one pattern: credentials from createParamObject, then a label
	 * and payload, a POST of the JSON text, and a catch that turns any exception into an error
	 * string.
	 */
	public static String excuteTaskByLabel(String taskLabel,
			JSONArray jsonArray) {
		String rs = "";
		try {
			JSONObject paramObj = UtilNet.createParamObject();
			paramObj.put("label", taskLabel);
			paramObj.put("list", jsonArray);

			String url = Config.URLExcuteByLabel;
			rs = UtilNetBase.post(url, paramObj.toString());
		} catch (Exception e) {
			rs = UtilNet.createError(e);
		}
		return rs;
	}
	
	public static String submitTableByLabel(String label,
			JSONArray jsonArray) {
		String rs = "";
		try {
			JSONObject paramObj = UtilNet.createParamObject();
			paramObj.put("label", label);
			paramObj.put("list", jsonArray);

			String url = Config.URLSubmitTableByLabel;
			rs = UtilNetBase.post(url, paramObj.toString());
		} catch (Exception e) {
			rs = UtilNet.createError(e);
		}
		return rs;
	}
	
	/**
	 * Sends three arrays in one request under list0, list1 and list2.
	 */
	public static String submitTablesByLabel(String label,
			JSONArray jsonArray0,JSONArray jsonArray1
			,JSONArray jsonArray2) {
		String rs = "";
		try {
			JSONObject paramObj = UtilNet.createParamObject();
			paramObj.put("label", label);
			paramObj.put("list0", jsonArray0);
			paramObj.put("list1", jsonArray1);
			paramObj.put("list2", jsonArray2);

			String url = Config.URLSubmitTablesByLabel;
			rs = UtilNetBase.post(url, paramObj.toString());
		} catch (Exception e) {
			rs = UtilNet.createError(e);
		}
		return rs;
	}
	
	/**
	 * Builds the same body and posts to the same URL as getTableByLabel.
	 */
	public static String getTableByLabelQuick(String label,
			String[] paramArr) {
		String rs = "";
		try {
			JSONObject paramObj = UtilNet.createParamObject();
			paramObj.put("label", label);
			// A null parameter array puts null under list, which in org.json removes the key, so
			// the body then has no list at all.
			if (paramArr != null) {
				JSONArray arr = new JSONArray();
				for (String str : paramArr) {
					arr.put(str);
				}
				paramObj.put("list", arr);
			} else {
				paramObj.put("list", null);
			}

			String url = Config.URLGetTableByLabel;
			rs = UtilNetBase.post(url, paramObj.toString());
		} catch (Exception e) {
			rs = UtilNet.createError(e);
		}
		return rs;
	}
	
	
	public static String getTableByLabel(String label,
			String[] paramArr) {
		String rs = "";
		try {
			JSONObject paramObj = UtilNet.createParamObject();
			paramObj.put("label", label);
			if (paramArr != null) {
				JSONArray arr = new JSONArray();
				for (String str : paramArr) {
					arr.put(str);
				}
				paramObj.put("list", arr);
			} else {
				paramObj.put("list", null);
			}

			String url = Config.URLGetTableByLabel;
			rs = UtilNetBase.post(url, paramObj.toString());
			
		} catch (Exception e) {
			rs = UtilNet.createError(e);
		}
		return rs;
	}

	public static String getDataSetByLabel(String label,
			String[] paramArr) {
		String rs = "";
		try {
			JSONObject paramObj = UtilNet.createParamObject();
			paramObj.put("label", label);
			if (paramArr != null) {
				JSONArray arr = new JSONArray();
				for (String str : paramArr) {
					arr.put(str);
				}
				paramObj.put("list", arr);
			} else {
				paramObj.put("list", null);
			}

			String url = Config.URLGetDataSetByLabel;
			rs = UtilNetBase.post(url, paramObj.toString());
		} catch (Exception e) {
			rs = UtilNet.createError(e);
		}
		return rs;
	}

	/**
	 * Every request body starts here. It reads the current user's thirdUserID, so
	 * BaseApplication.app.user must be set first; otherwise the caller's catch turns the failure
	 * into an error string.
	 */
	public static JSONObject createParamObject() throws JSONException {
		JSONObject paramObj = new JSONObject();
		
		paramObj.put("UserID", BaseApplication.app.user.thirdUserID);
		paramObj.put("APIKey", Comm.APIKey);
		paramObj.put("SessionKey", Comm.SessionKey);

		return paramObj;
	}
	
	/**
	 * Accepts true or 1 in any letter case, whether sent as a boolean or a string. A reply without
	 * IsSuccess, such as the IsOK failure text from UtilNetBase, matches neither and counts as
	 * failure.
	 */
	public static boolean isNetWorkSuccess(JSONObject obj) {
		
		String nwResultStr = obj.optString("IsSuccess");
		if (nwResultStr.equalsIgnoreCase("true")
				||nwResultStr.equalsIgnoreCase("1")){
			return true;
		}

		return false;
	}

	public static String getErrorMsg(JSONObject obj) {
		return obj.optString("Msg");
	}

	public static String getAndShowErrorMsg(Context context, JSONObject obj) {
		String errMsg = obj.optString("Msg");
		Toast.makeText(context, errMsg,Toast.LENGTH_LONG).show();
		return errMsg;
	}

	public static JSONObject createErrorObj(String msg) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("IsSuccess",false);
		obj.put("Msg",msg);
		return obj;
	}
	/**
	 * Text form of createErrorObj, for places that expect a String reply.
	 */
	public static String createError(String msg) {
		return "{\"IsSuccess\":false,\"Msg\":\"" + msg + "\"}";
	}

	/**
	 * Same shape as createError(String), built piece by piece from the exception's toString, e.g.
	 * {"IsSuccess":false,"Msg":"java.io.IOException: x"}.
	 */
	public static String createError(Exception e) {
		StringBuffer sb = new StringBuffer();

		sb.append("{");
		sb.append("\"");
		sb.append("IsSuccess");
		sb.append("\":");
		sb.append("false");
		sb.append(",");
		sb.append("\"");
		sb.append("Msg");
		sb.append("\":");
		sb.append("\"");
		sb.append(e.toString());
		sb.append("\"}");
		return sb.toString();
	}

	/**
	 * Hex-encodes the digest two characters per byte. Masking with 0xFF maps negative bytes to
	 * 128..255, so -1 becomes ff, and a one-digit result such as a is padded to 0a. Any failure,
	 * such as an unknown algorithm name, returns an empty string.
	 */
	private static String encryption(String plainText, String typeName) {
		String result = "";

		try {
			MessageDigest message = MessageDigest.getInstance(typeName);
			message.reset();
			message.update(plainText.getBytes("utf-8"));
			byte md[] = message.digest();
			StringBuffer sbd = new StringBuffer();

			for (int i = 0; i < md.length; i++) {
				String temp = Integer.toHexString(md[i] & 0xFF);
				if (temp.length() == 1) {
					sbd.append("0");
				}
				sbd.append(temp);
			}
			return sbd.toString();
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * MD5 yields 16 bytes, so the result is 32 lowercase hex characters.
	 */
	public static String toMD5(String plainText) {

		return encryption(plainText, "MD5");

	}

}
