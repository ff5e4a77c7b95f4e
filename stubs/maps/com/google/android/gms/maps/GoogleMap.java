/*
 * Stand-in for Google Play services' maps library, which no registry here serves: only the members
 * this app calls, with no map drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps the markers, polylines and camera it is given, so that a run can read what was drawn. */
public class GoogleMap {
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private CameraUpdate camera;

	/**
	 * Returns void here; the maps library returns the Marker that was added.
	 */
	public void addMarker(MarkerOptions marker) {
		markers.add(marker);
	}

	public void addPolyline(PolylineOptions polyline) {
		polylines.add(polyline);
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	/** The stand-in has no location layer to show. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	public List<PolylineOptions> getPolylines() {
		return polylines;
	}

	public CameraUpdate getCamera() {
		return camera;
	}
}
