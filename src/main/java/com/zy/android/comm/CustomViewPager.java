/*
 * A ViewPager subclass that only passes the context-only and XML-attribute constructors through,
 * adding no behavior.
 */
package com.zy.android.comm;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可在布局文件中使用的ViewPager
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
