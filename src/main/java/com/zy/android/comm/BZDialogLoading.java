/*
 * Waiting dialog that shows a single rotating icon centred in its window. onCreate builds the icon
 * and loads the repeating rotation, and show starts the rotation each time the dialog appears.
 */
package com.zy.android.comm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zy.android.fengbei.R;

/**
 * 自定义等待dialog
 */
public class BZDialogLoading extends Dialog{


	Context context;
	ImageView vLoading;
	Animation anim;
	
	public BZDialogLoading(Context context) {
		super(context, R.style.HKDialogLoading);
		this.context=context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		requestWindowFeature( -1 );
        super.onCreate(savedInstanceState);
        
        anim  =  AnimationUtils.loadAnimation(getContext(), R.anim.rotate_repeat);
		// A linear interpolator keeps the rotation speed constant instead of easing at each turn.
		anim.setInterpolator(new LinearInterpolator());
        
        vLoading = new ImageView(context);
        vLoading.setImageResource(R.drawable.loading_icon);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        this.addContentView(vLoading, lp);
        
        setCanceledOnTouchOutside(false);
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back only hides the dialog and is consumed; every other key is passed on by returning
		// false.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			this.hide();
			return true;
		}
		return false;
	}
	
	@Override
	public void show(){
		// super.show comes first because on the first show it triggers onCreate, which creates
		// vLoading and anim.
		super.show();
		vLoading.startAnimation(anim);
	}

}
