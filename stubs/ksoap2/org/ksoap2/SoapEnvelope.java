/*
 * Stand-in for the ksoap2 library's SoapEnvelope, which no package registry serves. Written from
 * this app's callers: it only carries the SOAP 1.1 version constant and the envelope settings.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyIn;

	public boolean dotNet;

	public String xsd = "http://www.w3.org/2001/XMLSchema";

	public String xsi = "http://www.w3.org/2001/XMLSchema-instance";

	public String enc = "http://schemas.xmlsoap.org/soap/encoding/";

	/** Only SOAP 1.1 (VER11) is written, so the version is not kept. */
	public SoapEnvelope(int version) {
	}
}
