/*
 * Stand-in for Google Play services' maps library, which no registry here serves: only the members
 * this app calls, with no map drawn.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
	private final List<LatLng> points = new ArrayList<LatLng>();

	/** The stand-in draws no line, so width and colour are not kept. */
	public PolylineOptions width(float width) {
		return this;
	}

	/**
	 * Like width, the colour argument is dropped here, whereas the real class keeps it for
	 * getColor.
	 */
	public PolylineOptions color(int color) {
		return this;
	}

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
