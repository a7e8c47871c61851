/*
 * Checks the registration screen alone, without starting the web service. It covers the lists the
 * splash screen loads, the cascading country, state, district and station spinners, the
 * date-of-birth picker and paging to the login-details page. Setup stores a login ID, runs
 * SplashScreen so the DataHolder lists are filled, then opens NewUserScreen and drains the main
 * looper. Spinner choices are written to the DataRegisteration singleton, and the assertions read
 * them back after idle has run the posted callbacks.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordalin.upcitizen.database.DataHolder;
import com.dordalin.upcitizen.database.DataRegisteration;
import com.dordalin.upcitizen.fragments.PersonalDetails;
import com.dordalin.upcitizen.models.DistrictModel;
import com.dordalin.upcitizen.models.GenderModel;
import com.dordalin.upcitizen.models.NationalityModel;
import com.dordalin.upcitizen.models.PoliceStationModel;
import com.dordalin.upcitizen.models.StateModel;
import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.CommonClass;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationPageTest {

	NewUserScreen screen;

	@Before
	public void openRegistration() {
		new UserDetails(RuntimeEnvironment.getApplication()).setLoginID("9876500001");
		// Running the splash screen fills the DataHolder lists that the spinners show.
		Robolectric.buildActivity(SplashScreen.class).setup();
		screen = Robolectric.buildActivity(NewUserScreen.class).setup().get();
		idle();
	}

	static void idle() {
		// Spinner selection callbacks are posted to the main looper, so they run only when it is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Spinner spinner(int id) {
		return (Spinner) screen.findViewById(id);
	}

	@Test
	public void splashLoadsListsWithHintsFirst() {
		DataHolder data = DataHolder.getInstance();
		assertEquals("Select Country", data.getNationalList().get(0).getNationalityType());
		// Index 0 of each list is a hint row, so real entries start at index 1, here India with
		// code 80.
		assertEquals("80", data.getNationalList().get(1).getNationalityCode());
		assertEquals("Select Gender", data.getGenderList().get(0).getGender());
		assertEquals("Select Id Type", data.getIdentityList().get(0).getIdentityType());
		// the last identity type is dropped
		assertEquals(6, data.getIdentityList().size());
		assertEquals("Select State", data.getStateList().get(0).getStateName());
		assertEquals("Select Complaint Nature", data.getComplaintnatureList().get(0).getComplaintNature());
		// The title list holds the eight group headers with no hint row.
		assertEquals(8, data.getTitleComplaintList().size());
		assertEquals("Crimes against women", data.getTitleComplaintList().get(0).getComplaintNature());
		// lettering restarts in each group: group 101 begins after the five items of group 100
		assertEquals("a) Harassment", data.getComplaintnatureList().get(1).getComplaintNature());
		assertEquals("e) Obscene messages", data.getComplaintnatureList().get(5).getComplaintNature());
		assertEquals("a) Theft", data.getComplaintnatureList().get(6).getComplaintNature());
		assertEquals(3, data.getPassQuestionList().size());
	}

	@Test
	public void countryListWithoutIndiaKeepsItsHintFirst() {
		CommonClass common = new CommonClass(screen);
		// Deleting India and reloading checks that the hint still stays at index 0 when another
		// country comes first.
		common.database.execSQL("delete from m_nationality where NATIONALITY_CD=80");
		common.getNationality();
		DataHolder data = DataHolder.getInstance();
		// Five entries remain: the hint and four countries, the first now code 12.
		assertEquals(5, data.getNationalList().size());
		assertEquals("Select Country", data.getNationalList().get(0).getNationalityType());
		assertEquals("12", data.getNationalList().get(1).getNationalityCode());
	}

	@Test
	public void countryStateDistrictStationCascade() {
		assertEquals("80", ((NationalityModel) spinner(R.id.spn_country).getSelectedItem()).getNationalityCode());
		assertEquals("31", ((StateModel) spinner(R.id.spn_state).getSelectedItem()).getStateCode());
		// The default choices reach the form singleton without any user action.
		assertEquals("31", DataRegisteration.getInstance().getStateCode());
		assertEquals("80", DataRegisteration.getInstance().getCountryCode());

		Spinner district = spinner(R.id.spn_district);
		// Five district rows, hint included; position 3 is Lucknow with code 101.
		assertEquals(5, district.getAdapter().getCount());
		district.setSelection(3);
		idle();
		assertEquals("Lucknow", ((DistrictModel) district.getSelectedItem()).getDistrictName());
		assertEquals("101", DataRegisteration.getInstance().getDistrictCode());

		Spinner police = spinner(R.id.spn_police);
		// Lucknow has four station rows, hint included; position 1 is code 10101.
		assertEquals(4, police.getAdapter().getCount());
		police.setSelection(1);
		idle();
		assertEquals("10101", DataRegisteration.getInstance().getPsCode());

		// another country locks the state on 99; its district gives the stations outside India
		spinner(R.id.spn_country).setSelection(4);
		idle();
		Spinner state = spinner(R.id.spn_state);
		assertEquals("99", ((StateModel) state.getSelectedItem()).getStateCode());
		assertFalse(state.isEnabled());
		district = spinner(R.id.spn_district);
		assertEquals("Outside India", ((DistrictModel) district.getAdapter().getItem(1)).getDistrictName());
		district.setSelection(1);
		idle();
		assertEquals("999999", ((PoliceStationModel) spinner(R.id.spn_police).getAdapter().getItem(1)).getPsCode());
	}

	@Test
	public void genderAndIdTypeSpinnersFilled() {
		Spinner gender = spinner(R.id.spn_gender);
		assertEquals(4, gender.getAdapter().getCount());
		assertEquals("Select Gender", ((GenderModel) gender.getAdapter().getItem(0)).getGender());
		gender.setSelection(3);
		idle();
		assertEquals("1", DataRegisteration.getInstance().getGenderCode());
		assertEquals(6, spinner(R.id.et_idtype).getAdapter().getCount());
	}

	@Test
	public void dateOfBirthPickerSetsDateAndRefusesFuture() {
		TextView dob = (TextView) screen.findViewById(R.id.select_dob);
		dob.performClick();
		idle();
		DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager()
				.findFragmentByTag(PersonalDetails.DATEPICKER_TAG_DOB);
		// Month 0 is January, as in Calendar; the picked day shows as day/month/year on screen and
		// is stored as year-month-day.
		picker.onDayOfMonthSelected(1990, 0, 5);
		// Tapping the picker's done button is what applies the picked day.
		picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
		idle();
		assertEquals("05/01/1990", dob.getText().toString());
		assertEquals("1990-01-05", DataRegisteration.getInstance().getDate());

		int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// onDateSet is called directly through the fragment's static instance with a day next
		// year; the future day is refused and the shown and stored dates stay unchanged.
		PersonalDetails.personalDetails.onDateSet(picker, nextYear, 0, 1);
		assertEquals("DOB cannot be in future", ShadowToast.getTextOfLatestToast());
		assertEquals("05/01/1990", dob.getText().toString());
		assertEquals("1990-01-05", DataRegisteration.getInstance().getDate());
	}

	@Test
	public void nextGoesToLoginDetails() {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager_newuser);
		// Next moves the pager to page 1, where the register button is.
		screen.findViewById(R.id.btn_next).performClick();
		idle();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(screen.findViewById(R.id.btn_newuser) != null);
	}
}
