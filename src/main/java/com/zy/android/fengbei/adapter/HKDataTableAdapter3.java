/*
 * Shows up to three named columns of each DataTable row in a three-column layout. A TextViewHolder
 * kept in the view's tag saves looking up the views again when a row view is reused.
 */
package com.zy.android.fengbei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataRowCollection;
import com.zy.android.bztable.DataTable;
import com.zy.android.fengbei.R;

public class HKDataTableAdapter3 extends BaseAdapter {

	Context context;
	DataTable table;
	DataRowCollection rows;
	String[] cNames;

	public HKDataTableAdapter3(Context context, DataTable t, String[] cNames) {
		this.context = context;
		this.cNames = cNames;
		// A null table becomes an empty DataTable, so getCount returns 0.
		if (t == null) {
			this.table = new DataTable();
		} else {
			table = t;
		}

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
		View v=null;
		if (cNames != null && cNames.length > 0) {
			DataRow dr = getItem(position);
			
			TextViewHolder holder=null;
			if (convertView == null) {
				// Visibility is set only when the row view is first inflated; cNames is fixed per
				// adapter, so reused views already have the right columns hidden. For example,
				// with two names column 3 is hidden and columns 1 and 2 are filled.
				convertView = LayoutInflater.from(context).inflate(R.layout.i_column3, null);
				holder = new TextViewHolder();
				holder.v1 = (TextView) convertView.findViewById(R.id.item_column1);
				holder.v2 = (TextView) convertView.findViewById(R.id.item_column2);
				holder.v3 = (TextView) convertView.findViewById(R.id.item_column3);
				if ( cNames.length == 1) {  //只有一列,后面两列不显示
					holder.v2.setVisibility(View.GONE);
					holder.v3.setVisibility(View.GONE);
				} else if ( cNames.length == 2) {//有两列,显示前两列
					holder.v3.setVisibility(View.GONE);
				}
				convertView.setTag(holder);
			} else {
				holder = (TextViewHolder) convertView.getTag();
			}
			
			v=convertView;
			
			// Names after the third are ignored.
			if (cNames.length >= 1) {
				holder.v1.setText(dr.getValue(cNames[0]));
			}
			if (cNames.length >= 2) {
				holder.v2.setText(dr.getValue(cNames[1]));
			}
			if (cNames.length >= 3) {
				holder.v3.setText(dr.getValue(cNames[2]));
			}
		}
		return v;
	}

}
