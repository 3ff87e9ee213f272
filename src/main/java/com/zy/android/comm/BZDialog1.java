/*
 * Message dialog with OK and Cancel buttons laid out from a resource, which subclasses extend
 * through the onOK and onBtnCancelClick hooks. The views are looked up in onCreate, so
 * setButtonVisible and setButtonText work only after the dialog has been created, since the button
 * fields are null before that. OK runs onOK and then dismisses; Cancel runs onBtnCancelClick,
 * which dismisses by default; Back dismisses directly.
 */
package com.zy.android.comm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zy.android.fengbei.R;

/**
 * 自定义1t dialog
 * 
 */
public class BZDialog1 extends Dialog
		implements View.OnClickListener{
	
String msg="";
public TextView vTitle;
public TextView vMsg;
public Button btOK;
public Button btCancel;

Context context;

public BZDialog1(Context context) {
	super(context);
	this.context=context;
}


public BZDialog1(Context context, String msg) {
	this(context);
	this.msg=msg;
}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		requestWindowFeature( -1 );
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.bz_dialog);
        
        vTitle = (TextView)findViewById( R.id.bz_dialog_title );
        vMsg = (TextView)findViewById( R.id.bz_dialog_text );
        btOK = (Button)findViewById( R.id.bz_dialog_ok );
        btCancel = (Button)findViewById( R.id.bz_dialog_cancel );
        
        btOK.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        
        // A null message passed to the constructor is shown as empty text.
        if(msg == null) msg="";
        vMsg.setText(msg);
        
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if(p != null){
        	// Fixes the width at 280 density-independent pixels, converted for the device by
        	// Util.dip2px.
        	p.width = Util.dip2px(context, 280f);
        }
        
	}


	public void setButtonVisible(int btNum,boolean fVisible) {
		// 1 means OK and 2 means Cancel; any other number is ignored. GONE also frees the button's
		// space, unlike INVISIBLE.
		switch(btNum){
		case 1:
		if(fVisible){
			btOK.setVisibility(View.VISIBLE);
		}else{
			btOK.setVisibility(View.GONE);
		}
			break;
		case 2:
		if(fVisible){
			btCancel.setVisibility(View.VISIBLE);
		}else{
			btCancel.setVisibility(View.GONE);
		}
			break;
		}
	}

	public void setButtonText(int btNum, String text) {
		// Text that Util.isNull reports leaves the button label unchanged.
		if(Util.isNull(text)){
			return;
		}
		switch(btNum){
		case 1:
			btOK.setText(text);
			break;
		case 2:
			btCancel.setText(text);
			break;
		}
	}

	protected void onOK() {
		
	}
	
	protected void onBtnCancelClick() {
		this.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bz_dialog_ok:
			onOK();
			this.dismiss();
			break;
		case R.id.bz_dialog_cancel:
			onBtnCancelClick();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return true;
	}

}
