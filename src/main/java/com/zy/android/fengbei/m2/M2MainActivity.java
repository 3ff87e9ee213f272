/*
 * Study menu screen: the study and review buttons set app.studyMode to 1 or 2 before opening
 * SubjectActivity, and the grade screen later reads that value. Collect opens the saved-items
 * list. The footer with the static vTime, updated by the countdown, is hidden unless a countdown
 * is running.
 */
package com.zy.android.fengbei.m2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.android.comm.UtilPreference;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m1.TimeKeepActivity;

public class M2MainActivity extends BaseActivity implements View.OnClickListener {

	Button vStudy;
	Button vReview;
	Button vCollect;
	public static TextView vTime;
	LinearLayout vFooterMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2_main);

		vStudy = (Button) findViewById(R.id.study_study);
		vReview = (Button) findViewById(R.id.study_reveiw);
		vCollect = (Button) findViewById(R.id.study_collect);

		vFooterMain = (LinearLayout) findViewById(R.id.i_footer_main);
		vTime = (TextView) findViewById(R.id.i_footer_left);

		vStudy.setOnClickListener(this);
		vReview.setOnClickListener(this);
		vCollect.setOnClickListener(this);
		// Reads the static flag once when the screen is created; the footer does not reappear if
		// timing starts later.
		if(!TimeKeepActivity.isKeepTime){
			vFooterMain.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.study_study:
			app.studyMode = 1;
			gotoActivity(SubjectActivity.class);
			break;
		case R.id.study_reveiw:
			app.studyMode = 2;
			gotoActivity(SubjectActivity.class);
			break;
		case R.id.study_collect:
			gotoActivity(CollectActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			// Reads the stored preference here, not TimeKeepActivity's static flag.
			boolean isKeepTime = UtilPreference.getBoolean(this,
					UtilPreference.ParamName.isKeepTime);
			if (!isKeepTime) {
				// 从外面第一次进入该界面,点击返回键,关闭全部的Activity
				app.finishAllActivity();

			}
			break;
		default:
			break;

		}
		// The key is always passed on, so the default back handling also runs after the check
		// above.
		return super.onKeyDown(keyCode, event);
	}
}
