/*
 * Study statistics screen opened from the three study-time rows; it only inflates the m5_xxjl
 * layout, and ini is empty.
 */
package com.zy.android.fengbei.m5;

import android.os.Bundle;

import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;

/**
 * 学习记录
 */
public class StudyStatisticsActivity extends BaseActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m5_xxjl);
		ini();
	}
	private void ini()
	{
	}
}
