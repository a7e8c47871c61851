/*
 * Binds each model in the list to a reused or newly inflated row, whose text the subclass chooses
 * through getText.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordalin.upcitizen.R;

import java.util.ArrayList;

/**
 * Shared body of the Spinner* adapters: one adpater_layout row per model, showing the text that
 * the subclass picks; getItem gives the model itself.
 */
public abstract class ModelSpinnerAdapter<T> extends BaseAdapter {

	Context context;
	/**
	 * Held as given, not copied, so changes to this list appear only after notifyDataSetChanged.
	 */
	ArrayList<T> list;

	public ModelSpinnerAdapter(Context context, ArrayList<T> list) {
		this.context = context;
		this.list = list;
	}

	abstract String getText(T item);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adpater_layout, parent,
					false);
		}
		TextView spinner_txt = (TextView) convertView.findViewById(R.id.spinner_txt);
		spinner_txt.setText(getText(getItem(position)));
		return convertView;
	}
}
