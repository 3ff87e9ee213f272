/*
 * Lists collected KnoItems by title in the medium text style, with row views built and reused by
 * TextListAdapter.
 */
package com.zy.android.fengbei.m2adapter;

import android.content.Context;

import com.zy.android.fengbei.R;
import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;

/**
 * 收藏列表，显示题目
 */
public class CollectListAdataper extends TextListAdapter<KnoItem> {

	public CollectListAdataper(Context context, ArrayList<KnoItem> list) {
		super(context, list, R.style.Medium);
	}

	@Override
	String getText(KnoItem item) {
		return item.title;
	}
}
