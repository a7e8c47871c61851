/*
 * Final step of a multi-screen citizen registration. It shows the stored login ID as read-only,
 * collects a password twice and validates the shared DataRegisteration singleton filled by earlier
 * screens plus its own fields, stopping at the first failure. If everything passes and the device
 * is online, it sends a SaveCitizen SOAP request through UpcitizenTask with itself as the
 * callback. A result of "1" opens a success dialog whose button copies the data into UserDetails,
 * clears the singleton and opens ChatActivity. Any other result raises a duplicate-user alert, and
 * a transport error shows a toast.
 */
package com.dordalin.upcitizen.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordalin.upcitizen.ChatActivity;
import com.dordalin.upcitizen.R;
import com.dordalin.upcitizen.aysnc.UpcitizenTask;
import com.dordalin.upcitizen.database.DataRegisteration;
import com.dordalin.upcitizen.interfaces.IUpCitizenback;
import com.dordalin.upcitizen.models.KeyValuePair;
import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.CommonClass;
import com.dordalin.upcitizen.util.TypeFaces;
import com.dordalin.upcitizen.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class LoginDetails extends Fragment implements View.OnClickListener, IUpCitizenback {
    /**
     * Holds the instance most recently created by newInstance; it is replaced on every call.
     */
    public static LoginDetails loginDetails;
    TextView tv_loginId, tv_password, tv_retenter;
    Button btn_newuser;
    private Dialog progressDialog;
    EditText et_login, et_password, et_repassword;
    UserDetails user;
    Typeface font;
    DataRegisteration registration;
    CommonClass commonClass;
    /**
     * Request parameters for the SOAP call, rebuilt from scratch by setBundleList before each
     * registration attempt.
     */
    ArrayList<KeyValuePair> bundleList;

    /**
     * Creates the fragment and records it in the static loginDetails field before returning it.
     */
    public static Fragment newInstance() {
        loginDetails = new LoginDetails();
        return loginDetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_details, container, false);
        // The helpers are created here, so onClick and the response callbacks depend on this view
        // having been built first.
        user = new UserDetails(getActivity());
        font = TypeFaces.getSegoeRegular(getActivity());
        registration = DataRegisteration.getInstance();
        commonClass = new CommonClass(getActivity());
        tv_loginId = (TextView) view.findViewById(R.id.tv_loginId);
        tv_password = (TextView) view.findViewById(R.id.tv_password);
        tv_retenter = (TextView) view.findViewById(R.id.tv_retenter);
        btn_newuser = (Button) view.findViewById(R.id.btn_newuser);
        et_login = (EditText) view.findViewById(R.id.et_login);
        et_password = (EditText) view.findViewById(R.id.et_password);
        et_repassword = (EditText) view.findViewById(R.id.et_repassword);
        // The login ID comes from saved user details and the field is disabled, so the user cannot
        // edit what is sent as strLoginID.
        et_login.setText(user.getLoginID());
        et_login.setEnabled(false);
        tv_loginId.setTypeface(font);
        tv_password.setTypeface(font);
        tv_retenter.setTypeface(font);
        btn_newuser.setTypeface(font);
        et_login.setTypeface(font);
        et_password.setTypeface(font);
        et_repassword.setTypeface(font);

        btn_newuser.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and the first failure shows its toast and ends the method. Each
        // singleton check runs only when its getter returns a non-null value. For code fields, an
        // empty string or "0" both count as not selected.
        if (registration.getFullName() != null && registration.getFullName().trim().isEmpty()) {
            Utils.showToast(getActivity(),"Please fill name");
        }else if(registration.getParentName() != null && registration.getParentName().trim().isEmpty()){
            Utils.showToast(getActivity(),"Please fill parentage name");
        }else if(registration.getGenderCode() != null && (registration.getGenderCode().isEmpty() || registration.getGenderCode().equals("0"))){
            Utils.showToast(getActivity(),"Please select gender");
        }else if(registration.getDate() != null && (registration.getDate().isEmpty() || registration.getDate().equals("0"))){
            Utils.showToast(getActivity(),"Please select date");
        }else if(registration.getIdType() != null && (registration.getIdType().isEmpty() || registration.getIdType().equals("0"))){
            Utils.showToast(getActivity(),"Please select ID type");
        }else if(registration.getIdNumber() != null && (registration.getIdNumber().trim().isEmpty() || registration.getIdNumber().equals("0"))){
            Utils.showToast(getActivity(),"Please fill ID number");
        }else if(DataRegisteration.getInstance().getEmail().trim().isEmpty()) {
            Utils.showToast(getActivity(),"Please enter email address");
        }else if(registration.getMobileNumer() != null && (registration.getMobileNumer().trim().isEmpty() || registration.getMobileNumer().length() != 10)){
            Utils.showToast(getActivity(),"Please fill valid mobile number");
        }else if(!Patterns.EMAIL_ADDRESS.matcher(DataRegisteration.getInstance().getEmail().trim()).matches()){
            Utils.showToast(getActivity(),"Please enter valid email address");
        }else if(registration.getHouseNumber() != null && registration.getHouseNumber().trim().isEmpty()){
            Utils.showToast(getActivity(),"Please fill house number");
        }else if(registration.getVillage_city() != null && registration.getVillage_city().isEmpty()){
            Utils.showToast(getActivity(),"Please fill village/town/city");
        }else if(registration.getStateCode() != null && (registration.getStateCode().isEmpty() || registration.getStateCode().equals("0"))){
            Utils.showToast(getActivity(),"Please select state");
        }else if(registration.getDistrictCode() != null && (registration.getDistrictCode().isEmpty() || registration.getDistrictCode().equals("0"))){
            Utils.showToast(getActivity(),"Please select district");
        }else if(registration.getPsCode() != null && (registration.getPsCode().isEmpty() || registration.getPsCode().equals("0"))){
            Utils.showToast(getActivity(),"Please select police station");
        }
        else if (et_login.getText().toString().trim().isEmpty()) {
            Utils.showToast(getActivity(), "Please fill Login ID");
        } else if(!Patterns.EMAIL_ADDRESS.matcher(et_login.getText().toString()).matches() && !Patterns.PHONE.matcher(et_login.getText().toString()).matches()) {
            Utils.showToast(getActivity(), "Invalid email address or phone number");
        } else if (et_password.getText().toString().trim().isEmpty()) {
            Utils.showToast(getActivity(), "Please fill password");
        } else if (et_password.getText().toString().trim().length() < 6) {
            Utils.showToast(getActivity(), "Password minimum 6 character long.");
        }else if (et_repassword.getText().toString().trim().isEmpty()) {
            Utils.showToast(getActivity(), "Please re-enter password");
        }else if(!et_password.getText().toString().trim().equals(et_repassword.getText().toString().trim())){
            Utils.showToast(getActivity(),"Entered passwords do not match.Please check and re-enter.");
        }else{
            try {
                // Connectivity is checked before any network work starts; when offline, only an
                // alert is shown.
                if (Utils.checkInternetConnection(getActivity())) {
                    doRegistration();
                } else {
                    Utils.resultConfirmationAlert(getActivity(), Utils.NO_INTERNET, false);
                }
            }catch (Exception e){

            }
        }

    }
    /**
     * The progress dialog opens first so that ResponseOk or ResponseError can close it.
     * setBundleList must run before the task is built, because the task receives the bundleList
     * reference. The 0 passed to the task is the request identifier.
     */
    public void doRegistration(){
        showProgressBar("Registering user...");
        setBundleList();
        UpcitizenTask task = new UpcitizenTask(getActivity(), this, Utils.NAMESPACE,
                Utils.SAVECITIZEN_METHOD_NAME, Utils.URL,
                Utils.SAVECITIZEN_SOAP_ACTION, 0, bundleList);
        task.execute();
    }

    public void setBundleList() {
        // A new list is created on each call, so entries from an earlier attempt never carry over.
        bundleList = new ArrayList<>();
        bundleList.clear();
        // The language code is a fixed "99" on every request.
        KeyValuePair iLangCode = new KeyValuePair();
        iLangCode.setKey("iLangCode");
        iLangCode.setValue("99");
        bundleList.add(iLangCode);

        KeyValuePair strName = new KeyValuePair();
        strName.setKey("strName");
        strName.setValue(registration.getFullName());
        bundleList.add(strName);

        KeyValuePair strParentage_Name = new KeyValuePair();
        strParentage_Name.setKey("strParentage_Name");
        strParentage_Name.setValue(registration.getParentName());
        bundleList.add(strParentage_Name);

        // The login ID and password are sent trimmed, the same form that onClick validated.
        KeyValuePair strLoginID = new KeyValuePair();
        strLoginID.setKey("strLoginID");
        strLoginID.setValue(et_login.getText().toString().trim());
        bundleList.add(strLoginID);

        KeyValuePair strPassword = new KeyValuePair();
        strPassword.setKey("strPassword");
        strPassword.setValue(et_password.getText().toString().trim());
        bundleList.add(strPassword);

        // Security questions are not collected on this screen: both are sent as code "0" with
        // empty answers.
        KeyValuePair iSecurityQuesCd1 = new KeyValuePair();
        iSecurityQuesCd1.setKey("iSecurityQuesCd1");
        iSecurityQuesCd1.setValue("0");
        bundleList.add(iSecurityQuesCd1);

        KeyValuePair strSecurityAnswer1 = new KeyValuePair();
        strSecurityAnswer1.setKey("strSecurityAnswer1");
        strSecurityAnswer1.setValue("");
        bundleList.add(strSecurityAnswer1);

        KeyValuePair iSecurityQuesCd2 = new KeyValuePair();
        iSecurityQuesCd2.setKey("iSecurityQuesCd2");
        iSecurityQuesCd2.setValue("0");
        bundleList.add(iSecurityQuesCd2);

        KeyValuePair strSecurityAnswer2 = new KeyValuePair();
        strSecurityAnswer2.setKey("strSecurityAnswer2");
        strSecurityAnswer2.setValue("");
        bundleList.add(strSecurityAnswer2);

        KeyValuePair iGender = new KeyValuePair();
        iGender.setKey("iGender");
        iGender.setValue(registration.getGenderCode());
        bundleList.add(iGender);

        KeyValuePair strMobileNumber = new KeyValuePair();
        strMobileNumber.setKey("strMobileNumber");
        strMobileNumber.setValue(registration.getMobileNumer());
        bundleList.add(strMobileNumber);

        KeyValuePair dtDOB = new KeyValuePair();
        dtDOB.setKey("dtDOB");
        dtDOB.setValue(registration.getDate());
        bundleList.add(dtDOB);

        KeyValuePair iNationalIdType = new KeyValuePair();
        iNationalIdType.setKey("iNationalIdType");
        iNationalIdType.setValue(registration.getIdType());
        bundleList.add(iNationalIdType);

        KeyValuePair strNationalIdNum = new KeyValuePair();
        strNationalIdNum.setKey("strNationalIdNum");
        strNationalIdNum.setValue(registration.getIdNumber());
        bundleList.add(strNationalIdNum);

        KeyValuePair strHouseNo = new KeyValuePair();
        strHouseNo.setKey("strHouseNo");
        strHouseNo.setValue(registration.getHouseNumber());
        bundleList.add(strHouseNo);

        KeyValuePair strVillage = new KeyValuePair();
        strVillage.setKey("strVillage");
        strVillage.setValue(registration.getVillage_city());
        bundleList.add(strVillage);

        // The country code sent here comes from the singleton. The one saved locally after success
        // is a fixed "80" set in saveDataForLogin.
        KeyValuePair iCountryCd = new KeyValuePair();
        iCountryCd.setKey("iCountryCd");
        iCountryCd.setValue(registration.getCountryCode());
        bundleList.add(iCountryCd);

        KeyValuePair iStateCd = new KeyValuePair();
        iStateCd.setKey("iStateCd");
        iStateCd.setValue(registration.getStateCode());
        bundleList.add(iStateCd);

        KeyValuePair iDistrictCd = new KeyValuePair();
        iDistrictCd.setKey("iDistrictCd");
        iDistrictCd.setValue(registration.getDistrictCode());
        bundleList.add(iDistrictCd);

        KeyValuePair iPsCd = new KeyValuePair();
        iPsCd.setKey("iPsCd");
        iPsCd.setValue(registration.getPsCode());
        bundleList.add(iPsCd);

        KeyValuePair strEmail = new KeyValuePair();
        strEmail.setKey("strEmail");
        strEmail.setValue(DataRegisteration.getInstance().getEmail());
        bundleList.add(strEmail);

        // The device type is always sent as "M".
        KeyValuePair ch_Device_type = new KeyValuePair();
        ch_Device_type.setKey("ch_Device_type");
        ch_Device_type.setValue("M");
        bundleList.add(ch_Device_type);
    }

    @Override
    public void ResponseOk(SoapObject response,int methodID) {
        try {
            System.out.println("reonse is"+response);
            dismissProgressBar();
            String statusCode = response
                    .getPrimitivePropertySafelyAsString("SaveCitizenDetailsResult");
            if(statusCode.equals("1")){
                showResultDialog("You have been registered successfully.",true);
            }else{
                Utils.resultConfirmationAlert(getActivity(),"A user already exist with "+
                        et_login.getText().toString().trim()+"\nPlease try a different LoginId",false);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void ResponseError(String error) {
        dismissProgressBar();
        Utils.showToast(getActivity(), Utils.SERVER_NOT_FOUND);
    }

    /**
     * Shows a borderless, untitled dialog that cannot be cancelled, so only its button closes it.
     * With finish true, the button saves the data and moves to chat. With finish false, it only
     * closes the dialog.
     */
    public void showResultDialog(String result, final boolean finish) {
        Typeface typeface = TypeFaces.getSegoeRegular(getActivity());
        Typeface typefaceButton = TypeFaces.getSegoeUIL(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.result_dialog);

        TextView copyRight = (TextView) dialog.findViewById(R.id.copyright);
        final Button yes = (Button) dialog.findViewById(R.id.city_yes_btn);
        TextView head = (TextView) dialog.findViewById(R.id.tv_result_head);
        head.setText(result);
        head.setTypeface(typeface);
        yes.setTypeface(typefaceButton);
        copyRight.setTypeface(typefaceButton);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finish) {
                    dialog.dismiss();
                    // Data is saved before goToChat, because goToChat finishes the host activity.
                    saveDataForLogin();
                    goToChat();
                } else if (!finish) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Starts ChatActivity with slide animations and finishes the host activity, so pressing back
     * does not return to the registration flow.
     */
    public void goToChat() {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        getActivity().finish();
    }
    public void showProgressBar(String message) {
        // The dialog is indeterminate, and its reference is kept so dismissProgressBar can close
        // it from the callbacks.
        progressDialog = ProgressDialog.show(getActivity(), "", message, true);
    }

    public void dismissProgressBar() {
        // The null and isShowing checks let this be called even when no progress dialog was
        // opened.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Copies the registered details into persistent UserDetails and marks the user type as
     * "PUBLIC". The ID type, ID number and parent name are not copied. Everything is read before
     * clearRegistrationData runs, because that call blanks the singleton.
     */
    public void saveDataForLogin(){
        DataRegisteration dataObj = DataRegisteration.getInstance();
        user.setFIRST_NAME(dataObj.getFullName());
        user.setGENDER(dataObj.getGenderCode());
        user.setDOB(dataObj.getDate());
        user.setMOBILE_1(dataObj.getMobileNumer());
        user.setEMAIL(dataObj.getEmail());
        user.setCOUNTRY_CD("80");
        user.setSTATE_CD(dataObj.getStateCode());
        user.setDISTRICT_CD(dataObj.getDistrictCode());
        user.setPS_CD(dataObj.getPsCode());
        user.setADDRESS_LINE_1(dataObj.getHouseNumber());
        user.setVILLAGE(dataObj.getVillage_city());

        user.setUserType("PUBLIC");
        clearRegistrationData();
    }
    /**
     * Resets every singleton field to an empty string rather than null, so the non-null validation
     * checks in onClick will catch these fields as blank on a new registration.
     */
    public void clearRegistrationData(){
        DataRegisteration dataObj = DataRegisteration.getInstance();
        dataObj.setFullName("");
        dataObj.setGenderCode("");
        dataObj.setDate("");
        dataObj.setIdType("");
        dataObj.setIdNumber("");
        dataObj.setMobileNumer("");
        dataObj.setHouseNumber("");
        dataObj.setVillage_city("");
        dataObj.setCountryCode("");
        dataObj.setStateCode("");
        dataObj.setDistrictCode("");
        dataObj.setPsCode("");
        dataObj.setEmail("");
        dataObj.setParentName("");
    }
}
