/*
 * Stand-in for Google Play services' maps library, which no registry here serves: only the members
 * this app calls, with no map drawn.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows a plain placeholder in place of the map, and holds the map that the app draws on. */
public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView placeholder = new TextView(inflater.getContext());
		placeholder.setText("Map");
		placeholder.setTextColor(Color.BLACK);
		placeholder.setBackgroundColor(Color.rgb(0xC8, 0xE6, 0xC9));
		return placeholder;
	}

	public GoogleMap getMap() {
		return map;
	}
}
