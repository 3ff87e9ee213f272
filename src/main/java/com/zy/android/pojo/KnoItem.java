/*
 * Plain data holder for an item record with public fields; it inherits id and time from PoJo.
 */
package com.zy.android.pojo;

public class KnoItem extends PoJo {

	public Integer SubjectID;
	/**
	 * GradeID
	 */
	public Integer GradeID;
	/**
	 * 章节号
	 */
	public Integer chapter;
	/**
	 * 题目
	 */
	public String title;
	/**
	 * 有多少人看过
	 */
	public Integer frequency;
	/**
	 * 是否被收藏（0：未收藏；1：收藏）
	 */
	public Integer isCollect;
	public Integer EverRead;

	public Integer EverReviewd;

	/**
	 * content
	 */
	public String content;
	public String note;
	public String details;

	/**
	 * 修改
	 */
	public String ModifyDTM;

	/**
	 * The only field in this class with a default: it starts at 0 rather than null.
	 */
	public Integer isNeedUpdate = 0;
	/**
	 * 下载时刻
	 */
	public Long DownloadTime;

}
