// Stand-in for Google Play services (the maps and location client library), which needs the Play
// services app on a device and draws nothing here. Only the members this app calls are present.
// The fused location provider lives in the Play services app, which is not here: a request for
// updates is accepted and no update ever comes.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
	public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

	private LocationServices() {
	}

	public static final class FusedLocationProviderApi {
		public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
				LocationListener listener) {
		}
	}
}
