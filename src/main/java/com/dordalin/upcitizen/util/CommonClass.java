/*
 * Loads lookup tables from a local SQLite database into shared lists held by the DataHolder
 * singleton, and maps stored codes back to positions in those lists. Each loader clears its target
 * list and picks a LANG_CD value from the device language: '6' when it is "hi", '99' otherwise. It
 * then copies each cursor row into a model and, for most lists, puts a "Select ..." hint with code
 * "0" at index 0. The select*Pos helpers search those same lists, so a loader must run before its
 * matching lookup, and the district and police-station loaders need a parent code.
 */
package com.dordalin.upcitizen.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dordalin.upcitizen.database.DataHolder;
import com.dordalin.upcitizen.database.ExternalDbOpenHelper;
import com.dordalin.upcitizen.models.ComplaintNature;
import com.dordalin.upcitizen.models.DistrictModel;
import com.dordalin.upcitizen.models.GenderModel;
import com.dordalin.upcitizen.models.IdentityType;
import com.dordalin.upcitizen.models.NationalityModel;
import com.dordalin.upcitizen.models.PasswordQuesModel;
import com.dordalin.upcitizen.models.PoliceStationModel;
import com.dordalin.upcitizen.models.RelationType;
import com.dordalin.upcitizen.models.StateModel;
import com.dordalin.upcitizen.prefernces.UserDetails;

import java.util.ArrayList;

/**
 * Every method reads through the one database handle opened in the constructor, and most write to
 * or read from DataHolder lists, so several instances share the same list contents.
 */
public class CommonClass {
	private static final String DB_NAME = "UPP_CITIZEN_SERVICE.db";
	/**
	 * Public and set only in the constructor, so it is non-null from construction onward as long
	 * as the helper's openDataBase returned a handle.
	 */
	public SQLiteDatabase database;

	/**
	 * Opens the bundled database file by name through the helper, once per instance.
	 */
	public CommonClass(Context context) {
		ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(context,
				DB_NAME);
		database = dbOpenHelper.openDataBase();

	}

	/**
	 * Builds two lists in one pass. Rows whose first column is "0" become heading entries in the
	 * title list. Every other row becomes a selectable entry whose text gets a lettered prefix
	 * that restarts at 'a' for each group code in column 4.
	 */
	public void getComplaintNature() {
		// Per-group letter counters; 96 + 1 gives 'a'
		int letter100 = 96;
		int letter101 = 96;
		int letter102 = 96;
		int letter103 = 96;
		int letter104 = 96;
		int letter105 = 96;
		int letter106 = 96;
		int letter107 = 96;

		// Both lists are cleared first because the rows are appended through setters, so a second
		// call would otherwise duplicate every entry.
		DataHolder.getInstance().getComplaintnatureList().clear();
		DataHolder.getInstance().getTitleComplaintList().clear();

		String Query1 = "";
		// The language value is trimmed before the compare, so " hi" also selects the '6' rows;
		// any other value, including an empty one, selects '99'.
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_complaint_nature where LANG_CD='"
					+ "99" + "';";
		} else {
			Query1 = "select * from m_complaint_nature where LANG_CD='"
					+ "6" + "';";
		}

		// With select *, the column indexes used below depend on the table's column order, not on
		// column names.
		Cursor complaintCussor = database.rawQuery(Query1, new String[] {});

		complaintCussor.moveToFirst();

		// moveToFirst on an empty result leaves the cursor after the last row, so this check skips
		// the do-while, which would otherwise read a row that does not exist.
		if (!complaintCussor.isAfterLast()) {
			do {
				// Headings and choices come from the same table; only the value in column 0
				// decides which list a row goes to.
				if (complaintCussor.getString(0).equals("0")) {

					ComplaintNature model = new ComplaintNature();
					model.setComplaintNatureCode(complaintCussor.getString(1));
					model.setComplaintNatureLang(complaintCussor.getString(2));
					model.setComplaintNature(complaintCussor.getString(3));
					DataHolder.getInstance().setTitleComplaintList(model);

				} else {

					ComplaintNature model = new ComplaintNature();
					model.setComplaintNatureCode(complaintCussor.getString(1));
					model.setComplaintNatureLang(complaintCussor.getString(2));

					// Each group 100 to 107 keeps its own counter, so the letters follow row order
					// within a group. For example, three group-101 rows read in a row get "a) ",
					// "b) " and "c) ", and a later group-101 row still continues with "d) ". A
					// 27th row in one group would reach 96 + 27 = 123, which is '{'.
					if (complaintCussor.getString(4).equals("100")) {
						letter100 = letter100 + 1;
						model.setComplaintNature(Character.toString((char) letter100)
								+ ") " + complaintCussor.getString(3));
					} else if (complaintCussor.getString(4).equals("101")) {
						letter101 = letter101 + 1;
						model.setComplaintNature(Character
								.toString((char) letter101)
								+ ") " + complaintCussor.getString(3));
					} else if (complaintCussor.getString(4).equals("102")) {
						letter102 = letter102 + 1;
						model.setComplaintNature(Character
								.toString((char) letter102)
								+ ") " + complaintCussor.getString(3));
					} else if (complaintCussor.getString(4).equals("103")) {
						letter103 = letter103 + 1;
						model.setComplaintNature(Character
								.toString((char) letter103)
								+ ") " + complaintCussor.getString(3));
					} else if (complaintCussor.getString(4).equals("104")) {
						letter104 = letter104 + 1;
						model.setComplaintNature(Character
								.toString((char) letter104)
								+ ") " + complaintCussor.getString(3));
					} else if (complaintCussor.getString(4).equals("105")) {
						letter105 = letter105 + 1;
						model.setComplaintNature(Character
								.toString((char) letter105)
								+ ") " + complaintCussor.getString(3));
					} else if (complaintCussor.getString(4).equals("106")) {
						letter106 = letter106 + 1;
						model.setComplaintNature(Character
								.toString((char) letter106)
								+ ") " + complaintCussor.getString(3));
					} else if (complaintCussor.getString(4).equals("107")) {
						letter107 = letter107 + 1;
						model.setComplaintNature(Character
								.toString((char) letter107)
								+ ") " + complaintCussor.getString(3));
					}
					
					// A row whose column 4 matches none of the eight group codes is still added,
					// but without a call to setComplaintNature.
					DataHolder.getInstance().setComplaintnatureList(model);

				}
			} while (complaintCussor.moveToNext());
		}
		complaintCussor.close();

		// The hint is inserted only after the loop so that it sits at index 0 above every loaded
		// entry. selectNaturalComplaintPos returns 0 for an unknown code, so an unknown code
		// resolves to this hint.
		ComplaintNature model = new ComplaintNature();
		model.setComplaintNatureCode("0");
		model.setComplaintNatureLang("0");
		model.setComplaintNature("Select Complaint Nature");
		DataHolder.getInstance().getComplaintnatureList().add(0, model);

		System.out.println("Size of complaint list"
				+ DataHolder.getInstance().getComplaintnatureList().size());

	}

	/**
	 * Fills the gender list from columns 0 to 2, with a hint entry in front.
	 */
	public void getGender() {
		DataHolder.getInstance().getGenderList().clear();

		String Query1 = "";

		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_gender where LANG_CD='" + "99" + "';";
		} else {
			Query1 = "select * from m_gender where LANG_CD='" + "6" + "';";

		}
		Cursor genderCussor = database.rawQuery(Query1, new String[] {});

		genderCussor.moveToFirst();

		if (!genderCussor.isAfterLast()) {
			do {
				// Rows coded "0" are skipped, so the inserted hint is the only entry with code
				// "0", and position 0 always means nothing chosen.
				if (!genderCussor.getString(0).equals("0")) {
					GenderModel model = new GenderModel();
					model.setGenderCode(genderCussor.getString(0));
					model.setLangCode(genderCussor.getString(1));
					model.setGender(genderCussor.getString(2));
					DataHolder.getInstance().setGenderList(model);
				}
			} while (genderCussor.moveToNext());
		}
		genderCussor.close();

		GenderModel model = new GenderModel();
		model.setGenderCode("0");
		model.setLangCode("0");
		model.setGender("Select Gender");
		DataHolder.getInstance().getGenderList().add(0, model);

		System.out.println("Size of gender list"
				+ DataHolder.getInstance().getGenderList().size());

	}

	/**
	 * Fills the identity-type list with a hint entry in front, then removes the last entry.
	 */
	public void getIdentity() {
		DataHolder.getInstance().getIdentityList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_identity_type where LANG_CD='" + "99" + "';";
		} else {
			Query1 = "select * from m_identity_type where LANG_CD='" + "6"
					+ "';";
		}

		Cursor identityCussor = database.rawQuery(Query1, new String[] {});

		identityCussor.moveToFirst();

		if (!identityCussor.isAfterLast()) {
			do {

				if (!identityCussor.getString(0).equals("0")) {
					IdentityType model = new IdentityType();
					model.setIdentityCode(identityCussor.getString(0));
					model.setIdentityLang(identityCussor.getString(1));
					model.setIdentityType(identityCussor.getString(2));
					DataHolder.getInstance().setIdentityList(model);
				}
			} while (identityCussor.moveToNext());
		}
		identityCussor.close();

		IdentityType model = new IdentityType();
		model.setIdentityCode("0");
		model.setIdentityLang("0");
		model.setIdentityType("Select Id Type");
		DataHolder.getInstance().getIdentityList().add(0, model);
		// After the hint goes in at index 0, the last index holds the last row read from the
		// table, and that row is dropped. If the table gave no rows, the list holds only the hint,
		// and removing index 0 leaves the list empty.
		DataHolder
				.getInstance()
				.getIdentityList()
				.remove(DataHolder.getInstance().getIdentityList().size() - 1);

		System.out.println("Size of Identity list"
				+ DataHolder.getInstance().getIdentityList().size());

	}

	/**
	 * Fills the country list from columns 0 to 2 with a hint entry in front, then moves one entry
	 * by code, as shown below.
	 */
	public void getNationality() {
		DataHolder.getInstance().getNationalList().clear();

		String Query1 = "";

		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_nationality where LANG_CD='" + "99" + "';";
		} else {
			Query1 = "select * from m_nationality where LANG_CD='" + "6" + "';";

		}

		Cursor nationalityCussor = database.rawQuery(Query1, new String[] {});

		nationalityCussor.moveToFirst();

		if (!nationalityCussor.isAfterLast()) {
			do {
				if (!nationalityCussor.getString(0).equals("0")) {
					NationalityModel model = new NationalityModel();
					model.setNationalityCode(nationalityCussor.getString(0));
					model.setNationalityLang(nationalityCussor.getString(1));
					model.setNationalityType(nationalityCussor.getString(2));
					DataHolder.getInstance().setNationalList(model);
				}
			} while (nationalityCussor.moveToNext());
		}
		nationalityCussor.close();

		NationalityModel model = new NationalityModel();
		model.setNationalityCode("0");
		model.setNationalityLang("0");
		model.setNationalityType("Select Country");
		DataHolder.getInstance().getNationalList().add(0, model);

		// Move the entry with code "80" to the top, right after the hint
		int pos = 0;
		NationalityModel indiaCountry = null;
		// Only the first entry with code "80" is taken. The hint has code "0", so it can never
		// match.
		for (int i = 0; i < DataHolder.getInstance().getNationalList().size(); i++) {
			if (DataHolder.getInstance().getNationalList().get(i)
					.getNationalityCode().equals("80")) {
				indiaCountry = DataHolder.getInstance().getNationalList()
						.get(i);
				pos = i;
				break;
			}
		}
		// This must run after the hint is added so that index 1 is directly below the hint. The
		// match is always at index 1 or later, so removing it does not shift index 0. For example,
		// code "80" found at index 42 moves to 1, and entries 1 to 41 each shift down by one.
		// With no match the list keeps its order.
		if (indiaCountry != null) {
			DataHolder.getInstance().getNationalList().remove(pos);
			DataHolder.getInstance().getNationalList().add(1, indiaCountry);
		}

		System.out.println("Size of Nationality list"
				+ DataHolder.getInstance().getNationalList().size());

	}

	/**
	 * Fills the shared question list with no hint entry. getSequrityList and getSecurityQuesList
	 * add their own hints to fresh copies instead, so the shared list holds only real questions.
	 */
	public void getPasswordQuestion() {
		DataHolder.getInstance().getPassQuestionList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_password_security_ques where LANG_CD='"
					+ "99" + "';";
		} else {
			Query1 = "select * from m_password_security_ques where LANG_CD='"
					+ "6" + "';";
		}

		Cursor passQuesCussor = database.rawQuery(Query1, new String[] {});

		passQuesCussor.moveToFirst();

		if (!passQuesCussor.isAfterLast()) {
			do {
				if (!passQuesCussor.getString(0).equals("0")) {
					PasswordQuesModel model = new PasswordQuesModel();
					model.setPassCode(passQuesCussor.getString(0));
					model.setPassLang(passQuesCussor.getString(1));
					model.setPasswrdQuestion(passQuesCussor.getString(2));
					DataHolder.getInstance().setPassQuestionList(model);
				}
			} while (passQuesCussor.moveToNext());
		}
		passQuesCussor.close();
		System.out.println("Size of PassQues list"
				+ DataHolder.getInstance().getPassQuestionList().size());

	}

	/**
	 * Fills the relation-type list from columns 0 to 2, with a hint entry in front.
	 */
	public void getRelationType() {
		DataHolder.getInstance().getRelationTypeList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from  m_relation_type where LANG_CD='" + "99"
					+ "';";
		} else {
			Query1 = "select * from  m_relation_type where LANG_CD='" + "6"
					+ "';";
		}

		Cursor relationCussor = database.rawQuery(Query1, new String[] {});

		relationCussor.moveToFirst();

		if (!relationCussor.isAfterLast()) {
			do {
				if (!relationCussor.getString(0).equals("0")) {
					RelationType model = new RelationType();
					model.setRelationTypeCode(relationCussor.getString(0));
					model.setRelationLang(relationCussor.getString(1));
					model.setRelationName(relationCussor.getString(2));
					DataHolder.getInstance().setRelationTypeList(model);
				}
			} while (relationCussor.moveToNext());
		}
		relationCussor.close();

		RelationType model = new RelationType();
		model.setRelationTypeCode("0");
		model.setRelationLang("0");
		model.setRelationName("Select Relation Type");
		DataHolder.getInstance().getRelationTypeList().add(0, model);

		System.out.println("Size of relationType list"
				+ DataHolder.getInstance().getRelationTypeList().size());

	}

	/**
	 * Fills the state list from columns 0 to 2, with a hint entry in front. Its codes are what the
	 * district loaders take as their parameter.
	 */
	public void getState() {
		DataHolder.getInstance().getStateList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from  m_state where LANG_CD='" + "99" + "';";
		} else {
			Query1 = "select * from  m_state where LANG_CD='" + "6" + "';";
		}

		Cursor stateCussor = database.rawQuery(Query1, new String[] {});

		stateCussor.moveToFirst();

		if (!stateCussor.isAfterLast()) {
			do {

				if (!stateCussor.getString(0).equals("0")) {
					StateModel model = new StateModel();
					model.setStateCode(stateCussor.getString(0));
					model.setStateLang(stateCussor.getString(1));
					model.setStateName(stateCussor.getString(2));
					DataHolder.getInstance().setStateList(model);
				}
			} while (stateCussor.moveToNext());
		}
		stateCussor.close();

		StateModel model = new StateModel();
		model.setStateCode("0");
		model.setStateLang("0");
		model.setStateName("Select State");
		DataHolder.getInstance().getStateList().add(0, model);

		System.out.println("Size of district list"
				+ DataHolder.getInstance().getStateList().size());

	}

	/**
	 * Fills the district list for one state, sorted by name, and puts the hint in front.
	 * getMyDistrict and getAddressonDistrict run the same query into separate lists, so three
	 * screens can each hold districts of a different state at the same time.
	 */
	public void getDistrict(String statecode) {
		DataHolder.getInstance().getDistrictList().clear();

		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			// The state code is bound through the ? placeholder, while the language value is
			// written into the SQL text.
			Query1 = "select * from m_district where  STATE_CD=?"
					+ " AND LANG_CD='" + "99" + "' order by DISTRICT ASC;";
		} else {
			Query1 = "select * from m_district where  STATE_CD=?"
					+ " AND LANG_CD='" + "6" + "' order by DISTRICT ASC;";
		}

		// statecode is a String, so String.valueOf calls the Object overload; a null code is bound
		// as the text "null" rather than causing an error.
		Cursor districtCussor = database.rawQuery(Query1,
				new String[] { String.valueOf(statecode) });

		districtCussor.moveToFirst();

		if (!districtCussor.isAfterLast()) {
			do {
				if (!districtCussor.getString(0).equals("0")) {
					DistrictModel model = new DistrictModel();
					model.setDistrictCode(districtCussor.getString(0));
					model.setDistrictLng(districtCussor.getString(1));
					model.setStateCode(districtCussor.getString(2));
					// Column 3 is not read; the name comes from column 4 of the m_district row.
					model.setDistrictName(districtCussor.getString(4));
					DataHolder.getInstance().setDistrictList(model);
				}
			} while (districtCussor.moveToNext());
		}

		districtCussor.close();

		DistrictModel model = new DistrictModel();
		model.setDistrictCode("0");
		model.setDistrictLng("0");
		model.setStateCode("0");
		model.setDistrictName("Select District");
		DataHolder.getInstance().getDistrictList().add(0, model);

		System.out.println("Size of district list"
				+ DataHolder.getInstance().getDistrictList().size());

	}

	/**
	 * Same query and mapping as getDistrict, but the results go to the "my district" list, which
	 * selectMYDistrictPos searches.
	 */
	public void getMyDistrict(String statecode) {
		DataHolder.getInstance().getMydistrictList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_district where  STATE_CD=?"
					+ " AND LANG_CD='" + "99" + "' order by DISTRICT ASC;";
		} else {
			Query1 = "select * from m_district where  STATE_CD=?"
					+ " AND LANG_CD='" + "6" + "' order by DISTRICT ASC;";
		}

		Cursor districtCussor = database.rawQuery(Query1,
				new String[] { String.valueOf(statecode) });

		districtCussor.moveToFirst();

		if (!districtCussor.isAfterLast()) {
			do {

				if (!districtCussor.getString(0).equals("0")) {
					DistrictModel model = new DistrictModel();
					model.setDistrictCode(districtCussor.getString(0));
					model.setDistrictLng(districtCussor.getString(1));
					model.setStateCode(districtCussor.getString(2));
					model.setDistrictName(districtCussor.getString(4));
					DataHolder.getInstance().setMydistrictList(model);
				}
			} while (districtCussor.moveToNext());
		}

		districtCussor.close();

		DistrictModel model = new DistrictModel();
		model.setDistrictCode("0");
		model.setDistrictLng("0");
		model.setStateCode("0");
		model.setDistrictName("Select District");
		DataHolder.getInstance().getMydistrictList().add(0, model);

		System.out.println("Size of district list"
				+ DataHolder.getInstance().getMydistrictList().size());

	}

	/**
	 * Same query and mapping as getDistrict, but the results go to the address district list. No
	 * position lookup in this class searches that list.
	 */
	public void getAddressonDistrict(String statecode) {
		DataHolder.getInstance().getAddressdistrictList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_district where  STATE_CD=?"
					+ " AND LANG_CD='" + "99" + "' order by DISTRICT ASC;";
		} else {
			Query1 = "select * from m_district where  STATE_CD=?"
					+ " AND LANG_CD='" + "6" + "' order by DISTRICT ASC;";
		}

		Cursor districtCussor = database.rawQuery(Query1,
				new String[] { String.valueOf(statecode) });

		districtCussor.moveToFirst();

		if (!districtCussor.isAfterLast()) {
			do {

				if (!districtCussor.getString(0).equals("0")) {
					DistrictModel model = new DistrictModel();
					model.setDistrictCode(districtCussor.getString(0));
					model.setDistrictLng(districtCussor.getString(1));
					model.setStateCode(districtCussor.getString(2));
					model.setDistrictName(districtCussor.getString(4));
					DataHolder.getInstance().setAddressdistrictList(model);
				}

			} while (districtCussor.moveToNext());
		}

		districtCussor.close();

		DistrictModel model = new DistrictModel();
		model.setDistrictCode("0");
		model.setDistrictLng("0");
		model.setStateCode("0");
		model.setDistrictName("Select District");
		DataHolder.getInstance().getAddressdistrictList().add(0, model);

		System.out.println("Size of district list"
				+ DataHolder.getInstance().getAddressdistrictList().size());

	}

	/**
	 * Fills the police-station list for one district code, with no ORDER BY, so rows come in the
	 * order the database returns them. The hint in front has "0" in every code field.
	 */
	public void getListOFPoliceStation(String districtCode) {
		DataHolder.getInstance().getPoliceStationList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_police_station where  DISTRICT_CD=?"
					+ " AND LANG_CD='" + "99" + "';";
		} else {
			Query1 = "select * from m_police_station where  DISTRICT_CD=?"
					+ " AND LANG_CD='" + "6" + "';";
		}

		Cursor policeCussor = database.rawQuery(Query1,
				new String[] { String.valueOf(districtCode) });

		policeCussor.moveToFirst();

		if (!policeCussor.isAfterLast()) {
			do {

				if (!policeCussor.getString(0).equals("0")) {
					PoliceStationModel model = new PoliceStationModel();
					model.setPsCode(String.valueOf(policeCussor.getString(0)));
					model.setPsLangCode(policeCussor.getString(1));
					model.setStateCode(policeCussor.getString(2));
					model.setDistrictCode(policeCussor.getString(3));
					// Column 4 is not read; the station name comes from column 5.
					model.setPoliceStation(policeCussor.getString(5));
					DataHolder.getInstance().setPoliceStationList(model);
				}

			} while (policeCussor.moveToNext());
		}
		policeCussor.close();

		PoliceStationModel model = new PoliceStationModel();
		model.setPsCode("0");
		model.setPsLangCode("0");
		model.setStateCode("0");
		model.setDistrictCode("0");
		model.setPoliceStation("Select Police Station");
		DataHolder.getInstance().getPoliceStationList().add(0, model);

		System.out.println("Size of Police list"
				+ DataHolder.getInstance().getPoliceStationList().size());

	}

	/**
	 * Same query and mapping as getListOFPoliceStation, but the results go to the submission list,
	 * which selectSubPolice searches.
	 */
	public void getSubmittionPoliceStation(String districtCode) {

		DataHolder.getInstance().getSubmissionpoliceStationList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_police_station where  DISTRICT_CD=?"
					+ " AND LANG_CD='" + "99" + "';";
		} else {
			Query1 = "select * from m_police_station where  DISTRICT_CD=?"
					+ " AND LANG_CD='" + "6" + "';";
		}

		Cursor policeCussor = database.rawQuery(Query1,
				new String[] { String.valueOf(districtCode) });

		policeCussor.moveToFirst();

		if (!policeCussor.isAfterLast()) {
			do {

				if (!policeCussor.getString(0).equals("0")) {
					PoliceStationModel model = new PoliceStationModel();
					model.setPsCode(policeCussor.getString(0));
					model.setPsLangCode(policeCussor.getString(1));
					model.setStateCode(policeCussor.getString(2));
					model.setDistrictCode(policeCussor.getString(3));
					model.setPoliceStation(policeCussor.getString(5));
					DataHolder.getInstance().setSubmissionpoliceStationList(
							model);
				}

			} while (policeCussor.moveToNext());
		}
		policeCussor.close();

		PoliceStationModel model = new PoliceStationModel();
		model.setPsCode("0");
		model.setPsLangCode("0");
		model.setStateCode("0");
		model.setDistrictCode("0");
		model.setPoliceStation("Select Police Station");
		DataHolder.getInstance().getSubmissionpoliceStationList()
				.add(0, model);

		System.out.println("Size of Police list"
				+ DataHolder.getInstance().getSubmissionpoliceStationList()
						.size());

	}

	/**
	 * Same query as the other police-station loaders, but the results go to the address station
	 * list.
	 */
	public void getAddressPoliceStation(String districtCode) {
		System.out.println("district code is" + districtCode);
		DataHolder.getInstance().getAddrespoliceStationList().clear();
		String Query1 = "";
		if (!Utils.getDeviceLanguage().trim().equals("hi")) {
			Query1 = "select * from m_police_station where  DISTRICT_CD=?"
					+ " AND LANG_CD='" + "99" + "';";
		} else {
			Query1 = "select * from m_police_station where  DISTRICT_CD=?"
					+ " AND LANG_CD='" + "6" + "';";
		}

		Cursor policeCussor = database.rawQuery(Query1,
				new String[] { String.valueOf(districtCode) });

		policeCussor.moveToFirst();

		if (!policeCussor.isAfterLast()) {
			do {

				if (!policeCussor.getString(0).equals("0")) {
					PoliceStationModel model = new PoliceStationModel();
					// Unlike its siblings, this reads the code as an int and turns it back into
					// text, so the stored code is the cursor's integer value of column 0, not its
					// raw string.
					model.setPsCode(String.valueOf(policeCussor.getInt(0)));
					model.setPsLangCode(policeCussor.getString(1));
					model.setStateCode(policeCussor.getString(2));
					model.setDistrictCode(policeCussor.getString(3));
					model.setPoliceStation(policeCussor.getString(5));
					DataHolder.getInstance()
							.setAddrespoliceStationList(model);
				}

			} while (policeCussor.moveToNext());
		}
		policeCussor.close();

		PoliceStationModel model = new PoliceStationModel();
		model.setPsCode("0");
		model.setPsLangCode("0");
		model.setStateCode("0");
		model.setDistrictCode("0");
		model.setPoliceStation("Select Police Station");
		DataHolder.getInstance().getAddrespoliceStationList().add(0, model);

		System.out.println("Size of Police list"
				+ DataHolder.getInstance().getAddrespoliceStationList().size());

	}

	/**
	 * Writes into user the station name for a code. It always reads the LANG_CD 99 rows, whatever
	 * the device language.
	 */
	public void getPoliceStationName(String psCode, UserDetails user) {
		try {

			// LANG_CD is compared with a numeric literal here, while the list loaders compare it
			// with a quoted string.
			String Query1 = "select  PS from m_police_station where PS_CD=?"
					+ " AND LANG_CD=99;";

			Cursor policeCussor = database.rawQuery(Query1,
					new String[] { String.valueOf(psCode) });

			policeCussor.moveToFirst();
			if (!policeCussor.isAfterLast()) {
				do {

					// Each matching row overwrites the previous value, so the last row wins. With
					// no match, user keeps its old value. Any exception is caught and ignored, so
					// a failed lookup also leaves user as it was.
					user.setPoliceStation(policeCussor.getString(0));

				} while (policeCussor.moveToNext());
			}
			policeCussor.close();

		} catch (Exception e) {
		}

	}

	/**
	 * Same pattern as getPoliceStationName: it sets the user's district to the name of the last
	 * LANG_CD 99 row with that code, and leaves user as it was when nothing matches or an
	 * exception is thrown.
	 */
	public void getDistrictName(String district, UserDetails user) {
		try {

			String Query1 = "select  DISTRICT from m_district where DISTRICT_CD=?"
					+ " AND LANG_CD=99;";

			Cursor policeCussor = database.rawQuery(Query1,
					new String[] { String.valueOf(district) });

			policeCussor.moveToFirst();
			if (!policeCussor.isAfterLast()) {
				do {

					user.setDistrict(policeCussor.getString(0));

				} while (policeCussor.moveToNext());
			}
			policeCussor.close();

		} catch (Exception e) {
		}

	}

	/**
	 * Builds a new list for a second question choice that leaves out the question already chosen.
	 * It needs getPasswordQuestion to have filled the shared list first.
	 */
	public ArrayList<PasswordQuesModel> getSecurityQuesList(PasswordQuesModel model2) {

		ArrayList<PasswordQuesModel> passwordList=new ArrayList<PasswordQuesModel>();
		passwordList.clear();
		// With a null argument no questions are copied, and the returned list holds only the hint.
		if(model2!=null){
			for(int i=0;i<DataHolder.getInstance().getPassQuestionList().size();i++){

				// Entries are compared by code. For example, if model2 has code "3", every entry
				// except the one coded "3" is kept, in the same order.
				if(!DataHolder.getInstance().getPassQuestionList().get(i).getPassCode().equals(model2.getPassCode())){
					passwordList.add(DataHolder.getInstance().getPassQuestionList().get(i));
				}
			}
		}
		// The hint goes in at index 0 after the filter, so it is never filtered out, and position
		// 0 of the result always means nothing chosen.
		PasswordQuesModel model=new PasswordQuesModel();
		model.setPassCode("0");
		model.setPassLang("0");
		model.setPasswrdQuestion("Select Security Question2");
		passwordList.add(0,model);
		return passwordList;
	}

	/**
	 * Returns a new list with the same question objects as the shared list, in order, behind a
	 * first-question hint. Changes to this list do not change the shared list, but the model
	 * objects are shared.
	 */
	public ArrayList<PasswordQuesModel> getSequrityList() {

		ArrayList<PasswordQuesModel> passwordList=new ArrayList<PasswordQuesModel>();
		passwordList.clear();

		for(int i=0;i<DataHolder.getInstance().getPassQuestionList().size();i++){
			passwordList.add(DataHolder.getInstance().getPassQuestionList().get(i));
		}

		PasswordQuesModel model=new PasswordQuesModel();
		model.setPassCode("0");
		model.setPassLang("0");
		model.setPasswrdQuestion("Select Security Question1");
		passwordList.add(0,model);

		return passwordList;
	}

	/**
	 * Returns the index of the first gender entry whose code equals genderCode. When nothing
	 * matches it returns 0, the hint's index, so an unknown or missing code shows nothing chosen.
	 * A null code throws inside equals only if the list is not empty, because the code is the
	 * argument, not the receiver.
	 */
	public int selectGenderPos(String genderCode) {
		int genderPos=0;
		for(int i=0;i<DataHolder.getInstance().getGenderList().size();i++){
			if(DataHolder.getInstance().getGenderList().get(i).getGenderCode().equals(genderCode)){
				genderPos=i;
				break;
			}
		}
		return genderPos;
	}

	/**
	 * Same search over the identity list. An unknown code gives 0, and if getIdentity left the
	 * list empty, the loop does not run and 0 is returned.
	 */
	public int selectIdTypePos(String idCode) {
		int idPos=0;
		for(int i=0;i<DataHolder.getInstance().getIdentityList().size();i++){
			if(DataHolder.getInstance().getIdentityList().get(i).getIdentityCode().equals(idCode)){
				idPos=i;
				break;
			}
		}
		return idPos;
	}

	/**
	 * Same search over the selectable complaint natures. The title list is not searched.
	 */
	public int selectNaturalComplaintPos(String natureCode) {
		int naturePos=0;
		for(int i=0;i<DataHolder.getInstance().getComplaintnatureList().size();i++){
			if(DataHolder.getInstance().getComplaintnatureList().get(i).getComplaintNatureCode().equals(natureCode)){
				naturePos=i;
				break;
			}
		}
		return naturePos;
	}

	/**
	 * Same search over the country list. It gives positions after the code "80" move, so it must
	 * run after getNationality has finished.
	 */
	public int selectCountryPos(String countryCode) {

		int countryPos=0;
		for(int i=0;i<DataHolder.getInstance().getNationalList().size();i++){
			if(DataHolder.getInstance().getNationalList().get(i).getNationalityCode().equals(countryCode)){
				countryPos=i;
				break;
			}
		}
		return countryPos;



	}

	/**
	 * Same first-match search over the state list, with 0 for no match.
	 */
	public int selectStatePos(String StateCode) {
		int statePos=0;
		for(int i=0;i<DataHolder.getInstance().getStateList().size();i++){
			if(DataHolder.getInstance().getStateList().get(i).getStateCode().equals(StateCode)){
				statePos=i;
				break;
			}
		}
		return statePos;
	}

	/**
	 * Searches only the list filled by getDistrict, so the result is valid for the state that
	 * getDistrict last loaded.
	 */
	public int selectDistrictPos(String DistrictCode) {
		
		int districtPos=0;
		for(int i=0;i<DataHolder.getInstance().getDistrictList().size();i++){
			if(DataHolder.getInstance().getDistrictList().get(i).getDistrictCode().equals(DistrictCode)){
				districtPos=i;
				break;
			}
		}
		return districtPos;
	}
	/**
	 * Searches the list filled by getMyDistrict, with 0 for no match.
	 */
	public int selectMYDistrictPos(String DistrictCode) {

		int districtPos=0;
		for(int i=0;i<DataHolder.getInstance().getMydistrictList().size();i++){
			if(DataHolder.getInstance().getMydistrictList().get(i).getDistrictCode().equals(DistrictCode)){
				districtPos=i;
				break;
			}
		}
		return districtPos;

	}

	/**
	 * Searches the list filled by getListOFPoliceStation, with 0 for no match.
	 */
	public int selectPolicePos(String PSCode) {
		int policePos=0;
		for(int i=0;i<DataHolder.getInstance().getPoliceStationList().size();i++){
			if(DataHolder.getInstance().getPoliceStationList().get(i).getPsCode().equals(PSCode)){
				policePos=i;
				break;
			}
		}
		return policePos;
	}

	/**
	 * Searches the list filled by getSubmittionPoliceStation, with 0 for no match.
	 */
	public int selectSubPolice(String PSCode) {
		
		int policePos=0;
		for(int i=0;i<DataHolder.getInstance().getSubmissionpoliceStationList().size();i++){
			if(DataHolder.getInstance().getSubmissionpoliceStationList().get(i).getPsCode().equals(PSCode)){
				policePos=i;
				break;
			}
		}
		return policePos;
	}

}
