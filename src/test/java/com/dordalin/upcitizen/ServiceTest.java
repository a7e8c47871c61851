/*
 * Base class for tests that talk to the web service. Before each test it starts a new
 * CitizenService and points Utils.URL at it, then stops the service afterwards. Replies come back
 * on other threads and are handled through the main looper. await therefore idles the looper
 * repeatedly until a condition holds or 15 seconds pass. dialogText and registerCitizen give
 * subclasses the alert text and a direct registration call.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dordalin.upcitizen.models.KeyValuePair;
import com.dordalin.upcitizen.util.HttpSoapClient;
import com.dordalin.upcitizen.util.Utils;

import citizenservice.CitizenService;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test against a fresh web-service stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {

	CitizenService service;

	@Before
	public void startService() throws Exception {
		service = new CitizenService();
		// Utils.URL is static, so any request that reads it during this test goes to this service.
		Utils.URL = service.url();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Runs the main looper until the condition holds, as replies arrive from other threads. */
	static void await(BooleanSupplier condition) {
		// The deadline is set once, 15000 ms after the first call, and checked only after an idle
		// and a failed check, so a reply that has just arrived is still seen.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling before the check runs any reply already posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// A short sleep gives the reply thread time before the next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog counts as none, so waiting for alert text never picks up a closed
		// alert.
		TextView head = dialog == null || !dialog.isShowing() ? null
				: (TextView) dialog.findViewById(R.id.tv_result_head);
		return head == null ? null : head.getText().toString();
	}

	/** Registers a citizen with the service as the registration form would. */
	static String registerCitizen(String loginId, String name) {
		ArrayList<KeyValuePair> list = new ArrayList<KeyValuePair>();
		// Keys and values alternate, so the loop below reads them two at a time.
		String[] pairs = { "strName", name, "strLoginID", loginId, "strMobileNumber", loginId,
				"dtDOB", "1985-04-12", "strEmail", "citizen@example.in", "strHouseNo", "12 Park Road",
				"strVillage", "Lucknow", "iCountryCd", "80", "iStateCd", "31", "iDistrictCd", "101",
				"iPsCd", "10102" };
		for (int i = 0; i < pairs.length; i += 2) {
			KeyValuePair pair = new KeyValuePair();
			pair.setKey(pairs[i]);
			pair.setValue(pairs[i + 1]);
			list.add(pair);
		}
		// The reply's result string is returned: "1" when the number is new, "0" once it is taken.
		return HttpSoapClient.soapRequest(Utils.NAMESPACE, Utils.SAVECITIZEN_METHOD_NAME, Utils.URL,
				Utils.SAVECITIZEN_SOAP_ACTION, list).getPrimitivePropertySafelyAsString(
				"SaveCitizenDetailsResult");
	}
}
