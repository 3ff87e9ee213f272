/*
 * Abstract minute-entry dialog with a title, a text field and OK/Cancel buttons. The OK path hands
 * the raw field text to the subclass's onBtnOKClick(String) and then dismisses. The title and
 * default value come from the constructors or setDefaultValue, and onCreate copies them into the
 * views, so they must be set before the dialog is first shown. The button and size helpers act on
 * views that are looked up in onCreate.
 */
package com.zy.android.fengbei.m1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.android.comm.Util;
import com.zy.android.fengbei.R;

/**学习时间输入对话框*/
public abstract class TimeInputDialog extends Dialog implements android.view.View.OnClickListener{

	public TextView vTitle;
	public EditText vEdit;	
	public Button btOK;
	public Button btCancel;
	
	Context context;
	String title;
	String value="";
	
	public TimeInputDialog(Context context){
		super(context);
		this.context=context;
	}
	public TimeInputDialog(Context context,String defaultValue){
		this(context);
		value=defaultValue;
	}
	public TimeInputDialog(Context context,String title,String defaultValue){
		this(context,defaultValue);
		this.title=title;
	}
	protected abstract void onBtnOKClick(String value);
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {	
		this.requestWindowFeature( Window.FEATURE_NO_TITLE);
		requestWindowFeature(-1);
		super.onCreate(savedInstanceState);				
		this.setContentView(R.layout.m1_time_input);		
		
		vTitle=(TextView)findViewById(R.id.hk_dialog_input_title);
		vEdit=(EditText)findViewById(R.id.hk_dialog_input_edit);
		btOK=(Button)findViewById(R.id.hk_dialog_input_ok);
		btCancel=(Button)findViewById(R.id.hk_dialog_input_cancel);
		
		btOK.setOnClickListener( this);
		btCancel.setOnClickListener( this);

		if(title==null||"".equals( title)){
			title="录入学习时间(分钟)";
		}
		vTitle.setText( title);
		
		if(value==null||"".equals( value)){
			value="";
		}
		vEdit.setText(value);
		// Selects the whole default text, so typing replaces it.
		vEdit.setSelection(0,value.length());
		
		WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
	    // The width is set in pixels, converted from 230 dip for the current screen density.
	    if(p!=null){
		    p.width = Util.dip2px(context, 230); // 宽度
	    }
	    
	    System.out.println("HKDialogInput:afterTextChanged:");
	    vEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action, such as the keyboard's done key, submits the current text
				// just like OK.
				onBtnOKClick();
				return false;
			}
		});
	    ini();
	}
	
	/**
	 * Empty hook, called at the end of onCreate for subclasses to fill in.
	 */
	protected void ini(){
		
	}
	
	/**设置对话框的高度*/
	public void setHeight(int height){
		// height is in pixels and is stored straight into the window attributes.
		WindowManager.LayoutParams p = getWindow().getAttributes();   
	    if(p!=null){
		    p.height = height;
	    }
	}
	/**设置按钮是否可见
	 * @param index 序号,从1开始
	 * */
	public void setButtonVisible(int index,boolean need){
		switch(index){
		case 1:
			if(need){
				btOK.setVisibility( View.VISIBLE);
			}else{
				btOK.setVisibility( View.GONE);
			}
			break;
		case 2:
			if(need){
				btCancel.setVisibility( View.VISIBLE);
			}else{
				btCancel.setVisibility( View.GONE);
			}
			break;
		}
		
	}
	/**设置按钮的文本
	 *@param index 序号,从1开始 */
	public void setButtonText(int index,String text){
		// Text that Util.isNull rejects leaves the label unchanged.
		if(!Util.isNull( text)){
			switch(index){
			case 1:				
				btOK.setText(text);								
				break;
			case 2:			
				btCancel.setText(text);				
				break;
			}
		}
		
	}
	
	/**设置默认值*/
	public void setDefaultValue(String defaultValue){
		// Takes effect only if called before onCreate copies value into the field.
		this.value=defaultValue;
	}
	
	protected void onBtnOKClick(){
		// Passes the text unparsed, and possibly empty, so the subclass must validate it.
		onBtnOKClick(vEdit.getText().toString());
		dismiss();
	}
	
	protected void onBtnCancelClick(){
		dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hk_dialog_input_ok:
			onBtnOKClick();
			break;
		case R.id.hk_dialog_input_cancel:
			onBtnCancelClick();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {
            dismiss();
        }
		// Returns true for every key, so none reaches the Dialog's default handling; only back
		// also dismisses.
		return true;		
	}
}
