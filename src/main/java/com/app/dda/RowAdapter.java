/*
 * Fills each list row with a RowItem's sign image and its two descriptions. A row the ListView
 * hands back for reuse is used again; otherwise row_item is inflated.
 */
package com.app.dda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per RowItem: the sign image, its English description and its Arabic description.
 */
public class RowAdapter extends ArrayAdapter<RowItem> {

	public RowAdapter(Context context, List<RowItem> items) {
		super(context, R.layout.row_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows an earlier item's image and texts, so all three setters below
		// must run on every call to overwrite them.
		View row = convertView;
		if (row == null) {
			// Passing parent with attachToRoot false lets the layout's size parameters resolve
			// while leaving it to the ListView to add the row.
			row = LayoutInflater.from(getContext()).inflate(R.layout.row_item, parent, false);
		}
		RowItem item = getItem(position);
		((ImageView) row.findViewById(R.id.row_symbol)).setImageResource(item.getSymbol());
		((TextView) row.findViewById(R.id.row_desc)).setText(item.getDesc());
		((TextView) row.findViewById(R.id.row_arabic_desc)).setText(item.getArabic_desc());
		return row;
	}
}
