/*
 * Holds one password-question entry as three strings: a code, a language value and the question
 * text. The accessors only store and return them, with no checks.
 */
package com.dordalin.upcitizen.models;

public class PasswordQuesModel {

	String passCode, passLang, passwrdQuestion;

	public String getPassCode() {
		return passCode;
	}

	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}

	public String getPassLang() {
		return passLang;
	}

	public void setPassLang(String passLang) {
		this.passLang = passLang;
	}

	public String getPasswrdQuestion() {
		return passwrdQuestion;
	}

	public void setPasswrdQuestion(String passwrdQuestion) {
		this.passwrdQuestion = passwrdQuestion;
	}

}
