/*
 * Checks where the splash screen leads: after a delay to the login screen for a new user, to
 * nothing if it is destroyed before the delay ends, and at once to the chat when a first name is
 * stored. idleFor advances the main looper's clock, so the timed start runs without real waiting.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dordalin.upcitizen.prefernces.UserDetails;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void newUserSeesSplashThenLogin() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("UP Police", ((TextView) splash.findViewById(R.id.splash_moto)).getText().toString());
		// At 2900 ms nothing has started yet; 200 ms more opens the login screen, so the delay
		// lies between 2900 and 3100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LogInScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		LogInScreen login = Robolectric.buildActivity(LogInScreen.class, next).setup().get();
		assertTrue(login.findViewById(R.id.rl_login).isShown());
	}

	@Test
	public void leavingTheSplashEarlyOpensNoLogin() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		// Destroying the splash before the delay ends must stop the pending start of the login
		// screen.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void storedUserGoesStraightToChat() {
		// With a first name stored, the splash opens the chat at once, with no delay.
		new UserDetails(RuntimeEnvironment.getApplication()).setFIRST_NAME("Asha");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
		assertEquals("UPPolice Help",
				((TextView) chat.findViewById(R.id.action_bar_title)).getText().toString());
	}
}
