/*
 * Checks the road map and the petrol station screen against a Places replacement started once for
 * the whole class. Before each test the shadow location service reports a GPS fix in central Doha,
 * and deviceAt can move it between clicks. The station searches post their markers from the app's
 * own threads. The helpers therefore poll the map through Screens.await, idling the main looper
 * until the markers land. Marker titles and latitudes are then compared with fixed expected
 * values.
 */
package com.app.dda;

import static com.app.dda.Screens.await;
import static com.app.dda.Screens.home;
import static com.app.dda.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The device stands in central Doha; the Places replacement answers the stations searches. */
@RunWith(RobolectricTestRunner.class)
public class RoadMapTest {
	/** The stations within 10 km of central Doha. */
	private static final Set<String> PETROL = Set.of("Woqod Petrol Station Souq Waqif Abdullah Bin Jassim Street",
			"Woqod Petrol Station Al Jasra Al Jasra Street", "Woqod Petrol Station Musheireb Musheireb Street",
			"Woqod Petrol Station Bin Mahmoud Bin Mahmoud Street", "Woqod Petrol Station Al Sadd Al Sadd Street",
			"Woqod Petrol Station Al Hilal C Ring Road Al Hilal",
			"Woqod Petrol Station West Bay Al Corniche Street West Bay",
			"Woqod Petrol Station Old Airport Airport Road Old Airport",
			"Woqod Petrol Station Madinat Khalifa Khalifa Street Madinat Khalifa",
			"Woqod Petrol Station Al Gharrafa Al Gharrafa Street");
	/**
	 * The police stations within 10 km of central Doha; like PETROL, the set is compared by title
	 * only.
	 */
	private static final Set<String> POLICE = Set.of("Capital Police Station Al Corniche Street Al Bidda",
			"Souq Waqif Police Post Al Souq Street", "Al Sadd Police Station Jawaan Street Al Sadd",
			"Al Dafna Police Station Omar Al Mukhtar Street Al Dafna",
			"Old Airport Police Station Airport Road Old Airport",
			"Madinat Khalifa Police Station Khalifa Street Madinat Khalifa",
			"Al Rayyan Police Station Al Rayyan Al Jadeed Street");
	/**
	 * Shared by every test in the class: started in startPlaces and stopped in stopPlaces, so one
	 * server process answers all the searches.
	 */
	private static PlacesReplacement places;

	@BeforeClass
	public static void startPlaces() throws Exception {
		places = PlacesReplacement.start();
	}

	@AfterClass
	public static void stopPlaces() throws Exception {
		places.stop();
	}

	@Before
	public void deviceInDoha() {
		deviceAt(25.2854, 51.5310);
	}

	private static void deviceAt(double latitude, double longitude) {
		// GPSTracker takes the first provider that has a fix, so setting the GPS provider alone
		// places the device.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// This replaces the previous fix, so a call between clicks moves the device for the next
		// search.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@Test
	public void mapShowsMyLocationAndTheAcademy() {
		roadmap road = tap(home(), R.id.roadmap, roadmap.class);
		GoogleMap map = map(road);
		// assertMarker requires exactly one marker, so each button is expected to replace the
		// map's marker rather than add one.
		assertMarker(map, "My Location", 25.2854, 51.5310);
		road.findViewById(R.id.imgDDA).performClick();
		assertMarker(map, "Doha Driving Academy", 25.365504, 51.445068);
		road.findViewById(R.id.imgCurrentLocation).performClick();
		assertMarker(map, "My Location", 25.2854, 51.5310);
	}

	@Test
	public void myLocationWithoutNetworkShowsAToast() {
		roadmap road = tap(home(), R.id.roadmap, roadmap.class);
		ConnectivityManager connectivity = (ConnectivityManager) road.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the test expects the toast and no marker at all.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		road.findViewById(R.id.imgCurrentLocation).performClick();
		assertEquals("Please check your GPS setting ", ShadowToast.getTextOfLatestToast());
		assertTrue(map(road).getMarkers().isEmpty());
	}

	@Test
	public void petrolButtonMarksPetrolStationsWithinTenKilometres() throws Exception {
		roadmap road = tap(home(), R.id.roadmap, roadmap.class);
		road.findViewById(R.id.imgPetrolStation).performClick();
		assertEquals(PETROL, stationTitles(map(road)));
	}

	@Test
	public void aSecondPetrolSearchMarksOnlyItsOwnStationsUnderTheirOwnTitles() throws Exception {
		roadmap road = tap(home(), R.id.roadmap, roadmap.class);
		// The first search runs from the north and stationTitles waits for its markers. The
		// second, from the west, must replace them.
		deviceAt(25.3230, 51.5260);
		road.findViewById(R.id.imgPetrolStation).performClick();
		stationTitles(map(road));
		deviceAt(25.3180, 51.4700);
		road.findViewById(R.id.imgPetrolStation).performClick();
		// A station left over from the first search, or a latitude filed under another station's
		// title, makes these maps unequal.
		assertEquals(Map.of("Woqod Petrol Station Souq Waqif Abdullah Bin Jassim Street", 25.2880,
				"Woqod Petrol Station Al Jasra Al Jasra Street", 25.2800,
				"Woqod Petrol Station Musheireb Musheireb Street", 25.2860,
				"Woqod Petrol Station Bin Mahmoud Bin Mahmoud Street", 25.2810,
				"Woqod Petrol Station Al Sadd Al Sadd Street", 25.2840,
				"Woqod Petrol Station West Bay Al Corniche Street West Bay", 25.3230,
				"Woqod Petrol Station Madinat Khalifa Khalifa Street Madinat Khalifa", 25.3180,
				"Woqod Petrol Station Al Gharrafa Al Gharrafa Street", 25.3390,
				"Woqod Petrol Station Al Rayyan Al Rayyan Road", 25.2920), stationLatitudes(map(road)));
	}

	@Test
	public void policeButtonMarksPoliceStationsWithinTenKilometres() throws Exception {
		roadmap road = tap(home(), R.id.roadmap, roadmap.class);
		road.findViewById(R.id.imgPoliceStation).performClick();
		assertEquals(POLICE, stationTitles(map(road)));
	}

	@Test
	public void petrolThenPoliceAtOnceMarkEachStationOnce() throws Exception {
		roadmap road = tap(home(), R.id.roadmap, roadmap.class);
		road.findViewById(R.id.imgPetrolStation).performClick();
		road.findViewById(R.id.imgPoliceStation).performClick();
		// Both searches run at once, and each station is expected exactly once in the merged,
		// sorted list.
		List<String> expected = new ArrayList<String>(PETROL);
		expected.addAll(POLICE);
		Collections.sort(expected);
		await(() -> titles(map(road)).size() >= expected.size());
		// a search that posts its markers late would add them within this wait
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		// titles keeps repeats, so a station marked twice fails this equality.
		assertEquals(expected, titles(map(road)));
	}

	@Test
	public void leavingTheMapStopsItsLocationUpdates() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		ActivityController<roadmap> road = Robolectric.buildActivity(roadmap.class).setup();
		// While it is shown, the activity itself is the one registered location listener.
		assertEquals(List.of(road.get()), shadowOf(manager).getLocationUpdateListeners());
		road.get().onBackPressed();
		// The lifecycle is driven through destroy, and afterwards no listener may remain.
		road.pause().stop().destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void petrolStationScreenMarksStationsWithinOneKilometre() throws Exception {
		PetrolstationActivity petrol = Robolectric.buildActivity(PetrolstationActivity.class).setup().get();
		// This screen uses a support map fragment with id mapPetrol, unlike roadmap's framework
		// MapFragment.
		GoogleMap map = ((SupportMapFragment) petrol.getSupportFragmentManager().findFragmentById(R.id.mapPetrol)).getMap();
		// With this screen's 1 km radius, only the two stations nearest the Doha fix are expected.
		assertEquals(Set.of("Woqod Petrol Station Souq Waqif Abdullah Bin Jassim Street",
				"Woqod Petrol Station Al Jasra Al Jasra Street"), stationTitles(map));
	}

	private static GoogleMap map(roadmap road) {
		// roadmap holds a framework MapFragment, so it is found through getFragmentManager rather
		// than the support manager.
		return ((MapFragment) road.getFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** The markers with a title, once the search thread has posted them; the location marker has none. */
	private static Set<String> stationTitles(GoogleMap map) throws Exception {
		// The TreeSet drops repeated titles, so this checks which stations appear, not how often;
		// titles keeps the repeats.
		return new TreeSet<String>(stationLatitudes(map).keySet());
	}

	/** The titles of the markers, sorted, each as often as it is on the map. */
	private static List<String> titles(GoogleMap map) {
		List<String> titles = new ArrayList<String>();
		for (MarkerOptions marker : map.getMarkers()) {
			// The location marker has no title and is skipped, so only station markers are
			// counted.
			if (marker.getTitle() != null) {
				titles.add(marker.getTitle());
			}
		}
		Collections.sort(titles);
		return titles;
	}

	/** Each station marker's title with the latitude it stands at. */
	private static Map<String, Double> stationLatitudes(GoogleMap map) throws Exception {
		// More than one marker means at least one station has joined the location marker. await
		// idles the main looper on each pass so posted markers land.
		await(() -> map.getMarkers().size() > 1);
		Map<String, Double> stations = new HashMap<String, Double>();
		for (MarkerOptions marker : map.getMarkers()) {
			if (marker.getTitle() != null) {
				// If a title repeats, the last marker's latitude is kept.
				stations.put(marker.getTitle(), marker.getPosition().latitude);
			}
		}
		return stations;
	}

	private static void assertMarker(GoogleMap map, String title, double latitude, double longitude) {
		// Exactly one marker, so a marker left over from an earlier button fails here.
		assertEquals(1, map.getMarkers().size());
		MarkerOptions marker = map.getMarkers().get(0);
		assertEquals(title, marker.getTitle());
		LatLng position = marker.getPosition();
		// The tolerance of 1e-9 allows only floating-point rounding, so the marker must carry the
		// coordinates unchanged.
		assertEquals(latitude, position.latitude, 1e-9);
		assertEquals(longitude, position.longitude, 1e-9);
	}
}
