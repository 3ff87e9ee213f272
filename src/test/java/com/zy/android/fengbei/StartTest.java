/*
 * Checks how the welcome screen routes after its two-second delay. With no signed-in user it opens
 * Welcome2Activity and finishes itself; once a user is signed in it opens MainActivity instead.
 */
package com.zy.android.fengbei;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

	@Test
	public void newUserReachesGuideAndSignedInUserReachesMain() {
		WelcomeActivity welcome = start(WelcomeActivity.class);
		shadowOf(welcome.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next(welcome, Welcome2Activity.class);
		assertTrue(welcome.isFinishing());

		signIn("QZone", "u1");
		welcome = start(WelcomeActivity.class);
		shadowOf(welcome.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next(welcome, MainActivity.class);
	}
}
