/*
 * Shows a list of strings, one per row. Each string is written into the show_text view of a
 * show_event row, and recycled rows are reused with only their text replaced.
 */
package com.example.weddinginvitation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pro.pwp.weddinginvitation.R;

public class ListAdapter extends ArrayAdapter<String> {	
	List<String> items = new ArrayList<String>();
	Context context;
	int layoutid;
	public ListAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		this.context=context;
		items=objects;
		layoutid=resource;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mConvertView = convertView;
		// A row is inflated only when the list view passes no recycled view. Otherwise the old
		// view keeps its layout and just gets new text.
		if (mConvertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mConvertView = inflater.inflate(R.layout.show_event, null);	
		}
		// When the list is null, the row is returned with whatever text it already held.
		if (items != null) {
			TextView title = (TextView) mConvertView.findViewById(R.id.show_text);
			title.setText(items.get(position));
		}
		return mConvertView;
	}

}
