/*
 * Plain data holder for a grade record, inheriting id and time from PoJo; every field is public
 * and boxed, so each starts as null.
 */
package com.zy.android.pojo;

public class KnoGrade extends PoJo {

	/**
	 * SubjectID
	 */
	public Integer SubjectID;
	/**
	 * 难度名称
	 */
	public String GradeName;
	public Integer ShowMode;
	/**
	 * 见过次数（看不见的也算）
	 */
	public Integer ReviewTimes;
	/**
	 * As a boxed Integer, this stays null rather than 0 until assigned.
	 */
	public Integer EverRead;
	/**
	 * 最后复习时间
	 */
	public Long LastReviewTime;
	/**
	 * 下次复习时间
	 */
	public Long NextReviewTime;
	/**
	 * 修改时间
	 */
	public String ModifyDTM;

	/**
	 * 下载时刻
	 */
	public Long DownloadTime;
}
