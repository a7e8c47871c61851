package com.dordalin.upcitizen.interfaces;

import org.json.JSONObject;

/**
 * Callback for JSON web service replies, passed with an integer id.
 */
public interface IDevJitinResponse {
	// This function is called when
	// web service gives OK Status
	public void IDevJitinJson(JSONObject object, int id);

}
