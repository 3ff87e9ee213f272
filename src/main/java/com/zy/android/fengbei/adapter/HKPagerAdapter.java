/*
 * Pages are a fixed array of views. Each view is added to the container when needed and returned
 * as its own page key, which isViewFromObject compares by identity; destroyItem removes the same
 * view.
 */
package com.zy.android.fengbei.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class HKPagerAdapter extends PagerAdapter {

	private View[] arrView;

	public HKPagerAdapter(View[] views) {
		arrView = views;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(arrView[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Added at child index 0 of the container.
		container.addView(arrView[position], 0);
		return arrView[position];
	}

	@Override
	public int getCount() {
		return arrView.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
