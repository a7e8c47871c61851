/*
 * Sends one SOAP call for each DevJitinRequest on an AsyncTask. postSoap builds the envelope from
 * the action and the parameter map, posts it, and hands the reply stream to a pull parser.
 * readElement walks the element tree recursively, and put folds repeated sibling names into
 * arrays. Any exception in the background step ends as a null result, and the caller's id is
 * passed back unchanged so one callback can tell replies apart.
 */
package com.dordalin.upcitizen;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Xml;

import com.dordalin.upcitizen.interfaces.IDevJitinResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Base of the screens that call the web service and read its reply as JSON. DevJitinRequest posts
 * a SOAP 1.1 request off the UI thread; the method and namespace come from the SOAP action. The
 * reply XML becomes a JSONObject keyed by the tag names as written, repeated siblings become a
 * JSONArray and text elements strings. The callback runs on the UI thread with that object, or
 * with null on any failure.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Parameters go into the body in the map's iteration order, which a HashMap does not tie to
	 * insertion order.
	 */
	public void DevJitinRequest(final IDevJitinResponse callback, final String url,
			final String soapAction, final HashMap<String, String> map, final int id) {
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... params) {
				try {
					// Network errors, a non-200 status, and parse or JSON errors are all caught
					// here and become the same null result.
					return postSoap(url, soapAction, map);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				callback.IDevJitinJson(result, id);
			}
		}.execute();
	}

	static JSONObject postSoap(String url, String soapAction, HashMap<String, String> map)
			throws Exception {
		// Splits the action at its last slash. For example, "a/b/Get" gives namespace "a/b/"
		// (trailing slash kept) and method "Get". With no slash, the index is -1, the namespace is
		// empty and the whole action is the method.
		int slash = soapAction.lastIndexOf('/');
		String namespace = soapAction.substring(0, slash + 1);
		String method = soapAction.substring(slash + 1);
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>");
		// The method element declares the namespace as its default, so the parameter children
		// below it inherit that namespace.
		sb.append('<').append(method).append(" xmlns=\"").append(namespace).append("\">");
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// Keys are written unescaped as tag names. Values pass through escape, so a null value
			// becomes an empty element.
			sb.append('<').append(entry.getKey()).append('>').append(escape(entry.getValue()))
					.append("</").append(entry.getKey()).append('>');
		}
		sb.append("</").append(method).append("></soap:Body></soap:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// The header value is wrapped in double quotes, as SOAP 1.1 sends it.
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream out = connection.getOutputStream();
			out.write(sb.toString().getBytes("UTF-8"));
			out.close();
			// A non-200 reply, such as a 500 carrying a SOAP fault, is never parsed. It reaches
			// the callback as null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			try {
				XmlPullParser parser = Xml.newPullParser();
				// With namespace processing off, getName returns names with their prefixes, so the
				// root key is, for example, "soap:Envelope".
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(in, "UTF-8");
				// Skips the XML declaration and any other events before the document element.
				while (parser.next() != XmlPullParser.START_TAG) {
				}
				JSONObject root = new JSONObject();
				// For example, the reply <E><B><R><a>1</a><a>2</a></R></B></E> becomes
				// {"E":{"B":{"R":{"a":["1","2"]}}}}.
				root.put(parser.getName(), readElement(parser));
				return root;
			} finally {
				// The stream is closed before the connection is disconnected by the outer finally,
				// on success and on failure alike.
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	/** An element with children becomes a JSONObject, any other its text. */
	static Object readElement(XmlPullParser parser) throws Exception {
		// Called just after a START_TAG. Nested END_TAGs are consumed by the recursive calls, so
		// the loop stops at this element's own end tag. Attributes are not read.
		JSONObject object = new JSONObject();
		StringBuilder text = new StringBuilder();
		boolean hasChildren = false;
		int event = parser.next();
		while (event != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				hasChildren = true;
				String name = parser.getName();
				put(object, name, readElement(parser));
			} else if (event == XmlPullParser.TEXT) {
				// Whitespace between child tags also arrives as TEXT. It is collected, but dropped
				// when any child exists, and an element with neither children nor text yields "".
				text.append(parser.getText());
			}
			event = parser.next();
		}
		return hasChildren ? object : text.toString();
	}

	/**
	 * The first value for a name is stored as is, the second turns both into a JSONArray, and
	 * later ones are appended. A name seen once therefore stays a plain value, so readers must
	 * handle both shapes. readElement never returns a JSONArray, so any array found here was made
	 * by this method.
	 */
	private static void put(JSONObject object, String name, Object value) throws JSONException {
		Object existing = object.opt(name);
		if (existing == null) {
			object.put(name, value);
		} else if (existing instanceof JSONArray) {
			((JSONArray) existing).put(value);
		} else {
			object.put(name, new JSONArray().put(existing).put(value));
		}
	}

	private static String escape(String s) {
		// "&" is replaced first so the "&" of the entities added afterwards is not escaped again.
		// For example, "a<b&c" becomes "a&lt;b&amp;c".
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
