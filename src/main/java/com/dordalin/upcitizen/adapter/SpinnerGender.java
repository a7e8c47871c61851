/*
 * Spinner adapter over GenderModel items. Each row shows getGender(), and getItem returns the
 * selected model itself.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;

import com.dordalin.upcitizen.models.GenderModel;

import java.util.ArrayList;

public class SpinnerGender extends ModelSpinnerAdapter<GenderModel> {

	public SpinnerGender(Context context, ArrayList<GenderModel> list) {
		super(context, list);
	}

	@Override
	String getText(GenderModel item) {
		return item.getGender();
	}
}
