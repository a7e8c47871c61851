/*
 * Plain holder for one district: its code, a state code, districtLng, and the name SpinnerDistrict
 * shows. The fields have no initial values, so each getter returns null until its setter runs.
 */
package com.dordalin.upcitizen.models;

public class DistrictModel {
	String districtCode;
	String districtLng;
	String stateCode;
	String districtName;

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getDistrictLng() {
		return districtLng;
	}

	public void setDistrictLng(String districtLng) {
		this.districtLng = districtLng;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
}
