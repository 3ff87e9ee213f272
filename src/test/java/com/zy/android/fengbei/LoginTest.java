/*
 * Drives the sign-in flow under Robolectric: the four-page guide leading to LoginActivity, and QQ
 * and Weibo sign-ins that save preferences and a User row before opening MainActivity. Also covers
 * cancel and error callbacks that only toast, and a debug-only sign-in link.
 */
package com.zy.android.fengbei;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zy.android.comm.Comm;
import com.zy.android.comm.UtilPreference;
import com.zy.android.db.UserDao;
import com.zy.android.pojo.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

	@Test
	public void guideHasFourPagesAndTheLastOpensLogin() {
		Welcome2Activity guide = start(Welcome2Activity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Moves to the last page before clicking the entry view there.
		pager.setCurrentItem(3);
		idle();
		guide.findViewById(111).performClick();
		next(guide, LoginActivity.class);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void qqSignInSavesTheUserAndOpensMain() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.tvQq).performClick();
		idle();
		// Sign-in writes both preference keys and a User row keyed by the SDK's user id.
		String userId = UtilPreference.getString(login, UtilPreference.ParamName.thirdUserID);
		assertEquals(QZone.NAME, UtilPreference.getString(login, UtilPreference.ParamName.platformName));
		assertEquals(ShareSDK.getPlatform(login, QZone.NAME).getDb().getUserId(), userId);
		User saved = new UserDao(login).getByThirdUserID(QZone.NAME, userId);
		assertNotNull(saved);
		assertFalse(saved.thirdUserName.isEmpty());
		next(login, MainActivity.class);

		// Signing in again with the same account must leave the stored name as it was.
		login = start(LoginActivity.class);
		login.findViewById(R.id.tvQq).performClick();
		idle();
		assertEquals(saved.thirdUserName, new UserDao(login).getByThirdUserID(QZone.NAME, userId).thirdUserName);
		next(login, MainActivity.class);
	}

	@Test
	public void weiboProfileKeysCancelErrorAndDebugLink() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.tvWeibo).performClick();
		idle();
		User saved = new UserDao(login).getByThirdUserID(SinaWeibo.NAME, app.user.thirdUserID);
		assertTrue(saved.thirdUserName.startsWith(SinaWeibo.NAME));

		login = start(LoginActivity.class);
		Platform qq = new QZone(login);
		// Both callbacks only toast; the screen stays open.
		login.onCancel(qq, Platform.ACTION_USER_INFOR);
		idle();
		assertEquals(login.getString(R.string.auth_cancel), ShadowToast.getTextOfLatestToast());
		login.onError(qq, Platform.ACTION_USER_INFOR, new Exception("refused"));
		idle();
		assertEquals(login.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		// Comm.debug is a class-level flag, so the finally block resets it for later tests.
		Comm.debug = true;
		try {
			login = start(LoginActivity.class);
			((TextView) login.findViewById(R.id.m1_test)).performClick();
			// The debug link signs in with the user id "id" and opens MainActivity.
			assertEquals("id", UtilPreference.getString(login, UtilPreference.ParamName.thirdUserID));
			next(login, MainActivity.class);
		} finally {
			Comm.debug = false;
		}
	}
}
