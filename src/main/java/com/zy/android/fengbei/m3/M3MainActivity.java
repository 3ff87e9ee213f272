/*
 * Tools screen with a daily sign-in counter and a countdown to a target day. ini loads the saved
 * label and target time from preferences and fills in defaults when they are missing. refreshSign
 * reads the day count and today's status from SignLogDao for the current app.user. Taps sign in
 * once per day, rename the countdown through BZDailogInput, or pick a new date with
 * DatePickerDialog, and each change is saved back to preferences.
 */
package com.zy.android.fengbei.m3;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.android.comm.Util;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.SignLogDao;
import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.SignLog;

import java.util.Calendar;
import java.util.Date;

public class M3MainActivity extends BaseActivity implements View.OnClickListener {
  LinearLayout vSign;
  TextView vSignToday;
  SignLogDao dao;
  TextView vSignTimes;
  TextView vDayTitle;
  TextView vDayLeft;
  Calendar dayTarget;
  int signTimes = 0;
  boolean isSignToday = false;
  LinearLayout vDaySet;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m3_tools);
    vSign = (LinearLayout) findViewById(R.id.m3_main_sign);
    vSignToday = (TextView) findViewById(R.id.m3_main_time);
    vSignTimes = (TextView) findViewById(R.id.m3_main_signTimes);

    vDayTitle = (TextView) findViewById(R.id.m3_main_days_title);
    vDaySet = (LinearLayout) findViewById(R.id.m3_main_days_set);
    vDayLeft = (TextView) findViewById(R.id.m3_main_days_left);

    vSign.setOnClickListener(this);
    vDayTitle.setOnClickListener(this);
    vDaySet.setOnClickListener(this);
    ini();
  }

  private void ini() {
    dao = new SignLogDao(this);
    refreshSign();
    String targetText = UtilPreference.getString(this, UtilPreference.ParamName.dayTargetText);
    long timeTemp = UtilPreference.getLong(this, UtilPreference.ParamName.dayTarget);
    // A saved value of 0 or less means no target was stored, so the default is used.
    if (timeTemp <= 0) {
      Calendar cl = Calendar.getInstance();
      // Calendar months start at zero, so 5 is June. The hour and minute stay those of the moment
      // of the call.
      cl.set(Calendar.MONTH, 5);
      cl.set(Calendar.DAY_OF_MONTH, 7);
      // On the 7th itself, cl holds a time just before the new instance, so it is not after it and
      // the target moves to next year.
      if (!cl.after(Calendar.getInstance())) {
        cl.add(Calendar.YEAR, 1);
      }
      timeTemp = cl.getTimeInMillis();
    }
    if (isNull(targetText)) {
      targetText = "高考";
    }
    dayTarget = Calendar.getInstance();
    dayTarget.setTimeInMillis(timeTemp);
    // The countdown comes from Util.daysBetween on the target and now, and is shown as a plain
    // number.
    long timeLeft = Util.daysBetween(dayTarget.getTime(), new Date());
    vDayLeft.setText(timeLeft + "");
    vDayTitle.setText("距离" + targetText);
  }

  private void refreshSign() {
    String week = Util.getWeekOfDate(new Date());
    Calendar cl = Calendar.getInstance();
    // Calendar.MONTH is zero-based
    String monthAndDay = (cl.get(Calendar.MONTH) + 1) + "/" + cl.get(Calendar.DAY_OF_MONTH);
    vSignToday.setText(week + "\n" + monthAndDay);
    // Counts and today's status are kept per platform name and third-party user id.
    signTimes = dao.getCount(app.user.platformName, app.user.thirdUserID);
    vSignTimes.setText(signTimes + " days");
    isSignToday = dao.isSignTaday(app.user.platformName, app.user.thirdUserID);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.m3_main_sign:
      // The guard stops a second log on the same day, but the toast and refresh still run on every
      // tap.
      if (!isSignToday) {
        SignLog log = new SignLog();
        log.PlatformName = app.user.platformName;
        log.ThirdUserID = app.user.thirdUserID;
        log.SignTime = new Date().getTime();
        dao.save(log);
      }
      toast("已签到,继续保持!");
      // Refreshing updates isSignToday, so the next tap does not save again.
      refreshSign();
      break;
    case R.id.m3_main_days_title:
      BZDailogInput dialogInput = new BZDailogInput(this, "录入事件") {
        @Override
        protected void btnOKClick(String result) {
          vDayTitle.setText("距离" + result);
          // Only the label is saved here; the target date is left as it was.
          UtilPreference.save(M3MainActivity.this, UtilPreference.ParamName.dayTargetText, result);
        }
      };
      dialogInput.show();
      break;
    case R.id.m3_main_days_set:
      DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker v, int year, int monthOfYear, int dayOfMonth) {
          // DatePicker months start at zero like Calendar's, so they are passed straight through.
          // Calendar.set keeps the old time of day.
          dayTarget.set(year, monthOfYear, dayOfMonth);
          setNewDayLeft();
        }
      }, dayTarget.get(Calendar.YEAR), dayTarget.get(Calendar.MONTH), dayTarget.get(Calendar.DAY_OF_MONTH));
      dialog.show();
      break;
    default:
      break;
    }
  }

  private void setNewDayLeft() {
    vDayLeft.setText(Util.daysBetween(dayTarget.getTime(), new Date()) + "");
    // Saving a positive time in milliseconds makes ini use it next time instead of the default.
    UtilPreference.save(this, UtilPreference.ParamName.dayTarget, dayTarget.getTimeInMillis());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      // Back first closes every activity through the application and then still lets the base
      // class handle the key.
      app.finishAllActivity();
      break;

    default:
      break;
    }

    return super.onKeyDown(keyCode, event);
  }
}
