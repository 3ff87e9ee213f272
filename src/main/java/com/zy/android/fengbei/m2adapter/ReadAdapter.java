/*
 * Pages through KnoItems with one ReadFragment per position, passing only the position in its
 * arguments. Every page is rebuilt when the adapter is notified of changes.
 */
package com.zy.android.fengbei.m2adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;

/**
 * 阅读页面的分页，每题一个ReadFragment
 */
public class ReadAdapter extends FragmentStatePagerAdapter {
	ArrayList<KnoItem> list;

	public ReadAdapter(FragmentManager fm, ArrayList<KnoItem> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no pages instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		ReadFragment fragment = new ReadFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/** 题目被删除或更新后重建页面 */
	@Override
	public int getItemPosition(Object object) {
		// Pages whose item did not change are recreated as well.
		return POSITION_NONE;
	}
}
