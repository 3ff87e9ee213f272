/*
 * Two-button form of HKDialog1: once the parent has built the dialog, the cancel button is made
 * visible, and an OK click runs the subclass's onBtnOKClick and then dismisses.
 */
package com.zy.android.comm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/* 这个对话框有两个按钮
 *
 */
public abstract class HKDialog2 extends HKDialog1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bt_cancel.setVisibility(View.VISIBLE);
	}

	public HKDialog2(Context context, String msg) {
		super(context);
		this.context = context;
		this.msg = msg;
	}

	public HKDialog2(Context context, int msgResId) {
		super(context);
		this.context = context;
		// The message resource is resolved to text here, at construction, with the given context.
		this.msg = context.getString(msgResId);
	}

	public HKDialog2(Context context, String title, String msg) {
		super(context);
		this.context = context;
		this.title = title;
		this.msg = msg;
	}

	public HKDialog2(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void btnOKClick() {
		// The callback runs before dismiss, so the subclass acts while the dialog is still
		// showing.
		onBtnOKClick();
		dismiss();
	}

	protected abstract void onBtnOKClick();
}
