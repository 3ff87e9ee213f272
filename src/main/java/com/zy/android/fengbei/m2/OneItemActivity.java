/*
 * Shows one item passed in through the static field item, and its collect button switches
 * isCollect between 1 and 0, saving each change through KnoItemDao and swapping the icon.
 * CollectActivity hands over an object from its own list, so a flag cleared here makes that screen
 * drop the item on resume.
 */
package com.zy.android.fengbei.m2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zy.android.db.KnoItemDao;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.KnoItem;

public class OneItemActivity extends BaseActivity implements View.OnClickListener {

	ImageButton vCollect;
	TextView vTitle;
	TextView vContent;
	KnoItemDao dao;

	/**
	 * Must be set before this screen starts; if it is null, the title and content stay blank.
	 */
	public static KnoItem item;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2_one_item);

		vCollect = (ImageButton) findViewById(R.id.m3_one_item_collect);
		vTitle = (TextView) findViewById(R.id.m3_one_item_A);
		vContent = (TextView) findViewById(R.id.m3_one_item_Q);

		vCollect.setOnClickListener(this);

		ini();
	}

	private void ini() {
		dao = new KnoItemDao(this);

		if (item != null) {
			vTitle.setText(item.title);
			vContent.setText(item.content);
			updateCollectState();
		}
	}

	void updateCollectState() {
		// Any value other than 1 shows the plain icon.
		if (item.isCollect == 1) {
			vCollect.setImageResource(R.drawable.ico_menu_collect_on);
		} else {
			vCollect.setImageResource(R.drawable.ico_menu_collect);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m3_one_item_collect:

			// A value of 1 becomes 0; any other value becomes 1. The change is saved before the
			// icon and toast update.
			if (item.isCollect == 1) {
				item.isCollect = 0;
				dao.save(item);
				updateCollectState();
				toast("取消收藏");
			} else {
				item.isCollect = 1;
				dao.save(item);
				updateCollectState();
				toast("已收藏!");
			}

			break;

		default:
			break;
		}
	}
}
