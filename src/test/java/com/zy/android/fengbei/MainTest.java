/*
 * Drives the main tab screen against the content server and checks what it does on start. It
 * checks which screen each of the four tabs opens, the update offer shown when the installed
 * version is older, and the upload of locally logged study seconds. An upload is confirmed in two
 * ways: by reading the seconds back from the server through serverSeconds, and by the
 * lastSubmitUserInfoTime preference. The second test moves that timestamp around to show that the
 * upload is skipped while it is recent and that a refused reply leaves it unchanged.
 */
package com.zy.android.fengbei;

import android.app.Dialog;
import android.widget.TabHost;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zy.android.comm.BZDialog2Left;
import com.zy.android.comm.Config;
import com.zy.android.comm.UtilNet;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.StudyTimeLogDao;
import com.zy.android.fengbei.m1.M1MainActivity;
import com.zy.android.fengbei.m2.M2MainActivity;
import com.zy.android.fengbei.m3.M3MainActivity;
import com.zy.android.fengbei.m5.M5MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

	/** The user's study seconds as the content server has them. */
	static String serverSeconds(String platform, String userId) throws Exception {
		// Five positional arguments for the Vip_UserLogin label: platform, user id, two empty
		// strings and "0". The reply's Msg field holds the seconds as a string, and the tests
		// expect "0" before any upload.
		JSONArray params = new JSONArray().put(platform).put(userId).put("").put("").put("0");
		return new JSONObject(UtilNet.excuteTaskByLabel("Vip_UserLogin", params)).getString("Msg");
	}

	@Test
	public void fourTabsVersionOfferAndStudySecondsSubmitted() throws Exception {
		signIn("QZone", "main-user");
		new StudyTimeLogDao(app).addRecord("QZone", "main-user", new Date().getTime(), 600, 600, 1);
		// Sets the installed version name before the activity starts, so the version check sees
		// 1.9. The offer must still name 1.10, which a plain text comparison of the two strings
		// would rank lower.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		MainActivity main = start(MainActivity.class);

		TabHost tabs = MainActivity.tabHost;
		Class<?>[] screens = { M1MainActivity.class, M2MainActivity.class, M3MainActivity.class, M5MainActivity.class };
		String[] tags = { "规划", "学习", "工具", "我" };
		// Each tab tag must open the screen at the same index; tags are matched exactly, so
		// renaming a tab label in the activity breaks this check.
		for (int i = 0; i < 4; i++) {
			assertEquals(screens[i].getName(), shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
		}

		// The offer is expected to be the latest dialog shown during start; its OK button launches
		// an activity with an https link.
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof BZDialog2Left);
		assertTrue(((TextView) offer.findViewById(R.id.bz_dialog_text)).getText().toString().contains("1.10"));
		offer.findViewById(R.id.bz_dialog_ok).performClick();
		assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());
		// The 600 seconds logged before start must now be on the server, and a submit time must be
		// stored.
		assertEquals("600", serverSeconds("QZone", "main-user"));
		assertTrue(UtilPreference.getLong(main, UtilPreference.ParamName.lastSubmitUserInfoTime) > 0);
	}

	@Test
	public void checksWaitForADayAndThreeHours() throws Exception {
		signIn("QZone", "recent-user");
		long now = new Date().getTime();
		UtilPreference.save(app, UtilPreference.ParamName.lastMainCheckTime, now);
		// The check time is now, so the daily check is not due, and the last submit was 2 hours
		// ago, under the 3 hour gap. Nothing is shown and the server still reports "0".
		UtilPreference.save(app, UtilPreference.ParamName.lastSubmitUserInfoTime, now - 2 * 3600 * 1000L);
		new StudyTimeLogDao(app).addRecord("QZone", "recent-user", now, 300, 300, 1);
		start(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("0", serverSeconds("QZone", "recent-user"));

		// Five hours is past the 3 hour gap, so start tries to submit. The stub refuses with
		// IsSuccess false, and the stored submit time must keep its old value.
		UtilPreference.save(app, UtilPreference.ParamName.lastSubmitUserInfoTime, now - 5 * 3600 * 1000L);
		HttpServer refusing = serve(body -> "{\"IsSuccess\":false,\"Msg\":\"busy\"}");
		Config.setUrlServer(url(refusing));
		start(MainActivity.class);
		refusing.stop(0);
		assertEquals(now - 5 * 3600 * 1000L, UtilPreference.getLong(app, UtilPreference.ParamName.lastSubmitUserInfoTime));

		// With the normal server back and the timestamp still 5 hours old, the next start submits
		// the 300 logged seconds.
		Config.setUrlServer(serverUrl);
		start(MainActivity.class);
		assertEquals("300", serverSeconds("QZone", "recent-user"));
	}
}
