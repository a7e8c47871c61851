/*
 * Spinner adapter over StateModel items. Each row shows getStateName(), and getItem returns the
 * selected model itself.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;

import com.dordalin.upcitizen.models.StateModel;

import java.util.ArrayList;

public class SpinnerState extends ModelSpinnerAdapter<StateModel> {

	public SpinnerState(Context context, ArrayList<StateModel> list) {
		super(context, list);
	}

	@Override
	String getText(StateModel item) {
		return item.getStateName();
	}
}
