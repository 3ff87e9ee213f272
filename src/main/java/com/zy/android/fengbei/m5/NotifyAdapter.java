/*
 * Pages through notifications with one NotifyFragment per position, passing only the position in
 * its arguments.
 */
package com.zy.android.fengbei.m5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zy.android.pojo.Notify;

import java.util.ArrayList;

/**
 * 通知分页，每条通知一个NotifyFragment
 */
public class NotifyAdapter extends FragmentStatePagerAdapter {
	ArrayList<Notify> list;

	public NotifyAdapter(FragmentManager fm, ArrayList<Notify> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public int getCount() {
		// list must be non-null.
		return list.size();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		NotifyFragment fragment = new NotifyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
