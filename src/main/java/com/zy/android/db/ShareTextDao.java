/*
 * Keeps ShareText rows, texts grouped by ModeID, in one SQLite table. Objects become rows through
 * iniContentValues, which fills the inherited contentValues field, and rows become objects through
 * setBaseItem. getListAsSQL and getOneAsSQL run the queries and close the cursor and database
 * before returning, and save chooses between insert and update from the id.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Comm;
import com.zy.android.pojo.ShareText;

import java.util.ArrayList;
import java.util.Date;

public class ShareTextDao extends DBHelper {

	public ShareTextDao(Context context) {
		super(context);
	}
	
	public static String getTableName(){
		return "ShareText";
	}
	
	@Override
	String setTableName(){
		return "ShareText";
	}
	
	/**
	 * Replaces the shared contentValues on every call, so it must come right before the insert or
	 * update that uses it.
	 */
	public void iniContentValues(ShareText pojo) {
		contentValues = new ContentValues();
		
		contentValues.put("id", pojo.id);
		contentValues.put("time", pojo.time);
		contentValues.put("ModeID", pojo.ModeID);
		contentValues.put("Text", pojo.Text);
		contentValues.put("DownloadTime", pojo.DownloadTime);
		contentValues.put("ModifyDTM", pojo.ModifyDTM);
	}
	
	public ShareText setBaseItem(Cursor cursor) {
		ShareText pojo = new ShareText();
		
		pojo.id = cursor.getInt(cursor.getColumnIndex("id"));
		pojo.time = cursor.getLong(cursor.getColumnIndex("time"));
		pojo.ModeID = cursor.getInt(cursor.getColumnIndex("ModeID"));
		pojo.Text = cursor.getString(cursor.getColumnIndex("Text"));
		pojo.DownloadTime = cursor.getLong(cursor.getColumnIndex("DownloadTime"));
		pojo.ModifyDTM = cursor.getString(cursor.getColumnIndex("ModifyDTM"));

		return pojo;
	}

	/**
	 * Example: ModeID 4 gives "Select * From <table> Where ModeID=4".
	 */
	public ArrayList<ShareText> getList(int ModeID){
		String sql1 = "Select * From %s Where ModeID=%s";
		String sql = String.format(sql1,tableName, ModeID);
		ArrayList<ShareText> itemList =getListAsSQL(sql, null);
		return itemList;
	}
	
	public int clearInMode(int ModeID){
		String sql1 = "Delete From %s Where ModeID = %s ";
		String sql = String.format(sql1,tableName, ModeID);
	    return delete(sql, null);
	    
	}
	
	public ArrayList<ShareText> getListOrder(){
		String sql = "select * from " + tableName+" order by time desc";
		ArrayList<ShareText> itemList = getListAsSQL(sql, null);
		return itemList;
	}
	
	/**
	 * On an empty result, moveToFirst leaves the cursor already after the last row, so the loop
	 * never runs and an empty list is returned.
	 */
	public ArrayList<ShareText> getListAsSQL(String sql, String[] selectionArgs) {
		Comm.print("getListAsSQL_sql:" + sql);
		
		SQLiteDatabase db = getReadableDatabase();
   		Cursor cursor = db.rawQuery(sql, selectionArgs);
			
		ArrayList<ShareText> itemList = new ArrayList<ShareText>();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			itemList.add(setBaseItem(cursor));
			cursor.moveToNext();
		}
		
		cursor.close();
		db.close();
		return itemList;
	}
	
	public ShareText getById(int id) {
		String sql = "select * from " + tableName + " where id="+id;
		return getOneAsSQL(sql);
	}

	/**
	 * Only the first row is read, and null is returned when there is none. The finally block runs
	 * after setBaseItem has copied the row, closing the cursor and database on both paths.
	 */
	public ShareText getOneAsSQL(String sql) {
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
	 * A missing or zero time is set to now. A null or non-positive id inserts, cleared to null so
	 * the database assigns the id; otherwise an update by id, which changes nothing and returns 0
	 * if that id is absent.
	 */
	public long save(ShareText pojo){
		if (pojo.time == null || 0L == pojo.time)
			pojo.time = new Date().getTime();
		
		long result=0;
		if (pojo.id == null || pojo.id < 1) {
			pojo.id = null;
			result = insert(pojo);
		} else {
			result = update(pojo);
		}
		return result;
	}
	
	/**
	 * A successful db.insert returns the new row id, which is stored back into pojo.id; -1 signals
	 * failure and leaves pojo.id as it was.
	 */
	public long insert(ShareText pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		long result=db.insert(tableName, null, contentValues);
		if(result!=-1){
			pojo.id=(int)result;
		}
		db.close();
		return result;
	}
	
	/**
	 * Rewrites every column of the row whose id matches, with the id passed as a bind argument,
	 * and returns the number of rows changed.
	 */
	public int update(ShareText pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		int result = db.update(tableName, contentValues, "id=?",	new String[] { pojo.id + "" });
		db.close();
		return result;
	}

	
	
}
