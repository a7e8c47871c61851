/*
 * Collects shared static values and helpers: integer request/screen codes, SOAP endpoint, action
 * and method-name strings, error texts, a toast helper, three modal dialogs and a connectivity
 * check. Each dialog follows the same order: request no title, set a transparent background, make
 * it non-cancelable, set the layout, look up views, apply the Segoe fonts from `TypeFaces`, wire
 * the buttons and show it. Because the dialogs cannot be cancelled, only their buttons close them.
 */
package com.dordalin.upcitizen.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dordalin.upcitizen.R;

import java.util.Locale;

public class Utils {
	
	/**
	 * These codes are grouped by use, and values repeat across groups (1 is `VERIFY_OTP`,
	 * `CHECK_STATUS`, `NEWSUSER_REGISTER` and `COMPLAINT`). They are only distinct when compared
	 * within one group.
	 */
	public static final int GETCITIZENOTP = 0;
	public static final int VERIFY_OTP = 1;
	public static final int POLICE_VERIFY_OTP = 2;
	
	public static final int CHECK_STATUS = 1;
	public static final int COMPLAINT_CHANGE_STATUS = 2;
	public static final int CHANGE_STATUS = 3;
	public static final int CHECK_MIS_STATUS = 4;
	
	public static final int LOGIN_REGISTER = 0;
	public static final int NEWSUSER_REGISTER = 1;
	public static final int LOGIN = 2;
	public static final int MIS_STATUS = 3;
	public static final int COMPLAINT = 1;
	
	public static final int SAVE_COMPLAINT = 0;
	public static final String LOGIN_FAILED = "Login failed. Invalid Username/Password.";
	
	public static final String USER_DETAILS_SOAP_ACTION = "http://tempuri.org/GetUserDetails";
	public static final String USER_DETAILS_METHOD_NAME = "GetUserDetails";

	public static final String ASSIGN_EO_SOAP_ACTION = "http://tempuri.org/AssignReassignComplaintNew";
	public static final String ASSIGN_EO_METHOD_NAME = "AssignReassignComplaintNew";
	
	/**
	 * These fields are not final, so any code can reassign the endpoint or namespace at runtime,
	 * and every later read sees the new value.
	 */
	public static String URL = "https://203.0.113.10/Citizenservice/citizenservice.asmx";
	public static String NAMESPACE = "http://tempuri.org/";
	
	public static String SOAP_ACTION = "http://tempuri.org/GetOTPCitizen";
	public static String METHOD_NAME = "GetOTPCitizen";
	
	/**
	 * Only the action string is defined for these two calls; no matching method-name constant
	 * exists here.
	 */
	public static String GetOTPDATA = "http://tempuri.org/GetOTPDATA";
	
	public static String GetMisCount = "http://tempuri.org/GetMISCount";
	
	public static String LOGIN_SOAP_ACTION = "http://tempuri.org/GetCitizenLoginDetails";
	public static String LOGIN_METHOD_NAME = "GetCitizenLoginDetails";
	
	public static String SAVE_COMPLAINTS_SOAP_ACTION = "http://tempuri.org/SaveComplaint";
	public static String SAVE_COMPLAINTS_METHOD_NAME = "SaveComplaint";
	
	public static String STATUS_SOAP_ACTION = 	"http://tempuri.org/GetAssigneeEnquiryDetail";
	public static String STATUS_COMPLAINTS_METHOD_NAME = "GetAssigneeEnquiryDetail ";
	
	public static String FILLWHOM_SOAP_ACTION = "http://tempuri.org/FillToWhom";
	public static String FILLWHOM_COMPLAINTS_METHOD_NAME = "FillToWhom";
	
	public static String FEEDBACK_SOAP_ACTION = "http://tempuri.org/SaveCitizenFeedback";
	public static String FEEDBACK_METHOD_NAME = "SaveCitizenFeedback";
	
	public static String SAVECITIZEN_SOAP_ACTION = "http://tempuri.org/SaveCitizenDetails";
	public static String SAVECITIZEN_METHOD_NAME = "SaveCitizenDetails";
	
	public static String SERVER_NOT_FOUND = "Unable to process your request.\n Please try after some time.";
	public static String NO_RESULT_FOUND = "Unable to process your request.\nPlease try after some time.";
	public static String COMPLAINT_NOT_SAVED = "Complaint not saved.";
	public static String FEEDBACK_NOT_SAVED = "Feedback not saved.";
	public static String NO_INTERNET = "No internet connection.";
	



	public static String getDeviceLanguage() {
		return language;
	}

	/**
	 * Captured once, when the class is first initialized, so a locale change after that point is
	 * not reflected by `getDeviceLanguage`.
	 */
	private static String language = Locale.getDefault().getLanguage();
	
	public static void showToast(Context context,String Message){
		// Uses the short toast duration and must run where the context can show UI.
		Toast.makeText(context,Message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * To Show Confirmation dialog before Exit the application
	 */
	public static void exitConfirmationAlert(final Activity activity,int pos) 
	{
		// Asks for confirmation before closing the activity: Yes finishes the activity and then
		// dismisses the dialog, while No only dismisses it. The `pos` argument is not read.
		Typeface typeface = TypeFaces.getSegoeRegular(activity);
		Typeface typefaceButton = TypeFaces.getSegoeUIL(activity);
		
		final Dialog dialog = new Dialog(activity);
		// Android requires window features to be requested before content is set, so this call has
		// to stay ahead of `setContentView`.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// Back presses and outside touches are ignored, so the Yes or No buttons are the only way
		// to close the dialog.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.mvt_fir_city_confimation);
		
		TextView copyRight = (TextView) dialog.findViewById(R.id.copyright);
		
		Button yes = (Button) dialog.findViewById(R.id.city_yes_btn);
		
		Button no = (Button) dialog.findViewById(R.id.city_no_btn);
		
		TextView head = (TextView) dialog.findViewById(R.id.city_confirmation_head);
		
		// The heading comes from a string resource, so its text changes with the app's resource
		// locale.
		head.setText(activity.getResources().getString(R.string.city_confirmation));
		head.setTypeface(typeface);
		
		yes.setTypeface(typefaceButton);
		no.setTypeface(typefaceButton);
		copyRight.setTypeface(typefaceButton);
		
		yes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				activity.finish();
				dialog.dismiss();
			}
		});
		
		no.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		dialog.show();
	}
	
	
	public static void  resultConfirmationAlert(final Activity activity,String result,final boolean finish) 
	{
		
		// Shows `result` with a single button. When `finish` is true the button dismisses the
		// dialog and then calls `onBackPressed`, which returns from or closes the current screen;
		// otherwise it only dismisses.
		Typeface typeface = TypeFaces.getSegoeRegular(activity);
		Typeface typefaceButton = TypeFaces.getSegoeUIL(activity);
		
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.result_dialog);
		
		TextView copyRight = (TextView) dialog.findViewById(R.id.copyright);
		
		Button yes = (Button) dialog.findViewById(R.id.city_yes_btn);
		
		TextView head = (TextView) dialog.findViewById(R.id.tv_result_head);
		head.setText(result);
		head.setTypeface(typeface);
		
		yes.setTypeface(typefaceButton);
		copyRight.setTypeface(typefaceButton);
		
		yes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(finish){
					dialog.dismiss();
					activity.onBackPressed();
				}else{
					dialog.dismiss();
				}
				
			}
		});
		
		dialog.show();
	}
	
	public static void  complaintConfirmationAlert(final Activity activity,String result,final boolean finish) 
	{
		
		// Behaves exactly like `resultConfirmationAlert` but inflates the `result_dialog2` layout,
		// so only the on-screen presentation differs.
		Typeface typeface = TypeFaces.getSegoeRegular(activity);
		Typeface typefaceButton = TypeFaces.getSegoeUIL(activity);
		
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.result_dialog2);
		
		TextView copyRight = (TextView) dialog.findViewById(R.id.copyright);
		
		Button yes = (Button) dialog.findViewById(R.id.city_yes_btn);
		
		TextView head = (TextView) dialog.findViewById(R.id.tv_result_head);
		head.setText(result);
		head.setTypeface(typeface);
		
		yes.setTypeface(typefaceButton);
		copyRight.setTypeface(typefaceButton);
		
		yes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(finish){
					dialog.dismiss();
					activity.onBackPressed();
				}else{
					dialog.dismiss();
				}
				
			}
		});
		
		dialog.show();
	}
	
	//helper method to check the status of internet connection
		public static boolean checkInternetConnection(Context context) {
			// Checks Wi-Fi first, then mobile, then whatever network is active, and returns true
			// as soon as any of them reports connected. Reading network state through
			// `ConnectivityManager` requires the network-state permission.
			ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean connection = false;
			// ARE WE CONNECTED TO THE NET
			NetworkInfo wifiNet = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiNet != null && wifiNet.isConnected()) {
				connection = true;
			} else {

				NetworkInfo mobileNet = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (mobileNet != null && mobileNet.isConnected()) {
						connection = true;
					} else {

						// This last check covers connected transports that are neither Wi-Fi nor
						// mobile, such as Ethernet.
						NetworkInfo activeNet = conMgr.getActiveNetworkInfo();
							if (activeNet != null && activeNet.isConnected()) {
								connection = true;

							} else {
								connection = false;
							}

					}

			}

			return connection;
		}
		
		
		

}
