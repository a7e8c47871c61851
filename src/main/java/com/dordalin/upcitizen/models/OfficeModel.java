/*
 * Plain holder pairing an office code with its name; both read null until their setters run.
 */
package com.dordalin.upcitizen.models;

public class OfficeModel {
	String officeCode;
	String officeName;

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public String getOfficeName() {
		return officeName;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}
}
