/*
 * Stand-in for Google Play services' maps library, which no registry here serves: only the members
 * this app calls, with no map drawn.
 */
package com.google.android.gms.maps.model;

/** An image for a marker, by its drawable resource id. */
public class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
