/*
 * Keeps the registration answers in one process-wide object, so screens that run one after another
 * write to and read from the same values. getInstance creates that object on its first call and
 * returns it afterwards. The fields are plain strings behind getters and setters; nothing here
 * checks or reformats a value.
 */
package com.dordalin.upcitizen.database;

/**
 * Singleton holding the registration form while the user fills its two pages. Every field starts
 * as an empty string, the state clearRegistrationData leaves it in.
 */
public class DataRegisteration {

	/**
	 * Static, so the values outlive any single activity but last only as long as the process.
	 */
	private static DataRegisteration dataRegisteration = null;

	/**
	 * Starting at "" rather than null lets callers concatenate or compare unset fields directly. A
	 * setter can still store null.
	 */
	private String countryCode = "", date = "", districtCode = "", fullName = "", genderCode = "",
			houseNumber = "", idNumber = "", idType = "", langeCode = "", mobileNumer = "",
			psCode = "", stateCode = "", village_city = "", email = "", parentName = "";

	/**
	 * Private, so getInstance is the only way to get the object.
	 */
	private DataRegisteration() {
	}

	public static DataRegisteration getInstance() {
		// The check and the creation are not synchronized, so a single instance is guaranteed only
		// while all calls come from one thread.
		if (dataRegisteration == null) {
			dataRegisteration = new DataRegisteration();
		}
		return dataRegisteration;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getGenderCode() {
		return genderCode;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getLangeCode() {
		return langeCode;
	}

	public void setLangeCode(String langeCode) {
		this.langeCode = langeCode;
	}

	public String getMobileNumer() {
		return mobileNumer;
	}

	public void setMobileNumer(String mobileNumer) {
		this.mobileNumer = mobileNumer;
	}

	public String getPsCode() {
		return psCode;
	}

	public void setPsCode(String psCode) {
		this.psCode = psCode;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getVillage_city() {
		return village_city;
	}

	public void setVillage_city(String village_city) {
		this.village_city = village_city;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
}
