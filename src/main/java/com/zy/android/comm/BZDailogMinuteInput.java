/*
 * Dialog for picking a number from 0 to 99 as two digits, each stepped by its own up and down
 * buttons. onCreate inflates the layout, wires all six buttons to onClick and shows the starting
 * digits. onClick keeps each digit within 0 to 9, and on OK it passes ten*10+one to the subclass's
 * btnOKClick before dismissing. Subclasses supply btnOKClick to receive the chosen value.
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
 * 自定义分钟输入dialog
 */
public abstract class BZDailogMinuteInput extends Dialog implements android.view.View.OnClickListener{

	public TextView vTen;
	public TextView vOne;
	public Button btTenUp,btTenDown;
	public Button btOneUp,btOneDown;

	public Button btOK;
	public Button btCancel;
	
	/**
	 * Digits start at 3 and 0, so pressing OK without changes reports 30.
	 */
	int ten=3;
	int one=0;

	Context context;
	
	
	public BZDailogMinuteInput(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		requestWindowFeature( -1 );
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.bz_dialog_number);
        
        
        vTen = (TextView)findViewById( R.id.bz_dialog_ten );
        vOne = (TextView)findViewById( R.id.bz_dialog_one );
        btTenUp = (Button)findViewById( R.id.bz_dialog_ten_up );
        btTenDown = (Button)findViewById( R.id.bz_dialog_ten_down );
        btOneUp = (Button)findViewById( R.id.bz_dialog_one_up );
        btOneDown = (Button)findViewById( R.id.bz_dialog_one_down );
        btOK = (Button)findViewById( R.id.bz_dialog_ok );
        btCancel = (Button)findViewById( R.id.bz_dialog_cancel );
        
        btTenUp.setOnClickListener(this);        
        btTenDown.setOnClickListener(this);        
        btOneUp.setOnClickListener(this);        
        btOneDown.setOnClickListener(this);        
        
        btOK.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        
        vTen.setText(""+ten);
        vOne.setText(""+one);
        
        // Sets the width to 0.8 of the shared screenWidth; for example, 1080 becomes 864,
        // truncated by the int cast.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if(p != null){
        	p.width = (int) (BaseApplication.app.c.screenWidth * 0.8);
        }
        
        // Touches outside the window leave the dialog open.
        setCanceledOnTouchOutside(false);
        
	}


	protected abstract void btnOKClick(int value);


	public void onBtnCancelClick() {
		dismiss();
	}


	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.bz_dialog_cancel:
			onBtnCancelClick();
			break;
		case R.id.bz_dialog_ok:
			// Combines the digits; for example, ten 4 and one 7 give 47. The subclass sees the
			// value before the dialog closes.
			int value = ten*10+one;
			btnOKClick(value);
			this.dismiss();
			break;
		case R.id.bz_dialog_ten_up:
			// Up stops at 9 and down stops at 0, so a press at a bound changes nothing.
			if(ten<9){
				ten+=1;
				vTen.setText(""+ten);
			}
			break;
		case R.id.bz_dialog_one_up:
			if(one<9){
				one+=1;
				vOne.setText(""+one);
			}
			break;
		case R.id.bz_dialog_ten_down:
			if(ten>0){
				ten-=1;
				vTen.setText(""+ten);
			}
			break;
		case R.id.bz_dialog_one_down:
			if(one>0){
				one-=1;
				vOne.setText(""+one);
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Every key is consumed because true is returned for all codes; only Back acts, by
		// dismissing.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return true;
	}

}
