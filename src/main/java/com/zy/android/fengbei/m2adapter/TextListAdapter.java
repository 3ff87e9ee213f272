/*
 * Base adapter for one-line text lists: subclasses supply getText and a text style resource.
 * getView builds a padded black TextView once and reuses it for later rows.
 */
package com.zy.android.fengbei.m2adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.android.comm.Util;

import java.util.ArrayList;

/**
 * 单行文字列表，子类给出每项显示的文字
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

	Context context;
	ArrayList<T> list;
	int style;

	TextListAdapter(Context context, ArrayList<T> list, int style) {
		this.context = context;
		this.list = list;
		this.style = style;
	}

	abstract String getText(T item);

	@Override
	public int getCount() {
		// list must be non-null.
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView v;
		// Padding, style and color are set only on new views; reused ones keep them and just get
		// new text.
		if (convertView == null) {
			v = new TextView(context);
			int padding = Util.dip2px(context, 12);
			v.setPadding(padding, padding, padding, padding);
			v.setTextAppearance(this.context, style);
			// Set after the text appearance, so black overrides any color the style gives.
			v.setTextColor(Color.BLACK);
		} else {
			v = (TextView) convertView;
		}
		v.setText(getText(getItem(position)));
		return v;
	}
}
