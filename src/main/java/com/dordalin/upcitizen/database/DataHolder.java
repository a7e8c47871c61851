/*
 * One instance is created lazily by getInstance and then shared by every caller. It owns sixteen
 * ArrayLists of lookup models, and the private constructor creates all of them empty. Each setter
 * appends a single item rather than replacing the list. Each getter returns the stored list
 * itself, so every reader sees the same contents and any change a caller makes to them. No method
 * in the class clears or removes items, so the lists only grow while the process lives.
 */
package com.dordalin.upcitizen.database;

import com.dordalin.upcitizen.models.ComplaintNature;
import com.dordalin.upcitizen.models.DistrictModel;
import com.dordalin.upcitizen.models.GenderModel;
import com.dordalin.upcitizen.models.IdentityType;
import com.dordalin.upcitizen.models.NationalityModel;
import com.dordalin.upcitizen.models.OfficeModel;
import com.dordalin.upcitizen.models.PasswordQuesModel;
import com.dordalin.upcitizen.models.PoliceStationModel;
import com.dordalin.upcitizen.models.RelationType;
import com.dordalin.upcitizen.models.StateModel;
import com.dordalin.upcitizen.models.StatusTable;

import java.util.ArrayList;

/**
 * Singleton holding the lookup lists loaded for the app.
 */
public class DataHolder {

	/**
	 * Null until the first getInstance call builds the one instance.
	 */
	private static DataHolder dataHolder = null;


	private ArrayList<ComplaintNature> complaintnatureList;
	/**
	 * Three separate lists hold DistrictModel items (this one, mydistrictList and
	 * addressdistrictList), so each can be filled without touching the others.
	 */
	private ArrayList<DistrictModel> districtList;
	private ArrayList<GenderModel> genderList;
	private ArrayList<IdentityType> identityList;
	private ArrayList<NationalityModel> nationalList;
	private ArrayList<PasswordQuesModel> passQuestionList;
	/**
	 * Three separate lists likewise hold PoliceStationModel items: this one,
	 * addrespoliceStationList and submissionpoliceStationList.
	 */
	private ArrayList<PoliceStationModel >policeStationList;
	private ArrayList<RelationType> relationTypeList;
	private ArrayList<StateModel> stateList;
	private ArrayList<DistrictModel> mydistrictList;
	private ArrayList<StatusTable> CheckStatus;
	private ArrayList<OfficeModel> OfficeModelList;
	private ArrayList<ComplaintNature> titleComplaintList;
    private ArrayList<DistrictModel> addressdistrictList;
    private ArrayList<PoliceStationModel> addrespoliceStationList;
	private ArrayList<PoliceStationModel> submissionpoliceStationList;


	public ArrayList<ComplaintNature> getTitleComplaintList() {
		// Returns the live list, so adding to or clearing it here changes what every later caller
		// sees.
		return titleComplaintList;
	}

	public void setTitleComplaintList(ComplaintNature object) {
		// Appends one object; despite its name the setter never replaces the list, and the same
		// pattern holds for every set method below.
		this.titleComplaintList.add(object);
	}

	public ArrayList<OfficeModel> getOfficeModelList() {
		return OfficeModelList;
	}

	public void setOfficeModelList(OfficeModel object) {
		this.OfficeModelList.add(object);
	}

	public ArrayList<StatusTable> getCheckStatus() {
		return CheckStatus;
	}

	public void setCheckStatus(StatusTable object) {
		// Duplicates are kept: loading the same three statuses twice leaves six entries here.
		this.CheckStatus.add(object);
	}

	public ArrayList<DistrictModel> getMydistrictList() {
		return mydistrictList;
	}

	public void setMydistrictList(DistrictModel object) {
		this.mydistrictList.add(object);
	}

	public ArrayList<DistrictModel> getAddressdistrictList() {
		return addressdistrictList;
	}

	public void setAddressdistrictList(DistrictModel object) {
		this.addressdistrictList.add(object);
	}

	public ArrayList<PoliceStationModel> getAddrespoliceStationList() {
		return addrespoliceStationList;
	}

	public void setAddrespoliceStationList(PoliceStationModel policeObj) {
		this.addrespoliceStationList.add(policeObj);
	}

	public ArrayList<PoliceStationModel> getSubmissionpoliceStationList() {
		return submissionpoliceStationList;
	}

	public void setSubmissionpoliceStationList(PoliceStationModel obj) {
		this.submissionpoliceStationList.add(obj);
	}

	public ArrayList<StateModel> getStateList() {
		return stateList;
	}

	public void setStateList(StateModel state) {
		// For example, calling this once for each of 4 states and then again for the same 4 leaves
		// getStateList with 8 entries.
		this.stateList.add(state);
	}

	public ArrayList<RelationType> getRelationTypeList() {
		return relationTypeList;
	}

	public void setRelationTypeList(RelationType relation) {
		this.relationTypeList.add(relation);
	}

	public ArrayList<PoliceStationModel> getPoliceStationList() {
		return policeStationList;
	}

	public void setPoliceStationList(PoliceStationModel policeStation) {
		this.policeStationList.add(policeStation);
	}

	public ArrayList<PasswordQuesModel> getPassQuestionList() {
		return passQuestionList;
	}

	public void setPassQuestionList(PasswordQuesModel passQuestion) {
		this.passQuestionList.add(passQuestion);
	}

	public ArrayList<NationalityModel> getNationalList() {
		return nationalList;
	}

	public void setNationalList(NationalityModel nationality) {
		this.nationalList.add(nationality);
	}

	public ArrayList<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(DistrictModel district) {
		// Adds to districtList only; mydistrictList and addressdistrictList are filled through
		// their own setters.
		this.districtList.add(district);
	}

	public ArrayList<ComplaintNature> getComplaintnatureList() {
		return complaintnatureList;
	}

	public void setComplaintnatureList(ComplaintNature complaint) {
		this.complaintnatureList.add(complaint);
	}

	public ArrayList<IdentityType> getIdentityList() {
		return identityList;
	}

	public void setIdentityList(IdentityType identity) {
		this.identityList.add(identity);
	}

	public ArrayList<GenderModel> getGenderList() {
		return genderList;
	}

	public void setGenderList(GenderModel gender) {
		this.genderList.add(gender);
	}

	/**
	 * Creates every list up front, so no getter returns null and no setter appends to a null list.
	 */
	private DataHolder() {
		complaintnatureList = new ArrayList<ComplaintNature>();
		districtList = new ArrayList<DistrictModel>();
		genderList = new ArrayList<GenderModel>();
		identityList = new ArrayList<IdentityType>();
		nationalList = new ArrayList<NationalityModel>();
		passQuestionList = new ArrayList<PasswordQuesModel>();
		policeStationList = new ArrayList<PoliceStationModel>();
		relationTypeList = new ArrayList<RelationType>();
		stateList = new ArrayList<StateModel>();
		mydistrictList = new ArrayList<DistrictModel>();
		CheckStatus= new ArrayList<StatusTable>();
		OfficeModelList= new ArrayList<OfficeModel>();
		titleComplaintList=new ArrayList<ComplaintNature>();
        addressdistrictList= new ArrayList<DistrictModel>();
        addrespoliceStationList= new ArrayList<PoliceStationModel>();
		submissionpoliceStationList= new ArrayList<PoliceStationModel>();
	}

	public static DataHolder getInstance() {

		// The instance is built on the first call; each later call returns that same object.
		if (dataHolder == null) {
			dataHolder = new DataHolder();
		}
		return dataHolder;
	}

}
