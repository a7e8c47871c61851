/*
 * Stand-in for the ksoap2 library's SoapSerializationEnvelope, which no package registry serves.
 * It writes the outgoing SoapObject as a SOAP 1.1 envelope and reads a reply body back into
 * nested SoapObjects keyed by local name, with leaf elements kept as strings.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	Object bodyOut;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request as SOAP 1.1 XML; with dotNet the parameters take the method's namespace. */
	public String writeRequest() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\" xmlns:xsi=\"")
				.append(xsi).append("\" xmlns:xsd=\"").append(xsd).append("\"><soap:Body>");
		String name = request.getName().trim();
		sb.append('<').append(name).append(" xmlns=\"").append(escape(request.getNamespace()))
				.append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++) {
			String key = request.getPropertyInfoName(i);
			Object value = request.getProperty(i);
			sb.append('<').append(key);
			if (!dotNet) {
				sb.append(" xmlns=\"\"");
			}
			sb.append('>').append(escape(value == null ? "" : value.toString()))
					.append("</").append(key).append('>');
		}
		sb.append("</").append(name).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	/** Reads the envelope and keeps the first element of its Body in bodyIn. */
	public void parseResponse(XmlPullParser parser) throws Exception {
		int event = parser.getEventType();
		boolean inBody = false;
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				if (inBody) {
					bodyIn = readElement(parser);
					return;
				}
				inBody = "Body".equals(localName(parser.getName()));
			}
			event = parser.next();
		}
		throw new IOException("No SOAP body in the reply");
	}

	private Object readElement(XmlPullParser parser) throws Exception {
		SoapObject object = new SoapObject(parser.getNamespace(), localName(parser.getName()));
		StringBuilder text = new StringBuilder();
		boolean hasChildren = false;
		int event = parser.next();
		while (event != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				hasChildren = true;
				String child = localName(parser.getName());
				object.addProperty(child, readElement(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
			event = parser.next();
		}
		return hasChildren ? object : (Object) text.toString();
	}

	private static String localName(String name) {
		return name.substring(name.indexOf(':') + 1);
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
