/*
 * Shows a Google map centred on the position reported by GPSTracker, with four image buttons:
 * return to the user, jump to a fixed academy marker, and search for nearby petrol or police
 * stations. A station button clears the map and that kind's stored results, then starts a worker
 * thread that fetches Places search JSON, parses each result into a latitude-to-longitude map plus
 * parallel name and vicinity lists, and posts a UI-thread task that draws one marker per stored
 * entry. The activity's own monitor guards those collections between the UI thread and the
 * workers. A LocationManager listener is registered in onCreate and removed in onDestroy, and Back
 * returns to MainActivity.
 */
package com.app.dda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class roadmap extends FragmentActivity implements LocationListener,
		OnClickListener, OnMapReadyCallback {
	/**
	 * Fetched once in onCreate through getMap; every camera move and marker in this activity goes
	 * through it.
	 */
	GoogleMap googleMap;
	double latitude;
	RelativeLayout mLinearLayout;
	double longitude;
	private String zipResponse;
	String postalCode;
	private LocationRequest mLocationRequest;
	GoogleApiClient mGoogleApiClient;
	Location location;
	LocationManager lm;
	GPSTracker gps;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
	ImageView myLocation, policestation, petrolstation, ddalocation;
	private ArrayList<String> petrolVicinities = null;
	private ArrayList<String> policeVicinities = null;
	private HashMap<Double, Double> petrolLocations = null;
	private HashMap<Double, Double> policeLocations = null;
	private ArrayList<String> petrolNames = null;
	private ArrayList<String> policeNames = null;

	/**
	 * Written by the station buttons before each search; the parser ignores this field and uses
	 * the flag passed to it instead.
	 */
	boolean isPetrolStation = false;
	MarkerOptions mp;
	private String mProject_id1;
	double lat, lng;
	/**
	 * Shared by every worker thread; each one writes the search response here and then hands it to
	 * the parser.
	 */
	private String result = "Nothing";
	LocationListener locationListener;
	ViewGroup container;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because the findViewById calls below search it.
		setContentView(R.layout.roadmap);

		// call backs google resource key id
		mProject_id1 = "YOUR_PROJECT_NUMBER";
		// The font is loaded from the app's assets and applied only to the driving rule text.
		Typeface type = Typeface.createFromAsset(getAssets(),
				"HelveticaNeueLTStd-BdCn.otf");

		TextView txt_drivingrule = (TextView) findViewById(R.id.drivingRuleText);
		txt_drivingrule.setTypeface(type);

		// instantiate the gps class
		gps = new GPSTracker(this);

		myLocation = (ImageView) findViewById(R.id.imgCurrentLocation);
		petrolstation = (ImageView) findViewById(R.id.imgPetrolStation);
		policestation = (ImageView) findViewById(R.id.imgPoliceStation);
		ddalocation = (ImageView) findViewById(R.id.imgDDA);

		// The MapFragment is looked up in the platform fragment manager, not the support one.
		googleMap = ((MapFragment) getFragmentManager().findFragmentById(
				R.id.map)).getMap();

		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Register the listener with the Location Manager to receive location
		// updates
		lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
				this);

		// Any exception during map setup is printed, and onCreate still goes on to wire the four
		// buttons.
		try {
			if (googleMap == null) {

			}

			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			// set value of current for initialization
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					gps.getLatitude(), gps.getLongitude()), 15));
			// marker at current location
			googleMap.addMarker(new MarkerOptions()
					.position(
							new LatLng(gps.getLatitude(), gps.getLongitude()))
					.title("My Location"));

			// initiate the result maps and lists; insertion order keeps
			// the maps aligned with the name and vicinity lists
			petrolLocations = new LinkedHashMap<Double, Double>();
			petrolVicinities = new ArrayList<String>();
			// second list
			policeVicinities = new ArrayList<String>();
			policeLocations = new LinkedHashMap<Double, Double>();
			petrolNames = new ArrayList<String>();
			policeNames = new ArrayList<String>();

		} catch (Exception e) {
			e.printStackTrace();
		}

		myLocation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// clear also removes station pins left by an earlier search.
				googleMap.clear();
				// The branch is chosen by network connectivity, not by the state of GPS.
				if (isNetworkAvailable()) {
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(gps.getLatitude(), gps.getLongitude()),
							15));

					googleMap.addMarker(new MarkerOptions().position(
							new LatLng(gps.getLatitude(), gps.getLongitude()))
							.title("My Location"));
				} else {
					Toast.makeText(getApplicationContext(),
							"Please check your GPS setting ",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		ddalocation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				googleMap.clear();

				// These coordinates and zoom 8 are fixed, so this button makes no request and
				// needs no network check.
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(25.365504, 51.445068), 8));

				// setting marker
				googleMap.addMarker(new MarkerOptions().position(
						new LatLng(25.365504, 51.445068)).title(
						"Doha Driving Academy"));

			}
		});

		petrolstation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				googleMap.clear();
				// The camera animation below can override the move made in getlocation.
				synchronized (roadmap.this) {
					// Only the petrol set is emptied, so police results stored earlier stay in
					// memory but are no longer on the cleared map.
					petrolLocations.clear();
					petrolVicinities.clear();
					petrolNames.clear();
				}

				isPetrolStation = true;
				// call getlocation
				getlocation();

				CameraUpdate yourLocation = CameraUpdateFactory
						.newLatLngZoom(new LatLng(gps.getLatitude(), gps
								.getLongitude()), 10);
				googleMap.animateCamera(yourLocation);

				if (isNetworkAvailable()) {
					// The HTTP request blocks, so it runs on a new thread; each tap starts another
					// thread, and two taps can overlap.
					new Thread() {
						public void run() {

							try {

								// Searches a 10000 m radius for type gas_station around the
								// GPSTracker position as it is read when the thread runs.
								result = callGoogleWebService("https://maps.googleapis.com/maps/api/place/search/json?location="
										+ gps.getLatitude()
										+ ","
										+ gps.getLongitude()
										+ "&radius=10000&types=gas_station&sensor=false&key=YOUR_PLACES_API_KEY");
							} catch (Exception e) {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(getApplicationContext(),
												"Please check your GPS setting ",
												Toast.LENGTH_LONG).show();
									}
								});
							}
							// results

							try {
								// The kind is passed as a literal, so the pins go to the petrol
								// set even if isPetrolStation has changed since the tap.
								ParsingJsonString(result, true);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}.start();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please check your GPS setting ",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		// Works like the petrol button, except that it queries type police and parses with false,
		// which fills and draws the police set.
		policestation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				googleMap.clear();

				synchronized (roadmap.this) {
					policeLocations.clear();
					policeVicinities.clear();
					policeNames.clear();
				}

				isPetrolStation = false;
				// call getlocation
				getlocation();

				CameraUpdate yourLocation = CameraUpdateFactory
						.newLatLngZoom(new LatLng(gps.getLatitude(), gps
								.getLongitude()), 10);
				googleMap.animateCamera(yourLocation);

				if (isNetworkAvailable()) {
					new Thread() {
						public void run() {

							try {

								result = callGoogleWebService("https://maps.googleapis.com/maps/api/place/search/json?location="
										+ gps.getLatitude()
										+ ","
										+ gps.getLongitude()
										+ "&radius=10000&types=police&sensor=false&key=YOUR_PLACES_API_KEY");
							} catch (Exception e) {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(getApplicationContext(),
												"Please check your GPS setting ",
												Toast.LENGTH_LONG).show();
									}
								});
							}
							// results

							try {
								ParsingJsonString(result, false);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}.start();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please check your GPS setting ",
							Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	private void turnGPSOn() {
		String provider = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

		// The test is a substring match against the comma-separated list of allowed providers.
		if (!provider.contains("gps")) { // if gps is disabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);
		}
	}

	public void myLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	protected void startLocationUpdates() {
		LocationServices.FusedLocationApi.requestLocationUpdates(
				mGoogleApiClient, mLocationRequest,
				(com.google.android.gms.location.LocationListener) locationListener);
	}

	private void getlocation() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		// Empty Criteria with enabledOnly false lets the manager return a provider even when that
		// provider is turned off.
		String bestProvider = lm.getBestProvider(criteria, false);
		Location location = lm.getLastKnownLocation(bestProvider);

		// When there is no last-known fix, lat and lng take fixed values and the camera and
		// markers are left as they are.
		if (location == null) {
			lat = Double.parseDouble("-33.955758");
			lng = Double.parseDouble("151.133333");
		} else {
			// The marker is placed at the GPSTracker position; the last-known fix only decides
			// which branch runs.
			lat = gps.getLatitude();
			lng = gps.getLongitude();

			BitmapDescriptor descriptor = BitmapDescriptorFactory
					.fromResource(R.drawable.currentlocation);
			MarkerOptions marker = new MarkerOptions().icon(descriptor);

			marker.position(new LatLng(lat, lng));

			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					lat, lng), 8));
			googleMap.addMarker(marker);

		}
	}

	/**
	 * Runs on the worker thread started by the station buttons, since each result triggers a
	 * blocking geocode request through findZip. A null response skips parsing but still redraws
	 * the pins that are already stored. isPetrolStation is the kind the button asked for, so a
	 * later tap of the other button does not move this search's stations into its set.
	 */
	private void ParsingJsonString(String response, boolean isPetrolStation) throws JSONException {

		int index = 0;

		if (response != null) {

			JSONObject jso = new JSONObject(response);

			// results

			for (index = 0; index < jso.getJSONArray("results").length(); index++) {
				// The id and icon values are not kept, but getString still throws if a result has
				// no such key.
				jso.getJSONArray("results").getJSONObject(index)
						.getString("id");
				jso.getJSONArray("results")
						.getJSONObject(index).getString("icon");
				String vicinity = jso.getJSONArray("results")
						.getJSONObject(index).getString("vicinity");
				String name = jso.getJSONArray("results").getJSONObject(index)
						.getString("name");

				// The maps key on latitude and store longitude as the value, which is the order
				// addpin and addpinPolice pass to LatLng.
				double longitude_parsing = jso.getJSONArray("results")
						.getJSONObject(index).getJSONObject("geometry")
						.getJSONObject("location").getDouble("lng");

				double latitude_parsing = jso.getJSONArray("results")
						.getJSONObject(index).getJSONObject("geometry")
						.getJSONObject("location").getDouble("lat");

				// The lock keeps the buttons' clears and the drawing off the sets while they grow.
				synchronized (this) {
					if (isPetrolStation) {

						petrolLocations.put(latitude_parsing, longitude_parsing);
						petrolVicinities.add(vicinity);

						petrolNames.add(name);
					} else {

						policeLocations.put(latitude_parsing, longitude_parsing);
						policeVicinities.add(vicinity);

						policeNames.add(name);
					}
				}

				// The geocode lookup blocks for each result. With 20 results, the worker makes 21
				// HTTP calls in sequence before addpin posts any marker.
				findZip(latitude_parsing, longitude_parsing);

			}

		}
		if (isPetrolStation) {
			addpin();
		} else {
			addpinPolice();
		}

	}

	/**
	 * Markers have to be added on the UI thread, so the drawing is posted there from the worker.
	 */
	private void addpin() {

		runOnUiThread(new Runnable() {
			public void run() {

				// The index moves in step with the LinkedHashMap's insertion order, so entry k is
				// paired with name k and vicinity k.
				int index = 0;

				// The lock is held for the whole drawing pass, so a button's clear cannot empty
				// the lists in the middle of the iteration.
				synchronized (roadmap.this) {
					Iterator iter = petrolLocations.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry mEntry = (Map.Entry) iter.next();
						System.out.println(mEntry.getKey() + " : "
								+ mEntry.getValue());

						// The title joins name and vicinity with a space; a name "A" and a
						// vicinity "B" give "A B".
						googleMap.addMarker(new MarkerOptions().position(
								new LatLng((Double) mEntry.getKey(),
										(Double) mEntry.getValue())).title(
								petrolNames.get(index) + " " + petrolVicinities.get(index)));
						index++;
					}
				}

			}
		});

	}

	/**
	 * Mirrors addpin for the police map and lists.
	 */
	private void addpinPolice() {

		runOnUiThread(new Runnable() {
			public void run() {
				int index1 = 0;

				synchronized (roadmap.this) {
					Iterator iter1 = policeLocations.entrySet().iterator();
					while (iter1.hasNext()) {
						Map.Entry mEntry1 = (Map.Entry) iter1.next();
						System.out.println(mEntry1.getKey() + " : "
								+ mEntry1.getValue());

						googleMap.addMarker(new MarkerOptions().position(
								new LatLng((Double) mEntry1.getKey(),
										(Double) mEntry1.getValue())).title(
								policeNames.get(index1) + " " + policeVicinities.get(index1)));
						index1++;
					}
				}

			}
		});

	}

	/*
	 * 
	 * Web Service Call to google for place api
	 */
	private String callGoogleWebService(String stringurl) {
		// Each call creates its own client and shuts down that client's connection manager before
		// returning.
		HttpClient httpclient = new DefaultHttpClient();

		HttpGet request = new HttpGet(stringurl);

		// BasicResponseHandler returns the body as a String and throws HttpResponseException, a
		// ClientProtocolException, for status 300 or above, so those responses make this method
		// return null.
		ResponseHandler<String> handler = new BasicResponseHandler();

		String html = null;
		try {
			// A protocol or IO failure is caught here, and the method returns null instead of
			// throwing.
			html = httpclient.execute(request, handler);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This runs whether or not the request succeeded.
		httpclient.getConnectionManager().shutdown();

		return html;
	}

	/*
	 * 
	 * Check Network is available internet or not
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so a missing network
		// and an unconnected one both give false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onClick(View v) {

	}

	// Finding Zipcode
	public String findZip(double lat, double lng) {
		// Reverse-geocodes one point over plain HTTP and logs the raw response; the parsing below
		// only logs as well.
		zipResponse = callGoogleWebService("http://maps.googleapis.com/maps/api/geocode/json?latlng="
				+ lat + "," + lng + "&sensor=true");
		Log.i("Zip", "URL" + zipResponse);

		try {
			ParsingJsonZip(zipResponse);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Callers always get null, and ParsingJsonString ignores the return value.
		return null;

	}

	private void ParsingJsonZip(String response) throws JSONException {

		if (response != null) {
			JSONObject obj = new JSONObject(response);

			// optJSONArray gives null instead of throwing when the top-level object has no such
			// key, so the log then prints null.
			JSONArray mJsonA = obj.optJSONArray("address_components");

			Log.i("Address Component", "Address" + mJsonA);

		}
	}

	public String getAddress(Context ctx, double latitude, double longitude) {
		StringBuilder result = new StringBuilder();
		try {
			Geocoder geocoder = new Geocoder(this, Locale.getDefault());

			// The request asks for at most one match and blocks until the Geocoder answers.
			List<Address> addresses = geocoder.getFromLocation(latitude,
					longitude, 1);

			// Only the first geocoder match is read. With no match, or after an IOException, the
			// field keeps its earlier value, which is then returned.
			if (addresses != null && !addresses.isEmpty()) {
				postalCode = addresses.get(0).getPostalCode();
			}

		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		return postalCode;
	}

	@Override
	public void onMapReady(GoogleMap arg0) {

	}

	/**
	 * Unregisters the network-provider listener added in onCreate, so the LocationManager stops
	 * calling into this activity after it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
		Intent in = new Intent(roadmap.this, MainActivity.class);
		// CLEAR_TOP reuses a MainActivity already in the task and finishes any activities above
		// it.
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);

	}

}
