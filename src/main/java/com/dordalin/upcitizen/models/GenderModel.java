/*
 * Plain holder for one gender option: its code, a language code, and the label SpinnerGender
 * shows. Each field reads null until set.
 */
package com.dordalin.upcitizen.models;

public class GenderModel {
	String genderCode;
	String langCode;
	String gender;

	public String getGenderCode() {
		return genderCode;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
