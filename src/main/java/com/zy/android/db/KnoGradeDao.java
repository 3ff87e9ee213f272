/*
 * Handles data access for the KnoGrade table, turning KnoGrade objects into rows and back. Reads
 * build SQL text and pass it to getListAsSQL or getOneAsSQL, which walk the cursor and turn each
 * row into an object through setBaseItem. Writes go through save, which stamps the time and then
 * picks update or insert by id; both first fill the inherited contentValues through
 * iniContentValues. Each call opens and closes its own database connection.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zy.android.comm.Comm;
import com.zy.android.pojo.KnoGrade;

import java.util.ArrayList;
import java.util.Date;

public class KnoGradeDao extends DBHelper {
    
   public KnoGradeDao(Context context) {
      super(context);
   }
   
   /**
    * 获取表名称
    * @return
    */
   public static String getTableName(){
      // Static form of the same literal that setTableName returns; both must name the table that
      // DBCreate builds.
      return "KnoGrade";     
   }
   
   /**
    * 设置表名称
    * @return
    */
   @Override
   String setTableName(){
      // Called from the DBHelper constructor, which stores the result in tableName for all queries
      // here.
      return "KnoGrade";
   }   
 
   /** 
    * 初始化全部字段值
    * @param item
    */
   public void iniContentValues(KnoGrade item){
      // A fresh object replaces the shared field on every call; insert and update read it
      // immediately afterwards, so this must run before each write.
      contentValues = new ContentValues();
      //key ：表字段名称 
      //value：字段值
      contentValues.put("id", item.id);
      // The id put just before may be null for an insert, and SQLite then assigns the next
      // autoincrement id.
      contentValues.put("time", item.time);
      contentValues.put("SubjectID", item.SubjectID);
      contentValues.put("GradeName", item.GradeName);
      contentValues.put("ShowMode", item.ShowMode);
      contentValues.put("EverRead", item.EverRead);
      contentValues.put("ReviewTimes", item.ReviewTimes);
      contentValues.put("LastReviewTime", item.LastReviewTime);
      contentValues.put("NextReviewTime", item.NextReviewTime);
      contentValues.put("DownloadTime", item.DownloadTime);
      contentValues.put("ModifyDTM", item.ModifyDTM);
   }	
	
   /** 
    * 从当前行读取一条记录
    * @param cr  Cursor对象
    * @return KnoGrade对象
    */
	public KnoGrade setBaseItem(Cursor cr) {
	   KnoGrade item = new KnoGrade();
       // Columns are looked up by name, so the query must select all of these columns; every query
       // in this class uses select *.
       item.id = cr.getInt(cr.getColumnIndex("id"));
       item.time = cr.getLong(cr.getColumnIndex("time"));
       item.SubjectID = cr.getInt(cr.getColumnIndex("SubjectID"));
       item.GradeName = cr.getString(cr.getColumnIndex("GradeName"));
       item.ShowMode = cr.getInt(cr.getColumnIndex("ShowMode"));
       item.EverRead = cr.getInt(cr.getColumnIndex("EverRead"));
       item.ReviewTimes = cr.getInt(cr.getColumnIndex("ReviewTimes"));
       item.LastReviewTime = cr.getLong(cr.getColumnIndex("LastReviewTime"));
       item.NextReviewTime = cr.getLong(cr.getColumnIndex("NextReviewTime"));
       item.DownloadTime = cr.getLong(cr.getColumnIndex("DownloadTime"));
       item.ModifyDTM = cr.getString(cr.getColumnIndex("ModifyDTM"));
       return item;
	}

	/** 
	 * 查询某科目的全部记录
	 * @return
	 */
	public ArrayList<KnoGrade> getListBySubjectID(int SubjectID) {
	    // Example: SubjectID 3 gives "Select * From KnoGrade Where SubjectID = 3"; the int goes
	    // straight into the SQL text, with no bound arguments.
	    String sqlModel = "Select * From %s Where SubjectID = %s";
	    String sql = String.format(sqlModel, tableName, SubjectID);
	    ArrayList<KnoGrade> lst = getListAsSQL(sql, null);
	    return lst;
	}

	/** 
	 * 查询某科目的记录(ShowMode=1)
	 * @return
	 */
	public ArrayList<KnoGrade> getList4ReviewMode(int SubjectID) {
	    String sqlModel = "Select * From %s Where ShowMode=1 And SubjectID = %s";
	    String sql = String.format(sqlModel, tableName, SubjectID);
	    ArrayList<KnoGrade> lst = getListAsSQL(sql, null);
	    return lst;
	}
	
	/**
	 * 复习列表：已读过(EverRead=1)且显示(ShowMode=1)的记录，按科目、id排序
	 */
	public ArrayList<KnoGrade> getReviewList() {
	    // Only grades that have been read and are shown are returned, ordered by subject and then
	    // by id.
	    String sqlModel = "Select * From %s Where EverRead=1 And ShowMode=1 order by SubjectID, id ";
	    String sql = String.format(sqlModel, tableName);
	    return this.getListAsSQL(sql, null);
	}    

	/**
	 * 删除科目全部数据(科目ID)
	 * @param SubjectID
	 * @return
	 */
	public int clearBySubjectID(int SubjectID) {
	    // DBHelper.delete adds the WHERE keyword itself, so only the condition is built here, with
	    // the value already embedded and the arguments left null.
	    String sqlModel = " SubjectID = %s";
	    String sql = String.format(sqlModel, SubjectID);
	    return delete(sql, null);
	}
	
	/**
	 * 复习次数更新处理
	 * @param gradeID
	 */
	public void updateReviewTimes(int gradeID) {
	   // The increment happens inside SQL, so no read is needed first; an id that matches no row
	   // changes nothing.
	   String sqlModel = "Update %s set ReviewTimes=ReviewTimes+1 Where id = %s";
	   String sql = String.format(sqlModel, tableName, gradeID);
	   this.execSQL(sql);
	}
	
	/**
	 * 获得全部的记录(最近记录顺序)
	 * @return 记录列表
	 */
	public ArrayList<KnoGrade> getListOrder() {
		// Newest first, by the millisecond stamp that save sets when time is empty.
		String sql = "select * from " + tableName + " order by time desc";
		ArrayList<KnoGrade> lst = this.getListAsSQL(sql, null);
		return lst;
	}   
	
	/**
	 * 根据sql语句和查询的参数获取全部的记录
	 * @param sql SQL语句
	 * @param selectionArgs 查询条件的字段值
	 * @return ArrayList对象(KnoGrade对象)
	 */
	public ArrayList<KnoGrade> getListAsSQL(String sql, String[] selectionArgs) {
		Comm.print("getListAsSQL_sql:" + sql);
		SQLiteDatabase db = getReadableDatabase();
		Cursor cr = db.rawQuery(sql, selectionArgs);
		ArrayList<KnoGrade> lst = new ArrayList<>();
		// Each row becomes one KnoGrade in cursor order; an empty result gives an empty list,
		// never null.
		cr.moveToFirst();
		while (!cr.isAfterLast()) {
		   lst.add(setBaseItem(cr));
		   cr.moveToNext();
		}
		cr.close();
		db.close();
		return lst;
	}	
	
	
	/**
	 * 根据id获取记录
	 * @param id 表id
	 * @return KnoGrade对象
	 */
	public KnoGrade getById(int id) {
		String sql = "select * from " + tableName + " where id=" + id;
		return getOneAsSQL(sql);
	}

	
	/**
	 * 获取唯一一条记录
	 * @param sql SQL语句
	 * @return
	 */
	public KnoGrade getOneAsSQL(String sql) {
		Comm.print("getOneAsSQL_sql:" + sql);
		SQLiteDatabase db = getReadableDatabase();
		Cursor cr = db.rawQuery(sql, new String[] {});
		try {
		   // A query that matches nothing returns null rather than an empty object.
		   if (cr != null && cr.getCount() > 0) {
		      cr.moveToFirst();
		      // The item is fully read before the finally block closes the cursor and database.
		      return this.setBaseItem(cr);
		   } else {
		      return null;
		   }
		} finally {
		   cr.close();
		   db.close();
		}
	}
	
	/**
	 * 保存记录(有id则更新，否则插入)
	 * @param item KnoGrade对象
	 * @return 更新时为受影响的行数，插入时为新id
	 */
	public long save(KnoGrade item) {
		// An existing nonzero time is kept, so an update does not refresh the stamp.
		if (item.time == null || 0L == item.time) {
			item.time = new Date().getTime();
		}

		long i = 0L;
		// Example: id 7 updates row 7 and returns 1, or 0 if no row 7 exists, in which case
		// nothing is inserted.
		if (item.id != null && item.id >= 1) {
			i = this.update(item);
		} else {
			// A null or nonpositive id means insert, cleared to null so the database assigns the id;
			// this returns the new rowid, or -1 on failure.
			item.id = null;
			i = this.insert(item);
		}
		return i;
	}	
	
   /** 
    * 插入数据
    * @param item KnoGrade对象
    * @return 新记录id，失败时为-1
    */
   public long insert(KnoGrade item){
      SQLiteDatabase db = this.getWritableDatabase();
      
      iniContentValues(item); //初始化ContentValues对象
      long id = db.insert(tableName, null, contentValues);
      // On failure the id is left null, so a later save tries to insert again.
      if(id !=-1){
         item.id = (int)id;
      }
      
      db.close();
      return id;
   }   
   
   /** 
    * 更新数据
    * @param item KnoGrade对象
    * @return 受影响的行数
    */
   public int update(KnoGrade item) {
      SQLiteDatabase db = this.getWritableDatabase();

      iniContentValues(item);

      // Every column, including id and time, is overwritten from the item for the row whose id
      // matches.
      int result = db.update(tableName, contentValues, "id=?", new String[] { "" + item.id });
      db.close();
      return result;
   }   
	
}
