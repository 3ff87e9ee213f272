/*
 * Offers five subject buttons; a click stores the chosen subject in the application's SubjectID
 * and opens GradeActivity.
 */
package com.zy.android.fengbei.m2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zy.android.comm.Config;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;

/**
 * 选择科目，进入该科目的教材列表
 */
public class SubjectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so it refers to the footer view of the most recently created instance.
	 */
	public static TextView vTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2_subject);

		vTime = (TextView) findViewById(R.id.i_footer_left);

		findViewById(R.id.subject_yw).setOnClickListener(this);
		findViewById(R.id.subject_yy).setOnClickListener(this);
		findViewById(R.id.subject_zz).setOnClickListener(this);
		findViewById(R.id.subject_ls).setOnClickListener(this);
		findViewById(R.id.subject_dl).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subject_yw:
			app.SubjectID = Config.Subject.YuWen;
			break;
		case R.id.subject_yy:
			app.SubjectID = Config.Subject.YingYu;
			break;
		case R.id.subject_zz:
			app.SubjectID = Config.Subject.ZhengZhi;
			break;
		case R.id.subject_ls:
			app.SubjectID = Config.Subject.LiShi;
			break;
		case R.id.subject_dl:
			app.SubjectID = Config.Subject.DiLi;
			break;
		default:
			// Clicks from any other view leave SubjectID unchanged and open nothing.
			return;
		}
		// Reached only after one of the five cases has set SubjectID.
		gotoActivity(GradeActivity.class);
	}
}
