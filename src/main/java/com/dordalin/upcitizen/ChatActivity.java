/*
 * Runs a text chat that guides the user through three tasks: registering a complaint, checking a
 * complaint's status and, for police users, updating a complaint or fetching complaint counts.
 * Users type menu numbers and answers to prompts. Prompts are added to the message list by
 * setAutomation and replies by setUser, and AddListItemTask refreshes the adapter after a short
 * delay. Progress through each flow is kept in the UPComplaintTable object. The drawable id stored
 * as the tag of the send-button image decides whether the next tap reads typed text or opens a
 * date picker or a list dialog. Finished flows send their values either through UpcitizenTask,
 * answered in ResponseOk or ResponseError, or through the base class's JSON request, answered in
 * IDevJitinJson; after showing a result the handlers clear the stored option and chat and print
 * the help menu again.
 */
package com.dordalin.upcitizen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.dordalin.upcitizen.adapter.ChatAdapter;
import com.dordalin.upcitizen.adapter.SimpleSectionedListAdapter;
import com.dordalin.upcitizen.adapter.SpinnerDistrict;
import com.dordalin.upcitizen.adapter.SpinnerNaturalComplaint;
import com.dordalin.upcitizen.adapter.SpinnerPoliceStation;
import com.dordalin.upcitizen.aysnc.UpcitizenTask;
import com.dordalin.upcitizen.database.DataHolder;
import com.dordalin.upcitizen.interfaces.IDevJitinResponse;
import com.dordalin.upcitizen.interfaces.IUpCitizenback;
import com.dordalin.upcitizen.models.ComplaintNature;
import com.dordalin.upcitizen.models.DistrictModel;
import com.dordalin.upcitizen.models.KeyValuePair;
import com.dordalin.upcitizen.models.MessageModel;
import com.dordalin.upcitizen.models.PoliceStationModel;
import com.dordalin.upcitizen.prefernces.UPComplaintTable;
import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.CircularImageView;
import com.dordalin.upcitizen.util.CommonClass;
import com.dordalin.upcitizen.util.Constants;
import com.dordalin.upcitizen.util.TypeFaces;
import com.dordalin.upcitizen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ChatActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener, IUpCitizenback,IDevJitinResponse {

	public static ChatActivity chatActivity;
	ListView chat_list;
	/**
	 * Backing list of chat bubbles shared with chatAdapter; messages are appended here at once,
	 * but the list view only shows them after AddListItemTask calls notifyDataSetChanged.
	 */
	ArrayList<MessageModel> list;
	EditText et_msg;
	ChatAdapter chatAdapter;
	ImageView logout_icon, profile_icon;
	RelativeLayout btn_send, rl_logout, profile_layout;
	TextView action_bar_title;
	ProgressBar progressBar;
	Calendar calendar = Calendar.getInstance();
	public static final String DATEPICKER_TAG = "datepicker";
	/**
	 * Flow selector read by onDateSet and CompareDate: set to COMPLAINT, COMPLAINT_CHANGE_STATUS
	 * or MIS_STATUS when the user picks menu option 1, 2 or 4; option 3 leaves it unchanged
	 * because that flow never opens the date picker.
	 */
	int type;
	/**
	 * Icon inside the send button; its tag holds the current drawable id, and RegisterComplaint,
	 * assignCall and checkMISstaus switch on that tag to decide what a tap does, so the tag must
	 * change together with setImageResource.
	 */
	ImageView image;
	/**
	 * Stored conversation state: the chosen menu option, collected complaint fields, dates and
	 * step flags; it is cleared by clearOption and clearChat when a flow ends and when the screen
	 * starts or closes.
	 */
	UPComplaintTable chat;
	CommonClass commonClass;
	UserDetails userDetails;
	/**
	 * Parameters for the next UpcitizenTask call; callService and setBundleList rebuild it from
	 * scratch before each request.
	 */
	ArrayList<KeyValuePair> bundleList;
	String full_name;
	String full_address;
	/**
	 * Name and address parts start as empty strings so the joins in onCreate never pick up a null
	 * part.
	 */
	String first = "";
	String middle = "";
	String last = "";

	String firstAdrres = "";
	String middleAdrres = "";
	String lastAdrres = "";
	Typeface typeface, typefaceHead, typefaceCopyRight;

	/**
	 * Single date picker reused by every flow and opened on today's date; the chosen value arrives
	 * in onDateSet, which reads it according to type and the flags in chat.
	 */
	final DatePickerDialog DOTFromPickerDialog = DatePickerDialog.newInstance(
			this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
			calendar.get(Calendar.DAY_OF_MONTH), false);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		commonClass = new CommonClass(this);
		userDetails = new UserDetails(this);
		chat = new UPComplaintTable(this);

		typefaceCopyRight = TypeFaces.getSegoeUIL(this);
		typeface = TypeFaces.getSegoeRegular(this);
		typefaceHead = TypeFaces.getSegoeSB(this);

		action_bar_title = (TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setTypeface(typefaceHead);
		action_bar_title.setText("UPPolice Help");

		// Looks up names for the stored police-station and district codes, passing userDetails;
		// the profile dialog later reads getPoliceStation and getDistrict from it.
		commonClass.getPoliceStationName(userDetails.getPS_CD(), userDetails);
		commonClass.getDistrictName(userDetails.getDISTRICT_CD(), userDetails);

		// The full name joins the non-empty parts, and the middle name is used only when present:
		// first A, middle B, last C gives "A B C", and with no middle name it gives "A C". The
		// getters must return non-null strings because isEmpty is called on them directly.
		if (!userDetails.getFIRST_NAME().isEmpty()) {
			first = userDetails.getFIRST_NAME();
		}
		if (!userDetails.getMIDDLE_NAME().isEmpty()) {
			middle = userDetails.getMIDDLE_NAME();
		}
		if (!userDetails.getLAST_NAME().isEmpty()) {
			last = userDetails.getLAST_NAME();
		}
		if (!middle.isEmpty()) {
			full_name = first + " " + middle + " " + last;
		} else {
			full_name = first + " " + last;
		}

		// for address name

		if (!userDetails.getADDRESS_LINE_1().isEmpty()) {
			firstAdrres = userDetails.getADDRESS_LINE_1();
		}
		if (!userDetails.getADDRESS_LINE_2().isEmpty()) {
			middleAdrres = userDetails.getADDRESS_LINE_2();
		}
		if (!userDetails.getADDRESS_LINE_3().isEmpty()) {
			lastAdrres = userDetails.getADDRESS_LINE_3();
		}
		if (!middleAdrres.isEmpty()) {
			full_address = firstAdrres + " " + middleAdrres + " " + lastAdrres;
		} else {
			full_address = firstAdrres + " " + lastAdrres;
		}

		// Loads complaint natures into DataHolder, where NatureComlaintDialog later reads the
		// title and nature lists.
		commonClass.getComplaintNature();

		et_msg = (EditText) findViewById(R.id.et_msg);
		btn_send = (RelativeLayout) findViewById(R.id.btn_send);
		image = (ImageView) findViewById(R.id.image);
		chat_list = (ListView) findViewById(R.id.chat_list);

		list = new ArrayList<>();
		// Clearing stored state here makes each launch start at the menu with no option chosen,
		// which the send handler detects through getUserOption() == null.
		chat.clearOption();
		chat.clearChat();
		// Starts in text mode: the send icon and its tag tell the step handlers that the next tap
		// reads typed text.
		image.setImageResource(android.R.drawable.ic_menu_send);
		image.setTag(android.R.drawable.ic_menu_send);
		editTextState(android.R.drawable.ic_menu_send, true);

		chatAdapter = new ChatAdapter(this, list);
		chat_list.setAdapter(chatAdapter);
		// The help menu is added only after the adapter is attached, because setAutomation appends
		// to list and schedules a refresh of chatAdapter.
		setAutomation(Constants.getHelp());

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		btn_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every tap first needs a connection and non-empty trimmed text, or only a toast
				// is shown and no state changes. In picker and dialog modes editTextState has
				// filled the box with a hint, so this check passes and the tap reaches the option
				// handler.
				if (Utils.checkInternetConnection(ChatActivity.this)) {
					if (!et_msg.getText().toString().trim().isEmpty()) {
						// With no option stored, the text is read as a menu choice; "1" and "01"
						// are both accepted, and likewise for 2 to 4. Any other text re-prompts
						// without storing an option.
						if (chat.getUserOption() == null) {
							if (et_msg.getText().toString().trim().equals("01")
									|| et_msg.getText().toString().trim()
											.equals("1")) {
								// The complaint flow opens with the date picker: the icon switches
								// to the calendar and typing is disabled until both incident dates
								// are chosen.
								type = Utils.COMPLAINT;
								chat.setUserOption(et_msg.getText().toString()
										.trim());
								setUser(et_msg.getText().toString().trim());
								et_msg.setText("");
								image.setImageResource(R.drawable.calendar);
								image.setTag(R.drawable.calendar);
								editTextState(R.drawable.calendar, false);
								setAutomation("Please enter incident from date.");
							} else if (et_msg.getText().toString().trim()
									.equals("02")
									|| et_msg.getText().toString().trim()
											.equals("2")) {
								// Options 2 and 4 are limited to users whose type is POLICE;
								// anyone else gets a refusal, the option is cleared and the menu
								// is shown again.
								if (userDetails.getUserType().equals("POLICE")) {
									type = Utils.COMPLAINT_CHANGE_STATUS;
									if (!et_msg.getText().toString().trim()
											.isEmpty()) {
										chat.setUserOption(et_msg.getText()
												.toString().trim());
										setUser(et_msg.getText().toString()
												.trim());
										setAutomation("Please enter complaint number");
										et_msg.setText("");
									} else {
										showToast("Please input text");
									}

								} else {
									setUser(et_msg.getText().toString().trim());
									setAutomation("This action only belongs to police.");
									chat.clearOption();
									setAutomation(Constants.getHelp());
									et_msg.setText("");
								}

							} else if (et_msg.getText().toString().trim()
									.equals("03")
									|| et_msg.getText().toString().trim()
											.equals("3")) {
								// Option 3 is open to every user type and needs only a complaint
								// number, which the option-3 branch below reads on the next tap.
								chat.setUserOption(et_msg.getText().toString()
										.trim());
								setUser(et_msg.getText().toString().trim());
								setAutomation("Please enter complaint number");
								et_msg.setText("");

							} else if (et_msg.getText().toString().trim()
									.equals("04")
									|| et_msg.getText().toString().trim()
											.equals("4")) {
								if (userDetails.getUserType()
										.equals("POLICE")) {
									type = Utils.MIS_STATUS;
									chat.setUserOption(et_msg.getText()
											.toString().trim());
									setUser(et_msg.getText().toString().trim());
									setAutomation("Select from date.");
									image.setImageResource(R.drawable.calendar);
									image.setTag(R.drawable.calendar);
									et_msg.setText("");
									editTextState(R.drawable.calendar, false);
								} else {
									setUser(et_msg.getText().toString().trim());
									setAutomation("This action only belongs to police.");
									chat.clearOption();
									setAutomation(Constants.getHelp());
									et_msg.setText("");
								}
							} else {
								setUser(et_msg.getText().toString().trim());
								setAutomation("Please select one of the above option.");
								et_msg.setText("");
							}
						} else if (chat.getUserOption().equals("01")
								|| chat.getUserOption().equals("1")) {
							// With an option stored, the tap goes to that flow's handler, which
							// uses the icon tag and the fields in chat to tell which step it is
							// on.
							RegisterComplaint();
						} else if (chat.getUserOption().equals("02")
								|| chat.getUserOption().equals("2")) {
							// While getBoolAssign is true, the text is taken as the complaint
							// number to check. isAssign clears the flag once the number is
							// accepted, and later taps go to assignCall.
							if (chat.getBoolAssign()) {
								isAssign();
							} else {
								assignCall();
							}
						} else if (chat.getUserOption().equals("03")
								|| chat.getUserOption().equals("3")) {
							// The trimmed number is stored in chat before callService runs,
							// because callService reads it back from chat to build the request.
							if (!et_msg.getText().toString().trim().isEmpty()) {
								chat.setCheckStatusComplaint(et_msg.getText()
										.toString().trim());
								setUser(chat.getCheckStatusComplaint());
								et_msg.setText("");
								callService();
							} else {
								showToast("Please input text");
							}
						} else if (chat.getUserOption().equals("04")
								|| chat.getUserOption().equals("4")) {
							checkMISstaus();

						}
					} else {
						showToast("Please enter input text.");
					}
				} else {
					showToast(Utils.NO_INTERNET);
				}
			}
		});

		logout_icon = (ImageView) findViewById(R.id.logout_icon);
		logout_icon.setBackgroundResource(R.drawable.logout);
		rl_logout = (RelativeLayout) findViewById(R.id.rl_logout);
		// The logout area opens a popup menu rather than logging out directly.
		rl_logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu(v);
			}

		});
		profile_layout = (RelativeLayout) findViewById(R.id.profile_layout);
		profile_icon = (ImageView) findViewById(R.id.profile_icon);
		profile_icon.setBackgroundResource(R.drawable.profile);
		// Profile entries are added in a fixed order (name, mobile, address, police station,
		// district, email) because profileDialog reads them by index 0 to 5.
		profile_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArrayList<KeyValuePair> list = new ArrayList<>();

				KeyValuePair Name = new KeyValuePair();
				Name.setKey("Name");
				Name.setValue(full_name);
				list.add(Name);

				KeyValuePair Mobile = new KeyValuePair();
				Mobile.setKey("Mobile Number");
				Mobile.setValue(userDetails.getMOBILE_1());
				list.add(Mobile);

				KeyValuePair Address = new KeyValuePair();
				Address.setKey("Address");
				Address.setValue(full_address);
				list.add(Address);

				KeyValuePair PoliceStation = new KeyValuePair();
				PoliceStation.setKey("Police Station");
				PoliceStation.setValue(userDetails.getPoliceStation());
				list.add(PoliceStation);

				KeyValuePair District = new KeyValuePair();
				District.setKey("District");
				District.setValue(userDetails.getDistrict());
				list.add(District);

				KeyValuePair Email = new KeyValuePair();
				Email.setKey("Email ID");
				Email.setValue(userDetails.getEMAIL());
				list.add(Email);

				profileDialog(ChatActivity.this, list);

			}

		});

	}

	/**
	 * Option-4 step handler. In text mode it expects D or P in any case, with the calendar icon it
	 * opens the picker for the count dates, and with the city icon it opens the district list.
	 */
	public void checkMISstaus() {

		// A missing tag maps to -1, which matches no case, so the tap does nothing.
		int id = -1;
		if (image.getTag() == null) {
			id = -1;
		} else {
			id = (Integer) image.getTag();
		}
		switch (id) {
		case android.R.drawable.ic_menu_send:
			// D requests district-wise counts at once with "0" as the district code;
			// checkMisStatus(false) makes IDevJitinJson format the rows by district.
			if (et_msg.getText().toString().trim().equalsIgnoreCase("D")) {
				setUser(et_msg.getText().toString().trim());
				chat.checkMisStatus(false);
				getMisCount(et_msg.getText().toString().trim(), "0");

			} else if (et_msg.getText().toString().trim().equalsIgnoreCase("P")) {
				// P needs a district first. checkMisStatus(true) is read by showDialogForMIS to
				// fill the list and by IDevJitinJson to format the rows by police station.
				setUser(et_msg.getText().toString().trim());
				setAutomation("Please select district");
				image.setImageResource(R.drawable.city);
				image.setTag(R.drawable.city);
				chat.checkMisStatus(true);
				editTextState(R.drawable.city, false);
			} else {
				setUser(et_msg.getText().toString().trim());
				setAutomation("Please enter D or P.");
			}

			break;
		case R.drawable.calendar:
			DOTFromPickerDialog.show(getSupportFragmentManager(),
					DATEPICKER_TAG);
			// Limits the selectable years to 1902 through the year of the calendar captured when
			// the activity was created.
			DOTFromPickerDialog.setYearRange(1902,
					calendar.get(Calendar.YEAR));
			break;
		case R.drawable.city:
			showDialogForMIS(this);
			break;
		}

	}

	/**
	 * Accepts the typed complaint number only if it contains the user's police-station code
	 * anywhere in it; for code 123, any number with 123 inside it passes. On success it moves to
	 * the visit-date picker; otherwise it clears the flow and shows the menu again.
	 */
	public void isAssign() {
		if (et_msg.getText().toString().trim()
				.contains(userDetails.getPS_CD())) {
			chat.setAssignComplaint(et_msg.getText().toString().trim());
			setUser(chat.getAssignComplaint());
			et_msg.setText("");
			setAutomation("Please enter date of visit.");
			image.setImageResource(R.drawable.calendar);
			image.setTag(R.drawable.calendar);
			editTextState(R.drawable.calendar, false);
			// Clearing the flag sends later option-2 taps to assignCall instead of back here.
			chat.setBoolAssign(false);
		} else {
			setUser(et_msg.getText().toString().trim());
			setAutomation("This complaint does not belong to your Police Station");
			chat.clearOption();
			chat.clearChat();
			setAutomation(Constants.getHelp());
			et_msg.setText("");
		}
	}

	/**
	 * Sends the stored complaint number and login id to the status method; the reply comes to
	 * ResponseOk with position CHECK_STATUS.
	 */
	public void callService() {
		bundleList = new ArrayList<KeyValuePair>();
		bundleList.clear();

		KeyValuePair complaintNumber = new KeyValuePair();
		complaintNumber.setKey("lngComplaintNo");
		complaintNumber.setValue(chat.getCheckStatusComplaint());
		bundleList.add(complaintNumber);

		KeyValuePair strloginId = new KeyValuePair();
		strloginId.setKey("loginid");
		strloginId.setValue(userDetails.getLoginID());
		bundleList.add(strloginId);

		// The spinner is shown and input disabled before the task starts, so the user cannot send
		// again while the request runs; the handlers call dissmissProgress to undo this.
		showProgress("Checking status...");
		UpcitizenTask task = new UpcitizenTask(this, this, Utils.NAMESPACE,
				Utils.STATUS_COMPLAINTS_METHOD_NAME, Utils.URL, Utils.STATUS_SOAP_ACTION, Utils.CHECK_STATUS,
				bundleList);
		task.execute();
	}

	/**
	 * Sends the collected option-2 answers as a change-status request. The assign and reassign
	 * date fields all get today's date as yyyy-MM-dd, and the user's person code fills both
	 * officer fields. The answer arrives in IDevJitinJson with position CHANGE_STATUS.
	 */
	@SuppressLint("SimpleDateFormat")
	public void assignEO(String compalintNumber) {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String compalintDate = sdf.format(c.getTime());
		System.out.println("date is" + compalintDate);
		HashMap<String, String> map = new HashMap<>();
		map.clear();
		map.put("intLangCD", "99");
		map.put("lngComplaintNo", compalintNumber);
		map.put("strEOCD", userDetails.getPERSON_CODE());
		map.put("strAssignAction", "A");
		map.put("strAssignEOCD", userDetails.getPERSON_CODE());
		map.put("dtAssignDT", compalintDate);
		map.put("strReassignEOCD", "");
		map.put("strReassignReason", "0");
		map.put("dtReAssignDT", compalintDate);
		map.put("dtReAssignSlaDT", compalintDate);
		map.put("strReassignRemarks", "0");
		map.put("strLoginId", userDetails.getLoginID());
		// These values were filled step by step in onDateSet and assignCall; assignEO is reached
		// only after the details step, so each of them has been set.
		map.put("dateOfVisitPS", chat.getDateOfVisitPS());
		map.put("resolve", chat.getResolve());
		map.put("name_of_police_person", chat.getName_of_police_person());
		map.put("updated_by", chat.getUpdated_by());
		map.put("details", chat.getDetails());
		map.put("PNO_NO", chat.getPN_number());
		showProgress("Assigning complaint...");
		DevJitinRequest(this, Utils.URL, "http://tempuri.org/AssignReassignComplaintNew",
				map, Utils.CHANGE_STATUS);
	}

	/**
	 * Option-2 steps that follow the complaint number and visit date. Each text tap fills the
	 * first empty field in this order: resolve, police person names, updated by, PNO number,
	 * details. The last step sends the request through assignEO. Because progress is judged by
	 * emptiness, each field has to read as empty at the start of a flow.
	 */
	public void assignCall() {
		int id = -1;
		if (image.getTag() == null) {
			id = -1;
		} else {
			id = (Integer) image.getTag();
		}
		switch (id) {
		case android.R.drawable.ic_menu_send:
			// Y stores "1" and N stores "0" in resolve, ignoring case; any other text re-prompts
			// and leaves resolve empty, so the same step repeats.
			if (chat.getResolve().isEmpty()) {
				if (!et_msg.getText().toString().trim().isEmpty()) {
					if (et_msg.getText().toString().trim()
							.equalsIgnoreCase("Y")
							|| et_msg.getText().toString().trim()
									.equalsIgnoreCase("N")) {
						if (et_msg.getText().toString().trim()
								.equalsIgnoreCase("Y")) {
							chat.setResolve("1");
						} else {
							chat.setResolve("0");
						}
						setUser(et_msg.getText().toString());
						setAutomation("Please enter names of Police Persons");
						et_msg.setText("");
					} else {
						setUser(et_msg.getText().toString());
						setAutomation("Please enter Y or N.");
						et_msg.setText("");
					}
				}
			} else {
				if (chat.getName_of_police_person().isEmpty()) {
					if (!et_msg.getText().toString().trim().isEmpty()) {
						chat.setName_of_police_person(et_msg.getText()
								.toString());
						setUser(chat.getName_of_police_person());
						setAutomation("Updated by");
						et_msg.setText("");
					}

				} else {
					if (chat.getUpdated_by().isEmpty()) {
						if (!et_msg.getText().toString().trim().isEmpty()) {
							chat.setUpdated_by(et_msg.getText().toString());
							setUser(chat.getUpdated_by());
							setAutomation("Please enter your PNO number.");
							et_msg.setText("");
						}
					} else {
						if (chat.getPN_number().isEmpty()) {
							if (!et_msg.getText().toString().trim().isEmpty()) {
								// The PNO must parse as a long whose decimal form has exactly 9
								// digits. "123456789" is stored as is, "0123456789" parses to
								// 123456789 and is stored without the zero, "12345" is rejected,
								// and non-numeric text throws and is rejected by the catch.
								try {
									long number = Long.valueOf(et_msg.getText()
											.toString().trim());
									if (String.valueOf(number).length() == 9) {
										chat.setPN_number(String
												.valueOf(number));
										setUser(chat.getPN_number());
										setAutomation("Please enter details");
										et_msg.setText("");
									} else {
										setUser(et_msg.getText().toString()
												.trim());
										setAutomation("Please enter your valid 9 digit PNO number.");
										et_msg.setText("");
									}
								} catch (Exception e) {
									setUser(et_msg.getText().toString().trim());
									setAutomation("Please enter your valid 9 digit PNO number.");
									et_msg.setText("");
								}

							}
						} else {
							// Once details is filled, further text taps fall through every branch
							// and do nothing until a response handler clears the chat.
							if (chat.getDetails().isEmpty()) {
								if (!et_msg.getText().toString().trim()
										.isEmpty()) {
									chat.setDetails(et_msg.getText().toString());
									setUser(chat.getDetails());
									et_msg.setText("");
									// assignEO uses the complaint number stored by isAssign, and
									// IDevJitinJson compares that same number with the server's
									// answer.
									assignEO(chat.getAssignComplaint());
								}
							}

						}
					}
				}
			}
			break;
		case R.drawable.calendar:
			DOTFromPickerDialog.show(getSupportFragmentManager(),
					DATEPICKER_TAG);
			DOTFromPickerDialog.setYearRange(1902,
					calendar.get(Calendar.YEAR));
			break;
		}

	}

	/**
	 * Option-1 step handler. The icon tag picks the step: calendar for the two incident dates, the
	 * nature icon for the nature list, the city and police icons for the district and station
	 * lists (showDialog chooses which by getDialogType), and the send icon for the place and then
	 * the description.
	 */
	public void RegisterComplaint() {
		int id = -1;
		if (image.getTag() == null) {
			id = -1;
		} else {
			id = (Integer) image.getTag();
		}
		switch (id) {
		case android.R.drawable.ic_menu_send:
			// getDesc is false while the place of incident is awaited. Storing the place sets it
			// true, so the next text is taken as the description, which triggers saveComplaint.
			if (chat.getDesc()) {

				if (!et_msg.getText().toString().trim().isEmpty()) {
					chat.setDescription(et_msg.getText().toString().trim());
					setUser(chat.getDescription());
					if (Utils.checkInternetConnection(this)) {
						saveComplaint();
					} else {
						showToast(Utils.NO_INTERNET);
					}

				} else {
					showToast("Please enter complaint description");
				}
			} else {
				if (!et_msg.getText().toString().trim().isEmpty()) {
					chat.setIncidentPlace(et_msg.getText().toString().trim());
					setUser(chat.getIncidentPlace());
					setAutomation("Please enter complaint description");
					chat.setDesc(true);
					et_msg.setText("");

				} else {
					showToast("Please enter place of incident.");
				}
			}
			break;
		case R.drawable.calendar:
			// An empty from date means this pick is the from date; setCheck tells onDateSet which
			// of the two dates to store.
			if (chat.getIncidentFromDate().isEmpty()) {
				chat.setCheck(true);
			} else {
				chat.setCheck(false);
			}
			DOTFromPickerDialog.show(getSupportFragmentManager(),
					DATEPICKER_TAG);
			DOTFromPickerDialog.setYearRange(1902,
					calendar.get(Calendar.YEAR));
			break;
		case R.drawable.city:
			showDialog(this);
			break;
		case R.drawable.nature_of_complaint:
			NatureComlaintDialog(this);
			break;
		case R.drawable.police:
			showDialog(this);
			break;
		}
	}

	/**
	 * Adds a help-side message with user id 0 and schedules a refresh after 700 ms; each call
	 * starts its own delayed refresh.
	 */
	public void setAutomation(String message) {
		MessageModel as = new MessageModel();
		as.setUserId(0);
		as.setMessage(message);
		as.setChatUser("UPPolice Help");
		list.add(as);
		new AddListItemTask().execute(false);
	}

	/**
	 * Adds the user's own message with user id 1 under their full name, or under a padded "User"
	 * label when no name is known, and schedules a refresh after 300 ms. Any message added
	 * meanwhile is already in the list, so that refresh shows it too.
	 */
	public void setUser(String name) {
		MessageModel user = new MessageModel();
		user.setUserId(1);
		user.setMessage(name);
		if ((full_name != null) && (!full_name.isEmpty())) {
			user.setChatUser(full_name);
		} else {
			user.setChatUser("User         ");
		}
		list.add(user);
		new AddListItemTask().execute(true);
	}

	/**
	 * Formats the picked date two ways: zero-padded dd/MM/yyyy for the chat bubble and yyyy-MM-dd
	 * for storage and requests. The month arrives zero-based, so day 5 and month 2 give "05" and
	 * "03", shown as 05/03/yyyy and stored as yyyy-03-05.
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
			int month, int day) {

		String dd = "0";
		if (Integer.toString(day).length() == 1) {
			dd = "0" + Integer.toString(day);
		} else {
			dd = Integer.toString(day);
		}

		String mm = "0";
		if (Integer.toString(month + 1).length() == 1) {
			mm = "0" + Integer.toString(month + 1);
		} else {
			mm = Integer.toString(month + 1);
		}
		String yyyy = Integer.toString(year);
		String displaydate = dd + "/" + mm + "/" + yyyy;
		String pattern = yyyy + "-" + mm + "-" + dd;
		String result = null;
		// The same picker serves three flows, so type decides where the value goes.
		switch (type) {
		case Utils.COMPLAINT:
			// getCheck was set by RegisterComplaint and is true when the from date was still
			// empty.
			if (chat.getCheck()) {
				result = compareToday(pattern, 0);
				if (result != null) {
					setAutomation(result);
				} else {
					chat.setIncidentFromDate(pattern);
					setUser(displaydate);
					setAutomation("Please enter incident to date ");
				}
			} else {
				result = compareToday(pattern, 1);
				if (result != null) {
					setAutomation(result);
				} else {
					chat.setIncidentToDate(pattern);
					// The to date is stored before CompareDate runs because CompareDate reads both
					// dates from chat. If the from date is later, the to date is blanked again so
					// the calendar step repeats.
					if (CompareDate() != null) {
						setAutomation(CompareDate());
						chat.setIncidentToDate("");
					} else {
						setUser(displaydate);
						setAutomation("Please select nature of complaint.");
						image.setImageResource(R.drawable.nature_of_complaint);
						image.setTag(R.drawable.nature_of_complaint);
						// Switching to the nature icon sends the next tap to NatureComlaintDialog.
						editTextState(R.drawable.nature_of_complaint, false);
					}
				}
			}
			break;
		case Utils.COMPLAINT_CHANGE_STATUS:
			// Option 2 takes the picked date as the visit date without a future-date check, then
			// returns to text mode for the Y/N question.
			chat.setDateOfVisitPS(pattern);
			setUser(displaydate);
			setAutomation("Is issue resolved ? \n Press Y for Yes \n Press N for No.");
			image.setImageResource(android.R.drawable.ic_menu_send);
			image.setTag(android.R.drawable.ic_menu_send);
			editTextState(android.R.drawable.ic_menu_send, true);
			break;
		case Utils.MIS_STATUS:
			// getBoolCheckMIS true means the pick is the from date for the counts; clearing it
			// after storing makes the next pick the to date.
			if (chat.getBoolCheckMIS()) {
				result = compareToday(pattern, 0);
				if (result != null) {
					setAutomation(result);
				} else {
					chat.setFromDate(pattern);
					setUser(displaydate);
					setAutomation("Select to date.");
					chat.setBoolCheckMIS(false);
				}
			} else {
				result = compareToday(pattern, 1);
				if (result != null) {
					setAutomation(result);
				} else {
					chat.setToDate(pattern);
					if (CompareDate() != null) {
						setAutomation(CompareDate());
						chat.setToDate("");
					} else {
						setUser(displaydate);
						setAutomation("Please choose one option for complaint"
								+ "list. \n Press D for District Wise \n Press P"
								+ " for Policestation Wise.");
						// Back in text mode, the next tap reaches the D/P branch of checkMISstaus.
						image.setImageResource(android.R.drawable.ic_menu_send);
						image.setTag(android.R.drawable.ic_menu_send);
						editTextState(android.R.drawable.ic_menu_send, true);
					}
				}
			}
			break;

		}

	}

	/**
	 * Returns a message when the date is after today, else null. Today is formatted and re-parsed
	 * so both values fall at midnight, which lets today itself pass. An i of 0 or 1 picks the from
	 * or to wording; any other i, or a parse failure, yields null.
	 */
	@SuppressLint("SimpleDateFormat")
	public String compareToday(String date, int i) {
		String todayValue = null;
		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String todayDate = sdf.format(c.getTime());
			Date today = sdf.parse(todayDate);
			Date compareDate = sdf.parse(date);
			if (compareDate.after(today) == true) {
				if (i == 0) {
					todayValue = "From date cannot be in future";
				} else if (i == 1) {
					todayValue = "To date cannot be in future";
				}
			}
		} catch (Exception ex) {
		}
		return todayValue;
	}

	/**
	 * Returns "Please select valid to date" when the stored from date is later than the stored to
	 * date for the current type, else null; equal dates pass. Any other type leaves both dates
	 * null, and the resulting exception is caught, which also gives null.
	 */
	@SuppressLint("SimpleDateFormat")
	public String CompareDate() {
		String check = null;
		try {
			Date fromDate = null, toDate = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			switch (type) {
			case Utils.COMPLAINT:
				toDate = sdf.parse(chat.getIncidentToDate());
				fromDate = sdf.parse(chat.getIncidentFromDate());
				break;
			case Utils.MIS_STATUS:
				toDate = sdf.parse(chat.getToDate());
				fromDate = sdf.parse(chat.getFromDate());
				break;
			}
			System.out.println(sdf.format(fromDate));
			System.out.println(sdf.format(toDate));
			if (fromDate.after(toDate) == true) {
				check = "Please select valid to date";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return check;
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the district or police-station list depending on getDialogType, with the row-click
	 * handling chosen by the same value.
	 */
	public void showDialog(Context context) {

		final Dialog dialog1 = new Dialog(context);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog1.setContentView(R.layout.dialog_list);
		dialog1.setCancelable(true);
		TextView action_bar_title = (TextView) dialog1
				.findViewById(R.id.action_bar_title);
		ListView listView = (ListView) dialog1.findViewById(R.id.listView);
		if (chat.getDialogType().equals("district")) {
			action_bar_title.setText("Select District");
			// Requests the districts for the fixed state code "31" before reading the district
			// list from DataHolder.
			commonClass.getAddressonDistrict("31");
			// The shared list is cloned before its first entry is removed, so the list held by
			// DataHolder keeps that entry for its other readers.
			ArrayList<DistrictModel> list = (ArrayList<DistrictModel>) DataHolder
					.getInstance().getAddressdistrictList().clone();
			list.remove(0);
			listView.setAdapter(new SpinnerDistrict(context, list));

		} else if (chat.getDialogType().equals("police")) {
			action_bar_title.setText("Select Police Station");
			// This station list is the one loaded by getAddressPoliceStation when a district was
			// picked in this dialog.
			ArrayList<PoliceStationModel> list = (ArrayList<PoliceStationModel>) DataHolder
					.getInstance().getAddrespoliceStationList().clone();
			list.remove(0);
			listView.setAdapter(new SpinnerPoliceStation(context, list));
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				if (chat.getDialogType().equals("police")) {
					PoliceStationModel model = (PoliceStationModel) parent
							.getItemAtPosition(position);
					// A station finishes the location step; text mode returns for the place of
					// incident, which RegisterComplaint reads while getDesc is false.
					chat.setPoliceStationCode(model.getPsCode());
					setUser(model.getPoliceStation());
					dialog1.dismiss();
					setAutomation("Please enter place of incident.");
					image.setImageResource(android.R.drawable.ic_menu_send);
					image.setTag(android.R.drawable.ic_menu_send);
					editTextState(android.R.drawable.ic_menu_send, true);

				} else if (chat.getDialogType().equals("district")) {
					// Picking a district loads its stations, switches to the police icon and sets
					// the dialog type to police, so the next button tap reopens this method with
					// the station list.
					DistrictModel model = (DistrictModel) parent
							.getItemAtPosition(position);
					chat.setDistrictCode(model.getDistrictCode());
					commonClass.getAddressPoliceStation(chat.getDistrictCode());
					setUser(model.getDistrictName());
					setAutomation("Please select police station");
					image.setImageResource(R.drawable.police);
					image.setTag(R.drawable.police);
					editTextState(R.drawable.police, false);
					chat.setDialogType("police");
					dialog1.dismiss();

				}

			}

		});
		dialog1.show();
	}

	/**
	 * District picker for the police-station-wise counts; the list is filled only when
	 * getMisStatus is true, which the P choice sets.
	 */
	public void showDialogForMIS(Context context) {

		final Dialog dialog1 = new Dialog(context);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog1.setContentView(R.layout.dialog_list);
		dialog1.setCancelable(true);
		TextView action_bar_title = (TextView) dialog1
				.findViewById(R.id.action_bar_title);
		ListView listView = (ListView) dialog1.findViewById(R.id.listView);
		if (chat.getMisStatus()) {
			action_bar_title.setText("Select District");
			commonClass.getAddressonDistrict("31");
			ArrayList<DistrictModel> list = (ArrayList<DistrictModel>) DataHolder
					.getInstance().getAddressdistrictList().clone();
			list.remove(0);
			listView.setAdapter(new SpinnerDistrict(context, list));

		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				if (chat.getMisStatus()) {
					DistrictModel model = (DistrictModel) parent
							.getItemAtPosition(position);
					chat.saveMisDistrict(model.getDistrictCode());
					commonClass.getAddressPoliceStation(chat.getMisDistrict());
					setUser(model.getDistrictName());
					// After a district is picked, its police-station-wise counts are requested at
					// once.
					getMisCount("P", chat.getMisDistrict());
					dialog1.dismiss();

				}

			}

		});
		dialog1.show();
	}

	/**
	 * Requests complaint counts between the stored from and to dates. type is "D" or "P", and
	 * districtCode is "0" for the district-wise request; this method sends "0" as the
	 * police-station code. The reply reaches IDevJitinJson with position CHECK_MIS_STATUS.
	 */
	public void getMisCount(String type, String districtCode) {

		HashMap<String, String> map = new HashMap<>();
		map.clear();
		map.put("FromDate", chat.getFromDate());
		map.put("ToDate", chat.getToDate());
		map.put("SubmitDistrictCD", districtCode);
		map.put("SubmitPSCD", "0");
		map.put("chReccordFetchType", type);
		map.put("LangCD", "99");
		showProgress("Getting MIS Status...");
		DevJitinRequest(this, Utils.URL,
				Utils.GetMisCount, map, Utils.CHECK_MIS_STATUS);
	}

	/**
	 * Builds the complaint parameters and sends them with the save method; the complaint number
	 * comes back in ResponseOk with position SAVE_COMPLAINT.
	 */
	public void saveComplaint() {
		setBundleList();
		showProgress("Genrating complaint number...");
		UpcitizenTask task = new UpcitizenTask(this, this, Utils.NAMESPACE,
				Utils.SAVE_COMPLAINTS_METHOD_NAME, Utils.URL,
				Utils.SAVE_COMPLAINTS_SOAP_ACTION, Utils.SAVE_COMPLAINT, bundleList);
		task.execute();
	}

	/**
	 * Assembles the registration parameters from three sources: the profile in userDetails, the
	 * answers stored in chat during option 1, and literal values. Today's date as yyyy-MM-dd is
	 * sent as the complaint date, and the incident dates are the yyyy-MM-dd strings saved by
	 * onDateSet.
	 */
	@SuppressLint("SimpleDateFormat")
	public void setBundleList() {
		bundleList = new ArrayList<KeyValuePair>();
		bundleList.clear();

		KeyValuePair iLangCD = new KeyValuePair();
		iLangCD.setKey("iLangCD");
		iLangCD.setValue("99");
		bundleList.add(iLangCD);

		KeyValuePair strloginId = new KeyValuePair();
		strloginId.setKey("strloginId");
		strloginId.setValue(userDetails.getLoginID());
		bundleList.add(strloginId);

		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String compalintDate = sdf.format(c.getTime());

		KeyValuePair dtComplaintDate = new KeyValuePair();
		dtComplaintDate.setKey("dtComplaintDate");
		dtComplaintDate.setValue(compalintDate);
		bundleList.add(dtComplaintDate);

		KeyValuePair strName = new KeyValuePair();
		strName.setKey("strName");
		strName.setValue(full_name);
		bundleList.add(strName);

		KeyValuePair iComplaintNatureCD = new KeyValuePair();
		iComplaintNatureCD.setKey("iComplaintNatureCD");
		iComplaintNatureCD.setValue(chat.getNatureCode());
		bundleList.add(iComplaintNatureCD);

		KeyValuePair iReceiptModeCd = new KeyValuePair();
		iReceiptModeCd.setKey("iReceiptModeCd");
		iReceiptModeCd.setValue("0");
		bundleList.add(iReceiptModeCd);

		KeyValuePair iNationtionalityType = new KeyValuePair();
		iNationtionalityType.setKey("iNationtionalityType");
		iNationtionalityType.setValue("6");
		bundleList.add(iNationtionalityType);

		KeyValuePair strNationalityNumber = new KeyValuePair();
		strNationalityNumber.setKey("strNationalityNumber");
		strNationalityNumber.setValue(userDetails.getNATIONAL_ID_NUM());
		bundleList.add(strNationalityNumber);

		KeyValuePair dob = new KeyValuePair();
		dob.setKey("dob");
		dob.setValue(userDetails.getDOB());
		bundleList.add(dob);

		KeyValuePair strMobileNo = new KeyValuePair();
		strMobileNo.setKey("strMobileNo");
		strMobileNo.setValue(userDetails.getMOBILE_1());
		bundleList.add(strMobileNo);

		KeyValuePair strPassportIssuePlace = new KeyValuePair();
		strPassportIssuePlace.setKey("strPassportIssuePlace");
		strPassportIssuePlace.setValue("");
		bundleList.add(strPassportIssuePlace);

		KeyValuePair strPassportIssueDate = new KeyValuePair();
		strPassportIssueDate.setKey("strPassportIssueDate");
		strPassportIssueDate.setValue("");
		bundleList.add(strPassportIssueDate);

		KeyValuePair strComplDesc = new KeyValuePair();
		strComplDesc.setKey("strComplDesc");
		strComplDesc.setValue(chat.getDescription());
		bundleList.add(strComplDesc);

		KeyValuePair strIncidentPlc = new KeyValuePair();
		strIncidentPlc.setKey("strIncidentPlc");
		strIncidentPlc.setValue(chat.getIncidentPlace());
		bundleList.add(strIncidentPlc);

		KeyValuePair strIncidentFromDt = new KeyValuePair();
		strIncidentFromDt.setKey("strIncidentFromDt");
		strIncidentFromDt.setValue(chat.getIncidentFromDate());
		bundleList.add(strIncidentFromDt);

		KeyValuePair strIncidentToDt = new KeyValuePair();
		strIncidentToDt.setKey("strIncidentToDt");
		strIncidentToDt.setValue(chat.getIncidentToDate());
		bundleList.add(strIncidentToDt);

		// Both known-location flags are sent as true; the option-1 flow collects the district and
		// station codes before it reaches the description step that saves.
		KeyValuePair bIsPsKnown = new KeyValuePair();
		bIsPsKnown.setKey("bIsPsKnown");
		bIsPsKnown.setValue("true");
		bundleList.add(bIsPsKnown);

		KeyValuePair bIsDistrictKnown = new KeyValuePair();
		bIsDistrictKnown.setKey("bIsDistrictKnown");
		bIsDistrictKnown.setValue("true");
		bundleList.add(bIsDistrictKnown);

		KeyValuePair bIsOfficeKnown = new KeyValuePair();
		bIsOfficeKnown.setKey("bIsOfficeKnown");
		bIsOfficeKnown.setValue("false");
		bundleList.add(bIsOfficeKnown);

		KeyValuePair iSubmitDistrictCd = new KeyValuePair();
		iSubmitDistrictCd.setKey("iSubmitDistrictCd");
		iSubmitDistrictCd.setValue(chat.getDistrictCode());
		bundleList.add(iSubmitDistrictCd);

		KeyValuePair iSubmitPsCd = new KeyValuePair();
		iSubmitPsCd.setKey("iSubmitPsCd");
		iSubmitPsCd.setValue(chat.getPoliceStationCode());
		bundleList.add(iSubmitPsCd);

		KeyValuePair lSubmitOfficeCd = new KeyValuePair();
		lSubmitOfficeCd.setKey("lSubmitOfficeCd");
		lSubmitOfficeCd.setValue("0");
		bundleList.add(lSubmitOfficeCd);

		KeyValuePair iStateCD = new KeyValuePair();
		iStateCD.setKey("iStateCD");
		iStateCD.setValue("31");
		bundleList.add(iStateCD);

		KeyValuePair iNationalityCd = new KeyValuePair();
		iNationalityCd.setKey("iNationalityCd");
		iNationalityCd.setValue("80");
		bundleList.add(iNationalityCd);

		KeyValuePair strPresentHouseNo = new KeyValuePair();
		strPresentHouseNo.setKey("strPresentHouseNo");
		strPresentHouseNo.setValue(full_address);
		bundleList.add(strPresentHouseNo);

		KeyValuePair strPresentVillage = new KeyValuePair();
		strPresentVillage.setKey("strPresentVillage");
		strPresentVillage.setValue(userDetails.getVILLAGE());
		bundleList.add(strPresentVillage);

		KeyValuePair iPresentCountryCD = new KeyValuePair();
		iPresentCountryCD.setKey("iPresentCountryCD");
		iPresentCountryCD.setValue("80");
		bundleList.add(iPresentCountryCD);

		KeyValuePair iPresentStateCD = new KeyValuePair();
		iPresentStateCD.setKey("iPresentStateCD");
		iPresentStateCD.setValue(userDetails.getSTATE_CD());
		bundleList.add(iPresentStateCD);

		KeyValuePair iPresentDistrictCD = new KeyValuePair();
		iPresentDistrictCD.setKey("iPresentDistrictCD");
		iPresentDistrictCD.setValue(userDetails.getDISTRICT_CD());
		bundleList.add(iPresentDistrictCD);

		KeyValuePair iPresentPoliceStation = new KeyValuePair();
		iPresentPoliceStation.setKey("iPresentPoliceStation");
		iPresentPoliceStation.setValue(userDetails.getPS_CD());
		bundleList.add(iPresentPoliceStation);

		KeyValuePair strPermanentHouseNo = new KeyValuePair();
		KeyValuePair strPermanentVillage = new KeyValuePair();
		KeyValuePair iPermanentCountryCD = new KeyValuePair();
		KeyValuePair iPermanentStateCD = new KeyValuePair();
		KeyValuePair iPermanentDistrictCD = new KeyValuePair();
		KeyValuePair iPermanentPoliceStation = new KeyValuePair();
		KeyValuePair bSameAddress = new KeyValuePair();

		strPermanentHouseNo.setKey("strPermanentHouseNo");
		strPermanentVillage.setKey("strPermanentVillage");
		iPermanentCountryCD.setKey("iPermanentCountryCD");
		iPermanentStateCD.setKey("iPermanentStateCD");
		iPermanentDistrictCD.setKey("iPermanentDistrictCD");
		iPermanentPoliceStation.setKey("iPermanentPoliceStation");
		bSameAddress.setKey("bSameAddress");

		// The permanent address repeats the present address values, matching bSameAddress sent as
		// true.
		strPermanentHouseNo.setValue(full_address);
		strPermanentVillage.setValue(userDetails.getVILLAGE());
		iPermanentCountryCD.setValue("80");
		iPermanentStateCD.setValue(userDetails.getSTATE_CD());
		iPermanentDistrictCD.setValue(userDetails.getDISTRICT_CD());
		iPermanentPoliceStation.setValue(userDetails.getPS_CD());
		bSameAddress.setValue("true");

		bundleList.add(strPermanentHouseNo);
		bundleList.add(strPermanentVillage);
		bundleList.add(iPermanentCountryCD);
		bundleList.add(iPermanentStateCD);
		bundleList.add(iPermanentDistrictCD);
		bundleList.add(iPermanentPoliceStation);
		bundleList.add(bSameAddress);

		KeyValuePair strEmail = new KeyValuePair();
		strEmail.setKey("strEmail");
		strEmail.setValue(userDetails.getEMAIL());
		bundleList.add(strEmail);

	}

	/**
	 * Handles UpcitizenTask replies, with position naming which request answered.
	 */
	@Override
	public void ResponseOk(SoapObject response, int position) {
		System.out.println("response is" + response);
		switch (position) {
		case Utils.SAVE_COMPLAINT:
			try {
				// A non-null SaveComplaintResult is shown to the user as the new complaint number,
				// and the flow is reset to the menu.
				String isSuccess = response
						.getPrimitivePropertySafelyAsString("SaveComplaintResult");
				if (isSuccess != null) {
					setAutomation("Your complaint has been registered with UP Police successfully with complaint number - "
							+ isSuccess + "\n\nThank you for using UPPolice Help App.");
					dissmissProgress();
					chat.clearChat();
					chat.clearOption();
					setAutomation(Constants.getHelp());
				}

			} catch (Exception e) {
				// An exception with a non-null response means the reply lacked the expected field;
				// a null response is reported as the server not being reached.
				if (response != null) {
					setAutomation(Utils.COMPLAINT_NOT_SAVED);
				} else {
					setAutomation(Utils.SERVER_NOT_FOUND);
				}
				dissmissProgress();
				chat.clearOption();
				chat.clearChat();
				setAutomation(Constants.getHelp());
			}
			break;
		case Utils.CHECK_STATUS:
			try {

				// Walks GetAssigneeEnquiryDetailResult, diffgram and NewDataSet to the first row;
				// a missing level throws and is reported by the outer catch. Column names carry
				// spaces encoded as _x0020_.
				SoapObject TableData = (SoapObject) ((SoapObject) ((SoapObject) ((SoapObject) response
						.getProperty("GetAssigneeEnquiryDetailResult"))
						.getProperty("diffgram")).getProperty("NewDataSet"))
						.getProperty(0);
				// Public users see the assignee's name and contact, the resolved flag and the
				// status; a row missing any of these columns is reported as an unknown complaint
				// number.
				if ((TableData != null)
						&& userDetails.getUserType().equals("PUBLIC")) {
					try {
						setAutomation("SHO name - "
								+ TableData.getProperty(
										"Name_x0020_Of_x0020_Assignee")
										.toString()
								+ "\nContact number - "
								+ TableData
										.getProperty(
												"Contact_x0020_No._x0020_Of_x0020_Assignee")
										.toString() + "\nIssue Resolved - "
								+ TableData.getProperty("IS_Resolved")
										.toString() + "\nStatus - "
								+ TableData.getProperty("Status").toString());
					} catch (Exception e) {
						setAutomation("Complaint number does not exist.");
					}
				} else if ((TableData != null)
						&& userDetails.getUserType().equals("POLICE")) {
					// Police users see details only for numbers that contain their own
					// police-station code, the same substring test isAssign uses.
					if (chat.getCheckStatusComplaint().contains(
							userDetails.getPS_CD())) {
						String complainantName = "Complainant Name - "
								+ TableData.getProperty(
										"Complainant_x0020_Name").toString();

						String mobileNumber = "\nComplainant Mobile Number - "
								+ TableData
										.getProperty("Mobile_x0020_Number")
										.toString();
						String complainantAddress = "\nComplainant Address - "
								+ TableData.getProperty(
										"Complainant_x0020_Address").toString();
						String complaintDetails = "\nComplainant Details - "
								+ TableData.getProperty(
										"Complaint_x0020_Detail").toString();

						// A missing visit date throws inside this try and leaves date null, which
						// selects the no-action message.
						String date = null;
						try {
							date = TableData.getProperty(
									"Date_x0020_of_x0020_Visit").toString();

						} catch (Exception e) {

						}
						if (date != null) {
							// The visit date is read as yyyy-mm-ddT followed by the time. The part
							// before T is split on dashes and shown day first, so
							// "yyyy-03-05T00:00:00" appears as 05/03/yyyy.
							String dateToken[] = date.split("T")[0].split("-");
							setAutomation(complainantName
									+ mobileNumber
									+ complainantAddress
									+ complaintDetails
									+ "\n"
									+ "Last date of visit - "
									+ dateToken[2]
									+ "/"
									+ dateToken[1]
									+ "/"
									+ dateToken[0]
									+ "\n"
									+ "Person PNO Number - "
									+ TableData.getProperty(
											"Updated_x0020_By_x0020_Pno")
											.toString()
									+ "\n"
									+ "Updated By - "
									+ TableData.getProperty(
											"Updated_x0020_By_x0020_Name")
											.toString()
									+ "\n"
									+ "Visited By - "
									+ TableData.getProperty("Visited_x0020_By")
											.toString() + "\n" + "Remarks "
									+ TableData.getProperty("Remarks")
											.toString() + "\n"
									+ "Issue Resolved - "
									+ TableData.getProperty("Resolved")
											.toString());
						} else {
							setAutomation(complainantName
									+ mobileNumber
									+ complainantAddress
									+ complaintDetails
									+ "\n"
									+ "No action has taken on this complaint.");
						}
					} else {
						setAutomation("This complaint does not belong to your Police Station");
					}

				} else {
					setAutomation(Utils.NO_RESULT_FOUND);
				}
				// Whichever branch ran, the spinner is removed and the flow returns to the menu.
				dissmissProgress();
				chat.clearOption();
				chat.clearChat();
				setAutomation(Constants.getHelp());
			} catch (Exception e) {
				if (response != null) {
					setAutomation(Utils.NO_RESULT_FOUND);
				} else {
					setAutomation(Utils.SERVER_NOT_FOUND);
				}
				dissmissProgress();
				chat.clearOption();
				chat.clearChat();
				setAutomation(Constants.getHelp());
			}

			break;
		}

	}

	/**
	 * A failed request ends the current flow with the server-not-found message and returns to the
	 * menu.
	 */
	@Override
	public void ResponseError(String error) {
		setAutomation(Utils.SERVER_NOT_FOUND);
		dissmissProgress();
		chat.clearOption();
		chat.clearChat();
		setAutomation(Constants.getHelp());
	}

	/**
	 * Only the action_settings item is handled: it clears the stored chat, logs the user out and
	 * closes the screen.
	 */
	public void showMenu(View v) {
		PopupMenu popup = new PopupMenu(this, v);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.action_settings:
					chat.clearOption();
					chat.clearChat();
					userDetails.logout();
					finish();
					return true;

				default:
					return false;
				}
			}
		});

		popup.inflate(R.menu.main);
		popup.show();
	}

	/**
	 * Undoes showProgress: hides the spinner, shows the icon again, re-enables input and clears
	 * the progress text from the box.
	 */
	public void dissmissProgress() {
		progressBar.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
		btn_send.setEnabled(true);
		et_msg.setEnabled(true);
		et_msg.setText("");
	}

	/**
	 * The progress message is written into the text box itself, so dissmissProgress has to clear
	 * it.
	 */
	public void showProgress(String message) {
		progressBar.setVisibility(View.VISIBLE);
		image.setVisibility(View.GONE);
		btn_send.setEnabled(false);
		et_msg.setText(message);
		et_msg.setEnabled(false);
	}

	/**
	 * In text mode the box is emptied; in picker and dialog modes a hint is written into it, which
	 * also keeps the send handler's non-empty check from blocking those taps.
	 */
	public void editTextState(int imageCode, boolean state) {
		if (imageCode == android.R.drawable.ic_menu_send) {
			et_msg.setText("");
			et_msg.setEnabled(state);

		} else {
			et_msg.setText("Tap on button to perfrom action");
			et_msg.setEnabled(state);
		}
	}

	/**
	 * Fills the profile card by list index. Entries 0 and 1 supply only values, while entries 2 to
	 * 5 supply both a label (key) and a value, so the list needs at least six items in that order.
	 */
	public void profileDialog(Context context, ArrayList<KeyValuePair> list) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.user_item);
		dialog.setCancelable(true);

		CircularImageView imag_profile = (CircularImageView) dialog
				.findViewById(R.id.imag_profile);
		imag_profile.setImageResource(R.drawable.profile_image);

		TextView tv_namevalue = (TextView) dialog.findViewById(R.id.tv_namevalue);
		tv_namevalue.setText(list.get(0).getValue());
		tv_namevalue.setTypeface(typefaceHead);

		TextView tv_mobvalue = (TextView) dialog.findViewById(R.id.tv_mobvalue);
		tv_mobvalue.setText("☎ " + list.get(1).getValue());
		tv_mobvalue.setTypeface(typeface);

		TextView tv_address = (TextView) dialog.findViewById(R.id.tv_address);
		tv_address.setText(list.get(2).getKey());
		tv_address.setTypeface(typefaceHead);

		TextView tv_addvalue = (TextView) dialog.findViewById(R.id.tv_addvalue);
		tv_addvalue.setText(list.get(2).getValue());
		tv_addvalue.setTypeface(typeface);

		TextView tv_police = (TextView) dialog.findViewById(R.id.tv_police);
		tv_police.setText(list.get(3).getKey());
		tv_police.setTypeface(typefaceHead);

		TextView tv_policevalue = (TextView) dialog.findViewById(R.id.tv_policevalue);
		tv_policevalue.setText(list.get(3).getValue());
		tv_policevalue.setTypeface(typeface);

		TextView tv_district = (TextView) dialog.findViewById(R.id.tv_district);
		tv_district.setText(list.get(4).getKey());
		tv_district.setTypeface(typefaceHead);

		TextView tv_districtvalue = (TextView) dialog.findViewById(R.id.tv_districtvalue);
		tv_districtvalue.setText(list.get(4).getValue());
		tv_districtvalue.setTypeface(typeface);

		TextView tv_email = (TextView) dialog.findViewById(R.id.tv_email);
		tv_email.setText(list.get(5).getKey());
		tv_email.setTypeface(typefaceHead);

		TextView tv_emailvalue = (TextView) dialog.findViewById(R.id.tv_emailvalue);
		tv_emailvalue.setText(list.get(5).getValue());
		tv_emailvalue.setTypeface(typeface);

		dialog.show();

	}

	@Override
	public void onBackPressed() {
		// Clears the stored state on back so a later visit starts fresh; onCreate clears it as
		// well.
		chat.clearOption();
		chat.clearChat();
		super.onBackPressed();
	}

	/**
	 * Shows the nature list with section headers. DataHolder's title list must hold at least eight
	 * entries, and header i is placed at mHeaderPositions[i].
	 */
	public void NatureComlaintDialog(Context context) {

		ArrayList<SimpleSectionedListAdapter.Section> sections = new ArrayList<SimpleSectionedListAdapter.Section>();

		ArrayList<ComplaintNature> title = DataHolder.getInstance()
				.getTitleComplaintList();
		String[] mHeaderNames = { title.get(0).getComplaintNature(),
				title.get(1).getComplaintNature(),
				title.get(2).getComplaintNature(),
				title.get(3).getComplaintNature(),
				title.get(4).getComplaintNature(),
				title.get(5).getComplaintNature(),
				title.get(6).getComplaintNature(),
				title.get(7).getComplaintNature(), };

		// Header positions refer to the nature list after its first entry is removed below, so
		// they shift if that list changes.
		Integer[] mHeaderPositions = { 0, 5, 10, 16, 20, 25, 28, 32 };
		ArrayList<ComplaintNature> list = (ArrayList<ComplaintNature>) DataHolder
				.getInstance().getComplaintnatureList().clone();
		list.remove(0);
		SpinnerNaturalComplaint adapter = new SpinnerNaturalComplaint(
				context, list);
		final Dialog dialog1 = new Dialog(context);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog1.setContentView(R.layout.nature_complaint_dialog);
		dialog1.setCancelable(true);
		TextView action_bar_title = (TextView) dialog1
				.findViewById(R.id.action_bar_title);
		action_bar_title.setText("Select Complaint Nature");
		ListView listView = (ListView) dialog1.findViewById(R.id.list);

		for (int i = 0; i < mHeaderPositions.length; i++) {
			sections.add(new SimpleSectionedListAdapter.Section(
					mHeaderPositions[i], mHeaderNames[i]));
		}

		SimpleSectionedListAdapter simpleSectionedListAdapter = new SimpleSectionedListAdapter(
				this, adapter, R.layout.list_item_header, R.id.header);
		simpleSectionedListAdapter
				.setSections(sections.toArray(new SimpleSectionedListAdapter.Section[0]));
		listView.setAdapter(simpleSectionedListAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// The chosen nature code is stored for setBundleList, and the dialog type becomes
				// district so the next button tap opens the district list.
				ComplaintNature model = (ComplaintNature) parent
						.getItemAtPosition(position);
				chat.setNatureCode(model.getComplaintNatureCode());
				setUser(model.getComplaintNature());
				dialog1.dismiss();
				setAutomation("Please select district");
				image.setImageResource(R.drawable.city);
				image.setTag(R.drawable.city);
				editTextState(R.drawable.city, false);
				chat.setDialogType("district");

			}

		});

		dialog1.show(); 

	}
	
	/**
	 * Handles replies from the base class's JSON request. The icon is reset to send and typing
	 * re-enabled before any case runs, so each outcome leaves the screen in text mode.
	 */
	@Override
	public void IDevJitinJson(JSONObject object, int position) {
		image.setImageResource(android.R.drawable.ic_menu_send);
		image.setTag(android.R.drawable.ic_menu_send);
		editTextState(android.R.drawable.ic_menu_send, true);
		switch (position) {
	     case Utils.CHANGE_STATUS:
			try {
				dissmissProgress();
				String updateComplaint = object.
						getJSONObject("soap:Envelope").
						getJSONObject("soap:Body").
						getJSONObject("AssignReassignComplaintNewResponse").
					    getString("AssignReassignComplaintNewResult");
				
				// The update counts as done when the returned text contains the complaint number
				// stored by isAssign; a null result string gives the generic failure message.
				if(updateComplaint!=null && updateComplaint.contains(chat.getAssignComplaint())){
					setAutomation("Complaint status has been updated."); 
				}else if(updateComplaint!=null && !updateComplaint.contains(chat.getAssignComplaint())){
					setAutomation("You have entered wrong complaint number.");  
				}else{
					setAutomation("Unnable to update complaint status.Please try after some time."); 
				}
				chat.clearOption();
				chat.clearChat();
				setAutomation(Constants.getHelp());
				
			} catch (Exception e) {
				dissmissProgress();
				if(object!=null){
					setAutomation(Utils.NO_RESULT_FOUND); 
				}else{
					setAutomation(Utils.SERVER_NOT_FOUND); 
				}
				chat.clearOption();
				chat.clearChat();
				setAutomation(Constants.getHelp());
			}
			break;
		case Utils.CHECK_MIS_STATUS:
			try {
				dissmissProgress();
				// The counts sit under the diffgram of GetMISCountResult, in NewDataSet; a missing
				// level throws and goes to the outer catch.
				JSONObject _object = object.getJSONObject("soap:Envelope").
				getJSONObject("soap:Body").
				getJSONObject("GetMISCountResponse").
				getJSONObject("GetMISCountResult").
				getJSONObject("diffgr:diffgram").
				getJSONObject("NewDataSet");
				
				System.out.println("response is"+_object);
				
				if(object!=null){
					try {
						// getMisStatus picks the row layout: police-station rows (PS column) after
						// P, district rows (DISTRICT column) after D. Each row becomes "name -
						// registered / attended / resolved / pending".
						if(chat.getMisStatus()){
							// A missing Table or column throws and the inner catch reports no
							// result, while the code after it still returns the flow to the menu.
							JSONArray _array = _object.getJSONArray("Table");
							StringBuilder sb = new StringBuilder();
							sb.append("Police Station"+" - "+"Registered"+" / "+"Attended"+" / "+
							    "Resolve"+" / "+"Pending"+" \n");
							for(int i = 0; i < _array.length(); i++)
							{
								  sb.append(_array.getJSONObject(i).getString("PS") + " - "+
										    _array.getJSONObject(i).getString("REGISTERED") + " / "+
										    _array.getJSONObject(i).getString("ATTENDED") + " / "+
										    _array.getJSONObject(i).getString("RESOLVED") + " / "+
								            _array.getJSONObject(i).getString("PENDING") + " \n");
								  
							}
						    setAutomation(sb.toString());
						}else{
						JSONArray _array = _object.getJSONArray("Table");
						StringBuilder sb = new StringBuilder();
						sb.append("District"+" - "+"Registered"+" / "+"Attended"+" / "+
						    "Resolve"+" / "+"Pending"+" \n");
						for(int i = 0; i < _array.length(); i++)
						{
							  sb.append(_array.getJSONObject(i).getString("DISTRICT") + " - "+
									    _array.getJSONObject(i).getString("REGISTERED") + " / "+
									    _array.getJSONObject(i).getString("ATTENDED") + " / "+
									    _array.getJSONObject(i).getString("RESOLVED") + " / "+
							            _array.getJSONObject(i).getString("PENDING") + " \n");
							  
						}
						System.out.println("I am in response"+sb.toString());
					    setAutomation(sb.toString());
						}
					
					} catch (Exception e) {
						setAutomation(Utils.NO_RESULT_FOUND);
					}
				}
				chat.clearOption();
				chat.clearChat();
				setAutomation(Constants.getHelp());
				
			} catch (Exception e) {
				dissmissProgress();
				if(object!=null){
					setAutomation(Utils.NO_RESULT_FOUND); 
				}else{
					setAutomation(Utils.SERVER_NOT_FOUND); 
				}
				chat.clearOption();
				chat.clearChat();
				setAutomation(Constants.getHelp());
			}
			break;
		// Any other position just removes the spinner, ends the flow and shows the menu.
		default:
			dissmissProgress();
			chat.clearOption();
			chat.clearChat();
			setAutomation(Constants.getHelp());
		}

	}

	/**
	 * Delays each adapter refresh on a background thread: 300 ms for the user's messages and 700
	 * ms for help messages. onPostExecute then runs on the main thread, where notifyDataSetChanged
	 * must be called.
	 */
	class AddListItemTask extends AsyncTask<Boolean, Void, Void> {

		@Override
		protected Void doInBackground(Boolean... params) {
			try {

				if (params[0]) {
					Thread.sleep(300);
				} else if (!params[0]) {
					Thread.sleep(700);
				}
			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			chatAdapter.notifyDataSetChanged();
		}
	}

}
