/*
 * Runs one review round over the items KnoItemDao returns for a subject and grade. Each answer
 * from a ReviewAdapter page marks the current item reviewed when remembered and moves the pager
 * on. After the last item the grade's review count is updated and a finish screen replaces the
 * pager.
 */
package com.zy.android.fengbei.m2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.zy.android.comm.CustomViewPager;
import com.zy.android.db.KnoGradeDao;
import com.zy.android.db.KnoItemDao;
import com.zy.android.fengbei.BaseApplication;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m2adapter.ReviewAdapter;
import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;

/**
 * 抽背页面：逐题翻卡复习，记住的题目标记为已复习
 */
public class ReviewActivity extends FragmentActivity {

	private CustomViewPager viewPager;
	ReviewAdapter adapter;
	KnoItemDao dao;
	ArrayList<KnoItem> list;
	int SubjectID;
	int GradeID;
	BaseApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (BaseApplication) getApplication();
		// Registered before any early finish, so the removal in onDestroy matches it even when the
		// list is empty.
		app.addActivity(this);
		setContentView(R.layout.m2_review);
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);

		// Intent extras win; the application's current subject and grade are the fallback.
		SubjectID = getIntent().getIntExtra("SubjectID", app.SubjectID);
		GradeID = getIntent().getIntExtra("GradeID", app.GradeID);

		dao = new KnoItemDao(this);
		list = dao.getReviewListAndIni(SubjectID, GradeID);
		if (list.size() <= 0) {
			Toast.makeText(this, "没有可以抽背的题目,请先学习!", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		adapter = new ReviewAdapter(getSupportFragmentManager(), list) {
			@Override
			public void onRemenber(boolean isRemember) {
				onAnswer(isRemember);
			}
		};
		viewPager.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}

	private void onAnswer(boolean isRemember) {
		// The answer applies to the page shown now, so list and pager positions must stay aligned.
		int index = viewPager.getCurrentItem();
		// Forgotten items are not saved and keep their previous EverReviewd value.
		if (isRemember) {
			KnoItem item = list.get(index);
			item.EverReviewd = 1;
			dao.save(item);
		}
		if (index + 1 < list.size()) {
			viewPager.setCurrentItem(index + 1, true);
		} else {
			showFinish();
		}
	}

	/** 本轮复习结束，记录复习次数 */
	private void showFinish() {
		new KnoGradeDao(this).updateReviewTimes(GradeID);
		setContentView(R.layout.i_m2_review_finish);
		findViewById(R.id.m3_review_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
