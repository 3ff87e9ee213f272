/*
 * Activity that, on creation, runs the base setup, shows the m5_xxjl layout and then calls ini.
 */
package com.zy.android.fengbei.m3;

import android.os.Bundle;

import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;

public class AlarmClockActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m5_xxjl);
    ini();
  }

  private void ini() {

  }

}
