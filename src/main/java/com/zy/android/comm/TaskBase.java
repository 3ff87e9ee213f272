/*
 * Base for task helpers that keeps a context for short and long toasts and a lazily created
 * loading dialog. The dialog appears only when isNeedLoadingDialog is true.
 */
package com.zy.android.comm;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * TaskBase：任务基类，提供提示信息和加载对话框
 * 
 */
public class TaskBase {
	public Activity activity;
	public Context context;
	protected BZDialogLoading mDialogLoading;
	boolean isNeedLoadingDialog = true;

	public TaskBase() {
	}

	/**
	 * Here the same Activity fills both activity and context.
	 */
	public TaskBase(Activity context) {
		this.activity = context;
		this.context = context;
	}

	public TaskBase(Activity context, boolean isNeedLoadingDialog) {
		this.activity = context;
		this.context = context;
		this.isNeedLoadingDialog = isNeedLoadingDialog;
	}

	/**
	 * The Context-only constructors leave activity null.
	 */
	public TaskBase(Context context, boolean isNeedLoadingDialog) {
		this.context = context;
		this.isNeedLoadingDialog = isNeedLoadingDialog;
	}

	public TaskBase(Context context) {
		this.context = context;
	}

	public void toast(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public void toast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void toastLong(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Showing needs both isShow and the flag, while hiding ignores the flag and only dismisses a
	 * dialog that exists and is showing.
	 */
	protected void showDialogLoading(boolean isShow) {
		if (isShow && isNeedLoadingDialog) {
			if (mDialogLoading == null) {
				// Created lazily and reused, so one dialog serves every show and dismiss of this
				// task.
				mDialogLoading = new BZDialogLoading(context);
			}
			mDialogLoading.show();
		} else {
			if (mDialogLoading != null && mDialogLoading.isShowing())
				mDialogLoading.dismiss();
		}
	}

}
