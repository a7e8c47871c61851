/*
 * Drives the citizen complaint conversation through the chat helpers inherited from ChatTest,
 * checking each prompt the app returns. Each test logs in as the citizen and sends "1" to start a
 * complaint. It then answers dates as day offsets from today, picks list rows by position and
 * types free text. The reply checked after each step is the next prompt, so the calls must follow
 * the order of the questions.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ComplaintTest extends ChatTest {

	@Test
	public void citizenRegistersComplaint() {
		loginAs(CITIZEN);
		assertEquals("Please enter incident from date.", send("1"));
		assertEquals("Please enter incident to date ", pickDay(-10));
		// A to date five days back follows the from date ten days back, so the range passes and
		// the nature question comes next.
		assertEquals("Please select nature of complaint.", pickDay(-5));
		assertEquals("Please select district", pickFromList(1));
		assertEquals("a) Harassment", message(1));
		assertEquals("Please select police station", pickFromList(2));
		assertEquals("Lucknow", message(1));
		assertEquals("Please enter place of incident.", pickFromList(0));
		assertEquals("Hazratganj", message(1));
		assertEquals("Please enter complaint description", send("Near the vegetable market"));
		send("My mobile phone was stolen");
		// The full reply is passed as the assertion message so a failure shows it, while only its
		// start is compared.
		assertTrue(message(1), message(1).startsWith(
				"Your complaint has been registered with UP Police successfully with complaint number - 10101"));
	}

	@Test
	public void incidentDatesAreChecked() {
		loginAs(CITIZEN);
		send("1");
		// A positive offset is a future day, so the from date is refused and asked again; the next
		// past day is accepted.
		assertEquals("From date cannot be in future", pickDay(1));
		assertEquals("Please enter incident to date ", pickDay(-5));
		assertEquals("To date cannot be in future", pickDay(2));
		// Ten days back falls before the from date five days back, so it is refused; five days
		// back, equal to the from date, is then accepted.
		assertEquals("Please select valid to date", pickDay(-10));
		assertEquals("Please select nature of complaint.", pickDay(-5));
	}

	@Test
	public void natureDialogSkipsHeadersAndKeepsGroups() {
		loginAs(CITIZEN);
		send("1");
		pickDay(-10);
		pickDay(-5);
		send(null);
		// The nature list is read from the latest dialog shown after the empty send.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// row 6 is the header of group 101 and cannot be chosen; row 7 is the group's first item
		assertFalse(list.getAdapter().isEnabled(6));
		assertEquals("Property crimes", ((TextView) list.getAdapter().getView(6, null, list)
				.findViewById(R.id.header)).getText().toString());
		shadowOf(list).performItemClick(7);
		assertEquals("a) Theft", message(1));
	}
}
