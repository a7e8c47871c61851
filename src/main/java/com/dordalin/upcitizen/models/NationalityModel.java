/*
 * Holds one nationality entry as a code, a language value and the type text, all strings. The
 * accessors store and return them unchanged, and a field not yet set reads back as null.
 */
package com.dordalin.upcitizen.models;

public class NationalityModel {

	String nationalityCode, nationalityLang, nationalityType;

	public String getNationalityCode() {
		return nationalityCode;
	}

	public void setNationalityCode(String nationalityCode) {
		this.nationalityCode = nationalityCode;
	}

	public String getNationalityLang() {
		return nationalityLang;
	}

	public void setNationalityLang(String nationalityLang) {
		this.nationalityLang = nationalityLang;
	}

	public String getNationalityType() {
		return nationalityType;
	}

	public void setNationalityType(String nationalityType) {
		this.nationalityType = nationalityType;
	}
}
