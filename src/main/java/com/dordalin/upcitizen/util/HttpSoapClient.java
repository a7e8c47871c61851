/*
 * Sends SOAP 1.1 requests through ksoap2 and returns the response body. `soapRequest` copies each
 * key/value pair into the request as a property, while `getSoapRequest` sends a request with no
 * properties and a 30-second timeout. Both build the envelope the same way, with .NET-style
 * serialization. Both catch every exception, print it and return null, so callers must null-check
 * the result.
 */
package com.dordalin.upcitizen.util;

import com.dordalin.upcitizen.models.KeyValuePair;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HttpSoapClient {

	public HttpSoapClient() {
	}
	
//Call to Service with parameters

		public static SoapObject soapRequest(
				String NAMESPACE,
				String METHOD_NAME,
				String URL,
				String SOAP_ACTION,
				ArrayList<KeyValuePair> bundleList)
		{
			// Stays null when building, sending or casting the response throws, because the catch
			// block only prints.
			SoapObject result = null;
			try {
				
				SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				// The dotNet flag switches ksoap2 to the serialization style expected by .NET web
				// services.
				env.dotNet = true;
				env.xsd = "http://www.w3.org/2001/XMLSchema";
				env.xsi = "http://www.w3.org/2001/XMLSchema-instance"; 
				// Sending data
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				// Pairs are added in list order, and a repeated key is added again as a separate
				// property. A null list throws inside the try block, so the method returns null.
				for(int i=0 ; i < bundleList.size() ; i++){
					
					KeyValuePair model = bundleList.get(i);
					
					// Only the key is printed; values are not logged.
					System.out.println("request"+model.getKey());
					request.addProperty(model.getKey(), model.getValue());
				}
				
				env.setOutputSoapObject(request);
				

				
				// No timeout is passed here, so the transport's default applies, unlike the
				// explicit 30000 ms in `getSoapRequest`.
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				

				androidHttpTransport.call(SOAP_ACTION, env);
				
				// If the body is not a `SoapObject`, the cast throws `ClassCastException`, which
				// is caught, and null is returned.
				result = (SoapObject) env.bodyIn;

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return result;
		}
		
		public static SoapObject getSoapRequest(
				String NAMESPACE,
				String METHOD_NAME,
				String URL,
				String SOAP_ACTION)
		{
			SoapObject result = null;
			try {
				SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				env.dotNet = true;
				env.xsd = "http://www.w3.org/2001/XMLSchema";
				// This method sets the encoding namespace instead of the schema-instance namespace
				// that `soapRequest` sets.
				env.enc = "http://schemas.xmlsoap.org/soap/encoding/";
				// Sending data
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				env.setOutputSoapObject(request);
				
				// The second argument is the timeout in milliseconds, here 30 seconds.
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,30000);
				
				androidHttpTransport.call(SOAP_ACTION, env);
				
				result = (SoapObject) env.bodyIn;

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return result;
		}
		
		
		
	}
