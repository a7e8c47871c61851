/*
 * Spinner adapter over IdentityType items. Each row shows getIdentityType(), and getItem returns
 * the selected model itself.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;

import com.dordalin.upcitizen.models.IdentityType;

import java.util.ArrayList;

public class SpinnerIdType extends ModelSpinnerAdapter<IdentityType> {

	public SpinnerIdType(Context context, ArrayList<IdentityType> list) {
		super(context, list);
	}

	@Override
	String getText(IdentityType item) {
		return item.getIdentityType();
	}
}
