/*
 * Stand-in for the ksoap2 library's SoapObject, which no package registry serves: a named,
 * namespaced element holding ordered named properties (strings or nested SoapObjects).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

	private final String namespace;
	private final String name;
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public int getPropertyCount() {
		return values.size();
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	String getPropertyInfoName(int index) {
		return names.get(index);
	}

	/** The first property of that name; a missing one is an error, as in the library. */
	public Object getProperty(String name) {
		int index = names.indexOf(name);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(index);
	}

	/** The text of a leaf property, or an empty string when it is absent or not a leaf. */
	public String getPrimitivePropertySafelyAsString(String name) {
		int index = names.indexOf(name);
		if (index < 0 || values.get(index) instanceof SoapObject) {
			return "";
		}
		Object value = values.get(index);
		return value == null ? "" : value.toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < values.size(); i++) {
			sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
