/*
 * BZDialog1 variant that always shows Cancel once the parent's layout is built, and sends OK to
 * the abstract onBtnOKClick before dismissing, in place of the onOK hook.
 */
package com.zy.android.comm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zy.android.fengbei.R;

/**
 * 自定义2t dialog，固定确定，取消
 */
public abstract class BZDialog2 extends BZDialog1{

	public BZDialog2(Context context) {
		super(context);
	}
	
	public BZDialog2(Context context, String msg) {
		super(context,msg);
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Runs first so that btCancel is already bound when its visibility is set.
        super.onCreate(savedInstanceState);
        btCancel.setVisibility(View.VISIBLE);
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
