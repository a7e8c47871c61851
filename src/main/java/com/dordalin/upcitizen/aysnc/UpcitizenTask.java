/*
 * Sends one SOAP request on a background thread through HttpSoapClient.soapRequest, built from the
 * namespace, method name, URL, action and parameter list given to the constructor. Back on the
 * main thread it reports ResponseOk with the result and the constructor's position, or
 * ResponseError(null) when there is no result. Arguments passed to execute are not used.
 */
package com.dordalin.upcitizen.aysnc;

import android.content.Context;
import android.os.AsyncTask;

import com.dordalin.upcitizen.interfaces.IUpCitizenback;
import com.dordalin.upcitizen.models.KeyValuePair;
import com.dordalin.upcitizen.util.HttpSoapClient;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class UpcitizenTask extends AsyncTask<String, Void, SoapObject> {
	String NAMESPACE;
	String METHOD_NAME;
	String title;
	String URL;
	String SOAP_ACTION;
	Context context;
	int position;
	IUpCitizenback callback;
	ArrayList<KeyValuePair> bundleList;

	public UpcitizenTask(Context context, IUpCitizenback callback,
			String NAMESPACE, String METHOD_NAME, String URL,
			String SOAP_ACTION, int position,
			ArrayList<KeyValuePair> bundleList) {
		this.callback = callback;
		this.context = context;
		this.NAMESPACE = NAMESPACE;
		this.METHOD_NAME = METHOD_NAME;
		this.URL = URL;
		this.SOAP_ACTION = SOAP_ACTION;
		this.bundleList = bundleList;
		this.position = position;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected SoapObject doInBackground(String... args) {
		SoapObject response = null;
		try {

			// A null or empty parameter list skips the request, leaving the response null, so the
			// callback gets ResponseError.
			if (bundleList != null && bundleList.size() > 0) {
				response = HttpSoapClient.soapRequest(NAMESPACE, METHOD_NAME, URL,
						SOAP_ACTION, bundleList);

			}
			
		} catch (Exception e) {
			// A failed request only prints its trace; the null response then reaches
			// ResponseError.
			e.printStackTrace();
		}
		return response;
	}

	protected void onPostExecute(SoapObject result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (result != null) {
				// The position passed to the constructor is returned unchanged, so one callback
				// can tell apart several tasks it started.
				callback.ResponseOk(result, position);
			} else {
				callback.ResponseError(null);
			}
		}
	}
}
