/*
 * Holds one complaint-nature entry as three strings: a code, a language value and the display
 * text. The plain getters and setters do no checks, so a field stays null until its setter is
 * called.
 */
package com.dordalin.upcitizen.models;

public class ComplaintNature {

	String complaintNatureCode, complaintNatureLang, complaintNature;

	public String getComplaintNatureCode() {
		return complaintNatureCode;
	}

	public void setComplaintNatureCode(String complaintNatureCode) {
		this.complaintNatureCode = complaintNatureCode;
	}

	public String getComplaintNatureLang() {
		return complaintNatureLang;
	}

	public void setComplaintNatureLang(String complaintNatureLang) {
		this.complaintNatureLang = complaintNatureLang;
	}

	public String getComplaintNature() {
		return complaintNature;
	}

	public void setComplaintNature(String complaintNature) {
		this.complaintNature = complaintNature;
	}

}
