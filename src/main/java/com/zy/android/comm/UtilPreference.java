/*
 * Reads and writes single values in one app-private SharedPreferences file named by name. Each
 * write is committed at once, and each read falls back to an empty or zero default.
 */
package com.zy.android.comm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首选项读写
 */
public class UtilPreference {

	/**
	 * Changing this leaves values saved under the old file name unread.
	 */
	static final String name = "fengbei";

	/**
	 * 首选项的键名
	 */
	public static class ParamName {
		/**
		 * Each value is the stored key itself, so renaming a value loses access to data already
		 * saved under it.
		 */
		public static final String platformName = "platformName";
		public static final String thirdUserID = "thirdUserID";
		public static final String urlServer = "urlServer";
		public static final String secondTotal = "secondTotal";
		public static final String isKeepTime = "isKeepTime";
		public static final String keppBeginTime = "keppBeginTime";
		public static final String lastSubmitUserInfoTime = "lastSubmitUserInfoTime";
		public static final String lastMainCheckTime = "lastMainCheckTime";
		public static final String dayTargetText = "dayTargetText";
		public static final String dayTarget = "dayTarget";
		public static final String lastReadGradeID = "lastReadGradeID";
	}

	static SharedPreferences getPre(Context context) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void save(Context context, String key, String value) {
		// commit() writes to disk before returning; its success flag is not passed on to the
		// caller.
		getPre(context).edit().putString(key, value).commit();
	}

	public static void save(Context context, String key, int value) {
		getPre(context).edit().putInt(key, value).commit();
	}

	public static void save(Context context, String key, long value) {
		getPre(context).edit().putLong(key, value).commit();
	}

	public static void save(Context context, String key, boolean value) {
		getPre(context).edit().putBoolean(key, value).commit();
	}

	public static void saveSharedPre(Context context, String key, int value) {
		save(context, key, value);
	}

	/** 未保存时返回"" */
	public static String getString(Context context, String key) {
		return getPre(context).getString(key, "");
	}

	public static int getInt(Context context, String key) {
		// A key never saved and one saved as 0 both read as 0, and reading a key stored with
		// another type throws ClassCastException.
		return getPre(context).getInt(key, 0);
	}

	public static long getLong(Context context, String key) {
		return getPre(context).getLong(key, 0L);
	}

	public static boolean getBoolean(Context context, String key) {
		return getPre(context).getBoolean(key, false);
	}
}
