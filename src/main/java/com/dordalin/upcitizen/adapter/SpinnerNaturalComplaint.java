/*
 * Spinner adapter over ComplaintNature items. Each row shows getComplaintNature(), and getItem
 * returns the selected model itself.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;

import com.dordalin.upcitizen.models.ComplaintNature;

import java.util.ArrayList;

public class SpinnerNaturalComplaint extends ModelSpinnerAdapter<ComplaintNature> {

	public SpinnerNaturalComplaint(Context context, ArrayList<ComplaintNature> list) {
		super(context, list);
	}

	@Override
	String getText(ComplaintNature item) {
		return item.getComplaintNature();
	}
}
