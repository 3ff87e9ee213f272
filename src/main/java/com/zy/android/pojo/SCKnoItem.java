/*
 * Plain data holder whose SCID starts at the shared constant defaultSCID rather than null.
 */
package com.zy.android.pojo;

public class SCKnoItem extends PoJo {
	/**
	 * 默认的，这里定为-11
	 */
	public static final Integer defaultSCID = -11;
	/**
	 * scID
	 */
	public Integer SCID = defaultSCID;
	/**
	 * 最后复习时间
	 */
	public Long LastReviewTime;
	/**
	 * 见过（看不见的也算）
	 */
	public Integer ReviewTimes;
	public Integer EverReview;

}
