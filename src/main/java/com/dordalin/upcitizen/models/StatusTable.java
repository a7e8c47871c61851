/*
 * Holds one row of a status search reply as six strings, each named after its server column.
 * SoapParser.mCheckStatusParsing fills every field from one NewDataSet child, then sorts rows on
 * COMPL_REG_DT.
 */
package com.dordalin.upcitizen.models;

public class StatusTable {

	String PS_CD, APPLICANT_NAME, COMPL_REG_NUM, RECORD_STATUS, COMPL_REG_DT,
			SERVICE_REQUEST_ID;

	public String getCOMPL_REG_NUM() {
		return COMPL_REG_NUM;
	}

	public void setCOMPL_REG_NUM(String cOMPL_REG_NUM) {
		COMPL_REG_NUM = cOMPL_REG_NUM;
	}

	public String getSERVICE_REQUEST_ID() {
		return SERVICE_REQUEST_ID;
	}

	public void setSERVICE_REQUEST_ID(String sERVICE_REQUEST_ID) {
		SERVICE_REQUEST_ID = sERVICE_REQUEST_ID;
	}

	public String getPS_CD() {
		return PS_CD;
	}

	public void setPS_CD(String pS_CD) {
		PS_CD = pS_CD;
	}

	/**
	 * The status sort parses this value as dd/MM/yyyy; any other form makes the row compare as
	 * equal to the rows it is checked against.
	 */
	public String getCOMPL_REG_DT() {
		return COMPL_REG_DT;
	}

	public void setCOMPL_REG_DT(String cOMPL_REG_DT) {
		COMPL_REG_DT = cOMPL_REG_DT;
	}

	public String getAPPLICANT_NAME() {
		return APPLICANT_NAME;
	}

	public void setAPPLICANT_NAME(String aPPLICANT_NAME) {
		APPLICANT_NAME = aPPLICANT_NAME;
	}

	public String getRECORD_STATUS() {
		return RECORD_STATUS;
	}

	public void setRECORD_STATUS(String rECORD_STATUS) {
		RECORD_STATUS = rECORD_STATUS;
	}

}
