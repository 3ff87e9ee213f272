/*
 * Shows the knowledge items of the app's current subject and grade as pages in a ViewPager. ini
 * loads the items from the local KnoItemDao, jumps to the item last read in this grade, and starts
 * server tasks that drop or add item IDs and flag changed items. The static fields list, dao and
 * adapter are reassigned by each instance and read inside the task callbacks. Selecting a page
 * marks its item read and refreshes the counter and collect icon. The back key stores the current
 * item ID under a per-grade key, which scrollToLastReadItem reads on the next open.
 */
package com.zy.android.fengbei.m2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.android.comm.CustomViewPager;
import com.zy.android.comm.TaskExcuteByLabel;
import com.zy.android.comm.Util;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.KnoItemDao;
import com.zy.android.fengbei.BaseApplication;
import com.zy.android.fengbei.MainActivity;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.WelcomeActivity;
import com.zy.android.fengbei.m2adapter.ReadAdapter;
import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页面
 */
public class ReadActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Items of the current subject and grade, in pager order; null or empty means nothing is
	 * loaded, so the methods that index into it check isNull(list) first.
	 */
	public static ArrayList<KnoItem> list;

	private CustomViewPager viewPager;
	private TextView vPageCount;
	private FrameLayout vHead;
	private ImageButton vCollect, vMenu;
	private PopupWindow popWindowMore;

	public static KnoItemDao dao;

	BaseApplication app;

	// 页头页尾视图
	public static TextView vTime;

	public static ReadAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (BaseApplication) getApplication();
		app.addActivity(this);

		// With no user or a blank thirdUserID the program is finished and WelcomeActivity is
		// started; the method does not return, so the layout setup below still runs.
		if (app.user == null || isNull(app.user.thirdUserID)) {
			app.finishProgram();
			gotoExistActivity(WelcomeActivity.class);
		}

		setContentView(R.layout.m2_read);

		vTime = (TextView) findViewById(R.id.i_footer_left);
		vPageCount = (TextView) findViewById(R.id.i_footer_right);
		vHead = (FrameLayout) findViewById(R.id.m2_read_head);

		vCollect = (ImageButton) findViewById(R.id.m2_read_collect);
		vMenu = (ImageButton) findViewById(R.id.m2_read_menu);

		viewPager = (CustomViewPager) findViewById(R.id.viewpager);

		vCollect.setOnClickListener(this);
		vMenu.setOnClickListener(this);

		ini();

		UtilPreference.save(this,
				UtilPreference.ParamName.lastReadGradeID, app.GradeID);// 保存上一次操作的年级ID，跨Acitivty使用
	}

	private void ini() {

		// The listener fires only on a change of page, so the first page is shown by the explicit
		// onItemShow(0) call in ini.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onItemShow(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 加载本地数据
		dao = new KnoItemDao(this);
		list = dao.getList(app.SubjectID, app.GradeID);

		// With local items, page 0 is shown, the adapter is set and both server checks run. With
		// none, only updateAllIDs runs, and its callback builds the adapter.
		if (!isNull(list)) {
			onItemShow(0);

			adapter = new ReadAdapter(getSupportFragmentManager(), list);
			viewPager.setAdapter(adapter);

			// This must come after setAdapter, because setCurrentItem needs the pages to exist.
			scrollToLastReadItem();

			updateAllIDs();
			getUpdateList();
		} else {
			updateAllIDs();
		}
		popWindowMoreIni();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (app.user == null || isNull(app.user.thirdUserID)) {
			app.finishProgram();
			gotoExistActivity(MainActivity.class);
		}
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 将页面直接滚到到上次阅读的item{题目}
	 */
	private void scrollToLastReadItem() {
		// Linear search for the saved ID; for items with IDs [5, 9, 12] and a saved 12, where ends
		// at 2. If no item matches, the pager keeps its current page.
		int lastReadid = UtilPreference.getInt(this, "LastItemReadInGrade"
				+ app.GradeID);
		int where = 0;
		boolean isFind = false;
		for (KnoItem tmp : list) {
			if (tmp.id == lastReadid) {
				isFind = true;
				break;
			}
			where++;
		}
		if (isFind)
			viewPager.setCurrentItem(where, true);
	}

	private void onItemShow(int position) {
		if (list != null) {
			// The position must be a valid index into list; the counter is 1-based, so position 0
			// of 10 items shows "1/10". Each shown item is saved with EverRead = 1.
			KnoItem item = list.get(position);
			vPageCount.setText((position + 1) + "/" + list.size());
			item.EverRead = 1;
			dao.update(item);
			updateCollectState(item);
			
			// Position 9 of 10 items meets size - 1, so the last-item toast appears.
			if (position >=  list.size()-1) {
				toast("最后一题!");
			}
		}
	}

	/***
	 * 获取当前年级下最新更新的列表 KEY:id
	 * 根据本地最大更新时间-->标记当前列表中需要更新的项目 (在后台任务中获取网络数据)
	 */
	private void getUpdateList() {

		// The newest local modify time is sent as the third task parameter, so the server replies
		// with the IDs changed since then.
		String ModifyDTM = dao.getMaxModifyDTM(app.SubjectID, app.GradeID);
		System.out.println("ModifyDTM:" + ModifyDTM);

		TaskExcuteByLabel task = new TaskExcuteByLabel(this,
				"Kno_GetItemUpdateIds", new String[] { app.SubjectID + "",
						app.GradeID + "", ModifyDTM }) {

			@Override
			public void onTaskOver(boolean isSuccess, boolean isAsk, String msg) {
				if (isSuccess) {
					if (!ReadActivity.this.isNull(msg)) {
						// Each returned ID is matched against list by a linear scan; a match is
						// flagged isNeedUpdate = 1 and saved. IDs with no local item are ignored.
						String[] listIDS = Util.StringIDS2List(msg);// ->字符串数组
						for (String i : listIDS) {
							for (KnoItem obj : list) {
								if (obj.id == Util.toInt(i)) {
									obj.isNeedUpdate = 1;
									dao.save(obj);
									break;
								}
							}
						}
						// adapter is set here, because getUpdateList is called only in ini's
						// non-empty branch, after the adapter has been created.
						adapter.notifyDataSetChanged();
					} else {
						System.out.println("isNull");
					}
				}
			}

		};

		task.executeInBackground();
	}

	/***
	 * 从服务器获取题目ID串,本地主要用来新增 根据服务器获取本地的题目ID清单来引导新获取
	 */
	private void updateAllIDs() {
		// On success, local items whose IDs are missing from msg are deleted, and the returned ID
		// list is passed to insertWithAllIDs.
		TaskExcuteByLabel task = new TaskExcuteByLabel(this,
				"Kno_GetAllIdsInUse",
				new String[] { app.SubjectID + "", app.GradeID + "" }) {
			@Override
			public void onTaskOver(boolean isSuccess, boolean isAsk, String msg) {
				if (isSuccess) {
					dao.deleteNotInIDs(app.SubjectID, app.GradeID, msg);
					String[] listIDS = Util.StringIDS2List(msg);// ->字符串数组
					dao.insertWithAllIDs(app.SubjectID, app.GradeID, listIDS);

					// Only when nothing was loaded before is the list reloaded and a new adapter
					// built. The counter is then set directly to "1/size", without onItemShow.
					if (ReadActivity.this.isNull(list)) {
						list = dao.getList(app.SubjectID, app.GradeID);
						adapter = new ReadAdapter(getSupportFragmentManager(),
								list);
						viewPager.setAdapter(adapter);
						vPageCount.setText("1" + "/" + list.size());
					}

					if (ReadActivity.this.isNull(msg)) {
						toast("题库暂无,敬请期待!");
					}

				} else {
					// A failure is reported only when there is nothing to read, so a reader with
					// local items sees no error.
					if (ReadActivity.this.isNull(list)) {
						toast("获取题库失败,请重新尝试!");
					}
				}
			}
		};

		// The run mode depends on whether items are loaded: an empty list uses execute, otherwise
		// executeInBackground.
		if (isNull(list)) {
			task.execute();
		} else {
			task.executeInBackground();
		}
	}

	void updateCollectState(KnoItem item) {
		if (item.isCollect == 1)
			vCollect.setImageResource(R.drawable.ico_menu_collect_on);
		else
			vCollect.setImageResource(R.drawable.ico_menu_collect);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m2_read_collect:
			if (isNull(list)) {
				break;
			}
			int index = viewPager.getCurrentItem();

			KnoItem item = list.get(index);

			// Toggles between 1 and -1, so any other value, such as 0, becomes 1. The icon changes
			// only if the update reports at least one affected row.
			if (item.isCollect == 1) {
				item.isCollect = -1;
				toast("取消!");
			} else {
				item.isCollect = 1;
				toast("已收藏!");
			}
			int eff = dao.update(item);
			if (eff > 0) {
				updateCollectState(item);
			}
			break;
		case R.id.m2_read_menu:
			popWindowMoreShow();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed (true is returned). It saves the current item's ID,
		// brings GradeActivity forward and finishes this activity; all other keys go to the
		// default handling.
		boolean returnValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (!isNull(list)) {
				UtilPreference.saveSharedPre(this, "LastItemReadInGrade"
						+ app.GradeID,
						list.get(viewPager.getCurrentItem()).id); // 保存该科目下显示到了哪个题目ID
			}
			gotoExistActivity(GradeActivity.class);
			finish();
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}

	/**
	 * 初始化 更多弹出窗口
	 */
	private void popWindowMoreIni() {
		// Builds a vertical menu with two centered entries, each padded by 7dp converted to
		// pixels. Each entry opens its target activity, dismisses the popup and finishes this
		// activity.
		LinearLayout popList = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popList.setOrientation(LinearLayout.VERTICAL);
		popList.setLayoutParams(lp);

		int dp7 = Util.dip2px(this, 7);

		TextView subjectView = new TextView(this);
		subjectView.setTextAppearance(this, R.style.Medium);
		subjectView.setTextColor(getResources().getColor(R.color.black));
		subjectView.setBackgroundResource(R.drawable.bg_border_mid);
		subjectView.setText("更改科目");
		subjectView.setGravity(Gravity.CENTER);
		subjectView.setPadding(dp7, dp7, dp7, dp7);
		subjectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoExistActivity(SubjectActivity.class);
				popWindowMoreDismiss();
				finish();
			}
		});

		TextView gradeView = new TextView(this);
		gradeView.setTextAppearance(this, R.style.Medium);
		gradeView.setTextColor(getResources().getColor(R.color.black));
		gradeView.setBackgroundResource(R.drawable.bg_border_mid);
		gradeView.setText("更改教程");
		gradeView.setGravity(Gravity.CENTER);
		gradeView.setPadding(dp7, dp7, dp7, dp7);
		gradeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoExistActivity(GradeActivity.class);
				popWindowMoreDismiss();
				finish();
			}
		});

		popList.addView(subjectView);
		popList.addView(gradeView);

		// The last argument makes the popup focusable; together with outside touches and the
		// background drawable below, this lets it be dismissed.
		popWindowMore = new PopupWindow(popList, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popWindowMore.setOutsideTouchable(true);
		popWindowMore.setBackgroundDrawable(new BitmapDrawable());// 点击返回键popwindow可以消失
	}

	/**
	 * 打开 更多弹出窗口
	 */
	private void popWindowMoreShow() {
		// Built lazily when ini has not built it yet.
		if (popWindowMore == null) {
			popWindowMoreIni();
		}
		popWindowMore.showAsDropDown(vHead, 1000, 0);
	}

	public void popWindowMoreDismiss() {
		popWindowMore.dismiss();
	}

	/**
	 * 跳转Activity，已存在则将其移到前台
	 * 
	 * @param cls
	 */
	public void gotoExistActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/***
	 * 判断字符串是否为null或空或null字符串
	 * 
	 * @param str
	 * @return true or false
	 */
	public boolean isNull(String str) {
		// Treats null, "" and "null" in any letter case as empty, so "NULL" also returns true.
		return null == str || "".equals(str) || "null".equalsIgnoreCase(str);
	}

	public boolean isNull(List<?> list) {
		// True for null or a list with no elements.
		return null == list || list.size() <= 0;
	}

	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
