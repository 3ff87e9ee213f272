/*
 * Public slots for up to seven text views of one list row.
 */
package com.zy.android.fengbei.adapter;

import android.widget.TextView;

public class TextViewHolder {

	public TextView v1;
	public TextView v2;
	public TextView v3;
	public TextView v4;
	public TextView v5;
	public TextView v6;
	public TextView v7;
	

}
