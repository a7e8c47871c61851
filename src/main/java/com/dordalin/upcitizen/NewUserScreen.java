/*
 * Hosts user registration as a two-tab pager. tab_list supplies the tab titles, and its size sets
 * the page count. The adapter builds the personal-details fragment for page 0 and the
 * login-details fragment for every other position. Pressing back blanks each field of the
 * DataRegisteration instance before the screen closes, so a later registration starts empty.
 */
package com.dordalin.upcitizen;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dordalin.upcitizen.database.DataRegisteration;
import com.dordalin.upcitizen.fragments.LoginDetails;
import com.dordalin.upcitizen.fragments.PersonalDetails;
import com.dordalin.upcitizen.util.TypeFaces;

import java.util.ArrayList;

public class NewUserScreen extends FragmentActivity {
	PagerFragmentAdapter adapter;
	ViewPager pager_newuser;
	PagerTabStrip pagerTabStrip;
	ArrayList<String> tab_list;
	TextView action_bar_title;
	Typeface typeface, typefaceHead;
	Typeface typefaceCopyRight;
	/**
	 * The window token comes from the focused view, so the method returns early and does nothing
	 * when no view has focus.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focused = activity.getCurrentFocus();
		if (focused == null) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(focused
				.getWindowToken(), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_user);
		tab_list = new ArrayList<String>();
		tab_list.clear();
		tab_list.add("Personal Details");
		tab_list.add("Login Details");
		typefaceCopyRight = TypeFaces.getSegoeUIL(NewUserScreen.this);
		typeface = TypeFaces.getSegoeRegular(NewUserScreen.this);
		typefaceHead = TypeFaces.getSegoeSB(this);
		pager_newuser = (ViewPager) findViewById(R.id.pager_newuser);
		pagerTabStrip = (PagerTabStrip) findViewById(R.id.tabs);
		adapter = new PagerFragmentAdapter(getSupportFragmentManager());
		pager_newuser.setAdapter(adapter);
		// A limit of 2 covers both pages, so neither fragment is destroyed and rebuilt when the
		// user switches tabs.
		pager_newuser.setOffscreenPageLimit(2);
		pager_newuser.setPageMargin(5);
		action_bar_title = (TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setTypeface(typefaceHead);
		action_bar_title.setText("User Registration");
	}

	/**
	 * FragmentStatePagerAdapter may destroy fragment instances that fall outside the offscreen
	 * limit and keep only their saved state, so getItem returns a new instance on each call.
	 */
	private class PagerFragmentAdapter extends FragmentStatePagerAdapter {
		public PagerFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = PersonalDetails.newInstance();
				break;
			case 2:
				fragment =LoginDetails.newInstance();
				break;
			default:
				fragment =LoginDetails.newInstance();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return tab_list.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tab_list.get(position);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		
			// getInstance() returns a single shared registration object, so its values outlive
			// this activity unless they are cleared here before super.onBackPressed() closes it.
			DataRegisteration registration = DataRegisteration.getInstance();
			
			registration.setCountryCode("");
			registration.setDate("");
			registration.setDistrictCode("");
			registration.setFullName("");
			registration.setGenderCode("");
			
			registration.setHouseNumber("");
			registration.setIdNumber("");
			
			registration.setIdType("");
			registration.setLangeCode("");
			registration.setMobileNumer("");
			registration.setPsCode("");
			registration.setStateCode("");
			registration.setVillage_city("");
			registration.setEmail("");
			registration.setParentName("");
		  super.onBackPressed();
		
	}
	
}
