/*
 * Data holder for a text record, with an empty constructor and a text constructor.
 */
package com.zy.android.pojo;

public class ShareText extends PoJo {
	public Integer ModeID;

	/**
	 * 修改
	 */
	public String ModifyDTM;
	/**
	 * 下载时刻
	 */
	public Long DownloadTime;
	/**
	 * Text
	 */
	public String Text;

	public ShareText() {
	}

	/**
	 * Sets only Text; every other field, including inherited ones, stays null.
	 */
	public ShareText(String Text) {
		this.Text = Text;
	}
}
