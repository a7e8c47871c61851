/*
 * Spinner adapter over DistrictModel items. Each row shows getDistrictName(), and getItem returns
 * the selected model itself.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;

import com.dordalin.upcitizen.models.DistrictModel;

import java.util.ArrayList;

public class SpinnerDistrict extends ModelSpinnerAdapter<DistrictModel> {

	public SpinnerDistrict(Context context, ArrayList<DistrictModel> list) {
		super(context, list);
	}

	@Override
	String getText(DistrictModel item) {
		return item.getDistrictName();
	}
}
