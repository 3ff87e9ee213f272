/*
 * Lists the items marked as collected in the local database and shows their count in the footer. A
 * tap hands the item to OneItemActivity through its static field. That screen changes the same
 * object, so onResume drops any item whose isCollect is no longer 1. The static footer vTime lets
 * the countdown write the remaining time here.
 */
package com.zy.android.fengbei.m2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.android.db.KnoItemDao;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m2adapter.CollectListAdataper;
import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	ListView vList;
	public static TextView vTime;
	public static TextView vMiddle;
	CollectListAdataper adapter;
	/**
	 * Static, and it holds the same objects that OneItemActivity edits, so a collect flag cleared
	 * there shows up here on resume.
	 */
	public static ArrayList<KnoItem> list;
	KnoItemDao dao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2_collect);
		vList = (ListView) findViewById(R.id.m3_collect_list);

		vTime = (TextView) findViewById(R.id.i_footer_left);
		vMiddle = (TextView) findViewById(R.id.i_footer_middle);

		vList.setOnItemClickListener(this);

		ini();
	}

	private void ini() {
		dao = new KnoItemDao(this);
		list = dao.getCollectList();
		// When the query returns null, no adapter is set and onResume tries the query again.
		if (list != null) {
			adapter = new CollectListAdataper(this, list);
			vList.setAdapter(adapter);
			// 显示收藏题数
			refreshAdapter();
		}

	}

	@Override
	protected void onResume() {
		if (list != null) {
			// 先判断有没有收藏的，去除不收藏的
			int length = list.size();
			// Walks from the end so that removing an item does not shift the indices still to be
			// checked.
			for (int i = length - 1; i >= 0; i--) {
				if (list.get(i).isCollect != 1) {
					list.remove(i);
				}
			}
			refreshAdapter();
		} else {
			list = dao.getCollectList();
			if (list != null) {
				adapter = new CollectListAdataper(this, list);
				vList.setAdapter(adapter);
				refreshAdapter();

			}
		}

		super.onResume();
	}

	private void refreshAdapter() {
		// Needs a non-null list and an adapter; both paths above call it only after the adapter
		// has been built from a non-null list.
		vMiddle.setText("总计: " + list.size() + " 题");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OneItemActivity.item = list.get(position);
		gotoActivity(OneItemActivity.class);
	}

}
