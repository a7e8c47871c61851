/*
 * Holds one state entry as three strings: a code, a language value and the state name. The
 * accessors read and write them with no checks.
 */
package com.dordalin.upcitizen.models;

public class StateModel {

	String stateCode, stateLang, stateName;

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getStateLang() {
		return stateLang;
	}

	public void setStateLang(String stateLang) {
		this.stateLang = stateLang;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

}
