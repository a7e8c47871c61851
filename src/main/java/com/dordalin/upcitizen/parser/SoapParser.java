/*
 * Turns web-service replies into app state. The two JSON methods walk a SOAP envelope held as a
 * JSONObject down to NewDataSet and copy table fields into a caller-supplied UserDetails; any
 * failure is caught and printed. The two SoapObject methods walk a ksoap2 result down to
 * NewDataSet, build one model per child row and pass each row to the DataHolder singleton. They
 * catch nothing, so a missing property or a failed cast reaches the caller. Status rows are then
 * sorted by registration date, newest first.
 */
package com.dordalin.upcitizen.parser;

import android.annotation.SuppressLint;

import com.dordalin.upcitizen.database.DataHolder;
import com.dordalin.upcitizen.models.OfficeModel;
import com.dordalin.upcitizen.models.StatusTable;
import com.dordalin.upcitizen.prefernces.UserDetails;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class SoapParser {

	/**
	 * Table1 supplies the address fields and Table supplies the identity and contact fields.
	 */
	public static void mLogInParsing(JSONObject response,
			UserDetails userDetail) {
		System.out.println("Respone is" + response);
		JSONObject json;
		try {
			// Each getJSONObject throws if its key is absent, so a reply without this full path
			// jumps to the catch and leaves userDetail unchanged.
			json = response.getJSONObject("soap:Envelope")
					.getJSONObject("soap:Body")
					.getJSONObject("GetCitizenLoginDetailsResponse")
					.getJSONObject("GetCitizenLoginDetailsResult")
					.getJSONObject("diffgr:diffgram")
					.getJSONObject("NewDataSet");
			System.out.println("json object is" + json);
			JSONObject Table1 = json.getJSONObject("Table1");
			// optString gives an empty value for a missing key, so an absent column does not stop
			// the remaining copies.
			userDetail.setVILLAGE(Table1.optString("VILLAGE"));
			userDetail.setDISTRICT_CD(Table1.optString("DISTRICT_CD"));
			userDetail.setSTATE_CD(Table1.optString("STATE_CD"));
			userDetail.setPS_CD(Table1.optString("PS_CD"));
			userDetail.setPINCODE(Table1.optString("PINCODE"));
			userDetail.setCOUNTRY_CD(Table1.optString("COUNTRY_CD"));
			userDetail.setADDRESS_LINE_1(Table1.optString("ADDRESS_LINE_1"));
			userDetail.setADDRESS_LINE_2(Table1.optString("ADDRESS_LINE_2"));
			userDetail.setADDRESS_LINE_3(Table1.optString("ADDRESS_LINE_3"));
			userDetail.setTEHSIL(Table1.optString("TEHSIL"));

			// Table is read after Table1. If Table is missing, the address fields set above are
			// kept and the identity fields are left as they were.
			JSONObject Table = json.getJSONObject("Table");
			userDetail.setNATIONAL_ID_TYPE(Table.optString("NATIONAL_ID_TYPE"));
			userDetail.setDOB(Table.optString("DOB"));
			userDetail.setNATIONAL_ID_NUM(Table.optString("NATIONAL_ID_NUM"));
			userDetail.setMOBILE_1(Table.optString("MOBILE_1"));
			userDetail.setFIRST_NAME(Table.optString("FIRST_NAME"));
			userDetail.setMIDDLE_NAME(Table.optString("MIDDLE_NAME"));
			userDetail.setLAST_NAME(Table.optString("LAST_NAME"));
			userDetail.setEMAIL(Table.optString("EMAIL"));
			System.out.println("json object is" + json);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike mLogInParsing, this uses getString, which throws on any missing key. The setters run
	 * in order, so a failure midway keeps the earlier fields and skips the rest.
	 */
	public static void mParsingUserDetails(JSONObject response,
			UserDetails userDetails) {
		JSONObject TableData;
		try {
			JSONObject Table = response.getJSONObject("soap:Envelope")
					.getJSONObject("soap:Body")
					.getJSONObject("GetUserDetailsResponse")
					.getJSONObject("GetUserDetailsResult")
					.getJSONObject("diffgr:diffgram")
					.getJSONObject("NewDataSet");

			System.out.println("Table data is" + response);
			TableData = Table.getJSONObject("Table");
			userDetails.setPS_CD(TableData.getString("PS_CD"));
			// Built as "PS, DISTRICT": a PS of X and a DISTRICT of Y give "X, Y".
			userDetails
					.setADDRESS_LINE_1(TableData.getString("PS")
							+ ", "
							+ TableData.getString("DISTRICT"));
			userDetails.setLoginID(TableData.getString("LOGIN_ID"));
			userDetails.setSTATE_CD(TableData.getString("STATE_CD"));
			userDetails.setDISTRICT_CD(TableData.getString("DISTRICT_CD"));
			userDetails.setPERSON_CODE(TableData.getString("PERSON_CODE"));
			// The whole PERSON_NAME value goes into the first-name field.
			userDetails.setFIRST_NAME(TableData.getString("PERSON_NAME"));
			userDetails.setDOB(TableData.getString("DOB"));
			userDetails.setEMAIL(TableData.getString("EMAIL"));
			userDetails.setROLE_CD(TableData.getString("ROLE_CD"));
			userDetails.setROLE(TableData.getString("ROLE"));
			userDetails.setOFFICE_NAME(TableData.getString("OFFICE_NAME"));
			userDetails.setOFFICE_CD(TableData.getString("OFFICE_CD"));
			userDetails.setMOBILE_1(TableData.getString("MOBILE_1"));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Silences the lint warning for the SimpleDateFormat in the comparator below, which is built
	 * without an explicit Locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public static void mCheckStatusParsing(SoapObject response) {

		System.out.println("Respone is" + response);
		SoapObject Table, ResultTabel;
		// These property names have no namespace prefix, unlike the keys the JSON methods use.
		ResultTabel = (SoapObject) response.getProperty("GetStatusSearchResult");

		SoapObject diffGram = (SoapObject) ResultTabel.getProperty("diffgram");

		Table = (SoapObject) diffGram.getProperty("NewDataSet");

		// Each child of NewDataSet is taken as one status row. A child that is not a SoapObject
		// fails the cast below and ends the method with an exception.
		int rootTagCount = Table.getPropertyCount();

		for (int i = 0; i < rootTagCount; i++) {

			SoapObject TableData = (SoapObject) Table.getProperty(i);

			StatusTable table = new StatusTable();

			// All six columns are read by name and converted with toString.
			table.setCOMPL_REG_NUM(TableData.getProperty("COMPL_REG_NUM")
					.toString());

			table.setSERVICE_REQUEST_ID(TableData.getProperty(
					"SERVICE_REQUEST_ID").toString());

			table.setPS_CD(TableData.getProperty("PS_CD").toString());

			table.setCOMPL_REG_DT(TableData.getProperty("COMPL_REG_DT")
					.toString());

			table.setAPPLICANT_NAME(TableData.getProperty("APPLICANT_NAME")
					.toString());

			table.setRECORD_STATUS(TableData.getProperty("RECORD_STATUS")
					.toString());

			// Rows go to the singleton one at a time and are only sorted after the loop ends.
			DataHolder.getInstance().setCheckStatus(table);
		}

		// newest registration date first
		if (DataHolder.getInstance().getCheckStatus().size() > 0) {
			Collections.sort(DataHolder.getInstance().getCheckStatus(),
					new Comparator<StatusTable>() {

						@Override
						public int compare(StatusTable lhs, StatusTable rhs) {
							int result = 0;
							SimpleDateFormat sdf = new SimpleDateFormat(
									"dd/MM/yyyy");
							try {
								Date startDate = sdf.parse(lhs
										.getCOMPL_REG_DT());
								Date endDate = sdf.parse(rhs.getCOMPL_REG_DT());

								// Comparing rhs to lhs reverses the natural order. If rhs is the
								// later day, the result is positive and lhs moves after it, so
								// newer rows come first.
								result = endDate.compareTo(startDate);
							} catch (Exception e) {
							}

							// If either date fails to parse as dd/MM/yyyy, result stays 0 and the
							// pair counts as equal.
							return result;
						}

					});
		}
	}

	/**
	 * Walks the FillToWhomResult reply the same way as mCheckStatusParsing and builds one
	 * OfficeModel per row from OFFICE_CD and OFFICE_NAME. No sort follows, so rows keep the order
	 * the server sent them in.
	 */
	public static void mOfficeParsing(SoapObject response) {
		System.out.println("Respone is" + response);
		SoapObject Table, ResultTabel;
		ResultTabel = (SoapObject) response.getProperty("FillToWhomResult");

		SoapObject diffGram = (SoapObject) ResultTabel.getProperty("diffgram");

		Table = (SoapObject) diffGram.getProperty("NewDataSet");

		int rootTagCount = Table.getPropertyCount();

		for (int i = 0; i < rootTagCount; i++) {

			SoapObject TableData = (SoapObject) Table.getProperty(i);

			OfficeModel table = new OfficeModel();

			table.setOfficeCode(TableData.getProperty("OFFICE_CD").toString());

			table.setOfficeName(TableData.getProperty("OFFICE_NAME").toString());

			DataHolder.getInstance().setOfficeModelList(table);

		}

	}

}
