/*
 * Shows one KnoItem on a reading page, picked from ReadActivity.list by the "position" argument,
 * and refreshes it from the server when needed. onCreateView fills the title and content views,
 * using a loading text while content is empty. If the item is flagged for update or has a blank
 * title, doUpdate runs the Kno_GetItemByID query in the background. The reply either rewrites the
 * item and saves it, or deletes it. Both paths go through the static ReadActivity.list, dao and
 * adapter, so ReadActivity must set these before any page view is created.
 */
package com.zy.android.fengbei.m2adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zy.android.bztable.DataRow;
import com.zy.android.bztable.DataTable;
import com.zy.android.comm.TaskGetTableByLabel;
import com.zy.android.comm.Util;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m2.ReadActivity;
import com.zy.android.pojo.KnoItem;

public class ReadFragment extends Fragment {
  private KnoItem item;
  TextView vTitle;
  TextView vContent;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.i_m2_read, container, false);
    vTitle = (TextView) v.findViewById(R.id.m2_read_A);
    vContent = (TextView) v.findViewById(R.id.m2_read_Q);
    Bundle b = getArguments();
    int position = b.getInt("position");
    // A missing list or an index past its end yields a null view, so the page stays empty; with a
    // list of 5, position 5 returns null.
    if (ReadActivity.list == null || position >= ReadActivity.list.size()) {
      return null;
    } else {
      item = ReadActivity.list.get(position);
      vTitle.setText(item.title);
      if (Util.isNull(item.content)) {
        vContent.setText("俺正在努力地LOADING...");
      } else {
        vContent.setText(item.content);
      }
      // isNeedUpdate equal to 1, a null title or an empty title each start a refresh.
      if (item.isNeedUpdate == 1 || item.title == null || "".equals(item.title)) {
        System.out.println("doupdate");
        doUpdate();
      }
      return v;
    }
  }

  private void doUpdate() {
    TaskGetTableByLabel task = new TaskGetTableByLabel(getActivity(), "Kno_GetItemByID", new String[] { item.id + "" }) {
      @Override
      public void onTaskSuccessAndHaveData(DataTable table) {
        // Only the first row is read, on the assumption that this callback runs only when the
        // table has data.
        DataRow dr = table.rows.get(0);
        String inUse = dr.getValue("InUse");
        // Only InUse "1" keeps the item; any other value, null included, deletes it locally.
        if ("1".equals(inUse)) {
          item.title = dr.getValue("Title");
          item.content = dr.getValue("Content");
          item.ModifyDTM = dr.getValue("ModifyDTM");
          item.isNeedUpdate = 0;
          vTitle.setText(item.title);
          vContent.setText(item.content);
          ReadActivity.dao.update(item);
          ReadActivity.adapter.notifyDataSetChanged();
        } else {
          // Removing the item from the shared list shifts every later position down by one before
          // the adapter is told.
          ReadActivity.dao.delete(item.id);
          ReadActivity.list.remove(item);
          ReadActivity.adapter.notifyDataSetChanged();
        }
      }

      @Override
      protected void onTaskFailOrNoData(boolean isSuccess, String msg) {
        // isNeedUpdate stays as it was, so the next time this page's view is created the request
        // is retried.
        vContent.setText("题目加载失败!请稍后重试");
      }
    };
    task.executeInBackground();
  }
}
