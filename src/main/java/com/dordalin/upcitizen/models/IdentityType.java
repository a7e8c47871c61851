/*
 * Holds one identity-type entry as three strings: a code, a language value and the type text. The
 * accessors only read and write the fields, with no validation.
 */
package com.dordalin.upcitizen.models;

public class IdentityType {

	String identityCode, identityLang, identityType;

	public String getIdentityCode() {
		return identityCode;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}

	public String getIdentityLang() {
		return identityLang;
	}

	public void setIdentityLang(String identityLang) {
		this.identityLang = identityLang;
	}

	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

}
