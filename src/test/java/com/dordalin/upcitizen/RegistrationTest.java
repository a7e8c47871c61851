/*
 * Fills the registration form against the CitizenService and checks what happens on submit.
 * Success stores the user and opens the chat, and a login ID that is already taken raises an
 * alert. Back clears the form, and each missing or bad field gives one toast, in a fixed order.
 * Setup blanks the text fields of the DataRegisteration singleton, shared through getInstance, so
 * no earlier values remain. It then runs the splash screen for its lists and opens NewUserScreen.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.dordalin.upcitizen.database.DataRegisteration;
import com.dordalin.upcitizen.fragments.PersonalDetails;
import com.dordalin.upcitizen.prefernces.UserDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends ServiceTest {

	static final String NUMBER = "9876500003";
	NewUserScreen screen;
	UserDetails user;

	@Before
	public void openRegistration() {
		user = new UserDetails(RuntimeEnvironment.getApplication());
		user.setLoginID(NUMBER);
		user.setUserType("PUBLIC");
		DataRegisteration form = DataRegisteration.getInstance();
		form.setFullName("");
		form.setParentName("");
		form.setDate("");
		form.setIdNumber("");
		form.setEmail("");
		form.setHouseNumber("");
		form.setVillage_city("");
		Robolectric.buildActivity(SplashScreen.class).setup();
		screen = Robolectric.buildActivity(NewUserScreen.class).setup().get();
		// An await whose condition is already true just idles the main looper once.
		await(() -> true);
	}

	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	void select(int id, int position) {
		((Spinner) screen.findViewById(id)).setSelection(position);
		// Idling once lets the posted selection callback record the choice before the next step.
		await(() -> true);
	}

	String register() {
		screen.findViewById(R.id.btn_newuser).performClick();
		// Each tap shows the toast for the first failing check, which is returned for comparison.
		return ShadowToast.getTextOfLatestToast();
	}

	void fillForm() {
		type(R.id.et_fullName, "Ravi Kumar");
		type(R.id.et_parent, "Shyam Kumar");
		select(R.id.spn_gender, 3);
		// The date is set through the fragment's listener with no picker shown, hence the null
		// view.
		PersonalDetails.personalDetails.onDateSet(null, 1990, 0, 5);
		select(R.id.et_idtype, 1);
		type(R.id.et_idno, "123456789012");
		type(R.id.et_email, "ravi@example.in");
		type(R.id.et_fullAddress, "45 Civil Lines");
		type(R.id.et_town, "Lucknow");
		select(R.id.spn_district, 3);
		select(R.id.spn_police, 1);
		// Next moves to the login-details page, which holds the password fields and the register
		// button.
		screen.findViewById(R.id.btn_next).performClick();
		type(R.id.et_password, "secret1");
		type(R.id.et_repassword, "secret1");
	}

	@Test
	public void registerStoresUserAndOpensChat() {
		fillForm();
		register();
		// The save request is answered asynchronously, so the success alert is awaited.
		await(() -> dialogText() != null);
		assertEquals("You have been registered successfully.", dialogText());
		// Confirming the alert is what starts ChatActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.city_yes_btn).performClick();

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Ravi Kumar", user.getFIRST_NAME());
		assertEquals("10101", user.getPS_CD());
		assertEquals("1990-01-05", user.getDOB());
		// The form singleton is blanked after a successful registration.
		assertEquals("", DataRegisteration.getInstance().getFullName());
		// the service now knows the number as a citizen's
		assertEquals("0", registerCitizen(NUMBER, "Someone Else"));
	}

	@Test
	public void takenLoginIdGetsAlert() {
		// Registering the number first makes the form's submit collide with it.
		assertEquals("1", registerCitizen(NUMBER, "First Owner"));
		fillForm();
		register();
		await(() -> dialogText() != null);
		assertEquals("A user already exist with " + NUMBER + "\nPlease try a different LoginId",
				dialogText());
		// Nothing is stored for the user when the ID is taken.
		assertEquals("", user.getFIRST_NAME());
	}

	@Test
	public void backClearsTheForm() {
		fillForm();
		screen.onBackPressed();
		assertEquals("", DataRegisteration.getInstance().getFullName());
		assertEquals("", DataRegisteration.getInstance().getPsCode());
		assertEquals(true, screen.isFinishing());
	}

	@Test
	public void checksRunInOrderOneToastPerTap() {
		assertEquals("Please fill name", register());
		type(R.id.et_fullName, "Ravi Kumar");
		assertEquals("Please fill parentage name", register());
		type(R.id.et_parent, "Shyam Kumar");
		assertEquals("Please select gender", register());
		select(R.id.spn_gender, 3);
		assertEquals("Please select date", register());
		PersonalDetails.personalDetails.onDateSet(null, 1990, 0, 5);
		assertEquals("Please select ID type", register());
		select(R.id.et_idtype, 1);
		assertEquals("Please fill ID number", register());
		type(R.id.et_idno, "123456789012");
		assertEquals("Please enter email address", register());
		type(R.id.et_email, "ravi.example.in");
		// An address without @ is refused as invalid.
		assertEquals("Please enter valid email address", register());
		type(R.id.et_email, "ravi@example.in");
		assertEquals("Please fill house number", register());
		type(R.id.et_fullAddress, "45 Civil Lines");
		assertEquals("Please fill village/town/city", register());
		type(R.id.et_town, "Lucknow");
		assertEquals("Please select district", register());
		select(R.id.spn_district, 3);
		assertEquals("Please select police station", register());
		select(R.id.spn_police, 1);
		assertEquals("Please fill password", register());
		type(R.id.et_password, "abc");
		// abc is shorter than six characters.
		assertEquals("Password minimum 6 character long.", register());
		type(R.id.et_password, "secret1");
		assertEquals("Please re-enter password", register());
		type(R.id.et_repassword, "secret2");
		// Passwords are compared only once both fields are filled.
		assertEquals("Entered passwords do not match.Please check and re-enter.", register());
	}
}
