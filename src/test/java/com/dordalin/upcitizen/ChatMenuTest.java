/*
 * Drives the chat screen through ChatTest helpers: the menu a citizen sees, refusals of invalid or
 * empty input, options only police may use, the profile dialog for an officer, and what logout
 * clears before the next splash. Each test logs in first, and replies are read from the end of the
 * chat list.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dordalin.upcitizen.prefernces.UPComplaintTable;
import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.Constants;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class ChatMenuTest extends ChatTest {

	@Test
	public void menuOptionsAndPoliceOnlyRefusals() {
		// CITIZEN does not start with "945", so loginAs registers it before logging in. The help
		// text is then the last chat entry.
		loginAs(CITIZEN);
		assertEquals(Constants.getHelp(), lastMessage());
		// "7" is outside the menu, so the reply asks for one of the listed options.
		assertEquals("Please select one of the above option.", send("7"));
		// Empty input adds no reply; only a toast appears.
		send("");
		assertEquals("Please enter input text.", ShadowToast.getTextOfLatestToast());
		// For a citizen, "2" adds POLICE_ACTION, second from last, and then repeats the help text
		// as the last entry.
		send("2");
		assertEquals(Constants.POLICE_ACTION, message(1));
		assertEquals(Constants.getHelp(), lastMessage());
		// "04" draws the same POLICE_ACTION entry second from last as "2" does.
		send("04");
		assertEquals(Constants.POLICE_ACTION, message(1));
		assertEquals("Please enter complaint number", send("3"));
	}

	@Test
	public void policeMayChooseEveryOption() {
		// OFFICER starts with "945", so there is no registration step, and option "2", refused to
		// the citizen above, asks for a complaint number here.
		loginAs(OFFICER);
		assertEquals("Please enter complaint number", send("2"));
	}

	@Test
	public void profileDialogShowsStoredUser() {
		loginAs(OFFICER);
		chat.findViewById(R.id.profile_layout).performClick();
		Dialog profile = ShadowDialog.getLatestDialog();
		// Name and address are trimmed, so surrounding whitespace in those two values does not
		// affect the check.
		assertEquals("Ramesh Chandra Verma", text(profile, R.id.tv_namevalue).trim());
		// The mobile value carries a phone sign and a space before the number.
		assertEquals("☎ " + OFFICER, text(profile, R.id.tv_mobvalue));
		assertEquals("Hazratganj, Lucknow", text(profile, R.id.tv_addvalue).trim());
		assertEquals("Hazratganj", text(profile, R.id.tv_policevalue));
		assertEquals("Lucknow", text(profile, R.id.tv_districtvalue));
		assertEquals("sho.hazratganj@police.example", text(profile, R.id.tv_emailvalue));
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void logoutClearsUserAndNextStartShowsLogin() {
		loginAs(CITIZEN);
		// An option is chosen before logout, and the check below expects getUserOption to be null
		// afterwards.
		send("1");
		chat.findViewById(R.id.rl_logout).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The popup's listener is called directly with the action_settings item, which is the
		// entry that logs out.
		shadowOf(menu).getOnMenuItemClickListener()
				.onMenuItemClick(menu.getMenu().findItem(R.id.action_settings));
		assertTrue(chat.isFinishing());
		// After logout the stored first name reads "" and the user option reads null.
		assertEquals("", new UserDetails(chat).getFIRST_NAME());
		assertEquals(null, new UPComplaintTable(chat).getUserOption());

		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Three seconds of virtual time let the splash's delayed start run. With the user cleared,
		// that start targets LogInScreen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LogInScreen.class.getName(), next.getComponent().getClassName());
	}
}
