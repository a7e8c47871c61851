/*
 * Checks SoapParser against hand-built SOAP replies, the Utils result dialogs, UpcitizenTask's
 * error callback and HttpSoapClient's raw request. dataSetReply nests rows the way the parser
 * reads them. A Response object holds the Result, whose diffgram holds a NewDataSet of Table rows.
 * Parsed rows land in lists reached through DataHolder.getInstance(), so each parser test clears
 * its list first.
 */
package com.dordalin.upcitizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordalin.upcitizen.aysnc.UpcitizenTask;
import com.dordalin.upcitizen.database.DataHolder;
import com.dordalin.upcitizen.interfaces.IUpCitizenback;
import com.dordalin.upcitizen.models.KeyValuePair;
import com.dordalin.upcitizen.models.StatusTable;
import com.dordalin.upcitizen.parser.SoapParser;
import com.dordalin.upcitizen.util.HttpSoapClient;
import com.dordalin.upcitizen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ParserAndDialogTest extends ServiceTest {

	/**
	 * Wraps the rows in a NewDataSet, each added as a Table property in the order given, then
	 * nests it in diffgram, the named Result and its Response.
	 */
	static SoapObject dataSetReply(String result, SoapObject... rows) {
		SoapObject dataSet = new SoapObject("", "NewDataSet");
		for (SoapObject row : rows) {
			dataSet.addProperty("Table", row);
		}
		return new SoapObject(Utils.NAMESPACE, result + "Response").addProperty(result,
				new SoapObject(Utils.NAMESPACE, result).addProperty("diffgram",
						new SoapObject("", "diffgram").addProperty("NewDataSet", dataSet)));
	}

	/**
	 * Fills one status row in which only the number and the date vary, so the sort order depends
	 * on the date alone.
	 */
	static SoapObject statusRow(String number, String date) {
		return new SoapObject("", "Table").addProperty("COMPL_REG_NUM", number)
				.addProperty("SERVICE_REQUEST_ID", "S" + number).addProperty("PS_CD", "10101")
				.addProperty("COMPL_REG_DT", date).addProperty("APPLICANT_NAME", "Asha Devi")
				.addProperty("RECORD_STATUS", "P");
	}

	@Test
	public void checkStatusRowsSortNewestFirst() {
		// DataHolder is shared through getInstance, so the list is cleared so that only these
		// three rows are counted.
		DataHolder.getInstance().getCheckStatus().clear();
		SoapParser.mCheckStatusParsing(dataSetReply("GetStatusSearchResult",
				statusRow("1", "15/03/2025"), statusRow("2", "02/11/2026"),
				statusRow("3", "30/12/2025")));
		List<StatusTable> rows = DataHolder.getInstance().getCheckStatus();
		// Read as day/month/year, row 2 has the latest date, then row 3, then row 1, giving 2, 3,
		// 1; a plain text sort descending on the strings would give 3, 1, 2 instead.
		assertEquals("2", rows.get(0).getCOMPL_REG_NUM());
		assertEquals("3", rows.get(1).getCOMPL_REG_NUM());
		assertEquals("1", rows.get(2).getCOMPL_REG_NUM());
		assertEquals("Asha Devi", rows.get(2).getAPPLICANT_NAME());
	}

	@Test
	public void officeRowsGoToOfficeList() {
		DataHolder.getInstance().getOfficeModelList().clear();
		SoapParser.mOfficeParsing(dataSetReply("FillToWhomResult",
				new SoapObject("", "Table").addProperty("OFFICE_CD", "10101")
						.addProperty("OFFICE_NAME", "Thana Hazratganj")));
		assertEquals(1, DataHolder.getInstance().getOfficeModelList().size());
		assertEquals("Thana Hazratganj", DataHolder.getInstance().getOfficeModelList().get(0).getOfficeName());
	}

	@Test
	public void confirmationDialogsShowTextAndGoBackWhenAsked() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With false, tapping yes closes the dialog but leaves the activity running.
		Utils.resultConfirmationAlert(activity, "Saved.", false);
		assertEquals("Saved.", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.city_yes_btn).performClick();
		assertFalse(activity.isFinishing());

		// With true, tapping yes also finishes the activity.
		Utils.complaintConfirmationAlert(activity, "Complaint saved.", true);
		assertEquals("Complaint saved.", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.city_yes_btn).performClick();
		// dialogText gives null once the latest dialog is no longer showing.
		assertNull(dialogText());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void taskWithoutParametersReachesResponseError() {
		final String[] outcome = new String[1];
		IUpCitizenback callback = new IUpCitizenback() {
			public void ResponseOk(SoapObject object, int id) {
				outcome[0] = "ok";
			}

			public void ResponseError(String error) {
				outcome[0] = "error " + error;
			}
		};
		// The task delivers its result through a callback, and await runs the main looper until
		// one of the two methods has written outcome.
		new UpcitizenTask(null, callback, Utils.NAMESPACE, Utils.SAVECITIZEN_METHOD_NAME, Utils.URL,
				Utils.SAVECITIZEN_SOAP_ACTION, 0, new ArrayList<KeyValuePair>()).execute();
		await(() -> outcome[0] != null);
		// ResponseError receives a null string, which the concatenation renders as "error null".
		assertEquals("error null", outcome[0]);
	}

	@Test
	public void soapRequestsGiveReplyBodyOrNullWithoutServer() {
		SoapObject reply = HttpSoapClient.getSoapRequest(Utils.NAMESPACE, "GetOTPDATA", Utils.URL,
				Utils.GetOTPDATA);
		// The reply body comes back with its result property; once the service stops, the same
		// call returns null rather than throwing.
		assertEquals("---3", reply.getPrimitivePropertySafelyAsString("GetOTPDATAResult"));
		service.stop();
		assertNull(HttpSoapClient.getSoapRequest(Utils.NAMESPACE, "GetOTPDATA", Utils.URL,
				Utils.GetOTPDATA));
	}
}
