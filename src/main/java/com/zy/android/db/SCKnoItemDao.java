/*
 * Persists SCKnoItem records in one SQLite table; each holds an SCID, a review flag and a last
 * review time. iniContentValues fills the inherited contentValues field that insert and update
 * read. setBaseItem turns the current cursor row into an object for getListAsSQL and getOneAsSQL.
 * Each call opens and closes its own database handle.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Comm;
import com.zy.android.pojo.SCKnoItem;

import java.util.ArrayList;
import java.util.Date;

public class SCKnoItemDao extends DBHelper {

	public SCKnoItemDao(Context context) {
		super(context);
	}

	public static String getTableName() {
		return "SCKnoItem";
	}

	@Override
	String setTableName() {
		return "SCKnoItem";
	}

	/**
	 * Rebuilds the shared contentValues each time, so it must run just before the insert or update
	 * that reads it.
	 */
	public void iniContentValues(SCKnoItem pojo) {
		contentValues = new ContentValues();

		contentValues.put("id", pojo.id);
		contentValues.put("time", pojo.time);

		contentValues.put("SCID", pojo.SCID);
		contentValues.put("EverReview", pojo.EverReview);
		contentValues.put("LastReviewTime", pojo.LastReviewTime);
	}

	public SCKnoItem setBaseItem(Cursor cursor) {
		SCKnoItem pojo = new SCKnoItem();

		pojo.id = cursor.getInt(cursor.getColumnIndex("id"));
		pojo.time = cursor.getLong(cursor.getColumnIndex("time"));

		pojo.SCID = cursor.getInt(cursor.getColumnIndex("SCID"));
		pojo.EverReview = cursor.getInt(cursor.getColumnIndex("EverReview"));
		pojo.LastReviewTime = cursor.getLong(cursor.getColumnIndex("LastReviewTime"));

		return pojo;
	}

	public ArrayList<SCKnoItem> getListOrder() {
		// Newest first, by the time stamp that save fills in when it is missing.
		String sql = "select * from " + tableName + " order by time desc";
		ArrayList<SCKnoItem> itemList = getListAsSQL(sql, null);
		return itemList;
	}

	/**
	 * An empty result leaves the cursor after the last row at once, so the loop is skipped and an
	 * empty list comes back. All rows are copied before the cursor closes.
	 */
	public ArrayList<SCKnoItem> getListAsSQL(String sql, String[] selectionArgs) {
		Comm.print("getListAsSQL_sql:" + sql);

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, selectionArgs);

		ArrayList<SCKnoItem> itemList = new ArrayList<SCKnoItem>();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			itemList.add(setBaseItem(cursor));
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return itemList;
	}

	public SCKnoItem getById(int id) {
		String sql = "select * from " + tableName + " where id=" + id;
		return getOneAsSQL(sql);
	}

	/**
	 * Returns null when no row matches. Otherwise only the first row is copied, before the finally
	 * block closes the cursor and database.
	 */
	public SCKnoItem getOneAsSQL(String sql) {
		Comm.print("getOneAsSQL_sql:" + sql);
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] {});

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					return setBaseItem(cursor);
				}
			} finally {
				cursor.close();
				db.close();
			}
		}

		return null;
	}

	/**
	 * A missing or zero time is set to now. A null or non-positive id inserts a new row, cleared to
	 * null so the database assigns the id; any other id updates, returning 0 rows changed when that
	 * id is not stored.
	 */
	public long save(SCKnoItem pojo) {
		if (pojo.time == null || 0L == pojo.time)
			pojo.time = new Date().getTime();

		long result = 0;
		if (pojo.id == null || pojo.id < 1) {
			pojo.id = null;
			result = insert(pojo);
		} else {
			result = update(pojo);
		}
		return result;
	}

	/**
	 * db.insert returns the new row id, which is written back into pojo.id, or -1 on failure,
	 * which leaves pojo.id unchanged.
	 */
	public long insert(SCKnoItem pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		long result = db.insert(tableName, null, contentValues);
		if (result != -1) {
			pojo.id = (int) result;
		}
		db.close();
		return result;
	}

	public int update(SCKnoItem pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		int result = db.update(tableName, contentValues, "id=?", new String[] { pojo.id + "" });
		db.close();
		return result;
	}

}
