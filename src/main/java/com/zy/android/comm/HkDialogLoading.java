/*
 * Untitled dialog in the HKDialogLoading style that shows a centred loading icon and spins it with
 * a repeating rotate animation on each show. The back key hides it rather than cancelling it.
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
 * 带旋转图标的加载对话框
 */
public class HkDialogLoading extends Dialog {

	ImageView vLoading;
	Context context;
	Animation anim;

	public HkDialogLoading(Context context) {
		super(context, R.style.HKDialogLoading);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {// 去标题
		// Window features must be requested before any content is added, so these calls come
		// before super.onCreate and addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(-1);

		super.onCreate(savedInstanceState);

		anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.rotate_repeat);
		// A linear interpolator keeps the rotation speed constant across repeats.
		anim.setInterpolator(new LinearInterpolator());

		vLoading = new ImageView(context);
		vLoading.setImageResource(R.drawable.loading_icon);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		addContentView(vLoading, lp);

		// Touching outside leaves the dialog open.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
		// vLoading is built in onCreate, which runs during the first super.show(), so the
		// animation can only start after it.
		vLoading.startAnimation(anim);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// hide() keeps the dialog for reuse, and returning true consumes the key so the
			// default cancel does not run.
			this.hide();
			return true;
		} else
			return false;
	}
}
