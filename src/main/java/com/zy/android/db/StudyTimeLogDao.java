/*
 * Inserts one row per study session and sums realLength seconds for a user since a cutoff. The
 * cutoff is the last submission by record time, or today's or this week's local midnight by
 * session start, or all time. Every sum goes through getSumSince, which binds the user and cutoff
 * but concatenates the column name.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Util;
import com.zy.android.pojo.StudyTimeLog;

import java.util.Calendar;
import java.util.Date;

/**
 * Data access for the StudyTimeLog table: one row per study session, with its real length in
 * seconds.
 */
public class StudyTimeLogDao extends DBHelper {

	public StudyTimeLogDao(Context context) {
		super(context);
	}

	public static String getTableName(){
		return "StudyTimeLog";
	}

	@Override
	String setTableName(){
		return "StudyTimeLog";
	}

	public void iniContentValues(StudyTimeLog pojo) {
		contentValues = new ContentValues();

		contentValues.put("id", pojo.id);
		contentValues.put("time", pojo.time);
		contentValues.put("platformName", pojo.platformName);
		contentValues.put("thirdUserID", pojo.thirdUserID);
		contentValues.put("beginTime", pojo.beginTime);
		contentValues.put("realLength", pojo.realLength);
		contentValues.put("expLength", pojo.expLength);
		contentValues.put("isSuccess", pojo.isSuccess);
	}

	public long addRecord(String platformName, String thirdUserID, long beginTime, int realLength, int expLength, int isSuccess) {
		StudyTimeLog pojo = new StudyTimeLog();
		pojo.platformName = platformName;
		pojo.thirdUserID = thirdUserID;
		pojo.beginTime = beginTime;
		pojo.realLength = realLength;
		pojo.expLength = expLength;
		pojo.isSuccess = isSuccess;
		// time records when the row was written, separate from beginTime; getSum4Submit filters on
		// it.
		pojo.time = new Date().getTime();

		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		long result = db.insert(tableName, null, contentValues);
		// On -1 the failed insert result is still returned and the id stays unset.
		if (result != -1) {
			pojo.id = (int) result;
		}
		db.close();
		return result;
	}

	/**
	 * Seconds logged after the given time (the last submission), for Vip_UserLogin.
	 */
	public int getSum4Submit(String platformName, String thirdUserID, long time) {
		return getSumSince(platformName, thirdUserID, "time", time);
	}

	public int getSumToday(String platformName, String thirdUserID) {
		return getSumSince(platformName, thirdUserID, "beginTime", Util.dayBegin(new Date()));
	}

	/**
	 * The week begins on Monday.
	 */
	public int getSumWeek(String platformName, String thirdUserID) {
		Calendar cl = Calendar.getInstance();
		cl.setTimeInMillis(Util.dayBegin(new Date()));
		// Calendar numbers Sunday 1 and Monday 2, so Monday gives (2+5)%7 = 0, Sunday (1+5)%7 = 6
		// and Saturday 5. Stepping back that many days lands on Monday's midnight.
		int daysFromMonday = (cl.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		cl.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
		return getSumSince(platformName, thirdUserID, "beginTime", cl.getTimeInMillis());
	}

	public int getSumAll(String platformName, String thirdUserID) {
		return getSumSince(platformName, thirdUserID, "beginTime", Long.MIN_VALUE);
	}

	/**
	 * The comparison is strict, so a row whose column equals since exactly, such as a session
	 * starting at 00:00:00.000 today, is left out. column must be one of the literal names passed
	 * in this class.
	 */
	private int getSumSince(String platformName, String thirdUserID, String column, long since) {
		String sql = "Select sum(realLength) From " + tableName + " Where platformName=? And thirdUserID=? And " + column + ">?";
		return QueryIntegerObject(sql, new String[] { platformName, thirdUserID, since + "" });
	}
}
