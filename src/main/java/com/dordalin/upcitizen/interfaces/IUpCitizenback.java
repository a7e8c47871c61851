package com.dordalin.upcitizen.interfaces;

import org.ksoap2.serialization.SoapObject;

/**
 * Callback for SOAP replies: ResponseOk gets the SoapObject, ResponseError a string.
 */
public interface IUpCitizenback {
	// This function is called when
	// web service gives OK Status
	public void ResponseOk(SoapObject object, int id);

	// This function is called when
	// web service gives Error Status
	public void ResponseError(String error);
}
