/*
 * Covers the two screens that end a session: finishing and giving up. Both log the session length
 * for the signed-in platform and user in StudyTimeLogDao. Both offer a share button that leads
 * back to main. The give-up message comes from a stored share text of mode 2 when one exists, and
 * otherwise from a non-empty built-in text.
 */
package com.zy.android.fengbei.m1;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.zy.android.db.ShareTextDao;
import com.zy.android.db.StudyTimeLogDao;
import com.zy.android.fengbei.AppTest;
import com.zy.android.fengbei.MainActivity;
import com.zy.android.fengbei.R;
import com.zy.android.pojo.ShareText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyEndTest extends AppTest {

	@Test
	public void finishLogsTheSessionAndSharesBackToMain() {
		signIn("QZone", "u1");
		// The session began its full 1800 seconds ago, so the finish screen logs all 1800.
		PlanTest.startSession(1800, 1800);
		ActivityController<StudyFinishActivity> c = Robolectric.buildActivity(StudyFinishActivity.class).setup();
		StudyFinishActivity finish = c.get();
		StudyTimeLogDao dao = new StudyTimeLogDao(finish);
		assertEquals(1800, dao.getSumAll("QZone", "u1"));
		// A repeat index of -1 means the vibration pattern plays once.
		assertEquals(-1, shadowOf((Vibrator) finish.getSystemService(Context.VIBRATOR_SERVICE)).getRepeat());
		finish.findViewById(R.id.m1_study_finish_share).performClick();
		idle();
		assertEquals("分享完成!", ShadowToast.getTextOfLatestToast());
		next(finish, MainActivity.class);
		// Destroying the screen must remove it from app.activityList.
		c.pause().stop().destroy();
		assertFalse(app.activityList.contains(finish));
	}

	@Test
	public void giveUpLogsTheRealLengthAndSharesAConfession() {
		signIn("SinaWeibo", "u2");
		// 95 seconds have elapsed; the check allows up to two extra seconds for the time the test
		// itself takes.
		PlanTest.startSession(1800, 95);
		StudyGiveUpActivity giveUp = start(StudyGiveUpActivity.class);
		int logged = new StudyTimeLogDao(giveUp).getSumAll("SinaWeibo", "u2");
		assertTrue(logged >= 95 && logged <= 97);
		// Back is consumed and the screen stays open, so sharing is the way out.
		assertTrue(giveUp.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(giveUp.isFinishing());
		giveUp.findViewById(R.id.m1_study_giveup_share).performClick();
		idle();
		next(giveUp, MainActivity.class);
	}

	@Test
	public void confessionComesFromSyncedTextsElseBuiltIn() {
		signIn("QZone", "u1");
		StudyGiveUpActivity giveUp = start(StudyGiveUpActivity.class);
		assertTrue(giveUp.shareMsg.length() > 0);
		assertFalse(giveUp.shareMsg.equals("synced"));

		ShareText synced = new ShareText("synced");
		synced.ModeID = 2;
		new ShareTextDao(giveUp).save(synced);
		assertEquals("synced", start(StudyGiveUpActivity.class).shareMsg);
	}
}
