/*
 * Spinner adapter over PoliceStationModel items. Each row shows getPoliceStation(), and getItem
 * returns the selected model itself.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;

import com.dordalin.upcitizen.models.PoliceStationModel;

import java.util.ArrayList;

public class SpinnerPoliceStation extends ModelSpinnerAdapter<PoliceStationModel> {

	public SpinnerPoliceStation(Context context, ArrayList<PoliceStationModel> list) {
		super(context, list);
	}

	@Override
	String getText(PoliceStationModel item) {
		return item.getPoliceStation();
	}
}
