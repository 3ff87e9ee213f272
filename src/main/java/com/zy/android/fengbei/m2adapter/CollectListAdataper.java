package com.zy.android.fengbei.m2adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.android.comm.Util;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;

/**
 * 收藏列表，显示题目
 */
public class CollectListAdataper extends BaseAdapter {

	Context context;
	ArrayList<KnoItem> list;

	public CollectListAdataper(Context context, ArrayList<KnoItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public KnoItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView v;
		if (convertView == null) {
			v = new TextView(context);
			int padding = Util.dip2px(context, 12);
			v.setPadding(padding, padding, padding, padding);
			v.setTextAppearance(this.context, R.style.Medium);
			v.setTextColor(Color.BLACK);
		} else {
			v = (TextView) convertView;
		}
		v.setText(getItem(position).title);
		return v;
	}
}
