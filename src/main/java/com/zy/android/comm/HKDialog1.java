/*
 * Base dialog with a title, a message and up to three buttons, built from a layout resource in
 * onCreate. Subclasses customise it by overriding ini, which runs after the views are bound and
 * the texts are set, and by overriding the three click hooks, each of which dismisses by default.
 * Title and message come from the constructors and are copied to the views only in onCreate.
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

import com.zy.android.fengbei.BaseApplication;
import com.zy.android.fengbei.R;

/**
 * 自定义对话框基类
 */
public class HKDialog1 extends Dialog
        implements View.OnClickListener{
	
public TextView titleView;
public TextView msgView;
public Button bt_ok;
public Button bt_cancel;
public Button bt_3;

String msg="";
Context context;
String title;
public HKDialog1(Context context, String msg) {
	super(context);
	this.context=context;
	this.msg=msg;
}
public HKDialog1(Context context, String title, String msg) {
	super(context);
	this.context=context;
	this.title=title;
	this.msg=msg;
}
/**
 * @param string_id 字符串资源ID
 */
public HKDialog1(Context context, int string_id) {
	super(context);
	this.context=context;
	// Reads the message from the string resource right away, in the constructor.
	this.msg=context.getString(string_id);
}
public HKDialog1(Context context) {
	super(context);
	this.context=context;
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		requestWindowFeature( -1 );
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.hk_dialog);
        
        titleView = (TextView)findViewById( R.id.HKDialog_title );
        msgView = (TextView)findViewById( R.id.HKDialog_msg );
        bt_ok = (Button)findViewById( R.id.HKDialog_bt1 );
        bt_cancel = (Button)findViewById( R.id.HKDialog_bt2 );
        bt_3 = (Button)findViewById( R.id.HKDialog_bt3 );
        
        bt_ok.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        bt_3.setOnClickListener(this);
        
        // Without a title from the constructor, the dialog_title string resource is used.
        if(title == null)
        	title=context.getResources().getString(R.string.dialog_title);
        
        titleView.setText(title);
        
        msgView.setText(msg);
        
        WindowManager.LayoutParams p = getWindow().getAttributes();
       if(p != null){
       	// Sets the width to 0.9 of the shared screenWidth; for example, 1080 becomes 972.
       	p.width = (int) (BaseApplication.app.c.screenWidth * 0.9);
       }
       
       // Called after the views and texts are in place, so subclasses can change buttons or texts
       // here.
       ini();
       
       setCanceledOnTouchOutside(false);
        
	}
protected void ini() {
		
	}
/**
 * Writes h straight into the window's layout attributes as a pixel height.
 */
public void setHeight(int h){
	 WindowManager.LayoutParams p = getWindow().getAttributes();
	 if(p != null){
	 	p.height = h;
	 }
}


protected void setButtonText() {
	
}
	/**
	 * 1, 2 and 3 select bt_ok, bt_cancel and bt_3, and other numbers are ignored; the buttons
	 * exist only after onCreate.
	 */
	public void setButtonVisible(int btNum,boolean fVisible) {
		switch(btNum){
		case 1:
		if(fVisible){
			bt_ok.setVisibility(View.VISIBLE);
		}else{
			bt_ok.setVisibility(View.GONE);
		}
			break;
		case 2:
		if(fVisible){
			bt_cancel.setVisibility(View.VISIBLE);
		}else{
			bt_cancel.setVisibility(View.GONE);
		}
			break;
		case 3:
		if(fVisible){
			bt_3.setVisibility(View.VISIBLE);
		}else{
			bt_3.setVisibility(View.GONE);
		}
			break;
		}
	}

	public void setButtonText(int btNum, String text) {
		if(Util.isNull(text)){
			return;
		}
		switch(btNum){
		case 1:
			bt_ok.setText(text);
			break;
		case 2:
			bt_cancel.setText(text);
			break;
		case 3:
			bt_3.setText(text);
			break;
		}
	}

	/**
	 * Only stores the text; msgView reads it in onCreate, so a call after the dialog is created
	 * leaves the shown message as it was.
	 */
	public void setMsg(String msg) {
		this.msg=msg;
	}

	protected void btnOKClick() {
		this.dismiss();
	}
	
	public void onBtnCancelClick() {
		this.dismiss();
	}
	
	protected void onBtn3Click() {
		this.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.HKDialog_bt1:
			btnOKClick();
			break;
		case R.id.HKDialog_bt2:
			onBtnCancelClick();
			break;
		case R.id.HKDialog_bt3:
			onBtn3Click();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// All keys are consumed; only Back acts, by dismissing the dialog.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return true;
	}

}
