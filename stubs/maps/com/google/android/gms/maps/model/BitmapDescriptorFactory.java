/*
 * Stand-in for Google Play services' maps library, which no registry here serves: only the members
 * this app calls, with no map drawn.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
