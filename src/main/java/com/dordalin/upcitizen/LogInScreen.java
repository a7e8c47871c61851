/*
 * Runs a two-step login by mobile number. A 10-digit number is sent as a SOAP request for a
 * one-time code, and the reply's code and user type decide the next step: the code-entry panel
 * slides in, or the registration screen opens. A matching code entry sends a second request, and
 * its reply fills the stored user details before the chat screen opens. Every request goes through
 * DevJitinRequest with an integer tag, and every reply comes back to IDevJitinJson, which
 * dismisses the progress dialog and branches on that tag. The otp field and the UserDetails login
 * ID and type are set by the first reply and read by the OTP button, so verification depends on
 * that reply having arrived.
 */
package com.dordalin.upcitizen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordalin.upcitizen.interfaces.IDevJitinResponse;
import com.dordalin.upcitizen.models.KeyValuePair;
import com.dordalin.upcitizen.parser.SoapParser;
import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.LeftAnimationController;
import com.dordalin.upcitizen.util.RightAnimationController;
import com.dordalin.upcitizen.util.TypeFaces;
import com.dordalin.upcitizen.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class LogInScreen extends BaseActivity implements IDevJitinResponse{

	EditText et_username, et_otp;
	Button btn_username, btn_otp;
	Typeface font, fonthead;
	TextView tv_title, company_logo, tv_citizen;
	RelativeLayout rl_login, rl_otp;
	LeftAnimationController leftanimController;
	RightAnimationController rightanimController;
	Typeface typefaceCopyRight;
	/**
	 * otp holds the code from the first reply and stays null until then, so pressing the OTP
	 * button earlier falls through to the mismatch toast.
	 */
	String otp,text,tagname;
	UserDetails user;
	ArrayList<KeyValuePair> bundleList;
	private Dialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_screen);
		user=new UserDetails(this);
		rl_login=(RelativeLayout)findViewById(R.id.rl_login);
		rl_otp=(RelativeLayout)findViewById(R.id.rl_otp);
		// The left controller moves the number panel and the right controller moves the OTP panel;
		// a successful code request and the back button swap the two panels in opposite
		// directions.
		leftanimController=new LeftAnimationController();
		rightanimController=new RightAnimationController();
		leftanimController.initAnimations(LogInScreen.this,rl_login);
		rightanimController.initAnimations(LogInScreen.this,rl_otp);

		fonthead = TypeFaces.getSegoeSB(this);
		font = TypeFaces.getSegoeRegular(this);
		typefaceCopyRight = TypeFaces.getSegoeUIL(this);

		company_logo=(TextView)findViewById(R.id.company_logo);
		company_logo.setTypeface(typefaceCopyRight);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(font);

		tv_citizen = (TextView) findViewById(R.id.tv_citizen);
		tv_citizen.setTypeface(fonthead);

		et_username = (EditText) findViewById(R.id.et_username);
		et_username.setTypeface(font);

		btn_username = (Button) findViewById(R.id.btn_username);
		btn_username.setTypeface(font);
		btn_username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty check runs before trimming, so input of only spaces passes it, then
				// trims to length 0 and gets the "valid mobile number" toast instead.
				if(et_username.getText().toString().isEmpty()){
					Utils.showToast(LogInScreen.this, "Please enter mobile number");
				}else if(et_username.getText().toString().trim().length()==10){
					if(Utils.checkInternetConnection(LogInScreen.this)){
						HashMap<String,String>map=new HashMap<String,String>();
						map.clear();
						// The untrimmed text is sent here, while the trimmed text is what the
						// reply handler later saves as the login ID.
						map.put("sLoginID",et_username.getText().toString());
						// The dialog opened here is closed at the top of IDevJitinJson, whatever
						// the reply holds.
						showProgressBar("Login in progress...");
						DevJitinRequest(LogInScreen.this, Utils.URL,Utils.GetOTPDATA, map,Utils.GETCITIZENOTP);
					}else{
						Utils.resultConfirmationAlert(LogInScreen.this,Utils.NO_INTERNET,false);
					}
				}else{
					Utils.showToast(LogInScreen.this,"Please enter valid mobile number");	
				}
	}
});

	et_otp = (EditText) findViewById(R.id.et_otp);
	et_otp.setTypeface(font);

	btn_otp = (Button) findViewById(R.id.btn_otp);
						btn_otp.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (et_otp.getText().toString().trim().isEmpty()) {
									Utils.showToast(LogInScreen.this, "Please fill OTP");
								} else {
									try {
										System.out.println("LOGIN VLAUE" + user.getUserType());
										if (otp != null && !otp.trim().isEmpty() && otp.equals(et_otp.getText().toString().trim())) {
											// The user type saved from the code reply, POLICE or
											// PUBLIC, picks which verification request
											// getPoliceLogin sends.
											getPoliceLogin(user.getUserType());
										} else {
											Utils.showToast(LogInScreen.this, "Sorry! OTP does not match.");
										}
									} catch (Exception e) {

									}

								}

							}
						});

	}
	/**
	 * finish() removes the login screen, so pressing back from the next screen does not return
	 * here.
	 */
	public void goToExistingUser() {
		Intent login=new Intent(LogInScreen.this,ChatActivity.class);
		startActivity(login);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}
	public void goToNewUser(){
		Intent login=new Intent(LogInScreen.this,NewUserScreen.class);
		startActivity(login);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}
	/**
	 * Each call creates a new dialog and overwrites the reference, so dismissProgressBar can only
	 * close the most recent one.
	 */
	public void showProgressBar(String message) {
		progressDialog = ProgressDialog.show(this, "", message, true);
	}
	public void dismissProgressBar() {
		if (progressDialog!=null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void IDevJitinJson(JSONObject object, int position) {
		dismissProgressBar();
		if(object!=null){
			switch (position) {
			case Utils.GETCITIZENOTP:
				try {
					// The reply is a SOAP envelope converted to JSON, so the result is reached
					// through the nested Envelope, Body and response objects.
					JSONObject jObject=object.getJSONObject("soap:Envelope").getJSONObject("soap:Body").getJSONObject("GetOTPDATAResponse");
					user.setLoginID(et_username.getText().toString().trim());
					// Result is "<otp>---<user type>"
					String otpData=jObject.getString("GetOTPDATAResult");
					// For example, "1234---2" gives otp "1234" and type "2", which shows the OTP
					// panel as PUBLIC. A result without "---" makes parts[1] throw, and the catch
					// shows the login-failed alert.
					String[] parts=otpData.split("---");
					otp=parts[0];
					String userType=parts[1];
					// Type 1 is POLICE, but a code of "Not Avilable" keeps the user on the number
					// panel with a registration alert. Type 3 skips the OTP step and opens
					// registration, and any other type changes nothing.
					if(userType.equals("1")){
					if (otp.equals("Not Avilable")) {
						Utils.resultConfirmationAlert(LogInScreen.this, "Please register your\nCUG number.",false);
					} else {
						leftanimController.hide(true);
						rightanimController.show(true);
						user.setUserType("POLICE");
					}
					}else if(userType.equals("2")){
						leftanimController.hide(true);
						rightanimController.show(true);
						user.setUserType("PUBLIC");
					}else if(userType.equals("3")){
						user.setUserType("PUBLIC");
						goToNewUser();
					}
				} catch (Exception e) {
					Utils.resultConfirmationAlert(LogInScreen.this, "Login failed. Invalid Username/Password.",false);
				}
				break;
			case Utils.VERIFY_OTP:
				try {
					// If parsing throws, the alert is shown and no navigation happens, so the user
					// stays on the OTP panel.
					SoapParser.mLogInParsing(object, user);
		            goToExistingUser();
				} catch (Exception e) {
					Utils.resultConfirmationAlert(LogInScreen.this, "Login failed. Invalid Username/Password.",false);
				}
				break;
			case Utils.POLICE_VERIFY_OTP:
				try {
					SoapParser.mParsingUserDetails(object, user);
		            goToExistingUser();
				} catch (Exception e) {
					Utils.resultConfirmationAlert(LogInScreen.this, "Login failed. Invalid Username/Password.",false);
				}
				break;
				

			}
		}else{
			Utils.resultConfirmationAlert(LogInScreen.this, Utils.SERVER_NOT_FOUND,false);
		}
	}

	/**
	 * Police and public verification use different parameter names and actions. A type other than
	 * these two sends no request.
	 */
	public void getPoliceLogin(String type) {
		showProgressBar("Verifying OTP...");
		HashMap<String, String> map = new HashMap<String, String>();
		map.clear();
		if (type.equals("POLICE")) {
			map.put("sLoginID", user.getLoginID());
			map.put("bOTPStatus", "true");
			DevJitinRequest(LogInScreen.this, Utils.URL, "http://tempuri.org/GetUserDetails", map, Utils.POLICE_VERIFY_OTP);
		} else if (type.equals("PUBLIC")) {
			map.put("strLoginId", user.getLoginID());
			map.put("OTPStatus", "true");
			DevJitinRequest(LogInScreen.this, Utils.URL, Utils.LOGIN_SOAP_ACTION, map, Utils.VERIFY_OTP);
		}
	}

	@Override
	public void onBackPressed() {
		// Back on the OTP panel returns to number entry; only on the number panel does it open the
		// exit prompt.
		if(rl_otp.isShown()){
			rightanimController.hide(true);
			leftanimController.show(true);
		}else{
			Utils.exitConfirmationAlert(this,0);
		}
	}
}
