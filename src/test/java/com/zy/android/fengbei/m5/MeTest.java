/*
 * Drives the "me" area under Robolectric: the main screen's nickname, study-time totals and notice
 * marker, the notice pager, and the settings screen's version check, about page, advice form and
 * sign-out. Most tests first sign in a QZone account through qq(), which creates that account on
 * first use and hands its user id to signIn. Study records and notices are written through their
 * DAOs before the activity under test is started, so they exist when it is created.
 */
package com.zy.android.fengbei.m5;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.android.comm.BZDialog2Left;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.NotifyDao;
import com.zy.android.db.StudyTimeLogDao;
import com.zy.android.db.UserDao;
import com.zy.android.fengbei.AppTest;
import com.zy.android.fengbei.LoginActivity;
import com.zy.android.fengbei.R;
import com.zy.android.fengbei.m3.AlarmClockActivity;
import com.zy.android.pojo.Notify;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

	/**
	 * Casts the view to TextView, so an id that names another view type throws ClassCastException.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	void version(String installed) {
		// Overwrites the installed versionName in Robolectric's package manager, which is the
		// value the settings and about screens then read as the current version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = installed;
	}

	/** Signs in the stand-in's QZone account the way login does. */
	Platform qq() {
		Platform qq = ShareSDK.getPlatform(app, QZone.NAME);
		// showUser ignores its argument; on first use it stores a random 16-character user id and
		// a nickname of the form QZone_ plus its first six characters.
		qq.showUser(null);
		signIn(QZone.NAME, qq.getDb().getUserId());
		return qq;
	}

	@Test
	public void nicknameStudyTimesNoticesAndRows() {
		qq();
		StudyTimeLogDao log = new StudyTimeLogDao(app);
		long now = new Date().getTime();
		// Today's record is 600 s and the other is 8 days old with 3600 s, so the today label
		// reads 0 hours 10 minutes and the total label sums 4200 s, which is 1 hour 10 minutes.
		log.addRecord(QZone.NAME, app.user.thirdUserID, now, 600, 600, 1);
		log.addRecord(QZone.NAME, app.user.thirdUserID, now - 8 * 86400000L, 3600, 3600, 1);
		M5MainActivity me = start(M5MainActivity.class);
		assertTrue(text(me, R.id.m5main_nikeName).startsWith(QZone.NAME));
		assertNotNull(new UserDao(me).getByThirdUserID(QZone.NAME, app.user.thirdUserID));
		assertEquals("0小时10分钟", text(me, R.id.m5main_jrxx));
		assertEquals("1小时10分钟", text(me, R.id.m5main_xxjl));
		assertEquals(2, new NotifyDao(me).getListOrder().size());
		// Index 2 of getCompoundDrawables is the right-hand drawable.
		assertNotNull(((TextView) me.findViewById(R.id.m5main_tz)).getCompoundDrawables()[2]);

		me.findViewById(R.id.m5main_bzxx).performClick();
		next(me, StudyStatisticsActivity.class);
		me.findViewById(R.id.m5main_tz).performClick();
		next(me, NotifyActivity.class);
		me.findViewById(R.id.m5main_set).performClick();
		next(me, SetActivity.class);
		assertFalse(start(AlarmClockActivity.class).isFinishing());
	}

	@Test
	public void weekSumStartsOnMonday() {
		StudyTimeLogDao log = new StudyTimeLogDao(app);
		Calendar monday = Calendar.getInstance();
		monday.set(Calendar.HOUR_OF_DAY, 0);
		monday.set(Calendar.MINUTE, 0);
		// Seconds are set to 1 so that a record 2000 ms earlier falls just before midnight, on the
		// previous Sunday.
		monday.set(Calendar.SECOND, 1);
		// If today is already Monday the loop does not run.
		while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			monday.add(Calendar.DAY_OF_MONTH, -1);
		}
		log.addRecord("QZone", "w", monday.getTimeInMillis(), 60, 60, 1);
		log.addRecord("QZone", "w", monday.getTimeInMillis() - 2000, 120, 120, 0);
		log.addRecord("QZone", "other", monday.getTimeInMillis(), 300, 300, 1);
		// Only the 60-second record lies inside this week; the "other" user's 300 s count toward
		// neither sum, and the total 180 is 60 + 120.
		assertEquals(60, log.getSumWeek("QZone", "w"));
		assertEquals(180, log.getSumAll("QZone", "w"));
	}

	@Test
	public void failedRecheckSendsTheUserToLogin() {
		Platform qq = qq();
		M5MainActivity me = start(M5MainActivity.class);
		// Calls the error callback directly, as a failed profile fetch would.
		me.onError(qq, Platform.ACTION_USER_INFOR, new Exception("expired"));
		idle();
		assertEquals("授权用户信息失败,请重新登录!", ShadowToast.getTextOfLatestToast());
		// The screen is expected to have removed the account, and isValid only checks that the
		// userId key is present.
		assertFalse(qq.isValid());
		next(me, LoginActivity.class);
	}

	@Test
	public void noticesArePagedAndMarkedRead() {
		NotifyDao dao = new NotifyDao(app);
		for (int i = 1; i <= 2; i++) {
			Notify n = new Notify();
			n.id = i;
			n.Content = "notice " + i;
			dao.save(n);
		}
		NotifyActivity notify = start(NotifyActivity.class);
		// The footer shows the current page over the page count.
		assertEquals("1/2", text(notify, R.id.i_footer_right));
		((ViewPager) notify.findViewById(R.id.viewpager)).setCurrentItem(1);
		idle();
		assertEquals("2/2", text(notify, R.id.i_footer_right));
		ArrayList<Notify> all = dao.getListOrder();
		// Both notices are read because the first page was shown at start and the second after
		// paging.
		assertEquals(1, (int) all.get(0).IsRead);
		assertEquals(1, (int) all.get(1).IsRead);
	}

	@Test
	public void settingsVersionCheckAboutAdviceAndLogOut() {
		Platform qq = qq();
		version("1.9");
		SetActivity set = start(SetActivity.class);
		// Installed 1.9 against 1.10 counts as newer, so the parts must be compared as numbers and
		// not as text, where "1.10" sorts before "1.9".
		assertEquals("发现新版本:v1.10", text(set, R.id.m5_set_version));
		set.findViewById(R.id.m5_set_version).performClick();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof BZDialog2Left);
		offer.findViewById(R.id.bz_dialog_ok).performClick();
		assertEquals("https", shadowOf(set).getNextStartedActivity().getData().getScheme());

		set.findViewById(R.id.m5_set_about).performClick();
		AboutActivity about = next(set, AboutActivity.class);
		assertEquals("v1.9", text(about, R.id.m5_about_version));
		about.findViewById(R.id.m5_about_qq).performClick();
		ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("123456789", clip.getPrimaryClip().getItemAt(0).getText().toString());

		set.findViewById(R.id.m5_set_advice).performClick();
		AdviceActivity advice = next(set, AdviceActivity.class);
		((EditText) advice.findViewById(R.id.m5_advice_content)).setText("more history please");
		advice.findViewById(R.id.m5_advice_submit).performClick();
		assertEquals("", text(advice, R.id.m5_advice_content));
		assertEquals("您的留言我们已收到,感谢反馈!", ShadowToast.getTextOfLatestToast());

		set.findViewById(R.id.m5_set_loginOut).performClick();
		assertFalse(qq.isValid());
		// Sign-out also clears the saved platform name.
		assertEquals("", UtilPreference.getString(set, UtilPreference.ParamName.platformName));
		next(set, LoginActivity.class);
	}

	@Test
	public void versionNotNewerSaysAlreadyNewest() {
		qq();
		version("1.10");
		SetActivity set = start(SetActivity.class);
		// With equal versions the label falls back to the plain check text.
		assertEquals("检查更新", text(set, R.id.m5_set_version));
		set.findViewById(R.id.m5_set_version).performClick();
		idle();
		assertEquals("当前已经是最新版本!", ShadowToast.getTextOfLatestToast());
	}
}
