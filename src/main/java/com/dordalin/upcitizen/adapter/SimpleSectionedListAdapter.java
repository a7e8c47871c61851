/*
 * Merges header rows into a wrapped adapter by shifting positions. Sections are keyed by their
 * place in the combined list, and every other call maps a combined position back to the wrapped
 * one before delegating. setSections takes positions counted in the wrapped adapter. Change events
 * from the wrapped adapter are re-sent as this adapter's own.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a list adapter and puts a header row before the items of each section. Header rows are
 * not clickable; item rows give the wrapped adapter's items.
 */
public class SimpleSectionedListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final BaseAdapter baseAdapter;
	private final int headerLayout;
	private final int headerTextId;
	/**
	 * Keyed by sectionedPosition and filled in ascending key order, which the early break in
	 * sectionedPositionToPosition relies on.
	 */
	private SparseArray<Section> sections = new SparseArray<Section>();

	public static class Section {
		int firstPosition;
		/**
		 * Position of the header in the combined list. It is set only by setSections.
		 */
		int sectionedPosition;
		CharSequence title;

		public Section(int firstPosition, CharSequence title) {
			this.firstPosition = firstPosition;
			this.title = title;
		}
	}

	public SimpleSectionedListAdapter(Context context, BaseAdapter baseAdapter,
			int headerLayout, int headerTextId) {
		this.inflater = LayoutInflater.from(context);
		this.baseAdapter = baseAdapter;
		this.headerLayout = headerLayout;
		this.headerTextId = headerTextId;
		// Only change events are forwarded. Section positions are not recomputed when the wrapped
		// data changes.
		baseAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	/** Each header goes before the item at its firstPosition, counted in the wrapped adapter. */
	public void setSections(Section[] newSections) {
		sections.clear();
		// Cloning leaves the caller's array order alone, but the Section objects are shared and
		// get their sectionedPosition written.
		Section[] sorted = newSections.clone();
		Arrays.sort(sorted, new Comparator<Section>() {
			@Override
			public int compare(Section a, Section b) {
				return a.firstPosition - b.firstPosition;
			}
		});
		for (int i = 0; i < sorted.length; i++) {
			// Each earlier header shifts later ones by one. For firstPositions 0 and 3, the
			// headers land at 0 and 4, and wrapped items 0–2 sit at 1–3 and item 3 at 5. Equal
			// firstPositions give consecutive headers.
			sorted[i].sectionedPosition = sorted[i].firstPosition + i;
			sections.append(sorted[i].sectionedPosition, sorted[i]);
		}
		notifyDataSetChanged();
	}

	public boolean isSectionHeaderPosition(int position) {
		return sections.get(position) != null;
	}

	/**
	 * Subtracts one for each header at or before the position. With headers at 0 and 4, position 5
	 * gives 5-2=3 and position 2 gives 2-1=1.
	 */
	public int sectionedPositionToPosition(int sectionedPosition) {
		int offset = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
				break;
			}
			offset--;
		}
		return sectionedPosition + offset;
	}

	@Override
	public int getCount() {
		return baseAdapter.getCount() + sections.size();
	}

	@Override
	public Object getItem(int position) {
		return isSectionHeaderPosition(position) ? sections.get(position) : baseAdapter
				.getItem(sectionedPositionToPosition(position));
	}

	@Override
	public long getItemId(int position) {
		// Header ids count down from Integer.MAX_VALUE, so each header gets a different id.
		return isSectionHeaderPosition(position) ? Integer.MAX_VALUE - position : baseAdapter
				.getItemId(sectionedPositionToPosition(position));
	}

	@Override
	public int getViewTypeCount() {
		// One extra view type is reserved for headers, at index getViewTypeCount()-1.
		return baseAdapter.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Giving headers their own type keeps ListView from handing a header view to the wrapped
		// adapter as convertView, or an item view to the header branch.
		return isSectionHeaderPosition(position) ? getViewTypeCount() - 1 : baseAdapter
				.getItemViewType(sectionedPositionToPosition(position));
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False because header rows are disabled, which makes ListView ask isEnabled row by row.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !isSectionHeaderPosition(position)
				&& baseAdapter.isEnabled(sectionedPositionToPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeaderPosition(position)) {
			if (convertView == null) {
				convertView = inflater.inflate(headerLayout, parent, false);
			}
			TextView header = (TextView) convertView.findViewById(headerTextId);
			header.setText(sections.get(position).title);
			return convertView;
		}
		return baseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
	}
}
