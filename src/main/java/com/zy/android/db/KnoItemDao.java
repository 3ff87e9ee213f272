/*
 * Maps KnoItem objects to rows of one SQLite table and runs the queries the app needs on it, most
 * of them filtered by subject and grade. Writes pass through iniContentValues, which fills the
 * inherited contentValues field that insert and update then hand to SQLite. Reads pass through
 * getListAsSQL or getOneAsSQL, which build each object from the current cursor row with
 * setBaseItem. Every method opens its own database handle and closes it before returning.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Comm;
import com.zy.android.comm.Util;
import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;
import java.util.Date;

public class KnoItemDao extends DBHelper {

	public KnoItemDao(Context context) {
		super(context);
	}
	
	public static String getTableName(){
		return "KnoItem";
	}
	
	@Override
	String setTableName(){
		return "KnoItem";
	}
	
	/**
	 * Rebuilds the shared contentValues on each call, so it must run right before the insert or
	 * update that reads it.
	 */
	public void iniContentValues(KnoItem pojo) {
		contentValues = new ContentValues();
		
		contentValues.put("id", pojo.id);
		contentValues.put("time", pojo.time);
		contentValues.put("SubjectID", pojo.SubjectID);
		contentValues.put("GradeID", pojo.GradeID);
		contentValues.put("chapter", pojo.chapter);
		contentValues.put("frequency", pojo.frequency);
		contentValues.put("isCollect", pojo.isCollect);
		contentValues.put("EverRead", pojo.EverRead);
		contentValues.put("EverReviewd", pojo.EverReviewd);
		contentValues.put("isNeedUpdate", pojo.isNeedUpdate);
		contentValues.put("title", pojo.title);
		contentValues.put("content", pojo.content);
		contentValues.put("details", pojo.details);
		contentValues.put("note", pojo.note);
		contentValues.put("DownloadTime", pojo.DownloadTime);
		contentValues.put("ModifyDTM", pojo.ModifyDTM);
	}
	
	/**
	 * Reads the row at the cursor's current position by column name, so the caller must first move
	 * the cursor onto a row.
	 */
	public KnoItem setBaseItem(Cursor cursor) {
		KnoItem pojo = new KnoItem();
		
		pojo.id = cursor.getInt(cursor.getColumnIndex("id"));
		pojo.time = cursor.getLong(cursor.getColumnIndex("time"));
		pojo.GradeID = cursor.getInt(cursor.getColumnIndex("GradeID"));
		pojo.SubjectID = cursor.getInt(cursor.getColumnIndex("SubjectID"));
		pojo.chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
		pojo.frequency = cursor.getInt(cursor.getColumnIndex("frequency"));
		pojo.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
		pojo.EverRead = cursor.getInt(cursor.getColumnIndex("EverRead"));
		pojo.EverReviewd = cursor.getInt(cursor.getColumnIndex("EverReviewd"));
		pojo.isNeedUpdate = cursor.getInt(cursor.getColumnIndex("isNeedUpdate"));
		pojo.title = cursor.getString(cursor.getColumnIndex("title"));
		pojo.content = cursor.getString(cursor.getColumnIndex("content"));
		pojo.details = cursor.getString(cursor.getColumnIndex("details"));
		pojo.note = cursor.getString(cursor.getColumnIndex("note"));
		pojo.DownloadTime = cursor.getLong(cursor.getColumnIndex("DownloadTime"));
		pojo.ModifyDTM = cursor.getString(cursor.getColumnIndex("ModifyDTM"));

		return pojo;
	}

	/**
	 * Example: SubjectID 2 and GradeID 7 give "Select * From <table> Where SubjectID=2 And
	 * GradeID=7".
	 */
	public ArrayList<KnoItem> getList(int SubjectID, int GradeID){
		String sql1 = "Select * From %s Where SubjectID=%s And GradeID=%s";
		String sql = String.format(sql1,tableName, SubjectID, GradeID);
		ArrayList<KnoItem> itemList =getListAsSQL(sql, null);
		return itemList;
	}
	
	/**
	 * max() compares the stored ModifyDTM strings, so it gives the latest time only if their
	 * format sorts in time order; with no matching rows it yields SQL NULL.
	 */
	public String getMaxModifyDTM(int SubjectID, int GradeID){
		String sql1 = "Select max(ModifyDTM) From %s Where SubjectID=%s And GradeID=%s";
		String sql = String.format(sql1,tableName, SubjectID, GradeID);
		return QueryStringObject(sql);
	}

	public int clearInGrade(int SubjectID, int GradeID){
	    return delete("SubjectID=? And GradeID=?", new String[] { SubjectID + "", GradeID + "" });
	    
	}
	
	public ArrayList<KnoItem> getCollectList(){
		String sql1 = "Select * From %s Where isCollect=1";
		String sql = String.format(sql1,tableName);
		return getListAsSQL(sql, null);
	}

	public ArrayList<KnoItem> getReviewList(int SubjectID, int GradeID){
		String sql1 = "Select * From %s Where EverReviewd<>1 And EverRead=1 And SubjectID=%s And GradeID=%s And Title<>'' And Title is not null";
		String sql = String.format(sql1,tableName, SubjectID, GradeID);
		return getListAsSQL(sql, null);
	}
	
	/**
	 * When every read, titled item has been reviewed, the first query is empty. EverReviewd is
	 * then reset to 0 for all rows of this subject and grade, and the query runs again. If no
	 * titled row has EverRead=1, the second query is empty too and an empty list is returned.
	 */
	public ArrayList<KnoItem> getReviewListAndIni(int SubjectID, int GradeID){
		ArrayList<KnoItem> itemList = getReviewList(SubjectID,GradeID);
		if(itemList.size()<=0){
			String sqlUpdate1 = "Update %s Set EverReviewd=0 Where SubjectID=%s And GradeID=%s";
			String sqlUpdate = String.format(sqlUpdate1,tableName, SubjectID, GradeID);
			execSQL(sqlUpdate);
			itemList = getReviewList(SubjectID,GradeID);
		}
		return itemList;
	}

	/**
	 * Removes rows of this subject and grade whose id is not in ids. toIdList rebuilds that list
	 * from integers, so only numbers reach the SQL. A null ids becomes "id not in(null)", which
	 * SQL evaluates to NULL for every row, so nothing is deleted.
	 */
	public void deleteNotInIDs(int SubjectID, int GradeID, String ids){
		String sql1 = "Delete From %s Where SubjectID=%s And GradeID=%s And id not in(%s)";
		String sql = String.format(sql1,tableName,SubjectID, GradeID,toIdList(ids));
		execSQL(sql);
	}

	/**
	 * Splits on commas, trims each piece, drops empty ones and joins the Util.toInt values with
	 * commas. Example: " 3, 5,,7" becomes "3,5,7".
	 */
	private static String toIdList(String ids) {
		if (ids == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (String part : ids.split(",")) {
			String idStr = part.trim();
			if (idStr.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(Util.toInt(idStr));
		}
		return sb.toString();
	}
	
	/**
	 * Inserts one row per id holding only id, SubjectID and GradeID, all inside a single
	 * transaction so the batch commits together. Ids that Util.toInt turns into 0 or less are
	 * skipped.
	 */
	public int insertWithAllIDs(int SubjectID, int GradeID, String[] listIDS) {
		int eff=0;
		String sql1 = "Insert into %s (id,SubjectID,GradeID) values (%s,%s,%s) ";
		SQLiteDatabase db = getWritableDatabase();    
		db.beginTransaction();
		try {   
		    for (String idStr : listIDS) {   
				int id = Util.toInt(idStr);
				if(id>0){
				    String sql = String.format(sql1,tableName, id, SubjectID, GradeID);
				    // The inner catch stops one failing row from ending the loop, so the
				    // transaction is still marked successful for the other rows.
				    try{
				    	db.execSQL(sql);   
				    }catch(Exception ex){
				    	// rows that fail to insert are skipped
				    }
				    eff++;
				    System.out.println("insertWithAllIDs:"+sql);
				}
		    }
		    db.setTransactionSuccessful();   
		    return eff;
		} catch(Exception e){
	       System.out.println("CreateDatabaseException:"+e.getMessage());
	       return eff;
		} finally {
		    db.endTransaction();   
		    db.close();
		}
	}
	
	public ArrayList<KnoItem> getListOrder(){
		String sql = "select * from " + tableName+" order by time desc";
		ArrayList<KnoItem> itemList = getListAsSQL(sql, null);
		return itemList;
	}
	
	/**
	 * On an empty result, moveToFirst leaves the cursor already after the last row, so the loop
	 * never runs and an empty list is returned. All rows are copied before the cursor and database
	 * close.
	 */
	public ArrayList<KnoItem> getListAsSQL(String sql, String[] selectionArgs) {
		Comm.print("getListAsSQL_sql:" + sql);
		
		SQLiteDatabase db = getReadableDatabase();
   		Cursor cursor = db.rawQuery(sql, selectionArgs);
			
		ArrayList<KnoItem> itemList = new ArrayList<KnoItem>();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			itemList.add(setBaseItem(cursor));
			cursor.moveToNext();
		}
		
		cursor.close();
		db.close();
		return itemList;
	}
	

	public KnoItem getById(int id) {
		String sql = "select * from " + tableName + " where id="+id;
		return getOneAsSQL(sql);
	}

	/**
	 * Only the first row is used, and null is returned when there is none. The finally block
	 * closes the cursor and database after setBaseItem has copied the row, including on the early
	 * return.
	 */
	public KnoItem getOneAsSQL(String sql) {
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
	 * A missing or zero time is stamped with the current milliseconds. A null or non-positive id
	 * means insert, cleared to null so the database assigns the id; any other id means update;
	 * update returns the changed row count, 0 if no row has that id.
	 */
	public long save(KnoItem pojo){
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
	 * On success db.insert returns the new row id, which is written back into pojo.id. On failure
	 * it returns -1 and pojo.id stays as passed.
	 */
	public long insert(KnoItem pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		long result=db.insert(tableName, null, contentValues);
		if(result!=-1){
			pojo.id=(int)result;
		}
		db.close();
		return result;
	}
	
	public int update(KnoItem pojo) {
		SQLiteDatabase db = getWritableDatabase();
		iniContentValues(pojo);
		int result = db.update(tableName, contentValues, "id=?",	new String[] { pojo.id + "" });
		db.close();
		return result;
	}

	
	
}
