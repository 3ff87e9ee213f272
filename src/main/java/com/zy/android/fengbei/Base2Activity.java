/*
 * Base screen for activities that need no signed-in user. On create it registers with the
 * application's activity list and sets the window's input and pixel format, and on destroy it
 * unregisters. Subclasses call its helpers to show or hide one reusable loading dialog, show
 * message dialogs and toasts, read trimmed text from views, treat empty or "null" text as missing,
 * and open other screens. The back key dismisses and drops the loading dialog and finishes the
 * screen before the default key handling runs.
 */
package com.zy.android.fengbei;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.android.comm.BZDialog1;
import com.zy.android.comm.BZDialogLoading;

import java.util.List;

/**
 * @Title: Base2Activity.java
 * @Description: Activity基类。
 * 
 */
public class Base2Activity extends Activity {

	/**
	 * Set in onCreate; onDestroy reads it to unregister, so it must be in place before the screen
	 * is destroyed.
	 */
	public BaseApplication app;
	public View vHeader;
	public TextView vTitlePage;
	protected boolean needTitle = false;// 是否需要标题栏
	public String mTitle = "";// 标题栏标题
	public BZDialogLoading mDialogLoading;

	SoundPool soundPool;
	SparseIntArray soundMap;
	float maxVolumn;
	
	/**
	 * Cached in onCreate; getStr(int), and through it showDialogOK(int), only works after onCreate
	 * has run.
	 */
	Resources res;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app=(BaseApplication)getApplication();
		// Registers this screen with the application so that finishAllActivity and
		// finishOtherActivity can reach it; onDestroy removes it again.
		app.addActivity(this);

		res=getResources();
		
		// Pan mode shifts the window so the focused field stays visible above the keyboard,
		// instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * 显示/隐藏加载框
	 * 
	 * @param isShow
	 */
	public void showDialogLoading(boolean isShow) {
		if (isShow) {
			if (mDialogLoading == null) {
				mDialogLoading = new BZDialogLoading(this);
			}
			mDialogLoading.show();
		} else {
			// Dismissing keeps the dialog instance for the next show. Only the back-key path below
			// also drops the reference.
			if (mDialogLoading != null && mDialogLoading.isShowing()) {
				mDialogLoading.dismiss();
			}
		}
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}

	public void showDialogOK(int resID) {
		showDialogOK(getStr(resID));
	}

	public void showDialogOK(String msg) {
		new BZDialog1(this, msg).show();
	}

	public boolean isNull(EditText v) {
		String str = v.getText().toString();
		// The literal text "null" in any case also counts as missing. For example, "" and "NULL"
		// return true, while " a" returns false because the text is not trimmed here.
		return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
	}

	public boolean isNull(TextView v) {
		String str = v.getText().toString();
		return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
	}

	public boolean isNull(String str) {
		return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
	}
	public boolean isNull(List<?> list) {
		// An empty list counts as missing, the same as a null one.
		return list==null||list.size()<=0;
	}
	public boolean isStr(String str){
		return !isNull(str);
	}
	/**
	 * 打开页面（如果页面已存在，则将其移到前台，否则新建）
	 */
	public void gotoExistActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// REORDER_TO_FRONT brings an existing instance of cls in the task forward instead of
		// stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.startActivity(intent);
	}

	public void gotoActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		this.startActivity(intent);
	}

	public void toast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}
	public void toastLong(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	public void toastLong(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}
	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}


	public String getStr(int resId) {
		return res.getString(resId);
	}

	public String getStr(EditText v) {
		// The text is trimmed, so "  ab " gives "ab". A null view gives null rather than an empty
		// string.
		return v == null ? null : v.getText().toString().trim();
	}

	public String getStr(TextView v) {
		return v == null ? null : v.getText().toString().trim();
	}

	/** 监听返回事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Drops the loading dialog so it is not left showing after the screen finishes; a
			// later showDialogLoading(true) builds a new one.
			if (mDialogLoading != null) {
				mDialogLoading.dismiss();
				mDialogLoading = null;
			}
			// finish() runs before the default handler, so the back key always closes this screen,
			// and the result is still the superclass's.
			finish();
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	
	
	
}
