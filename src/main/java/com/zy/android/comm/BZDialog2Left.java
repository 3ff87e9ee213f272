/*
 * Behaves like BZDialog2 but left-aligns the message text: Cancel is forced visible, OK calls the
 * abstract onBtnOKClick and then dismisses, and Cancel runs onBtnCancelClick.
 */
package com.zy.android.comm;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.zy.android.fengbei.R;

/**
 * 自定义2t dialog，固定确定，取消
 */
public abstract class BZDialog2Left extends BZDialog1{

	public BZDialog2Left(Context context) {
		super(context);
	}

	public BZDialog2Left(Context context, String msg) {
		super(context,msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Must come first because btCancel and vMsg are bound only in BZDialog1.onCreate.
        super.onCreate(savedInstanceState);
        btCancel.setVisibility(View.VISIBLE);
        vMsg.setGravity(Gravity.LEFT);
	}

	protected abstract void onBtnOKClick();


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bz_dialog_ok:
			onBtnOKClick();
			this.dismiss();
			break;
		case R.id.bz_dialog_cancel:
			onBtnCancelClick();
			break;
		}
	}

}
