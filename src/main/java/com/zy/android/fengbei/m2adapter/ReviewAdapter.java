/*
 * Pager adapter that makes one ReviewFragment per KnoItem and passes each item's Title and Content
 * through fragment arguments. Every page shares one listener, and that listener forwards remember
 * and forget taps to the abstract onRemenber, which a subclass implements.
 */
package com.zy.android.fengbei.m2adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zy.android.pojo.KnoItem;

import java.util.ArrayList;

public abstract class ReviewAdapter extends FragmentStatePagerAdapter {
  ArrayList<KnoItem> list;
  ReviewFragment.RemenberListener remenberListener;

  public ReviewAdapter(FragmentManager fm, ArrayList<KnoItem> list) {
    super(fm);
    this.list = list;
    // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
    if (this.list == null) {
      this.list = new ArrayList<KnoItem>();
    }
    remenberListener = new ReviewFragment.RemenberListener() {
      @Override
      public void onRemember(boolean isRemember) {
        ReviewAdapter.this.onRemenber(isRemember);
      }
    };
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Fragment getItem(int position) {

    // The base class calls this only for positions that have no existing fragment.
    KnoItem item = list.get(position);
    Bundle bundle = new Bundle();
    bundle.putString("Title", item.title); // 向Fragment中传递参数
    bundle.putString("Content", item.content);
    ReviewFragment fragment = new ReviewFragment();
    fragment.setRemenberListener(remenberListener);
    fragment.setArguments(bundle);
    return fragment;
  }

  /** Pages restored from saved state skip getItem, so every page gets the listener here. */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ReviewFragment fragment = (ReviewFragment) super.instantiateItem(container, position);
    fragment.setRemenberListener(remenberListener);
    return fragment;
  }

  /**
   * Receives true from a page's remember button and false from its forget button.
   */
  public abstract void onRemenber(boolean isRemember);
}
