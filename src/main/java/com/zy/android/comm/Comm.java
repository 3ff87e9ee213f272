/*
 * Shared settings: a debug flag that gates print's console output, static keys, and default screen
 * dimensions.
 */
package com.zy.android.comm;

public class Comm {
	
	public static boolean debug = false;
	
	public static String APIKey = "YOUR_API_KEY";
	public static String SessionKey = "YOUR_SESSION_KEY";
	
	

	public int screenWidth=480;

	public int screenHeight=800;
	
	public static void print(String msg) {
		if(debug){
			System.out.println( msg );
		}
	}


}
