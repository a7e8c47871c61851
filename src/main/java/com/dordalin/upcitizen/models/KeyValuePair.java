/*
 * Plain mutable pair of key and value strings; both read null until set.
 */
package com.dordalin.upcitizen.models;

public class KeyValuePair {
	String key;
	String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
