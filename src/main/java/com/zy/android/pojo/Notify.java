package com.zy.android.pojo;

/**
 * 
 * 通知
 * 
 */
public class Notify extends PoJo {

	/**
	 * 修改时间
	 */
	public String ModifyDTM;

	/**
	 * 标题
	 */
	public String Title = "";
	/**
	 * 内容
	 */
	public String Content = "";
	/**
	 * 是否已读
	 */
	public Integer IsRead = 0;

}
