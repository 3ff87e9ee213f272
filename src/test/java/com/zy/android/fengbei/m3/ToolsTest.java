/*
 * Exercises the tools screen and the Util helpers it relies on: the daily sign-in counter, the
 * countdown to a target day, and date and parsing rules. SignLogDao keeps sign-in rows per
 * platform and user. The screen shows their count and accepts one sign-in per calendar day. The
 * countdown title and date are changed through an input dialog and a date picker, and both must
 * survive a restart of the screen.
 */
package com.zy.android.fengbei.m3;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.android.comm.Util;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.SignLogDao;
import com.zy.android.fengbei.AppTest;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.SignLog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToolsTest extends AppTest {

	static String text(M3MainActivity tools, int id) {
		return ((TextView) tools.findViewById(id)).getText().toString();
	}

	@Test
	public void signInOnceADayAndCountDownToTheTargetDay() {
		signIn("QZone", "u1");
		M3MainActivity tools = start(M3MainActivity.class);
		// The date line starts with today's weekday name as given by Util.
		assertTrue(text(tools, R.id.m3_main_time).startsWith(Util.getWeekOfDate(new Date())));
		assertEquals("0 days", text(tools, R.id.m3_main_signTimes));
		tools.findViewById(R.id.m3_main_sign).performClick();
		// A second click on the same day adds nothing.
		tools.findViewById(R.id.m3_main_sign).performClick();
		assertEquals("1 days", text(tools, R.id.m3_main_signTimes));

		// The default target is the next June 7; month 5 is June because months count from zero.
		// Once that day is reached this year, the target is a year on. A one-day difference is
		// allowed for rounding between the screen and daysBetween.
		Calendar june7 = Calendar.getInstance();
		june7.set(Calendar.MONTH, 5);
		june7.set(Calendar.DAY_OF_MONTH, 7);
		if (!june7.after(Calendar.getInstance())) {
			june7.add(Calendar.YEAR, 1);
		}
		long left = Long.parseLong(text(tools, R.id.m3_main_days_left));
		assertTrue(Math.abs(Util.daysBetween(june7.getTime(), new Date()) - left) <= 1);
		assertEquals("距离高考", text(tools, R.id.m3_main_days_title));

		tools.findViewById(R.id.m3_main_days_title).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.bz_dialog_input_text)).setText("期末考试");
		input.findViewById(R.id.bz_dialog_ok).performClick();
		tools.findViewById(R.id.m3_main_days_set).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar target = Calendar.getInstance();
		// A target ten days ahead must show exactly 10 after a restart, together with the custom
		// title and the unchanged sign count.
		target.add(Calendar.DAY_OF_MONTH, 10);
		picker.updateDate(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		M3MainActivity again = start(M3MainActivity.class);
		assertEquals("距离期末考试", text(again, R.id.m3_main_days_title));
		assertEquals("10", text(again, R.id.m3_main_days_left));
		assertEquals("1 days", text(again, R.id.m3_main_signTimes));
	}

	@Test
	public void yesterdaysSignInDoesNotCountForToday() {
		SignLogDao dao = new SignLogDao(app);
		SignLog log = new SignLog();
		log.PlatformName = "QZone";
		log.ThirdUserID = "u1";
		// Exactly 24 hours back always falls on the previous calendar day, so it is not today's
		// sign-in, but it still adds to the total. The same user on another platform has no
		// sign-in at all.
		log.SignTime = new Date().getTime() - 24 * 3600 * 1000L;
		dao.save(log);
		assertFalse(dao.isSignTaday("QZone", "u1"));
		assertFalse(dao.isSignTaday("SinaWeibo", "u1"));
		assertEquals(1, dao.getCount("QZone", "u1"));
	}

	@Test
	public void utilRules() {
		Date now = new Date();
		Calendar late = Calendar.getInstance();
		// 23:00 to 01:00 the next day is two hours but counts as one day. So daysBetween counts
		// calendar days, returning the first date minus the second. Both calendars keep the
		// current seconds, so only the set fields differ.
		late.set(2024, Calendar.JANUARY, 10, 23, 0);
		Calendar early = Calendar.getInstance();
		early.set(2024, Calendar.JANUARY, 11, 1, 0);
		assertEquals(1, Util.daysBetween(early.getTime(), late.getTime()));
		assertEquals(-1, Util.daysBetween(late.getTime(), early.getTime()));
		assertEquals(0, Util.daysBetween(now, now));
		// Four hours and 1 ms apart gives 4, so partial hours are dropped.
		assertEquals(4, Util.hoursBetween(now, new Date(now.getTime() - 4 * 3600000L - 1)));
		// The text "NULL", an empty string and null all count as null, but "0" does not. toInt
		// gives 0 for null and for text that is not a whole number.
		assertTrue(Util.isNull("NULL") && Util.isNull("") && Util.isNull(null) && !Util.isNull("0"));
		assertEquals(0, Util.toInt("12a"));
		assertEquals(0, Util.toInt(null));
		assertEquals(12, Util.toInt("12"));
		assertEquals(0, Util.StringIDS2List("").length);
		assertEquals(3, Util.StringIDS2List("1,2,3").length);
	}
}
