/*
 * Exercises the study-plan flow: choosing minutes, starting a timed session, the countdown on the
 * timing screen and in other screens' footers, and both ways a session ends. The helpers read the
 * shown time and press dialog buttons in order. They also fake a running session by writing its
 * length and begin time straight into preferences, which the timing screen reads back. The static
 * TimeKeepActivity.isKeepTime flag is shared between screens and tests, so tests reset it where a
 * later screen depends on it.
 */
package com.zy.android.fengbei.m1;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.android.comm.BZDailogMinuteInput;
import com.zy.android.comm.BZDialog2;
import com.zy.android.comm.Comm;
import com.zy.android.comm.Config;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.ShareTextDao;
import com.zy.android.fengbei.AppTest;
import com.zy.android.fengbei.DebugSetActivity;
import com.zy.android.fengbei.MainActivity;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.ShareText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlanTest extends AppTest {

	/**
	 * The time is shown as minutes and seconds separated by two spaces, such as "30  00".
	 */
	static String time(M1MainActivity screen) {
		return ((TextView) screen.findViewById(R.id.m1_main_time)).getText().toString();
	}

	static void click(Dialog dialog, int... ids) {
		for (int id : ids) {
			dialog.findViewById(id).performClick();
		}
	}

	/**
	 * Writes the session length in seconds and a begin time secondsAgo in the past, so a session
	 * appears to have already run that long.
	 */
	static void startSession(int seconds, long secondsAgo) {
		UtilPreference.save(com.zy.android.fengbei.BaseApplication.app, UtilPreference.ParamName.secondTotal, seconds);
		UtilPreference.save(com.zy.android.fengbei.BaseApplication.app, UtilPreference.ParamName.keppBeginTime, new Date().getTime() - secondsAgo * 1000);
	}

	@Test
	public void pickMinutesAndStartASession() {
		signIn("QZone", "u1");
		M1MainActivity plan = start(M1MainActivity.class);
		assertEquals("30  00", time(plan));
		plan.findViewById(R.id.m1_main_edit_time).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BZDailogMinuteInput);
		// A fresh plan shows 30 minutes. One ten-step up and one one-step up turn the digits 3,0
		// into 4,1, giving 41 minutes.
		click(dialog, R.id.bz_dialog_ten_up, R.id.bz_dialog_one_up, R.id.bz_dialog_ok);
		assertEquals("41  00", time(plan));

		plan.findViewById(R.id.plan_start).performClick();
		assertTrue(UtilPreference.getBoolean(plan, UtilPreference.ParamName.isKeepTime));
		assertEquals(41 * 60, UtilPreference.getInt(plan, UtilPreference.ParamName.secondTotal));
		// Clears the static flag so the plan screen, started again as if no session were running,
		// must still show the stored 41 minutes.
		TimeKeepActivity.isKeepTime = false;
		assertEquals("41  00", time(start(M1MainActivity.class)));
	}

	@Test
	public void minuteDigitsStayWithinZeroToNine() {
		signIn("QZone", "u1");
		M1MainActivity plan = start(M1MainActivity.class);
		plan.findViewById(R.id.m1_main_edit_time).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// From the default ten digit 3, eight presses would reach 11 if unbounded, but it stops at
		// 9. The one digit stays 0 after a down press, so digits clamp instead of wrapping.
		for (int i = 0; i < 8; i++) {
			click(dialog, R.id.bz_dialog_ten_up);
		}
		click(dialog, R.id.bz_dialog_one_down);
		assertEquals("9", ((TextView) dialog.findViewById(R.id.bz_dialog_ten)).getText().toString());
		assertEquals("0", ((TextView) dialog.findViewById(R.id.bz_dialog_one)).getText().toString());
		// Ten down presses take the ten digit from 9 to its floor of 0. Confirming 00 then yields
		// "01  00", so a zero-minute plan becomes one minute.
		for (int i = 0; i < 10; i++) {
			click(dialog, R.id.bz_dialog_ten_down);
		}
		click(dialog, R.id.bz_dialog_ok);
		assertEquals("01  00", time(plan));
	}

	@Test
	public void countdownShowsInFootersSyncsTextsAndFinishesAtZero() {
		signIn("QZone", "u1");
		// A three-second session starting now. One second of looper time leaves 2, shown on the
		// timer and as 00:02 in the footer of the hub started earlier.
		startSession(3, 0);
		com.zy.android.fengbei.m2.M2MainActivity hub = start(com.zy.android.fengbei.m2.M2MainActivity.class);
		TimeKeepActivity timing = start(TimeKeepActivity.class);
		assertEquals("00  03", time(timing));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00  02", time(timing));
		assertEquals("00:02", ((TextView) hub.findViewById(R.id.i_footer_left)).getText().toString());

		// Two mode-2 share texts are expected in the local table while the timer runs.
		assertEquals(2, new ShareTextDao(timing).getList(2).size());

		// Two more seconds reach zero, which clears the running flag and opens the finish screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(TimeKeepActivity.isKeepTime);
		next(timing, StudyFinishActivity.class);
	}

	@Test
	public void resumeAfterElapsedTimeAndGiveUp() {
		signIn("QZone", "u1");
		// 1800 seconds begun 65 s ago, plus one idle second, leaves 1734 s, shown as 28 minutes 54
		// seconds.
		startSession(1800, 65);
		TimeKeepActivity timing = start(TimeKeepActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("28  54", time(timing));

		// With 66 seconds already run, stopping asks for confirmation. Confirming clears
		// isKeepTime in preferences and opens the give-up screen.
		timing.findViewById(R.id.plan_start).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof BZDialog2);
		click(ask, R.id.bz_dialog_ok);
		assertFalse(UtilPreference.getBoolean(timing, UtilPreference.ParamName.isKeepTime));
		next(timing, StudyGiveUpActivity.class);
	}

	@Test
	public void giveUpWithinTwoSecondsReturnsToMain() {
		signIn("QZone", "u1");
		// A session stopped right after it starts ends without a dialog or give-up screen and goes
		// back to main.
		startSession(1800, 0);
		TimeKeepActivity timing = start(TimeKeepActivity.class);
		timing.findViewById(R.id.plan_start).performClick();
		assertFalse(TimeKeepActivity.isKeepTime);
		next(timing, MainActivity.class);
	}

	@Test
	public void debugLongPressSetsTheServerAddress() {
		signIn("QZone", "u1");
		// Debug mode enables the title long-press. The finally block restores both the flag and
		// the server address, because both are static and would leak into other tests.
		Comm.debug = true;
		String server = Config.getUrlServer();
		try {
			M1MainActivity plan = start(M1MainActivity.class);
			plan.findViewById(R.id.m1_main_title).performLongClick();
			DebugSetActivity set = next(plan, DebugSetActivity.class);
			((EditText) set.findViewById(R.id.debug_urlService)).setText("http://127.0.0.1:9/");
			set.findViewById(R.id.debug_ok).performClick();
			assertEquals("http://127.0.0.1:9/", UtilPreference.getString(set, UtilPreference.ParamName.urlServer));
			// Resets the in-memory address, so the next plan start must reload the saved one from
			// preferences.
			Config.setUrlServer(server);
			start(M1MainActivity.class);
			assertEquals("http://127.0.0.1:9/", Config.getUrlServer());
		} finally {
			Comm.debug = false;
			Config.setUrlServer(server);
		}
	}
}
