/*
 * Shows a map of petrol stations near the device. onCreate takes the device's last known position,
 * or fixed fallback coordinates, and centres the map there. If a network is connected, it starts a
 * background thread that asks the Google Places search service for gas stations within 1000 m. The
 * JSON reply is parsed into the locations map and the parallel vicinities and names lists, which
 * addpin turns into markers on the UI thread. getlocation must set lat and lng before the camera
 * move and the request URL read them.
 */
package com.app.dda;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class PetrolstationActivity extends FragmentActivity {

	private GoogleMap mMap; 
    double lat;
    double lng;
    private HashMap<Double, Double> locations;
    private ArrayList<String> vicinities;
    private ArrayList<String> names;
    
    /**
     * Holds the response body written by the background thread. If the request call throws, this
     * keeps its previous value, the parse that follows throws a JSONException on that non-JSON
     * text, and no markers are added.
     */
    private String result = "Nothing";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.petrolstation);
		
		setTitle("Nearest Petrol Station");
		// insertion order must match vicinities and names for the marker titles
		locations = new LinkedHashMap<Double, Double>();
        vicinities =new ArrayList<String>();
        names =new ArrayList<String>();
       
        // The map must exist before getlocation runs, because getlocation may add the
        // current-location marker to it.
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapPetrol))
                .getMap();

        getlocation();
        // Zoom level 10, centred on whichever position getlocation chose.
        CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 10); 
        mMap.animateCamera(yourLocation);
        
        // With no connected network, only a toast appears, and the map shows just the camera move
        // and any current-location marker.
        if(isNetworkAvailable())
				 
		    { 
			 
		    	 // The HTTP call runs off the UI thread; the toast here and the markers in addpin
		    	 // go back to the UI thread through runOnUiThread.
		    	 new Thread() {
					public void run() {
						try {
							
							// Searches within 1000 m of lat,lng, filtered to the gas_station type.
							// A null return from a failed request still reaches the parse, which
							// then skips parsing and calls addpin.
							result = callGoogleWebService("https://maps.googleapis.com/maps/api/place/search/json?location="+lat+","+lng+"&radius=1000&types=gas_station&sensor=false&key=YOUR_API_KEY");
						} catch (Exception e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "Please check your GPS setting ", Toast.LENGTH_LONG).show();
								}
							});
						}
						// A JSONException, from a malformed reply or a result missing one of the
						// keys read, stops parsing partway and skips addpin, so entries parsed
						// before it are not drawn.
						try {
							ParsingJsonString(result);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}.start();
			 
			}
		    else
		    {
		    	Toast.makeText(getApplicationContext(), "Please check your GPS setting ", Toast.LENGTH_LONG).show();
		    }
	}

	/**
	 * Asks for the best provider with enabled-only set to false, so a disabled provider can be
	 * chosen, and reads its cached last location without requesting a new one. With no location,
	 * lat and lng take fixed fallback coordinates and no marker is drawn; otherwise the real
	 * position is used and marked with the currentlocation icon.
	 */
	private void getlocation() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE); 
		Criteria criteria = new Criteria(); 
		String provider = lm.getBestProvider(criteria, false);
		Location location = lm.getLastKnownLocation(provider); 
		if (location == null) { 
			lat = Double.parseDouble("-33.955758");
			lng = Double.parseDouble("151.133333");
		} 
		else
		{
			lat = location.getLatitude();
			lng = location.getLongitude();
			BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.currentlocation);
			MarkerOptions defaultMarker =new MarkerOptions().icon(icon);
			defaultMarker.position(new LatLng(lat, lng));
			mMap.addMarker(defaultMarker);
		}
	}
	
	/**
	 * Walks the results array of the reply and reads each entry's vicinity, name and
	 * geometry.location coordinates into the shared collections. getString and getDouble throw on
	 * a missing key, which ends the walk before addpin is reached.
	 */
	private void ParsingJsonString(String response) throws JSONException {
		if(response!= null)
		{
			JSONObject jso= new JSONObject(response);
			
			for(int i=0;i<jso.getJSONArray("results").length();i++)
			{
				String id=  jso.getJSONArray("results").getJSONObject(i).getString("id");
				String icon= jso.getJSONArray("results").getJSONObject(i).getString("icon");
				String vicinity= jso.getJSONArray("results").getJSONObject(i).getString("vicinity");
				String name= jso.getJSONArray("results").getJSONObject(i).getString("name");
				// The map key is latitude and the value is longitude, as addpin reads them.
				double longitude_parsing= jso.getJSONArray("results").getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lng");
				double latitude_parsing= jso.getJSONArray("results").getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lat");
				// A repeated latitude keeps its first position in the map but takes the newer
				// longitude, while vicinities and names still grow.
				locations.put(latitude_parsing, longitude_parsing);
				vicinities.add(vicinity);
				names.add(name);
				}
		}
        // Called even when response is null, and then draws whatever the map already holds.
        addpin();
		
	}

	/**
	 * Markers are added inside runOnUiThread because the map must be changed on the UI thread.
	 * Iteration follows the LinkedHashMap's insertion order, so counter i points at the names and
	 * vicinities entries added in the same step, and each title is the name, a space, then the
	 * vicinity.
	 */
	private void addpin() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
					Iterator iter =locations.entrySet().iterator();
			        int i = 0;
			        while(iter.hasNext()){

			            Map.Entry mEntry = (Map.Entry) iter.next();
			            System.out.println(mEntry.getKey() + " : " + mEntry.getValue());
			            
			            mMap.addMarker(new MarkerOptions()
		                .position(new LatLng((Double)mEntry.getKey(),(Double) mEntry.getValue()))
		                .title(names.get(i)+" "+vicinities.get(i)));
			            i++;
			        }
			}
		});
		
	}

	 /**
	  * BasicResponseHandler returns the body as a String and throws for status codes of 300 and
	  * above. A non-success reply is therefore printed and yields null, like any protocol or I/O
	  * error. The connection manager is shut down on both the success and the caught-error paths
	  * before returning.
	  */
	 private String callGoogleWebService(String URL) {
		 
	        HttpClient httpclient = new DefaultHttpClient();
	 
	        // Prepare a request object
	        HttpGet httpget = new HttpGet(URL);
	 
	        ResponseHandler<String> responseHandler = new BasicResponseHandler();
	        String result = null;
	        try {
	            // Execute the request and read the response body
	            result = httpclient.execute(httpget, responseHandler);
	 
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	 
	        httpclient.getConnectionManager().shutdown();
	 
	        return result;
	    }
	 
	 /**
	  * Returns true only when an active network exists and reports itself connected.
	  */
	 private boolean isNetworkAvailable() {
	        ConnectivityManager connectivityManager = (ConnectivityManager) 
	              getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
}
