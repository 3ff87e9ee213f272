package com.zy.android.pojo;

/**
 * 
 * 学习记录日志
 */
public class StudyLogMain extends PoJo {
	/**
	 * Stays null when unset, like every counter and timestamp below; nothing here initialises
	 * them.
	 */
	public Integer userID;
	/**
	 * 题库id （MCN）
	 */
	public Integer KonItemID;
	/**
	 * 第三方用户id
	 */
	public String thirdUserID;
	/**
	 * 第三方用户平台代码
	 */
	public String thirdPlatformCode;
	/**
	 * 见过（能看见的才算）
	 */
	public Integer readTimes;
	/**
	 * 记住次数（就是点击记住）
	 */
	public Integer rememberTimes;
	/**
	 * 忘记次数（就是点击未记住）
	 */
	public Integer forgetTimes;
	/**
	 * 最后复习时间
	 */
	public Long timeReviewLast;
	/**
	 * 下次复习时间，用来作为后续的提醒
	 */
	public Long timeReviewNext;
	/**
	 * 复习次数
	 */
	public Integer reviewTimes;

}
