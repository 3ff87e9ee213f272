/*
 * Shows the Content of one notice, chosen by the "position" argument from the static
 * NotifyActivity.list.
 */
package com.zy.android.fengbei.m5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zy.android.fengbei.R;
import com.zy.android.pojo.Notify;

public class NotifyFragment extends Fragment {
	TextView vContent;
	private Notify item;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.i_m5_notify, container, false);
		vContent= (TextView)v.findViewById(R.id.i_m5_notify_content);
		// The arguments bundle must carry an int "position"; a position past the end of the list
		// leaves the fragment without a view.
		int position = this.getArguments().getInt("position");
		if(NotifyActivity.list!=null && position<NotifyActivity.list.size()){
			item = NotifyActivity.list.get(position);
			vContent.setText(item.Content);
		}else{
			v=null;
		}
		return v; 
	}
}
