/*
 * Stores Notify messages in one SQLite table. Objects become rows through iniContentValues and the
 * shared contentValues field, and rows become objects through setBaseItem. Unlike the other data
 * access classes here, save first checks whether a positive id already exists, and when it does
 * not, inserts the row under that same id.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Comm;
import com.zy.android.pojo.Notify;

import java.util.ArrayList;
import java.util.Date;

public class NotifyDao extends DBHelper {
	public NotifyDao(Context context) {
		super(context);
	}

	public static String getTableName(){
		return "Notify";
	}
	
	@Override
	String setTableName(){
		return "Notify";
	}
	
	public void iniContentValues(Notify pojo) {
		contentValues = new ContentValues();

		contentValues.put("id", pojo.id);
		contentValues.put("time", pojo.time);
		contentValues.put("Title", pojo.Title);
		contentValues.put("Content", pojo.Content);
		contentValues.put("IsRead", pojo.IsRead);
		contentValues.put("ModifyDTM", pojo.ModifyDTM);
	}

	public Notify setBaseItem(Cursor cursor) {
		Notify pojo = new Notify();

		pojo.id = cursor.getInt(cursor.getColumnIndex("id"));
		pojo.time = cursor.getLong(cursor.getColumnIndex("time"));
		pojo.Title = cursor.getString(cursor.getColumnIndex("Title"));
		pojo.Content = cursor.getString(cursor.getColumnIndex("Content"));
		pojo.IsRead = cursor.getInt(cursor.getColumnIndex("IsRead"));
		pojo.ModifyDTM = cursor.getString(cursor.getColumnIndex("ModifyDTM"));
		
		return pojo;
	}

	/**
	 * max() compares the stored ModifyDTM text across the whole table; an empty table yields SQL
	 * NULL.
	 */
	public String getMaxModifyDTM(){
		String sql1 = "Select max(ModifyDTM) From %s";
		String sql = String.format(sql1,tableName);
		return QueryStringObject(sql);
	}
	
	public ArrayList<Notify> getListOrder(){
		// Sorts by IsRead ascending first, so rows with 0 come before rows with 1, and newest time
		// first within each group.
		String sql = "select * from " + tableName+" order by IsRead, time desc";
		ArrayList<Notify> itemList = getListAsSQL(sql, null);
		return itemList;
	}
	
	public ArrayList<Notify> getListAsSQL(String sql, String[] selectionArgs) {
		Comm.print("getListAsSQL_sql:" + sql);
		
		SQLiteDatabase db = getReadableDatabase();
   		Cursor cursor = db.rawQuery(sql, selectionArgs);
			
		ArrayList<Notify> itemList = new ArrayList<Notify>();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			itemList.add(setBaseItem(cursor));
			cursor.moveToNext();
		}
		
		cursor.close();
		db.close();
		return itemList;
	}
	
	public Notify getById(int id) {
		String sql = "select * from " + tableName + " where id="+id;
		return getOneAsSQL(sql);
	}

	/**
	 * Returns only the first row, or null when none match. The finally block closes the cursor and
	 * database after setBaseItem has copied the row.
	 */
	public Notify getOneAsSQL(String sql) {
		Comm.print("getOneAsSQL_sql:" + sql);
		SQLiteDatabase db = getReadableDatabase();
   		Cursor cursor = db.rawQuery(sql, new String[]{});
		
   		if (cursor != null){
    		try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					return setBaseItem(cursor);
				}
			}finally {
				cursor.close();
				db.close();
			}
    	}
		
		return null;
	}
	
	/**
	 * Stamps a missing or zero time with the current time. A null or non-positive id is cleared
	 * and inserted, so the database assigns one. A positive id is looked up first: if found, the
	 * row is updated; if absent, it is inserted under that same id, since iniContentValues puts
	 * the id into the row.
	 */
	public long save(Notify pojo){
		if (pojo.time == null || 0L == pojo.time)
			pojo.time = new Date().getTime();
		
		long result=0;
		if (pojo.id == null || pojo.id < 1) {
			pojo.id = null;
			result = insert(pojo);
		} else {
			Notify oldpojo = getById(pojo.id);
			if(oldpojo==null){
				insert(pojo);
			}else{
				result = update(pojo);
			}
		}
		return result;
	}
	
	public long insert(Notify pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		long result=db.insert(tableName, null, contentValues);
		if(result!=-1){
			pojo.id=(int)result;
		}
		db.close();
		return result;
	}
	
	public int update(Notify pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		int result = db.update(tableName, contentValues, "id=?",	new String[] { pojo.id + "" });
		db.close();
		return result;
	}
	
	
}
