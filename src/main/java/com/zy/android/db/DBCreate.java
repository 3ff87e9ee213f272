/*
 * Builds the SQLite schema for the local database as eight tables, each made by its own method
 * that drops the table and recreates it with a fixed column list. CreateDatabase runs all eight
 * inside one transaction, and DBHelper.onCreate calls it for a new database. DBHelper.onUpgrade
 * also calls create_User, create_Notify and alter_KnoGrade_120 one by one to bring an older
 * database forward. Every table gets an autoincrement integer id and a time column.
 */
package com.zy.android.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 创建所有的表
 */
public class DBCreate {
   /** 
    * 在一个事务中创建全部表
    * @param db
    */
   public static void CreateDatabase(SQLiteDatabase db) {
      // One transaction covers all eight creates, so a new database ends up with either the whole
      // schema or none of it.
      db.beginTransaction();
      try {
       create_User(db);
       create_KnoGrade(db);
       create_KnoItem(db);
       create_StudyLogMain(db);
       create_ShareText(db);
       create_Notify(db);
       create_SignLog(db);
       create_StudyTimeLog(db);
       // Reached only when every create above succeeded; an exception skips it, and endTransaction
       // in finally then rolls back every table made so far.
       db.setTransactionSuccessful();
     } catch (Exception e1) {
        // The failure is printed and not rethrown, so the caller returns normally even though the
        // rollback left no tables.
        System.out.println("CreateDatabaseException:"+e1.getMessage());
        return;
    } finally {
        // Commits when the transaction was marked successful, otherwise rolls back; it runs on the
        // early return from the catch as well.
        db.endTransaction();
     }
   }
   
    /** 
     * 创建用户实体表
     * @param db
     */
    static void create_User(SQLiteDatabase db){
       // Dropping first makes the call rebuild the table with exactly this column list, but every
       // existing User row is discarded, including when onUpgrade calls this for databases older
       // than version 121.
       db.execSQL("DROP TABLE IF EXISTS User");
       
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS User (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" platformName TEXT,");
       sb.append(" thirdUserID TEXT,");
       sb.append(" thirdUserName TEXT,");
       sb.append(" gender TEXT,");
       sb.append(" avatarURL TEXT,");
       sb.append(" personalizedSignature TEXT,");
       sb.append(" realName TEXT,");
       sb.append(" school TEXT,");
       sb.append(" grade INTEGER,");
       // SQLite has no LONG type; the declared name gives NUMERIC affinity, so whole-number
       // millisecond values are still stored as integers.
       sb.append(" lastLoginTime LONG,");
       sb.append(" loginTimes INTEGER,");
       sb.append(" time LONG)");
       
       db.execSQL(sb.toString());
    }

    /** 
     * 创建KnoGrade表
     * @param db 数据库
     */
    private static void create_KnoGrade(SQLiteDatabase db) {
       // Each create method follows the same drop-then-create order, so the IF NOT EXISTS clause
       // that follows always finds the table absent.
       db.execSQL("DROP TABLE IF EXISTS KnoGrade");
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS KnoGrade (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" SubjectID INTEGER,");
       sb.append(" GradeName TEXT,");
       // The default of 1 matches the default that alter_KnoGrade_120 uses, so rows from a fresh
       // database and from an upgraded one read the same when a value is omitted.
       sb.append(" ShowMode INTEGER Default 1,");  //显示模式  0,不显示;1，显示  默认1
       sb.append(" EverRead INTEGER Default 0,");  //是否被人看过 0.未看;1.看过
       sb.append(" ReviewTimes INTEGER,");
       sb.append(" LastReviewTime LONG,");
       sb.append(" NextReviewTime LONG,");
       sb.append(" DownloadTime LONG,");
       sb.append(" ModifyDTM TEXT,");
       sb.append(" time LONG)");
       
       db.execSQL(sb.toString());
    }

    /** 
     * 创建KnoItem表
     * @param db 数据库
     */
    private static void create_KnoItem(SQLiteDatabase db) {
       // KnoItem stores SubjectID and GradeID as plain integers with no foreign-key constraint, so
       // nothing in the schema ties its rows to KnoGrade.
       db.execSQL("DROP TABLE IF EXISTS KnoItem");
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS KnoItem (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" SubjectID INTEGER,");
       sb.append(" GradeID INTEGER,");
       sb.append(" chapter INTEGER,");
       sb.append(" frequency INTEGER,");
       sb.append(" isCollect INTEGER,");        //收藏标记
       sb.append(" EverRead INTEGER Default 0,");    //是否被人看过 0.未看;1.看过
       sb.append(" EverReviewd INTEGER Default 0,"); //是否复习过 默认0
       sb.append(" isNeedUpdate INTEGER Default 0,");//是否需要更新 默认0
       sb.append(" title TEXT,");
       sb.append(" content TEXT,");
       sb.append(" details TEXT,");
       sb.append(" note TEXT,");
       sb.append(" DownloadTime LONG,");
       sb.append(" ModifyDTM TEXT,");
       sb.append(" time LONG)");
       
       db.execSQL(sb.toString());
    }

    /**
     * 创建 【学习记录主表】表
     * @param db 数据库
     */
    private static void create_StudyLogMain(SQLiteDatabase db) {
       // The study log keeps read, review, remember and forget counters per row together with the
       // last and next review times.
       db.execSQL("DROP TABLE IF EXISTS StudyLogMain");
       
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS StudyLogMain (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" userID INTEGER,");
       sb.append(" thirdPlatformCode INTEGER,");
       sb.append(" thirdUserCode TEXT,");
       sb.append(" KonItemID INTEGER,");
       sb.append(" readTimes INTEGER,");
       sb.append(" reviewTimes INTEGER,");
       sb.append(" rememberTimes INTEGER,");
       sb.append(" forgetTimes INTEGER,");
       sb.append(" timeReviewLast LONG,");
       sb.append(" timeReviewNext LONG,");
       sb.append(" time LONG)");
       
       db.execSQL(sb.toString());
    }

    /** 
     * 创建【分享文本】表
     * @param db 数据库
     */
    private static void create_ShareText(SQLiteDatabase db) {
       // As with the other tables, any ShareText rows are lost each time this runs.
       db.execSQL("DROP TABLE IF EXISTS ShareText");
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS ShareText (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" ModeID INTEGER,");
       sb.append(" Text TEXT,");
       sb.append(" DownloadTime LONG,");
       sb.append(" ModifyDTM TEXT,");
       sb.append(" time LONG)");
       db.execSQL(sb.toString());
    }
    
    /** 
     * 创建【通知收件箱】表
     * @param db 数据库
     */
    public static void create_Notify(SQLiteDatabase db) {
       // Public and also called by onUpgrade when the old version is below 123, so upgrading to
       // the current version gives an empty Notify table.
       db.execSQL("DROP TABLE IF EXISTS Notify");
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS Notify (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" Title TEXT,");
       sb.append(" Content TEXT,");
       sb.append(" IsRead INTEGER Default 0,");  //是否已读 0.未读;1.已读
       sb.append(" ModifyDTM TEXT,");
       sb.append(" time LONG)");
       db.execSQL(sb.toString());
    }    
    
    /** 
     * 创建签到记录表
     * @param db 数据库
     */
    private static void create_SignLog(SQLiteDatabase db) {
       // Sign-in rows are keyed by third-party user id and platform name as text, not by the User
       // table's id.
       db.execSQL("DROP TABLE IF EXISTS SignLog");
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS SignLog (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" ThirdUserID TEXT,");
       sb.append(" PlatformName TEXT,");       
       sb.append(" SignTime LONG,");
       sb.append(" time LONG)");
       db.execSQL(sb.toString());
    }
    
    /** 
     * 学习时间记录表
     * @param db 数据库
     */
    private static void create_StudyTimeLog(SQLiteDatabase db) {
       // realLength and expLength are plain integers, and isSuccess is an integer flag per study
       // session.
       db.execSQL("DROP TABLE IF EXISTS StudyTimeLog");
       StringBuilder sb = new StringBuilder();
       sb.append("CREATE TABLE IF NOT EXISTS StudyTimeLog (");
       sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
       sb.append(" platformName TEXT,");
       sb.append(" thirdUserID TEXT,");       
       sb.append(" beginTime LONG,");
       sb.append(" realLength INTEGER,");
       sb.append(" expLength INTEGER,");
       sb.append(" isSuccess INTEGER,");
       sb.append(" time LONG)");
       db.execSQL(sb.toString());
    }
    
    // 给旧版KnoGrade表追加ShowMode列；列已存在时忽略异常
    static void alter_KnoGrade_120(SQLiteDatabase db) {
       // The DEFAULT 1 fills ShowMode for every existing row, so old grades still match the
       // ShowMode=1 filters in KnoGradeDao.
       try {
          db.execSQL("ALTER TABLE KnoGrade ADD ShowMode INT DEFAULT 1");
       } catch (Exception e) {}
    }
 
}
