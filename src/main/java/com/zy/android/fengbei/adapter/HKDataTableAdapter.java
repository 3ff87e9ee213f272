/*
 * Shows one named column of a DataTable as a list of padded black text rows. A null table is
 * replaced by an empty DataTable, so getCount returns 0. Rows are captured once in the
 * constructor, and each item ID is just its position.
 */
package com.zy.android.fengbei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataRowCollection;
import com.zy.android.bztable.DataTable;
import com.zy.android.comm.Util;
import com.zy.android.fengbei.R;

public class HKDataTableAdapter extends BaseAdapter {

	Context context;
	DataTable table;
	DataRowCollection rows;
	String columnName;

	public HKDataTableAdapter(Context context, DataTable t, String columnName) {
		this.context = context;
		this.columnName = columnName;
		if (t == null) {
			this.table = new DataTable();
		} else {
			table = t;
		}

		// Later reads go through this captured row collection, not through the table.
		rows = table.rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public DataRow getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView v;
		// Padding and style are applied only to new views; a reused convertView already has them
		// and only gets new text.
		if (convertView == null) {
			v = new TextView(context);
			int padding=Util.dip2px(context, 12);
			v.setPadding(padding, padding, padding, padding);
			v.setTextAppearance(this.context, R.style.Large);
			v.setTextColor(Color.BLACK);
		} else {
			v = (TextView) convertView;
		}
		v.setText(getItem(position).getValue(columnName));
		return v;
	}

}
