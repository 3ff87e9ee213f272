/*
 * Stores and counts sign-in rows for a platform and third-party user, through the tableName,
 * contentValues and QueryIntegerObject inherited from DBHelper. iniContentValues fills
 * contentValues before each insert or update.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Util;
import com.zy.android.pojo.SignLog;

import java.util.Date;

/**
 * Data access for the SignLog table: one row per daily sign-in.
 */
public class SignLogDao extends DBHelper {

	public SignLogDao(Context context) {
		super(context);
	}

	public static String getTableName(){
		return "SignLog";
	}

	@Override
	String setTableName(){
		return "SignLog";
	}

	public void iniContentValues(SignLog pojo) {
		// A fresh ContentValues per call keeps columns of an earlier row out of this one.
		contentValues = new ContentValues();

		contentValues.put("id", pojo.id);
		contentValues.put("time", pojo.time);
		contentValues.put("ThirdUserID", pojo.ThirdUserID);
		contentValues.put("PlatformName", pojo.PlatformName);
		contentValues.put("SignTime", pojo.SignTime);
	}

	public int getCount(String platformName, String thirdUserID) {
		// Long.MIN_VALUE as the lower bound counts every sign-in of the user.
		return count(platformName, thirdUserID, Long.MIN_VALUE);
	}

	public boolean isSignTaday(String platformName, String thirdUserID) {
		// The bound is local midnight today, so any sign-in at 00:00:00 or later counts.
		return count(platformName, thirdUserID, Util.dayBegin(new Date())) > 0;
	}

	private int count(String platformName, String thirdUserID, long since) {
		String sql = "Select count(*) From " + tableName + " Where PlatformName=? And ThirdUserID=? And SignTime>=?";
		return QueryIntegerObject(sql, new String[] { platformName, thirdUserID, since + "" });
	}

	public long save(SignLog pojo){
		// Only time is stamped here; SignTime stays as the caller set it.
		if (pojo.time == null || 0L == pojo.time)
			pojo.time = new Date().getTime();

		if (pojo.id != null && pojo.id < 1) {
			pojo.id = null; // the database assigns the id of a new row
		}
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		long result;
		if (pojo.id == null) {
			result = db.insert(tableName, null, contentValues);
			// insert returns -1 on failure, leaving id null; otherwise the new row id is written
			// back onto pojo.
			if (result != -1) {
				pojo.id = (int) result;
			}
		} else {
			// Returns the number of rows changed, which is 0 when no row has this id; no insert
			// follows.
			result = db.update(tableName, contentValues, "id=?", new String[] { pojo.id + "" });
		}
		db.close();
		return result;
	}
}
