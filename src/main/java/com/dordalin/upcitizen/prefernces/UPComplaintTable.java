/*
 * Persists complaint-workflow values as key/value pairs in two private SharedPreferences files.
 * One file holds only the user option; the other holds every other value: complaint numbers,
 * dates, codes, flags and free text. Each setter writes through one of two editors kept from
 * construction and commits at once, so the value is on disk before the setter returns. Each getter
 * reopens the matching file by name and reads its key with a fixed fallback. No call order is
 * required, but each clear method wipes one whole file, so every value saved before it reads back
 * as its fallback afterwards.
 */
package com.dordalin.upcitizen.prefernces;

import android.content.Context;
import android.content.SharedPreferences;

public class UPComplaintTable {

	/**
	 * Kept so the getters can reopen the preference files by name on every read.
	 */
	Context context;
	/**
	 * Editor for the file named by UPPolice; only setUserOption writes through it and clearOption
	 * empties it.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Editor for the file named by SaveVar; every other setter, and clearChat, go through it.
	 */
	SharedPreferences.Editor vareditor;

	private static final String USER_OPTION = "USER_OPTION";
	/**
	 * A file name, not a key: the preference file that holds only USER_OPTION.
	 */
	private static final String UPPolice = "UPPolice";
	/**
	 * File name of the second store, which holds every key declared here except USER_OPTION.
	 */
	private static final String SaveVar = "SaveVar";
	private static final String AssignComplaint = "AssignComplaint";
	private static final String CheckStatusComplaint = "CheckStatusComplaint";
	private static final String DateOfVisitPS = "dateOfVisitPS";
	private static final String Resolve = "resolve";
	private static final String Name_of_police_person = "name_of_police_person";
	private static final String PN_Number = "PN_Number";
	private static final String Updated_by = "updated_by";
	private static final String Details = "details";
	private static final String ToDate = "toDate";
	private static final String FromDate = "FromDate";
	private static final String MisDistrict = "misDistrict";
	private static final String MisPolice = "misPolice";
	private static final String CheckMIS = "checkMIS";
	private static final String ASSIGN_EO = "ASSIGN_EO";
	/**
	 * Differs from CheckMIS only in case; SharedPreferences keys are case-sensitive, so these are
	 * two separate flags with their own setters and getters.
	 */
	private static final String CHECKMIS = "CHECKMIS";

	/**
	 * These keys live in the same SaveVar file as those above, so clearChat removes them too.
	 */
	private static final String IncidentPlace = "incidentPlace";
	private static final String DialogType ="dialogType";
	private static final String DistrictCode ="districtCode";
	private static final String PoliceStationCode ="policeStationCode";
	private static final String NatureCode ="natureCode";
	private static final String IncidentFromDate ="incidentFromDate";
	private static final String IncidentToDate ="incidentToDate";
	private static final String Description ="description";
	private static final String IsDescription ="isDescription";
	private static final String check ="check";


	/**
	 * Both editors are created once here and reused by every setter of this instance. Getters
	 * instead look the file up again each time, which returns the same store the editors commit to.
	 */
	public UPComplaintTable(Context c) {

		context = c;
		editor = context.getSharedPreferences(UPPolice, Context.MODE_PRIVATE).edit();
		vareditor = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).edit();

	}

	/**
	 * commit writes synchronously on the calling thread, so a call from the UI thread waits for
	 * the file write; the boolean result of commit is not returned to the caller.
	 */
	public void setAssignComplaint(String complaintNumber) {
		vareditor.putString(AssignComplaint, complaintNumber);
		vareditor.commit();

	}

	/**
	 * Returns "" both when nothing was saved and after clearChat, so a caller cannot tell an unset
	 * value from a saved empty one.
	 */
	public String getAssignComplaint() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				AssignComplaint, "");
		return status;

	}

	public void setCheckStatusComplaint(String complaintNumber) {
		vareditor.putString(CheckStatusComplaint, complaintNumber);
		vareditor.commit();

	}

	public String getCheckStatusComplaint() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				CheckStatusComplaint, "");
		return status;

	}

	public void setDateOfVisitPS(String dateVisit) {
		vareditor.putString(DateOfVisitPS, dateVisit);
		vareditor.commit();

	}

	public String getDateOfVisitPS() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				DateOfVisitPS, "");
		return status;

	}

	public void setResolve(String resolve) {
		vareditor.putString(Resolve, resolve);
		vareditor.commit();

	}

	public String getResolve() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				Resolve, "");
		return status;

	}

	public void setName_of_police_person(String nameOfPolice) {
		vareditor.putString(Name_of_police_person, nameOfPolice);
		vareditor.commit();

	}

	public String getName_of_police_person() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				Name_of_police_person, "");
		return status;

	}

	public void setPN_number(String pnNumber) {
		vareditor.putString(PN_Number, pnNumber);
		vareditor.commit();

	}

	public String getPN_number() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				PN_Number, "");
		return status;

	}

	public void setUpdated_by(String updatedBY) {
		vareditor.putString(Updated_by, updatedBY);
		vareditor.commit();

	}

	public String getUpdated_by() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				Updated_by, "");
		return status;

	}

	public void setDetails(String details) {
		vareditor.putString(Details, details);
		vareditor.commit();

	}

	public String getDetails() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				Details, "");
		return status;

	}

	public void setToDate(String toDate) {
		vareditor.putString(ToDate, toDate);
		vareditor.commit();

	}

	public String getToDate() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				ToDate, "");
		return status;

	}

	public void setFromDate(String fromDate) {
		vareditor.putString(FromDate, fromDate);
		vareditor.commit();

	}

	public String getFromDate() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				FromDate, "");
		return status;

	}

	public void saveMisDistrict(String misDistrict) {
		vareditor.putString(MisDistrict, misDistrict);
		vareditor.commit();

	}

	public String getMisDistrict() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				MisDistrict, "");
		return status;

	}

	public void saveMisPolice(String misPolice) {
		vareditor.putString(MisPolice, misPolice);
		vareditor.commit();

	}

	public String getMisPolice() {
		String status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				MisPolice, "");
		return status;

	}

	/**
	 * Writes the checkMIS key, which getBoolCheckMIS reads back; getMisStatus reads the other key,
	 * CHECKMIS.
	 */
	public void setBoolCheckMIS(boolean mis) {
		vareditor.putBoolean(CheckMIS, mis);
		vareditor.commit();

	}

	/**
	 * Falls back to true when unset, so a fresh install or a cleared SaveVar file reads as true
	 * until false is stored.
	 */
	public boolean getBoolCheckMIS() {
		boolean status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getBoolean(
				CheckMIS, true);
		return status;

	}

	public void setBoolAssign(boolean assign) {
		vareditor.putBoolean(ASSIGN_EO, assign);
		vareditor.commit();

	}

	/**
	 * Also true when unset, like the checkMIS and CHECKMIS flags.
	 */
	public boolean getBoolAssign() {
		boolean status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getBoolean(
				ASSIGN_EO, true);
		return status;

	}

	/**
	 * Despite its name, this writes the CHECKMIS flag rather than reading it; getMisStatus reads
	 * it back and defaults to true.
	 */
	public void checkMisStatus(boolean checkMis) {
		vareditor.putBoolean(CHECKMIS, checkMis);
		vareditor.commit();

	}

	public boolean getMisStatus() {
		boolean status = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getBoolean(
				CHECKMIS, true);
		return status;

	}

	/**
	 * This is the only setter that uses the UPPolice editor, so clearOption removes this value and
	 * clearChat leaves it in place.
	 */
	public void setUserOption(String option) {
		editor.putString(USER_OPTION, option);
		editor.commit();

	}

	/**
	 * Returns null rather than "" when no option is stored, for example on first run or after
	 * clearOption, so callers must check for null before use.
	 */
	public String getUserOption() {
		String useroption = context.getSharedPreferences(UPPolice, Context.MODE_PRIVATE).getString(
				USER_OPTION, null);
		return useroption;
	}

    public  String getIncidentPlace(){
        String code = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
                IncidentPlace, "");
        return code;
    }
    public void setIncidentPlace(String place) {
        vareditor.putString(IncidentPlace,place);
        vareditor.commit();
    }

	/**
	 * Falls back to "ComplaintNature" when unset, so after clearChat the dialog type reads as that
	 * value and not as empty.
	 */
	public  String getDialogType(){
		String code = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				DialogType, "ComplaintNature");
		return code;
	}
	public void setDialogType(String type) {
		vareditor.putString(DialogType,type);
		vareditor.commit();
	}
	/**
	 * Reads the isDescription flag, which is false when unset; it is a different key from the
	 * description text used by getDescription.
	 */
	public  boolean getDesc(){
		boolean code = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getBoolean(
				IsDescription, false);
		return code;
	}
	public void setDesc(boolean isCheck) {
		vareditor.putBoolean(IsDescription,isCheck);
		vareditor.commit();
	}

	/**
	 * Flag under the key "check", which is false when unset, so clearChat resets it to false.
	 */
	public  boolean getCheck(){
		boolean code = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getBoolean(
				check, false);
		return code;
	}
	public void setCheck(boolean isCheck) {
		vareditor.putBoolean(check,isCheck);
		vareditor.commit();
	}


	public String getDistrictCode() {
		String districtCode = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				DistrictCode, "");
		return districtCode;
	}
	public void setDistrictCode(String districtCode) {
		vareditor.putString(DistrictCode,districtCode);
		vareditor.commit();
	}

	public String getPoliceStationCode() {
		String policeStationCode = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				PoliceStationCode, "");
		return policeStationCode;
	}
	public void setPoliceStationCode(String policeStationCode) {
		vareditor.putString(PoliceStationCode,policeStationCode);
		vareditor.commit();
	}

	public String getNatureCode() {
		String natureCode = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				NatureCode, "");
		return natureCode;
	}
	public void setNatureCode(String natureCode) {
		vareditor.putString(NatureCode,natureCode);
		vareditor.commit();
	}

	public String getIncidentFromDate() {
		String incidentFromDate = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				IncidentFromDate, "");
		return incidentFromDate;
	}
	public void setIncidentFromDate(String incidentFromDate) {
		vareditor.putString(IncidentFromDate,incidentFromDate);
		vareditor.commit();
	}

	public String getIncidentToDate() {
		String incidentToDate = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				IncidentToDate, "");
		return incidentToDate;
	}
	public void setIncidentToDate(String incidentToDate) {
		vareditor.putString(IncidentToDate,incidentToDate);
		vareditor.commit();
	}


	public String getDescription() {
		String description = context.getSharedPreferences(SaveVar, Context.MODE_PRIVATE).getString(
				Description, "");
		return description;
	}
	public void setDescription(String desc) {
		vareditor.putString(Description,desc);
		vareditor.commit();
	}

	/**
	 * Wipes the whole UPPolice file, which among these keys holds only USER_OPTION, so
	 * getUserOption then returns null.
	 */
	public void clearOption() {
		editor.clear();
		editor.commit();
	}
	/**
	 * Wipes every key in the SaveVar file in one commit. Afterwards, text, code and date values
	 * read as "", the checkMIS, ASSIGN_EO and CHECKMIS flags read as true, isDescription and check
	 * read as false, and dialogType reads as "ComplaintNature". USER_OPTION survives.
	 */
	public void clearChat() {
		vareditor.clear();
		vareditor.commit();
	}

}
