/*
 * Builds the personal-details page of the new-user ViewPager and copies every entry into the
 * shared DataRegisteration singleton as soon as it changes, rather than collecting values on
 * submit. Country, state, district and police-station spinners cascade: a choice calls CommonClass
 * with the chosen code, the child spinners read their items from DataHolder's lists, and child
 * selections are reset to position 0. The date of birth comes from a DatePickerDialog whose
 * onDateSet callback rejects future dates through compareToday. The Next button only moves the
 * pager on, with no checks of the entered values here.
 */
package com.dordalin.upcitizen.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.dordalin.upcitizen.NewUserScreen;
import com.dordalin.upcitizen.R;
import com.dordalin.upcitizen.adapter.SpinnerCountry;
import com.dordalin.upcitizen.adapter.SpinnerDistrict;
import com.dordalin.upcitizen.adapter.SpinnerGender;
import com.dordalin.upcitizen.adapter.SpinnerIdType;
import com.dordalin.upcitizen.adapter.SpinnerPoliceStation;
import com.dordalin.upcitizen.adapter.SpinnerState;
import com.dordalin.upcitizen.database.DataHolder;
import com.dordalin.upcitizen.database.DataRegisteration;
import com.dordalin.upcitizen.models.DistrictModel;
import com.dordalin.upcitizen.models.GenderModel;
import com.dordalin.upcitizen.models.IdentityType;
import com.dordalin.upcitizen.models.NationalityModel;
import com.dordalin.upcitizen.models.PoliceStationModel;
import com.dordalin.upcitizen.models.StateModel;
import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.CommonClass;
import com.dordalin.upcitizen.util.TypeFaces;
import com.dordalin.upcitizen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class PersonalDetails extends Fragment implements
		DatePickerDialog.OnDateSetListener {
	/**
	 * Holds the instance most recently made by newInstance; each call replaces it.
	 */
	public static PersonalDetails personalDetails;
	public static Fragment newInstance() {
		personalDetails = new PersonalDetails();

		return personalDetails;
	}
	UserDetails user;
	CommonClass commonClass;
	ViewPager parent_pager;
	Spinner spn_country, spn_state, spn_district, spn_police, spn_gender,
			et_idtype;

	Button btn_next;

	EditText et_fullName, et_idno, et_mobNumber, et_email,
			et_fullAddress, et_town, et_parent;

	TextView tv_email, tv_fullName, tv_gender, tv_dob, tv_Id_type, tv_Id,
			tv_mobile, tv_district, tv_Police, tv_town, tv_fullAddress,tv_parent;

	TextView select_dob;
	Typeface font;
	/**
	 * Both initializers run when the fragment object is constructed, so the picker opens at that
	 * day's date and reports back to this fragment through onDateSet.
	 */
	Calendar calendar = Calendar.getInstance();
	final DatePickerDialog DOTFromPickerDialog = DatePickerDialog.newInstance(
			this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
			calendar.get(Calendar.DAY_OF_MONTH), false);

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.personal_details, container,
				false);

		// Looked up in the activity's view tree, not this fragment's, so the host layout must
		// contain pager_newuser; only the Next button uses it.
		parent_pager = (ViewPager) getActivity().findViewById(
				R.id.pager_newuser);
		user = new UserDetails(getActivity());
		commonClass = new CommonClass(getActivity());

		font = TypeFaces.getSegoeRegular(getActivity());
		tv_email = (TextView) view.findViewById(R.id.tv_email);
		et_email = (EditText) view.findViewById(R.id.et_email);
		tv_fullName = (TextView) view.findViewById(R.id.tv_fullName);
		tv_gender = (TextView) view.findViewById(R.id.tv_gender);
		tv_dob = (TextView) view.findViewById(R.id.tv_dob);
		tv_Id_type = (TextView) view.findViewById(R.id.tv_Id_type);
		tv_Id = (TextView) view.findViewById(R.id.tv_Id);
		tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
		tv_parent = (TextView) view.findViewById(R.id.tv_parent);
		et_parent = (EditText) view.findViewById(R.id.et_parent);

		et_fullName = (EditText) view.findViewById(R.id.et_fullName);

		select_dob = (TextView) view.findViewById(R.id.select_dob);

		spn_gender = (Spinner) view.findViewById(R.id.spn_gender);
		et_idtype = (Spinner) view.findViewById(R.id.et_idtype);
		et_idno = (EditText) view.findViewById(R.id.et_idno);
		et_mobNumber = (EditText) view.findViewById(R.id.et_mobNumber);
		// The mobile number is the login ID, shown read-only and pushed into DataRegisteration
		// here, because this field has no text watcher to do it later.
		et_mobNumber.setText(user.getLoginID());

		et_mobNumber.setEnabled(false);
		DataRegisteration.getInstance().setMobileNumer(user.getLoginID());

		et_fullAddress = (EditText) view.findViewById(R.id.et_fullAddress);
		et_town = (EditText) view.findViewById(R.id.et_town);
		tv_fullAddress = (TextView) view.findViewById(R.id.tv_fullAddress);
		tv_town = (TextView) view.findViewById(R.id.tv_town);
		tv_district = (TextView) view.findViewById(R.id.tv_district);
		tv_Police = (TextView) view.findViewById(R.id.tv_Police);

		et_fullAddress.setTypeface(font);
		et_town.setTypeface(font);
		tv_fullAddress.setTypeface(font);
		tv_town.setTypeface(font);
		tv_district.setTypeface(font);
		tv_Police.setTypeface(font);

		tv_fullName.setTypeface(font);
		tv_gender.setTypeface(font);
		tv_dob.setTypeface(font);
		tv_Id_type.setTypeface(font);
		tv_Id.setTypeface(font);
		tv_mobile.setTypeface(font);
		tv_email.setTypeface(font);
		et_fullName.setTypeface(font);
		select_dob.setTypeface(font);
		et_idno.setTypeface(font);
		et_mobNumber.setTypeface(font);
		tv_parent.setTypeface(font);
		et_parent.setTypeface(font);
		
		spn_country = (Spinner) view.findViewById(R.id.spn_country);
		spn_country.setAdapter(new SpinnerCountry(getActivity(), DataHolder
				.getInstance().getNationalList()));

		// The country spinner starts on the entry whose code is "80"; the position comes from
		// CommonClass.
		spn_country.setSelection(commonClass.selectCountryPos("80"));

		// This listener touches spn_state, spn_district and spn_police, which are only assigned
		// further down; it works because Android delivers selection callbacks later, not while the
		// listener is being set.
		spn_country
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {

						NationalityModel model = (NationalityModel) adapterView
								.getItemAtPosition(i);
						DataRegisteration.getInstance().setCountryCode(
								model.getNationalityCode());

						// Code "80" selects state "31" and unlocks the state spinner; code "0"
						// returns state to position 0; any other country locks state on code "99".
						// Each branch resets or rebuilds the district and police lists.
						if (model.getNationalityCode().equals("80")) {

							spn_state.setSelection(commonClass
									.selectStatePos("31"));

							spn_state.setEnabled(true);
							spn_district.setSelection(0);
							spn_police.setSelection(0);
						} else if (model.getNationalityCode().equals("0")) {

							spn_state.setSelection(0);

							spn_state.setEnabled(true);
							spn_district.setSelection(0);
							spn_police.setSelection(0);
						} else {
							spn_state.setSelection(commonClass
									.selectStatePos("99"));

							spn_state.setEnabled(false);
							// For other countries the district list for "99" and police list for
							// "99999" are loaded, and both spinners get new adapter instances over
							// DataHolder's lists.
							commonClass.getDistrict("99");
							spn_district.setAdapter(new SpinnerDistrict(
									getActivity(), DataHolder.getInstance()
											.getDistrictList()));
							commonClass.getListOFPoliceStation("99999");
							spn_police.setAdapter(new SpinnerPoliceStation(
									getActivity(), DataHolder.getInstance()
											.getPoliceStationList()));
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		spn_state = (Spinner) view.findViewById(R.id.spn_state);
		spn_state.setAdapter(new SpinnerState(getActivity(), DataHolder
				.getInstance().getStateList()));

		spn_state
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {
						StateModel model = (StateModel) adapterView
								.getItemAtPosition(i);

						// A state is only accepted while a country other than code "0" is
						// selected; otherwise the state is pushed back to position 0, the child
						// lists are reloaded for code "0" and a toast asks for a country.
						if (!((NationalityModel) spn_country.getSelectedItem())
								.getNationalityCode().equals("0")) {

							DataRegisteration.getInstance().setStateCode(
									model.getStateCode());
							commonClass.getDistrict(model.getStateCode());

							// Null checks guard callbacks that could arrive before these spinners
							// are assigned below.
							if (spn_district != null) {
								spn_district.setSelection(0);
							}
							if (spn_police != null) {
								spn_police.setSelection(0);
							}
						} else {

							spn_state.setSelection(0);
							DataHolder.getInstance().getDistrictList().clear();
							commonClass.getDistrict("0");
							commonClass.getListOFPoliceStation("0");
							Utils.showToast(getActivity(),
									"Please Select Country First");

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});

		spn_district = (Spinner) view.findViewById(R.id.spn_district);

		spn_district.setAdapter(new SpinnerDistrict(getActivity(), DataHolder
				.getInstance().getDistrictList()));

		spn_district
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {

						DistrictModel model = (DistrictModel) adapterView
								.getItemAtPosition(i);

						// Loads the police stations for the chosen district before storing its
						// code, then puts the police spinner back on its first entry.
						commonClass.getListOFPoliceStation(model
								.getDistrictCode());
						DataRegisteration.getInstance().setDistrictCode(
								model.getDistrictCode());

						if (spn_police != null) {
							spn_police.setSelection(0);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		spn_police = (Spinner) view.findViewById(R.id.spn_police);

		spn_police.setAdapter(new SpinnerPoliceStation(getActivity(),
				DataHolder.getInstance().getPoliceStationList()));

		spn_police
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {

						PoliceStationModel model = (PoliceStationModel) adapterView
								.getItemAtPosition(i);
						// Stores the code of the chosen police station; nothing further depends on
						// this spinner.
						DataRegisteration.getInstance().setPsCode(model.getPsCode());
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});

		// Gender entries come from getListGender, filtered and reordered, not straight from
		// DataHolder.
		spn_gender.setAdapter(new SpinnerGender(getActivity(), getListGender()));

		et_idtype.setAdapter(new SpinnerIdType(getActivity(), DataHolder
				.getInstance().getIdentityList()));

		// Each watcher in this method copies the whole current text on every change, since
		// onTextChanged receives the full new content, so DataRegisteration always mirrors the
		// field.
		et_fullName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String fullName = s.toString();

				DataRegisteration.getInstance().setFullName(fullName);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
			// Mirrors the parent name field the same way as the full name.
			et_parent.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String parent = s.toString();

					DataRegisteration.getInstance().setParentName(parent);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

		spn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {

						GenderModel model = (GenderModel) adapterView
								.getItemAtPosition(i);

						DataRegisteration.getInstance().setGenderCode(
								model.getGenderCode());

					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		// Shows the picker under DATEPICKER_TAG_DOB so it can be found again after the activity is
		// recreated.
		select_dob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DOTFromPickerDialog.show(getActivity()
						.getSupportFragmentManager(), DATEPICKER_TAG_DOB);
			}
		});
		// A restored dialog found by tag still points at the old fragment; rebinding it sends its
		// onDateSet to this instance instead of the field's freshly made dialog.
		if (savedInstanceState != null) {
			DatePickerDialog dob = (DatePickerDialog) getActivity()
					.getSupportFragmentManager().findFragmentByTag(
							DATEPICKER_TAG_DOB);
			if (dob != null) {
				dob.setOnDateSetListener(this);
			}
		}
		et_idtype
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Stores the code of the chosen identity type, not its position.
						IdentityType idType = (IdentityType) parent
								.getItemAtPosition(position);

						DataRegisteration.getInstance().setIdType(
								idType.getIdentityCode());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// ID number text is copied on every edit.
		et_idno.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String idNumber = s.toString();
				DataRegisteration.getInstance().setIdNumber(idNumber);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Email text is copied unvalidated on every edit.
		et_email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String email = s.toString();
				DataRegisteration.getInstance().setEmail(email);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The full-address field is stored through setHouseNumber.
		et_fullAddress.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String houseNumber = s.toString();
				DataRegisteration.getInstance().setHouseNumber(houseNumber);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		// The town field is stored through setVillage_city.
		et_town.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String village = s.toString();
				DataRegisteration.getInstance().setVillage_city(village);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		btn_next = (Button) view.findViewById(R.id.btn_next);
		// Moves to page index 1 and hides the keyboard; empty or missing fields do not stop it.
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				 parent_pager.setCurrentItem(1);
				
				NewUserScreen.hideSoftKeyboard(getActivity());
			}
		});
		

		return view;
	}

	/**
	 * Shared by show() and findFragmentByTag(); both must use the same tag.
	 */
	public static final String DATEPICKER_TAG_DOB = "DOBdatepicker";

	/**
	 * Month arrives zero-based, hence the +1; day and month are zero-padded. Example: year 1990,
	 * month 4, day 7 gives "07/05/1990" for display and "1990-05-07" for storage. A future date
	 * shows a toast and leaves the earlier choice in place.
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year_of_dob,
			int month_of_dob, int day_of_dob) {

		String dd = null, mm = null, yyyy;

		// Pads a single digit to two, e.g. 7 becomes "07", 12 stays "12".
		dd = Integer.toString(day_of_dob).length() == 1 ? "0"
				+ Integer.toString(day_of_dob) : Integer.toString(day_of_dob);

		mm = Integer.toString(month_of_dob + 1).length() == 1 ? "0"
				+ Integer.toString(month_of_dob + 1) : Integer
				.toString(month_of_dob + 1);
		yyyy = Integer.toString(year_of_dob);

		String displaydate = dd + "/" + mm + "/" + yyyy;
		// Built in yyyy-MM-dd order so compareToday can parse it with that same pattern.
		String pattern = yyyy + "-" + mm + "-" + dd;

		String result = compareToday(pattern);

		// compareToday returns null to accept the date, or a message to reject it.
		if (result != null) {
			Utils.showToast(getActivity(), result);
			return;
		} else {
			DataRegisteration.getInstance().setDate(pattern);
			select_dob.setText(displaydate);
		}

	}

	/**
	 * Returns null when the date is today or earlier, or an error message when it is later.
	 */
	@SuppressLint("SimpleDateFormat")
	public String compareToday(String date) {

		String todayValue = null;

		try {

			Calendar c = Calendar.getInstance();
			// Formatting now and parsing it back drops the time of day, so today's date is not
			// after today and is accepted.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String todayDate = sdf.format(c.getTime());
			Date today = sdf.parse(todayDate);
			Date compareDate = sdf.parse(date);
			// Only a strictly later day sets the message, e.g. tomorrow's date.
			if (compareDate.after(today)) {
				todayValue = "DOB cannot be in future";

			}

		} catch (Exception e) {

		}

		return todayValue;

	}

	/**
	 * Builds a new list of DataHolder's genders without entries whose text is "NA", then reorders
	 * it.
	 */
	public ArrayList<GenderModel> getListGender() {
		ArrayList<GenderModel> list = new ArrayList<GenderModel>();

		list.clear();
		// The list must keep at least one entry after filtering; with none, list.get(-1) below
		// throws.
		for (int i = 0; i < DataHolder.getInstance().getGenderList().size(); i++) {
			if (!DataHolder.getInstance().getGenderList().get(i).getGender()
					.equals("NA")) {
				list.add(DataHolder.getInstance().getGenderList().get(i));
			}
		}

		// Reverse the order, then move the last entry to the front
		Collections.reverse(list);

		// Example: filtered [A, B, C] reverses to [C, B, A], and moving the last entry to the
		// front gives [A, C, B].
		GenderModel model = list.get(list.size() - 1);
		list.remove(list.size() - 1);
		list.add(0, model);

		return list;
	}

}
