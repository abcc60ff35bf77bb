// Stand-in for Google Play services (the maps and location client library), which needs the Play
// services app on a device and draws nothing here. Only the members this app calls are present.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
