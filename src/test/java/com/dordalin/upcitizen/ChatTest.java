package com.dordalin.upcitizen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Chat tests: the user logs in through the login screen, which then opens the chat. */
public abstract class ChatTest extends ServiceTest {

	static final String CITIZEN = "9876500010", OFFICER = "9450010101",
			OTHER_OFFICER = "9450010102";

	ChatActivity chat;

	void loginAs(String number) {
		if (!number.startsWith("945")) {
			registerCitizen(number, "Asha Devi");
		}
		LogInScreen login = Robolectric.buildActivity(LogInScreen.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(number);
		login.findViewById(R.id.btn_username).performClick();
		await(() -> login.findViewById(R.id.rl_otp).isShown());
		((EditText) login.findViewById(R.id.et_otp)).setText(service.lastOtp(number));
		login.findViewById(R.id.btn_otp).performClick();
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		chat = Robolectric.buildActivity(ChatActivity.class, next[0]).setup().get();
	}

	/** Types a message (null: only taps the button) and waits for any reply from the service. */
	String send(String text) {
		if (text != null) {
			((EditText) chat.findViewById(R.id.et_msg)).setText(text);
		}
		chat.findViewById(R.id.btn_send).performClick();
		await(() -> chat.findViewById(R.id.btn_send).isEnabled());
		return lastMessage();
	}

	String lastMessage() {
		return chat.list.get(chat.list.size() - 1).getMessage();
	}

	String message(int fromEnd) {
		return chat.list.get(chat.list.size() - 1 - fromEnd).getMessage();
	}

	/** Taps the calendar button and picks the day so many days from today in the picker. */
	String pickDay(int daysFromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		send(null);
		DatePickerDialog picker = (DatePickerDialog) chat.getSupportFragmentManager()
				.findFragmentByTag(ChatActivity.DATEPICKER_TAG);
		picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
				day.get(Calendar.DAY_OF_MONTH));
		picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
		await(() -> true);
		return lastMessage();
	}

	/** Taps the button for the list dialog and picks a row. */
	String pickFromList(int position) {
		send(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView);
		if (list == null) {
			list = (ListView) dialog.findViewById(R.id.list);
		}
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		await(() -> chat.findViewById(R.id.btn_send).isEnabled());
		return lastMessage();
	}

	/** Registers a complaint as the logged-in user at Hazratganj (10101), Lucknow. */
	String registerComplaint() {
		send("1");
		pickDay(-10);
		pickDay(-5);
		pickFromList(1);
		pickFromList(2);
		pickFromList(0);
		send("Near the vegetable market");
		send("My mobile phone was stolen");
		return message(1).replaceAll("(?s).*complaint number - (\\d+).*", "$1");
	}
}
