/*
 * Spinner adapter over NationalityModel items. Each row shows getNationalityType(), and getItem
 * returns the selected model itself.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;

import com.dordalin.upcitizen.models.NationalityModel;

import java.util.ArrayList;

public class SpinnerCountry extends ModelSpinnerAdapter<NationalityModel> {

	public SpinnerCountry(Context context, ArrayList<NationalityModel> list) {
		super(context, list);
	}

	@Override
	String getText(NationalityModel item) {
		return item.getNationalityType();
	}
}
