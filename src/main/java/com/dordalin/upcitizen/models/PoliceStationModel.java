/*
 * Plain holder for one police station: its code, psLangCode, state and district codes, and a
 * display name. Each field reads null until its setter runs.
 */
package com.dordalin.upcitizen.models;

public class PoliceStationModel {
	String psCode;
	String psLangCode;
	String stateCode;
	String districtCode;
	/**
	 * The only field SpinnerPoliceStation reads for its row text.
	 */
	String policeStation;

	public String getPsCode() {
		return psCode;
	}

	public void setPsCode(String psCode) {
		this.psCode = psCode;
	}

	public String getPsLangCode() {
		return psLangCode;
	}

	public void setPsLangCode(String psLangCode) {
		this.psLangCode = psLangCode;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getPoliceStation() {
		return policeStation;
	}

	public void setPoliceStation(String policeStation) {
		this.policeStation = policeStation;
	}
}
