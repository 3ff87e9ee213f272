/*
 * Base class giving every subclass a public id and time.
 */
package com.zy.android.pojo;

public class PoJo {
	public Integer id;

	public Long time;

}
