/*
 * Plain data holder for a timed record; its boxed fields start null, so an unset expLength or
 * realLength reads as null rather than 0.
 */
package com.zy.android.pojo;

public class StudyTimeLog extends PoJo {

	/**
	 * 三方用户ID
	 */
	public String thirdUserID;
	/**
	 * 平台名称
	 */
	public String platformName;
	/**
	 * 起始时间
	 */
	public Long beginTime;
	/**
	 * 预期时长
	 */
	public Integer expLength;
	/**
	 * 实际时长
	 */
	public Integer realLength;
	/**
	 * 是否成功
	 */
	public Integer isSuccess;

}
