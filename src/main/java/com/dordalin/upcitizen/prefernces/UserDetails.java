/*
 * Keeps the signed-in user's profile in a single private SharedPreferences file: login id, names,
 * contact, identity document, address, location codes, office and role. One editor made in the
 * constructor serves every setter, and each setter commits immediately. Every getter reopens the
 * file by name and reads its key with a fallback. logout wipes the whole file, so each getter then
 * returns its fallback until the profile is saved again.
 */
package com.dordalin.upcitizen.prefernces;

import android.content.Context;
import android.content.SharedPreferences;

public class UserDetails {

	/**
	 * Held so each getter can reopen the USER_DETAILS file by name.
	 */
	Context context;
	/**
	 * Every setter commits right after its put, so this editor carries no pending change from one
	 * call to the next; logout's clear therefore removes only stored values.
	 */
	SharedPreferences.Editor editor;

    /**
     * Unlike the other key names, this is a per-instance, non-static, non-final field; getEMAIL
     * and setEMAIL both use its current value as their key.
     */
    private String EMAIL = "";

	/**
	 * The name of the preference file itself, not a key inside it.
	 */
	private static final String USER_DETAILS = "USER_DETAILS";
	private static final String LOGIN_ID = "LOGIN_ID";
	private static final String FIRST_NAME = "FIRST_NAME";
	private static final String MIDDLE_NAME = "MIDDLE_NAME";
	private static final String LAST_NAME = "LAST_NAME";
	private static final String GENDER = "GENDER";
	private static final String DOB = "DOB";
	private static final String MOBILE_1 = "MOBILE_1";
	private static final String NATIONAL_ID_TYPE = "NATIONAL_ID_TYPE";
	private static final String NATIONAL_ID_NUM = "NATIONAL_ID_NUM";
	private static final String ADDRESS_LINE_1 = "ADDRESS_LINE_1";
	private static final String ADDRESS_LINE_2 = "ADDRESS_LINE_2";
	private static final String ADDRESS_LINE_3 = "ADDRESS_LINE_3";
	private static final String VILLAGE = "VILLAGE";
	private static final String TEHSIL = "TEHSIL";
	private static final String COUNTRY_CD = "COUNTRY_CD";
	private static final String STATE_CD = "STATE_CD";
	private static final String DISTRICT_CD = "DISTRICT_CD";
	private static final String PS_CD = "PS_CD";
	private static final String PINCODE = "PINCODE";
	private static final String POLICESTATION = "POLICESTATION";
	private static final String DISTRICT = "DISTRICT";
	private static final String USERTYPE = "USERTYPE";
	private static final String OFFICE_NAME = "OFFICE_NAME";
	private static final String OFFICE_CD = "OFFICE_CD";
	private static final String ROLE_CD = "ROLE_CD";
	private static final String PERSON_CODE = "PERSON_CODE";
	private static final String ROLE = "ROLE";

	public UserDetails(Context c) {

		context = c;
		// The editor is created once and shared by every setter of this instance.
		editor = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE).edit();
	}

	/**
	 * Like most getters here, returns "" when the key is unset or after logout.
	 */
	public String getPERSON_CODE() {
		String personCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(PERSON_CODE, "");
		return personCode;
	}

	/**
	 * commit writes to disk synchronously on the calling thread; its boolean result is not passed
	 * back to the caller.
	 */
	public void setPERSON_CODE(String personCode) {
		editor.putString(PERSON_CODE, personCode);
		editor.commit();

	}

	public String getOFFICE_NAME() {
		String officeName = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(OFFICE_NAME, "");
		return officeName;
	}

	public void setOFFICE_NAME(String oFFICE_NAME) {
		editor.putString(OFFICE_NAME, oFFICE_NAME);
		editor.commit();

	}

	public String getOFFICE_CD() {
		String officeCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(OFFICE_CD, "");
		return officeCode;
	}

	public void setOFFICE_CD(String oFFICE_CD) {
		editor.putString(OFFICE_CD, oFFICE_CD);
		editor.commit();

	}

	/**
	 * ROLE_CD and ROLE are stored under separate keys, so setting one never changes the other.
	 */
	public String getROLE_CD() {
		String roleCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(ROLE_CD, "");
		return roleCode;
	}

	public void setROLE_CD(String rOLE_CD) {
		editor.putString(ROLE_CD, rOLE_CD);
		editor.commit();

	}

	public String getROLE() {
		String role = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE).getString(
				ROLE, "");
		return role;
	}

	public void setROLE(String rOLE) {
		editor.putString(ROLE, rOLE);
		editor.commit();

	}

	public void setUserType(String type) {
		editor.putString(USERTYPE, type);
		editor.commit();

	}

	/**
	 * Returns null rather than "" when unset, for example after logout, so callers that compare
	 * the result must guard against null.
	 */
	public String getUserType() {
		String userType = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(USERTYPE, null);
		return userType;
	}

	/**
	 * Stored under LOGIN_ID; getLoginID returns null until this has been called.
	 */
	public void setLoginID(String loginId) {
		editor.putString(LOGIN_ID, loginId);
		editor.commit();

	}

	/**
	 * getLoginID and getUserType are the only getters here that fall back to null instead of a
	 * string.
	 */
	public String getLoginID() {
		String loginId = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(LOGIN_ID, null);
		return loginId;
	}

	/**
	 * Reads the key held in the EMAIL field, so it finds what setEMAIL stored only while that
	 * field keeps the same value.
	 */
	public String getEMAIL() {
		String email = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(EMAIL, "");
		return email;
	}

	public void setEMAIL(String eMAIL) {
		editor.putString(EMAIL, eMAIL);
		editor.commit();

	}

	public String getFIRST_NAME() {
		String firstName = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(FIRST_NAME, "");
		return firstName;
	}

	public void setFIRST_NAME(String fIRST_NAME) {
		editor.putString(FIRST_NAME, fIRST_NAME);
		editor.commit();

	}

	public String getMIDDLE_NAME() {
		String middleName = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(MIDDLE_NAME, "");
		return middleName;
	}

	public void setMIDDLE_NAME(String mIDDLE_NAME) {
		editor.putString(MIDDLE_NAME, mIDDLE_NAME);
		editor.commit();

	}

	public String getLAST_NAME() {
		String lastName = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(LAST_NAME, "");
		return lastName;
	}

	public void setLAST_NAME(String lAST_NAME) {
		editor.putString(LAST_NAME, lAST_NAME);
		editor.commit();

	}

	public String getGENDER() {
		String gender = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(GENDER, "");
		return gender;
	}

	public void setGENDER(String gENDER) {
		editor.putString(GENDER, gENDER);
		editor.commit();

	}

	/**
	 * Unlike the other getters, this falls back to a fixed timestamp string rather than "", so an
	 * unset birth date cannot be told apart from a saved one equal to that string.
	 */
	public String getDOB() {
		String dob = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE).getString(
				DOB, "1975-01-01T00:00:00+05:30");
		return dob;
	}

	public void setDOB(String dOB) {
		editor.putString(DOB, dOB);
		editor.commit();

	}

	public String getMOBILE_1() {
		String mobile = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(MOBILE_1, "");
		return mobile;
	}

	/**
	 * The mobile number is kept as text; no format check is made before it is stored.
	 */
	public void setMOBILE_1(String mOBILE_1) {
		editor.putString(MOBILE_1, mOBILE_1);
		editor.commit();

	}

	public String getNATIONAL_ID_TYPE() {
		String nationalId = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(NATIONAL_ID_TYPE, "");
		return nationalId;
	}

	/**
	 * NATIONAL_ID_TYPE and NATIONAL_ID_NUM are separate keys, and each setter commits on its own,
	 * so saving both takes two disk writes.
	 */
	public void setNATIONAL_ID_TYPE(String nATIONAL_ID_TYPE) {
		editor.putString(NATIONAL_ID_TYPE, nATIONAL_ID_TYPE);
		editor.commit();

	}

	public String getNATIONAL_ID_NUM() {
		String nationalIdNumber = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(NATIONAL_ID_NUM, "");
		return nationalIdNumber;
	}

	public void setNATIONAL_ID_NUM(String nATIONAL_ID_NUM) {
		editor.putString(NATIONAL_ID_NUM, nATIONAL_ID_NUM);
		editor.commit();

	}

	/**
	 * The three address lines are stored under separate keys and read back independently; this
	 * class never combines them.
	 */
	public String getADDRESS_LINE_1() {
		String addressLine1 = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(ADDRESS_LINE_1, "");
		return addressLine1;
	}

	public void setADDRESS_LINE_1(String aDDRESS_LINE_1) {
		editor.putString(ADDRESS_LINE_1, aDDRESS_LINE_1);
		editor.commit();

	}

	public String getADDRESS_LINE_2() {
		String addressLine2 = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(ADDRESS_LINE_2, "");
		return addressLine2;
	}

	public void setADDRESS_LINE_2(String aDDRESS_LINE_2) {
		editor.putString(ADDRESS_LINE_2, aDDRESS_LINE_2);
		editor.commit();

	}

	public String getADDRESS_LINE_3() {
		String addressLine3 = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(ADDRESS_LINE_3, "");
		return addressLine3;
	}

	public void setADDRESS_LINE_3(String aDDRESS_LINE_3) {
		editor.putString(ADDRESS_LINE_3, aDDRESS_LINE_3);
		editor.commit();

	}

	public String getVILLAGE() {
		String village = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(VILLAGE, "");
		return village;
	}

	public void setVILLAGE(String vILLAGE) {
		editor.putString(VILLAGE, vILLAGE);
		editor.commit();

	}

	public String getTEHSIL() {
		String tehsil = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(TEHSIL, "");
		return tehsil;
	}

	public void setTEHSIL(String tEHSIL) {
		editor.putString(TEHSIL, tEHSIL);
		editor.commit();

	}

	public String getCOUNTRY_CD() {
		String countryCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(COUNTRY_CD, "");
		return countryCode;
	}

	public void setCOUNTRY_CD(String cOUNTRY_CD) {
		editor.putString(COUNTRY_CD, cOUNTRY_CD);
		editor.commit();

	}

	public String getSTATE_CD() {
		String stateCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(STATE_CD, "");
		return stateCode;
	}

	public void setSTATE_CD(String sTATE_CD) {
		editor.putString(STATE_CD, sTATE_CD);
		editor.commit();

	}

	/**
	 * DISTRICT_CD is a separate key from DISTRICT, used by setDistrict and getDistrict, and PS_CD
	 * is separate from POLICESTATION; this class never keeps the pairs in step.
	 */
	public String getDISTRICT_CD() {
		String districtCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(DISTRICT_CD, "");
		return districtCode;
	}

	public void setDISTRICT_CD(String dISTRICT_CD) {
		editor.putString(DISTRICT_CD, dISTRICT_CD);
		editor.commit();

	}

	public String getPS_CD() {
		String psCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(PS_CD, "");
		return psCode;
	}

	public void setPS_CD(String pS_CD) {
		editor.putString(PS_CD, pS_CD);
		editor.commit();

	}

	public String getPINCODE() {
		String pinCode = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(PINCODE, "");
		return pinCode;
	}

	/**
	 * The pincode is stored as a String, so leading zeros come back unchanged.
	 */
	public void setPINCODE(String pINCODE) {
		editor.putString(PINCODE, pINCODE);
		editor.commit();

	}

	/**
	 * Writes POLICESTATION; getPoliceStation reads it back with "" as the fallback.
	 */
	public void setPoliceStation(String police) {
		editor.putString(POLICESTATION, police);
		editor.commit();

	}

    public void setDistrict(String district) {
        editor.putString(DISTRICT, district);
        editor.commit();

    }

	public String getPoliceStation() {
		String policeStation = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(POLICESTATION, "");
		return policeStation;

	}

	public String getDistrict() {
		String district = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE)
				.getString(DISTRICT, "");
		return district;
	}

	/**
	 * Clears every key in USER_DETAILS in one commit. Afterwards getUserType and getLoginID return
	 * null, getDOB returns its fixed timestamp and every other getter returns "". The two
	 * preference files used by UPComplaintTable are not touched.
	 */
	public void logout() {
		editor.clear();
		editor.commit();
	}
}
