/*
 * Base class for data access to one table of the shared SQLite file bao.db at schema version 123.
 * The Android open helper calls onCreate to build every table through DBCreate, and onUpgrade to
 * apply the steps for older versions. Each subclass supplies its table name, which the constructor
 * stores in tableName for the delete, clear and query helpers. Apart from Query, each helper opens
 * the database, does its work, then closes the cursor and database before a normal return.
 */
package com.zy.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** 
 * 数据库访问基类
 */
public abstract class DBHelper extends SQLiteOpenHelper {
	static String name = "bao.db";
	static SQLiteDatabase.CursorFactory cursorFactory = null;
	/**
	 * Raising this number makes the open helper call onUpgrade with the stored old version; the
	 * upgrade steps check against 121 and 123.
	 */
	static int version = 123;
	/**
	 * Shared scratch field that subclasses fill right before an insert or update; each fill
	 * replaces the previous one.
	 */
	ContentValues contentValues;
	String tableName="";
	Context context;
	
	/**
	 * 
	 * @param context Context
	 */
	public DBHelper(Context context) {
		super(context, name, cursorFactory, version);
		this.context = context;
		// The subclass override runs before the subclass's own constructor body and field
		// initializers, so it must return a value without reading its own fields.
		this.tableName = this.setTableName();
	}
	
   /** 
    * 由子类返回对应的表名
    * @return
    */
	abstract String setTableName();
   
   @Override
	public void onCreate(SQLiteDatabase db) {
		DBCreate.CreateDatabase(db);
	}

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // DB更新处理
      if (oldVersion < 121) {
    	  // Example: a database at version 120 runs both blocks, so User is rebuilt empty,
    	  // ShowMode is added and Notify is created.
    	  DBCreate.create_User(db);
    	  DBCreate.alter_KnoGrade_120(db);
      }
      // A database at version 121 or 122 gets only the Notify table.
      if (oldVersion < 123) {
    	// 创建通知表
    	DBCreate.create_Notify(db);
      }
   }
   
   @Override
   public void onOpen(SQLiteDatabase db) {
      super.onOpen(db);
   } 
	
	
   /** 
    * 执行单条SQL语句
    * 没有事务处理
    * 
    * @param sql SQL语句
    */
   public void execSQL(String sql){
      System.out.println("==execSQL== " + sql);

      SQLiteDatabase db = getWritableDatabase();
      db.execSQL(sql);
      // The database is closed after each call, so every helper reopens it.
      db.close();
   } 
   
   /** 
    * 在一个事务中批量执行SQL
    * @param sqlList
    * @return true when every statement was applied; false when one failed and the whole batch
    *         was rolled back
    */
   public boolean execSQLBatch(ArrayList<String> sqlList){
      SQLiteDatabase db = this.getWritableDatabase();
      // The first failing statement jumps past setTransactionSuccessful, so the statements before
      // it are undone as well.
      db.beginTransaction();
      try {
         for (String sql : sqlList) {
            db.execSQL(sql);
         }
         db.setTransactionSuccessful();
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }finally{
         db.endTransaction(); 
         db.close();
      }
   }
   
   /**
    * 对象回收时关闭数据库
    */
   @Override
   public void finalize() 
   {
      this.close();
   }
   
   /** 
    * 删除操作(按id)
    * @param id  表id
    * @return 
    */
   public int delete(int id) {
		SQLiteDatabase db = getWritableDatabase();
		// The id is bound as a string argument, and the return value is the number of rows
		// removed, 0 when no row has that id.
		int r = db.delete(tableName, "id=?", new String[] { id + "" });
		db.close();
		return r;
	}

   /** 
    * 按条件删除
    * @param whereStr 条件
    * @param selectionArgs 条件参数
    * @return 
    */
   public int delete(String whereStr, String[] selectionArgs) {
      SQLiteDatabase db = getWritableDatabase();
      int r = db.delete(tableName, whereStr, selectionArgs);
      db.close();
      return r;
   }   

	/** 
	 * 清空当前表
	 */
	public void clearTable() {
		SQLiteDatabase db = getWritableDatabase();
		// This removes all rows but keeps the table; with AUTOINCREMENT, new ids continue from the
		// highest id used rather than restarting at 1.
		String sql = "delete from " + tableName;
		db.execSQL(sql);
		db.close();
	}
   
   /** 
    * 获取一个Cursor对象
    * @param db
    * @param selectSQL
    * @return
    */
   public Cursor Query(SQLiteDatabase db, String selectSQL) {
      System.out.println("==Query==" + selectSQL);
      // Nothing is closed here; the caller owns both the returned cursor and the database it
      // passed in.
      return db.rawQuery(selectSQL, new String[] {});
   } 
   
   /** 
    * 查询单个整数值(第一行第一列)
    * @param selectSQL SQL语句
    * @return
    */
   public int QueryIntegerObject(String selectSQL) {
		return QueryIntegerObject(selectSQL, new String[] {});
	}

   /** 
    * 查询单个整数值(第一行第一列),带参数
    * @param selectSQL SQL语句
    * @param selectionArgs 参数
    * @return
    */
   public int QueryIntegerObject(String selectSQL, String[] selectionArgs) {
		// The result stays 0 when the query returns no row, so an empty result cannot be told
		// apart from a real 0.
		int value = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cr = db.rawQuery(selectSQL, selectionArgs);
		cr.moveToFirst();
		// On an empty cursor moveToFirst fails and isAfterLast is true, so the read is skipped.
		if (!cr.isAfterLast()) {
			value = cr.getInt(0);
		} 
		cr.close();
		db.close();
		return value;
	}
   
   /** 
    * 查询单个长整数值(第一行第一列)
    * @param selectSQL SQL语句
    * @return
    */
   public long QueryLongObject(String selectSQL) {
		long value = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cr = db.rawQuery(selectSQL, new String[] {});
		cr.moveToFirst();
		if (!cr.isAfterLast()) {
			value = cr.getLong(0);
		}

		cr.close();
		db.close();

		return value;
   }   
   
   /** 
    * 查询单个字符串值(第一行第一列)
    * @param selectSQL
    * @return
    */
   public String QueryStringObject(String selectSQL) {
      // The result stays an empty string when the query returns no row.
      String value = "";
      SQLiteDatabase db = getReadableDatabase();
      Cursor cr = db.rawQuery(selectSQL, new String[] {});
      cr.moveToFirst();
      if (!cr.isAfterLast()) {
         value = cr.getString(0);
         } 
      
      cr.close();
      db.close();
      return value;
   }   
   
	
}
