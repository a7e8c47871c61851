/*
 * Checks the login screen's number page and OTP page against the CitizenService that ServiceTest
 * starts. The helpers type into a field and tap its button. await then runs the main looper until
 * the service reply has been handled. A login that succeeds is confirmed by the next started
 * activity and by the values UserDetails reports afterwards. Error paths are checked through the
 * latest toast or the alert text that dialogText returns.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.Constants;
import com.dordalin.upcitizen.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServiceTest {

	LogInScreen login;
	UserDetails user;

	@Before
	public void openLogin() {
		// setup takes the activity through create, start and resume so its views can be found and
		// clicked.
		login = Robolectric.buildActivity(LogInScreen.class).setup().get();
		user = new UserDetails(login);
	}

	void enterNumber(String number) {
		((EditText) login.findViewById(R.id.et_username)).setText(number);
		login.findViewById(R.id.btn_username).performClick();
	}

	void enterOtp(String otp) {
		((EditText) login.findViewById(R.id.et_otp)).setText(otp);
		login.findViewById(R.id.btn_otp).performClick();
	}

	boolean otpPageShown() {
		return login.findViewById(R.id.rl_otp).isShown();
	}

	Intent awaitNextScreen() {
		// A one-element array lets the lambda hand back the intent it found, since a lambda cannot
		// assign a local variable.
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the array keeps it for the
		// caller.
		await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void citizenLogsInWithOtp() {
		// registerCitizen returns the save result: "1" for this new number, while RegistrationTest
		// sees "0" once the number is already registered.
		assertEquals("1", registerCitizen("9876500001", "Asha Devi"));
		enterNumber("9876500001");
		await(this::otpPageShown);
		assertFalse(login.findViewById(R.id.rl_login).isShown());
		assertEquals("PUBLIC", user.getUserType());

		// lastOtp reads the OTP the service issued for this number, so the test can enter the
		// right one.
		enterOtp(service.lastOtp("9876500001"));
		assertEquals(ChatActivity.class.getName(), awaitNextScreen().getComponent().getClassName());
		assertEquals("Asha Devi", user.getFIRST_NAME());
		assertEquals("10102", user.getPS_CD());
		assertEquals("12 Park Road", user.getADDRESS_LINE_1());
		assertEquals("9876500001", user.getMOBILE_1());
	}

	@Test
	public void policeLogsInWithOtp() {
		// This number is never registered by the test yet is typed as POLICE, so the service
		// already knows it as an officer's.
		enterNumber("9450010101");
		await(this::otpPageShown);
		assertEquals("POLICE", user.getUserType());

		enterOtp(service.lastOtp("9450010101"));
		assertEquals(ChatActivity.class.getName(), awaitNextScreen().getComponent().getClassName());
		assertEquals("Ramesh Chandra Verma", user.getFIRST_NAME());
		assertEquals("10101", user.getPS_CD());
		assertEquals("100000001", user.getPERSON_CODE());
		assertEquals("Hazratganj, Lucknow", user.getADDRESS_LINE_1());
	}

	@Test
	public void newNumberGoesToRegistration() {
		// A number the service does not know skips the OTP page and opens NewUserScreen, keeping
		// the number and the PUBLIC type.
		enterNumber("9876500002");
		assertEquals(NewUserScreen.class.getName(), awaitNextScreen().getComponent().getClassName());
		assertEquals("9876500002", user.getLoginID());
		assertEquals("PUBLIC", user.getUserType());
	}

	@Test
	public void numberAndOtpMistakesGiveToasts() {
		enterNumber("");
		assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
		enterNumber("98765");
		assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
		// After the too-short number the OTP page is still hidden.
		assertFalse(otpPageShown());

		enterNumber("9450010102");
		await(this::otpPageShown);
		enterOtp("");
		assertEquals("Please fill OTP", ShadowToast.getTextOfLatestToast());
		String otp = service.lastOtp("9450010102");
		// Whatever OTP was issued, this picks a different six-digit value, so the mismatch is
		// certain.
		enterOtp(otp.equals("111111") ? "222222" : "111111");
		assertEquals("Sorry! OTP does not match.", ShadowToast.getTextOfLatestToast());
		// No next activity means the wrong OTP kept the user on the login screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unregisteredCugNumberGetsAlert() {
		enterNumber("9450010301");
		await(() -> dialogText() != null);
		assertEquals(Constants.PLEASE_REGISTER, dialogText());
		assertFalse(otpPageShown());
	}

	@Test
	public void noConnectionAndNoServerGiveAlerts() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With both network types and the active network cleared, the no-internet alert is there
		// as soon as the button is tapped, with no waiting.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setActiveNetworkInfo(null);
		enterNumber("9450010101");
		assertEquals(Utils.NO_INTERNET, dialogText());
		// Closing this alert matters: dialogText reads only a showing dialog, so the await below
		// cannot return early on the no-internet text.
		ShadowDialog.getLatestDialog().findViewById(R.id.city_yes_btn).performClick();

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// With the network back but the service stopped, the request fails and the
		// server-not-found alert appears instead.
		service.stop();
		enterNumber("9450010101");
		await(() -> dialogText() != null);
		assertEquals(Utils.SERVER_NOT_FOUND, dialogText());
	}

	@Test
	public void backReturnsToNumberPageThenAsksToExit() {
		enterNumber("9450010101");
		await(this::otpPageShown);
		// The first back press leaves the OTP page for the number page; later presses ask whether
		// to exit.
		login.onBackPressed();
		assertFalse(otpPageShown());
		assertTrue(login.findViewById(R.id.rl_login).isShown());

		login.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// The no button keeps the activity; the yes button below finishes it.
		exit.findViewById(R.id.city_no_btn).performClick();
		assertFalse(login.isFinishing());
		login.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.city_yes_btn).performClick();
		assertTrue(login.isFinishing());
	}
}
