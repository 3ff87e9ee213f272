/*
 * Pages through stored notices one per page in a CustomViewPager, with a position counter in the
 * footer. The list, dao and adapter are static so that NotifyFragment can read NotifyActivity.list
 * by page position. When a page is selected, the counter is updated and that notice is marked read
 * and saved. If there are no stored notices, no adapter is set and the pager stays empty.
 */
package com.zy.android.fengbei.m5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.android.comm.CustomViewPager;
import com.zy.android.db.NotifyDao;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.Notify;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息界面
 */
public class NotifyActivity extends FragmentActivity{
	private CustomViewPager viewPager;
	private TextView vPageCount;
	public static NotifyAdapter adapter;
	public static NotifyDao dao;
	/**
	 * Ordered as returned by NotifyDao.getListOrder; page positions index into this list.
	 */
	public static ArrayList<Notify> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m5_notify);
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);
		vPageCount=(TextView)findViewById(R.id.i_footer_right);
		ini();
	}
	private void ini()
	{
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				onItemShow(position);
				updateNotifyReadState(position);
			}
		});
		dao = new NotifyDao(this);
		refreshList();
	}
	private void refreshList()
	{
		list = dao.getListOrder();
		// An empty or null list leaves the pager without an adapter.
		if(!isNull(list)){
			onItemShow(0);
			adapter = new NotifyAdapter(getSupportFragmentManager(),list);
			viewPager.setAdapter(adapter);
		}
	}
	private void onItemShow(int position)
	{
		if(list!=null){
			vPageCount.setText((position+1)+"/"+list.size());
			updateNotifyReadState(0);
		}
	}
	//设置消息已读
	private void updateNotifyReadState(int position)
	{
		// The position must lie within list, which holds for positions reported by the pager over
		// this list.
		Notify n = list.get(position);
		if(n.IsRead==0){
			// Only unread notices are written back, so revisiting a page does not save again.
			n.IsRead=1;
			dao.save(n);
		}
	}
	/**打开指定页面,不关闭原来页面*/
	public void gotoExistActivity(Class<?> cls)
	{
		Intent intent = new Intent(this, cls);
		// REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
		// stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	public boolean isNull(String str)
	{
		// The literal text "null" in any case also counts as empty, alongside null and "".
		return str==null || "".equals(str) || "null".equalsIgnoreCase(str);
	}
	public boolean isNull(List<?>list)
	{
		return list==null || list.size()<=0;
	}
	public void toast(String msg)
	{
		Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
	}
}
