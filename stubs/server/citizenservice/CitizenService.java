/*
 * Stand-in for the police citizen web service (a .NET SOAP service the app reaches at Utils.URL),
 * which no machine here can reach. A small SOAP 1.1 server on the JDK's HTTP server: it answers
 * the operations the app calls, in the .NET reply shape its callers read, from state kept in
 * memory; officers, stations and districts come from seed.txt beside this file.
 */
package citizenservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CitizenService {

	private static final Pattern PARAMETER = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
	private static final String DAY_END = "T00:00:00+05:30";

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> districts = new LinkedHashMap<String, String>();
	private final Map<String, String[]> stations = new LinkedHashMap<String, String[]>();
	private final Map<String, String[]> officers = new HashMap<String, String[]>();
	private final Map<String, String> lastOtp = new HashMap<String, String>();
	private final Map<String, Map<String, String>> citizens = new HashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> complaints = new LinkedHashMap<String, Map<String, String>>();
	private int complaintCount;

	/** Loads the seed and listens on a free port of this machine. */
	public CitizenService() throws IOException {
		InputStream seed = CitizenService.class.getResourceAsStream("seed.txt");
		BufferedReader reader = new BufferedReader(new InputStreamReader(seed, StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null;) {
			String[] f = line.split("\\|");
			if (f[0].equals("district")) {
				districts.put(f[1], f[2]);
			} else if (f[0].equals("station")) {
				stations.put(f[1], new String[] { f[2], f[3] });
			} else if (f[0].equals("officer")) {
				officers.put(f[1], f);
			}
		}
		reader.close();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort()
				+ "/Citizenservice/citizenservice.asmx";
	}

	public void stop() {
		server.stop(0);
	}

	/** The last OTP sent to a number, as an SMS gateway would have delivered it. */
	public synchronized String lastOtp(String number) {
		return lastOtp.get(number);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"))
				.replace("\"", "");
		String method = action.substring(action.lastIndexOf('/') + 1);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> in = new HashMap<String, String>();
		Matcher m = PARAMETER.matcher(body);
		while (m.find()) {
			in.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">")
					.replace("&quot;", "\"").replace("&amp;", "&"));
		}
		String result;
		int status = 200;
		try {
			result = answer(method, in);
		} catch (RuntimeException e) {
			status = 500;
			result = null;
		}
		String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
				+ (status == 200 ? "<" + method + "Response xmlns=\"http://tempuri.org/\"><"
						+ method + "Result>" + result + "</" + method + "Result></" + method
						+ "Response>" : "<soap:Fault><faultcode>soap:Client</faultcode>"
						+ "<faultstring>Unknown or malformed request: " + escape(method)
						+ "</faultstring></soap:Fault>") + "</soap:Body></soap:Envelope>";
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private synchronized String answer(String method, Map<String, String> in) {
		switch (method) {
		case "GetOTPDATA":
			return getOtp(in.get("sLoginID"));
		case "GetCitizenLoginDetails":
			return citizenDetails(in.get("strLoginId"));
		case "GetUserDetails":
			return userDetails(in.get("sLoginID"));
		case "SaveCitizenDetails":
			return saveCitizen(in);
		case "SaveComplaint":
			return saveComplaint(in);
		case "GetAssigneeEnquiryDetail":
			return enquiryDetail(in.get("lngComplaintNo"));
		case "AssignReassignComplaintNew":
			return recordVisit(in);
		case "GetMISCount":
			return misCount(in);
		default:
			throw new IllegalArgumentException(method);
		}
	}

	private String getOtp(String number) {
		String[] officer = officers.get(number);
		if (officer != null && officer[2].equals("N")) {
			return "Not Avilable---1";
		}
		String type = officer != null ? "1" : citizens.containsKey(number) ? "2" : "3";
		if (type.equals("3")) {
			return "---3";
		}
		String otp = String.valueOf(100000 + random.nextInt(900000));
		lastOtp.put(number, otp);
		return otp + "---" + type;
	}

	private String citizenDetails(String loginId) {
		Map<String, String> c = citizens.get(loginId);
		if (c == null) {
			return dataSet("");
		}
		return dataSet(row("Table", "FIRST_NAME", c.get("strName"), "MIDDLE_NAME", "", "LAST_NAME",
				"", "DOB", c.get("dtDOB") + DAY_END, "MOBILE_1", c.get("strMobileNumber"),
				"NATIONAL_ID_TYPE", c.get("iNationalIdType"), "NATIONAL_ID_NUM",
				c.get("strNationalIdNum"), "EMAIL", c.get("strEmail"))
				+ row("Table1", "ADDRESS_LINE_1", c.get("strHouseNo"), "ADDRESS_LINE_2", "",
						"ADDRESS_LINE_3", "", "VILLAGE", c.get("strVillage"), "TEHSIL", "",
						"PINCODE", "", "COUNTRY_CD", c.get("iCountryCd"), "STATE_CD",
						c.get("iStateCd"), "DISTRICT_CD", c.get("iDistrictCd"), "PS_CD",
						c.get("iPsCd")));
	}

	private String userDetails(String number) {
		String[] o = officers.get(number);
		if (o == null) {
			return dataSet("");
		}
		String[] station = stations.get(o[6]);
		return dataSet(row("Table", "LOGIN_ID", o[3], "PERSON_CODE", o[4], "PERSON_NAME", o[5],
				"PS_CD", o[6], "PS", station[1], "DISTRICT_CD", station[0], "DISTRICT",
				districts.get(station[0]), "STATE_CD", "31", "DOB", o[7], "EMAIL", o[8],
				"ROLE_CD", o[9], "ROLE", o[10], "OFFICE_NAME", "Thana " + station[1],
				"OFFICE_CD", o[6], "MOBILE_1", number));
	}

	private String saveCitizen(Map<String, String> in) {
		String loginId = in.get("strLoginID");
		if (loginId == null || loginId.isEmpty() || citizens.containsKey(loginId)) {
			return "0";
		}
		citizens.put(loginId, in);
		return "1";
	}

	private String saveComplaint(Map<String, String> in) {
		if (!stations.containsKey(in.get("iSubmitPsCd"))) {
			throw new IllegalArgumentException("no such police station");
		}
		complaintCount++;
		String number = in.get("iSubmitPsCd") + String.format("%06d", complaintCount);
		complaints.put(number, new HashMap<String, String>(in));
		return number;
	}

	private String enquiryDetail(String number) {
		Map<String, String> c = complaints.get(number);
		if (c == null) {
			return dataSet("");
		}
		String[] sho = null;
		for (String[] officer : officers.values()) {
			if (officer[6].equals(c.get("iSubmitPsCd"))) {
				sho = officer;
			}
		}
		boolean visited = c.containsKey("dateOfVisitPS");
		boolean resolved = "1".equals(c.get("resolve"));
		List<String> fields = new ArrayList<String>(Arrays.asList("Complaint_x0020_No", number,
				"Name_x0020_Of_x0020_Assignee", sho == null ? "Not assigned" : sho[5],
				"Contact_x0020_No._x0020_Of_x0020_Assignee", sho == null ? "" : sho[1],
				"Complainant_x0020_Name", c.get("strName"), "Mobile_x0020_Number",
				c.get("strMobileNo"), "Complainant_x0020_Address",
				(c.get("strPresentHouseNo") + " " + c.get("strPresentVillage")).trim(),
				"Complaint_x0020_Detail", c.get("strComplDesc"), "IS_Resolved",
				resolved ? "Yes" : "No", "Status",
				resolved ? "Resolved" : visited ? "Attended" : "Pending"));
		if (visited) {
			fields.addAll(Arrays.asList("Date_x0020_of_x0020_Visit", c.get("dateOfVisitPS") + DAY_END,
					"Updated_x0020_By_x0020_Pno", c.get("PNO_NO"), "Updated_x0020_By_x0020_Name",
					c.get("updated_by"), "Visited_x0020_By", c.get("name_of_police_person"),
					"Remarks", c.get("details"), "Resolved", resolved ? "Yes" : "No"));
		}
		return dataSet(row("Table", fields.toArray(new String[0])));
	}

	private String recordVisit(Map<String, String> in) {
		String number = in.get("lngComplaintNo");
		Map<String, String> c = complaints.get(number);
		if (c == null) {
			return "No complaint found with this number.";
		}
		for (String key : new String[] { "dateOfVisitPS", "resolve", "name_of_police_person",
				"updated_by", "PNO_NO", "details" }) {
			c.put(key, in.get(key));
		}
		return "Complaint " + number + " updated.";
	}

	private String misCount(Map<String, String> in) {
		boolean byStation = "P".equalsIgnoreCase(in.get("chReccordFetchType"));
		String from = in.get("FromDate"), to = in.get("ToDate");
		StringBuilder rows = new StringBuilder();
		Map<String, String> names = new LinkedHashMap<String, String>();
		if (byStation) {
			for (Map.Entry<String, String[]> s : stations.entrySet()) {
				if (s.getValue()[0].equals(in.get("SubmitDistrictCD"))) {
					names.put(s.getKey(), s.getValue()[1]);
				}
			}
		} else {
			names.putAll(districts);
		}
		for (Map.Entry<String, String> unit : names.entrySet()) {
			int registered = 0, attended = 0, resolved = 0;
			for (Map<String, String> c : complaints.values()) {
				String date = c.get("dtComplaintDate");
				String code = byStation ? c.get("iSubmitPsCd") : c.get("iSubmitDistrictCd");
				if (unit.getKey().equals(code) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
					registered++;
					attended += c.containsKey("dateOfVisitPS") ? 1 : 0;
					resolved += "1".equals(c.get("resolve")) ? 1 : 0;
				}
			}
			rows.append(row("Table", byStation ? "PS" : "DISTRICT", unit.getValue(), "REGISTERED",
					String.valueOf(registered), "ATTENDED", String.valueOf(attended),
					"RESOLVED", String.valueOf(resolved), "PENDING",
					String.valueOf(registered - resolved)));
		}
		return dataSet(rows.toString());
	}

	private static String dataSet(String rows) {
		return "<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\""
				+ " xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">"
				+ (rows.isEmpty() ? "<NewDataSet />" : "<NewDataSet xmlns=\"\">" + rows
						+ "</NewDataSet>") + "</diffgr:diffgram>";
	}

	private static String row(String table, String... pairs) {
		StringBuilder sb = new StringBuilder("<").append(table).append('>');
		for (int i = 0; i < pairs.length; i += 2) {
			sb.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1]))
					.append("</").append(pairs[i]).append('>');
		}
		return sb.append("</").append(table).append('>').toString();
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
