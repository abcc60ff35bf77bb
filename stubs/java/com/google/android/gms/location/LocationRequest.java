// Stand-in for Google Play services (the maps and location client library), which needs the Play
// services app on a device and draws nothing here. Only the members this app calls are present.
package com.google.android.gms.location;

public final class LocationRequest {
}
