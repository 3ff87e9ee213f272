/*
 * Lists KnoGrade entries by GradeName in the large text style, with row views built and reused by
 * TextListAdapter.
 */
package com.zy.android.fengbei.m2adapter;

import android.content.Context;

import com.zy.android.fengbei.R;
import com.zy.android.pojo.KnoGrade;

import java.util.ArrayList;

/**
 * 教材列表，显示教材名称
 */
public class GradeAdapater extends TextListAdapter<KnoGrade> {

	public GradeAdapater(Context context, ArrayList<KnoGrade> list) {
		super(context, list, R.style.Large);
	}

	@Override
	String getText(KnoGrade item) {
		return item.GradeName;
	}
}
