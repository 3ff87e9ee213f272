/*
 * Plain data holder; its three fields and the inherited id and time all start null.
 */
package com.zy.android.pojo;

public class SignLog extends PoJo {
	public String ThirdUserID;

	public String PlatformName;
	public Long SignTime;
}
