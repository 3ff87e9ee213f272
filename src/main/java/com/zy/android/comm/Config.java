/*
 * Builds the service endpoint URLs by appending fixed API paths to one server address, and maps
 * subject codes to display names.
 */
package com.zy.android.comm;

import android.util.SparseArray;

public class Config {

	public static final int PageCount = 10; // 每页个数

	private  static String URLServer = "http://server.example/";
	
	/**
	 * These stay null until iniURL runs, either directly or through setUrlServer; calling
	 * setUrlServer again rebuilds every one of them from the new address.
	 */
	public static String URLUserLogin ;
	
	public static String URLExcuteByLabel ;
	public static String URLGetTableByLabel ;
	public static String URLGetDataSetByLabel ;
	public static String URLSubmitTableByLabel ;
	public static String URLSubmitTablesByLabel ;


	public static void setUrlServer(String url) {
		URLServer = url;
		iniURL();
	}

	public static String getUrlServer() {
		return URLServer;
	}

	public static void iniURL(){
		URLUserLogin=URLServer+"/api/ERPUser/UserLogin";
		
		URLExcuteByLabel=URLServer+"/api/Comm/ExcuteByLabel";
		URLGetTableByLabel=URLServer+"/api/Comm/GetTableByLabel";
		URLGetDataSetByLabel=URLServer+"/api/Comm/GetDataSetByLabel";
		URLSubmitTableByLabel=URLServer+"/api/Comm/SubmitTableByLabel";
		URLSubmitTablesByLabel=URLServer+"/api/Comm/SubmitTablesByLabel";
	}

	
	public static class Subject {
		
		public static int YuWen=1;
		public static int YingYu=2;
		public static int ZhengZhi=3;
		public static int LiShi=4;
		public static int DiLi=5;
		
		/**
		 * Keyed by the Subject codes 1 to 5 and filled once when the class loads.
		 */
		public static SparseArray<String> sm = new SparseArray<String>();
		
		static{
			sm.put(YuWen, "语文");
			sm.put(YingYu, "英语");
			sm.put(ZhengZhi, "政治");
			sm.put(LiShi, "历史");
			sm.put(DiLi, "地理");
		}
	}

	

}
