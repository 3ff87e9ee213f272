/*
 * A plain holder for one button and two text views, all public and unset.
 */
package com.zy.android.fengbei.adapter;

import android.widget.Button;
import android.widget.TextView;

public class ButtonHolder {

	public Button vBtn1;
	public TextView vTxt1;
	public TextView vTxt2;

}
