/*
 * Tests complaint status checks, status updates and MIS counts in the chat. Logins switch between
 * a citizen, an officer of the complaint's station and an officer of another station.
 * complaintThenLoginAs registers a complaint as the citizen and keeps its number in complaint. It
 * then logs in as the given number, so later steps can look that complaint up. Replies are read
 * back through message and lastMessage.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordalin.upcitizen.util.Constants;
import com.dordalin.upcitizen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class PoliceTest extends ChatTest {

	/**
	 * Complaint number returned by registerComplaint; it is set before any step that sends it.
	 */
	String complaint;

	void complaintThenLoginAs(String number) {
		loginAs(CITIZEN);
		complaint = registerComplaint();
		loginAs(number);
	}

	@Test
	public void citizenChecksStatus() {
		loginAs(CITIZEN);
		complaint = registerComplaint();
		send("3");
		send(complaint);
		// The citizen sees the station officer's name and number, and Pending while no visit is
		// recorded.
		assertEquals("SHO name - Ramesh Chandra Verma\nContact number - 9450010101"
				+ "\nIssue Resolved - No\nStatus - Pending", message(1));
		assertEquals(Constants.getHelp(), lastMessage());
		send("3");
		send("99999999");
		// An unknown number gives NO_RESULT_FOUND instead of a status.
		assertEquals(Utils.NO_RESULT_FOUND, message(1));
	}

	@Test
	public void officerChecksStatusOfOwnStationOnly() {
		complaintThenLoginAs(OFFICER);
		send("3");
		send(complaint);
		assertEquals("Complainant Name - Asha Devi \nComplainant Mobile Number - " + CITIZEN
				+ "\nComplainant Address - 12 Park Road  Lucknow"
				+ "\nComplainant Details - My mobile phone was stolen"
				+ "\nNo action has taken on this complaint.", message(1));

		// The same complaint checked by an officer of another station is refused.
		loginAs(OTHER_OFFICER);
		send("3");
		send(complaint);
		assertEquals("This complaint does not belong to your Police Station", message(1));
	}

	@Test
	public void officerUpdatesStatusAndSeesTheVisit() {
		complaintThenLoginAs(OFFICER);
		assertEquals("Please enter complaint number", send("2"));
		assertEquals("Please enter date of visit.", send(complaint));
		assertTrue(pickDay(-1).startsWith("Is issue resolved ?"));
		assertEquals("Please enter Y or N.", send("maybe"));
		// Only Y or N is accepted, and the lower-case y passes.
		assertEquals("Please enter names of Police Persons", send("y"));
		assertEquals("Updated by", send("HC Ram Singh, Ct Mohan"));
		assertEquals("Please enter your PNO number.", send("SI Verma"));
		// The PNO must be nine digits: five digits and eight digits plus a letter are both
		// refused.
		assertEquals(Constants.ENTER_NINE_DIGIT, send("12345"));
		assertEquals(Constants.ENTER_NINE_DIGIT, send("12345678x"));
		assertEquals("Please enter details", send("123456789"));
		send("Phone recovered and returned");
		assertEquals(Constants.COMPLAINT_STATUS_UPDATE, message(1));

		send("3");
		send(complaint);
		// Yesterday is found by taking one day of milliseconds from now and formatting it as the
		// status text prints dates.
		String yesterday = new SimpleDateFormat("dd/MM/yyyy")
				.format(new Date(System.currentTimeMillis() - 86400000L));
		assertTrue(message(1), message(1).endsWith("\nLast date of visit - " + yesterday
				+ "\nPerson PNO Number - 123456789\nUpdated By - SI Verma"
				+ "\nVisited By - HC Ram Singh, Ct Mohan\nRemarks Phone recovered and returned"
				+ "\nIssue Resolved - Yes"));
	}

	@Test
	public void updateRefusesOtherStationsAndUnknownNumbers() {
		loginAs(OFFICER);
		send("2");
		send("10201000001");
		// The first number is refused straight after it is sent; the second passes that check and
		// is refused only after every question is answered.
		assertEquals("This complaint does not belong to your Police Station", message(1));
		send("2");
		send("10101999999");
		pickDay(0);
		send("N");
		send("Ct Mohan");
		send("SI Verma");
		send("123456789");
		send("Nobody at the address");
		assertEquals(Constants.COMPLAINT_NUMBER_NOT_CORRECT, message(1));
	}

	@Test
	public void officerSeesMisCountsByDistrictAndStation() {
		complaintThenLoginAs(OFFICER);
		assertEquals("Select from date.", send("4"));
		assertEquals("Select to date.", pickDay(-30));
		// A to date before the from date is asked again; today then completes the range.
		assertEquals("Please select valid to date", pickDay(-31));
		assertTrue(pickDay(0).startsWith("Please choose one option"));
		assertEquals("Please enter D or P.", send("X"));
		send("D");
		// Each line reads registered / attended / resolved / pending, and the one complaint is
		// registered and pending in Lucknow only.
		assertEquals("District - Registered / Attended / Resolve / Pending \n"
				+ "Lucknow - 1 / 0 / 0 / 1 \nKanpur Nagar - 0 / 0 / 0 / 0 \n"
				+ "Varanasi - 0 / 0 / 0 / 0 \nAgra - 0 / 0 / 0 / 0 \n", message(1));

		send("4");
		pickDay(-30);
		pickDay(0);
		// P asks for a district before listing that district's stations with the same four counts.
		assertEquals("Please select district", send("P"));
		pickFromList(2);
		assertEquals("Police Station - Registered / Attended / Resolve / Pending \n"
				+ "Hazratganj - 1 / 0 / 0 / 1 \nGomti Nagar - 0 / 0 / 0 / 0 \n"
				+ "Aliganj - 0 / 0 / 0 / 0 \n", message(1));
	}
}
