/*
 * Maps User rows to and from ContentValues and cursors, finds a user by platform and third-party
 * id, and saves by inserting or updating on id. save picks the path from id, and insert writes the
 * database-assigned row id back onto the object for later updates.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Comm;
import com.zy.android.pojo.User;

import java.util.Date;

/**
 * Data access for the User table, one row per platform and third-party user id.
 */
public class UserDao extends DBHelper {

	public UserDao(Context context) {
		super(context);
	}

	public static String getTableName(){
		return "User";
	}

	@Override
	String setTableName(){
		return "User";
	}

	public void iniContentValues(User pojo) {
		// Every column including id is put, so update rewrites the whole row from the object.
		contentValues = new ContentValues();

		contentValues.put("id", pojo.id);
		contentValues.put("time", pojo.time);
		contentValues.put("platformName", pojo.platformName);
		contentValues.put("thirdUserID", pojo.thirdUserID);
		contentValues.put("thirdUserName", pojo.thirdUserName);
		contentValues.put("gender", pojo.gender);
		contentValues.put("avatarURL", pojo.avatarURL);
		contentValues.put("personalizedSignature", pojo.personalizedSignature);
		contentValues.put("realName", pojo.realName);
		contentValues.put("school", pojo.school);
		contentValues.put("grade", pojo.grade);
		contentValues.put("lastLoginTime", pojo.lastLoginTime);
		contentValues.put("loginTimes", pojo.loginTimes);
	}

	/**
	 * Reads the cursor's current row by column name; the caller must have positioned the cursor
	 * first.
	 */
	public User setBaseItem(Cursor cursor) {
		User pojo = new User();

		pojo.id = cursor.getInt(cursor.getColumnIndex("id"));
		pojo.time = cursor.getLong(cursor.getColumnIndex("time"));
		pojo.platformName = cursor.getString(cursor.getColumnIndex("platformName"));
		pojo.thirdUserID = cursor.getString(cursor.getColumnIndex("thirdUserID"));
		pojo.thirdUserName = cursor.getString(cursor.getColumnIndex("thirdUserName"));
		pojo.gender = cursor.getString(cursor.getColumnIndex("gender"));
		pojo.avatarURL = cursor.getString(cursor.getColumnIndex("avatarURL"));
		pojo.personalizedSignature = cursor.getString(cursor.getColumnIndex("personalizedSignature"));
		pojo.realName = cursor.getString(cursor.getColumnIndex("realName"));
		pojo.school = cursor.getString(cursor.getColumnIndex("school"));
		pojo.grade = cursor.getInt(cursor.getColumnIndex("grade"));
		pojo.lastLoginTime = cursor.getLong(cursor.getColumnIndex("lastLoginTime"));
		pojo.loginTimes = cursor.getInt(cursor.getColumnIndex("loginTimes"));

		return pojo;
	}

	/**
	 * Null when this platform has no local record of the user.
	 */
	public User getByThirdUserID(String platformName, String thirdUserID) {
		String sql = "select * from " + tableName + " where platformName=? And thirdUserID=?";
		Comm.print("getOneAsSQL_sql:" + sql);
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { platformName, thirdUserID });
		try {
			// If several rows match, only the first is read.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				return setBaseItem(cursor);
			}
			return null;
		} finally {
			// Cursor and database are closed on both the found and the not-found return.
			cursor.close();
			db.close();
		}
	}

	/**
	 * Stamps a missing time, then inserts for a null or non-positive id (cleared to null so the
	 * database assigns one) and updates otherwise.
	 */
	public long save(User pojo){
		if (pojo.time == null || 0L == pojo.time)
			pojo.time = new Date().getTime();

		long result=0;
		// Worked case: id 0 becomes null and goes to insert, which then sets id to the new row id;
		// id 7 goes to update.
		if (pojo.id == null || pojo.id < 1) {
			pojo.id = null;
			result = insert(pojo);
		} else {
			// An id with no matching row updates 0 rows, and nothing is inserted.
			result = update(pojo);
		}
		return result;
	}

	public long insert(User pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		// Returns -1 on failure and leaves pojo.id null.
		long result=db.insert(tableName, null, contentValues);
		if(result!=-1){
			pojo.id=(int)result;
		}
		db.close();
		return result;
	}

	public int update(User pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		int result = db.update(tableName, contentValues, "id=?",	new String[] { pojo.id + "" });
		db.close();
		return result;
	}
}
