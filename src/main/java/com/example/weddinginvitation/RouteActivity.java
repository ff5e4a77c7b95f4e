/*
 * Shows a map centred on a destination and offers two ways to get there. The route button finds
 * the user by network location and loads a driving route in an AsyncTask that draws it as a red
 * line. The guide button opens a maps URL from the current position to the destination. The
 * coordinates live in static fields where 0.0 means unknown, mymap is set only by intializeMap,
 * and doWork fills fromPosition, toPosition and getdirection before it starts GetRouteTask, which
 * reads them.
 */
package com.example.weddinginvitation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.weddinginvitation.internet.ConnectionDetector;
import com.example.weddinginvitation.map.AppLocationService;
import com.example.weddinginvitation.map.GMapV2GetRouteDirection;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import org.w3c.dom.Document;

import pro.pwp.weddinginvitation.R;

public class RouteActivity extends Activity implements View.OnClickListener {
	private GoogleMap mymap = null;
	private GMapV2GetRouteDirection getdirection;
	Button guide_me, route_me;
	/**
	 * Static, so the values outlive this activity: a later instance can still see the current
	 * position found earlier. A value of 0.0 means no position is known yet.
	 */
	public static double latitude1 = 0.0, longitude1 = 0.0,end_latitude=0.0,end_longitude=0.0;
	ConnectionDetector detector;
	TextView textView3;
	AppLocationService appLocationService;
	MarkerOptions markerOptions;
	Document document;
	LatLng fromPosition;
	LatLng toPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		// default destination coordinates
		end_latitude = 12.956877551696229;
		end_longitude= 77.698932817187480;
		route_me = (Button) findViewById(R.id.route_me);
		route_me.setOnClickListener(this);
		guide_me = (Button) findViewById(R.id.guide_me);
		guide_me.setOnClickListener(this);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Whenever any extras are present, both Route_lati and Route_long must hold decimal
			// number texts.
			end_latitude = Double.parseDouble(bundle.getString("Route_lati"));
		
			end_longitude = Double.parseDouble(bundle.getString("Route_long"));

		}
		
		// The map is set up only when a destination is known, with 0.0 read as unset.
		if (end_latitude != 0.0 && end_longitude != 0.0) {
			intializeMap();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.route, menu);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen. The mymap null check inside intializeMap means the
		// destination marker and camera move happen only once per instance.
		intializeMap();
	}

	@Override
	public void onClick(View v) {
		// The route button needs both a known destination and a network, then hands everything to
		// doWork.
		if (v.getId()==R.id.route_me) {
			if (end_latitude!=0.0 && end_longitude!=0.0) {
				// Locate the user and load the driving route in the background

				detector = new ConnectionDetector(RouteActivity.this);
				boolean isavailable = detector.getNetworkInfo();
				if (isavailable) {
					doWork();

				} else {
					showAlertDialog(RouteActivity.this, "No Internet Connection",
							"You don't have internet connection.", false);
				}

			}
		}else if (v.getId()==R.id.guide_me) {

			if (end_latitude!=0.0 && end_longitude!=0.0) {
				
				// The plain & evaluates all four tests, but the result matches &&: true only when
				// both the destination and the current position are known.
				boolean status = end_latitude!=0.0 & end_longitude!=0.0 & latitude1!=0.0 & longitude1!=0.0;
				
				if (status) {
						detector = new ConnectionDetector(RouteActivity.this);
						boolean isavailable = detector.getNetworkInfo();
						if (isavailable) {
							
							// Builds the directions link from the two points. For example, a
							// current position of 12.9,77.6 gives "&saddr=12.9,77.6" followed by
							// "&daddr=" and the destination pair.
							Uri uri = Uri.parse("http://maps.google.com/maps?" + "&saddr="
									+ latitude1 + "," + longitude1 + "&daddr="
									+ end_latitude + "," + end_longitude);
							
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
							startActivity(intent);

						} else {
							showAlertDialog(RouteActivity.this, "No Internet Connection",
									"You don't have internet connection.", false);
						}
					
					
				}else if (latitude1==0.0 & longitude1==0.0 & end_latitude!=0.0 & end_longitude!=0.0) {
					
					// Current position unknown yet: locate the user first, then open the directions
					
						detector = new ConnectionDetector(RouteActivity.this);
						boolean isavailable = detector.getNetworkInfo();
						if (isavailable) {
							// When a network location exists, doWork assigns latitude1 and
							// longitude1 before it returns, so the URI below uses them. Drawing
							// the route continues in the background. Otherwise doWork offers the
							// location settings and no directions open.
							doWork();
							if (latitude1 != 0.0 & longitude1 != 0.0) {
								Uri uri = Uri.parse("http://maps.google.com/maps?" + "&saddr="
										+ latitude1 + "," + longitude1 + "&daddr="
										+ end_latitude + "," + end_longitude);

								Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}
						} else {
							showAlertDialog(RouteActivity.this, "No Internet Connection",
									"You don't have internet connection.", false);
						}
					
					
				}

			}

		}
		
		
		
	}

	/**
	 * Gets the map from the mapid fragment only while mymap is still null, so repeated calls never
	 * add a second destination marker. When the network check fails, mymap stays null and only an
	 * alert is shown.
	 */
	public void intializeMap() {
		detector = new ConnectionDetector(RouteActivity.this);
		boolean isavailable = detector.getNetworkInfo();
		if (isavailable) {
			if (mymap == null) {
				mymap = ((MapFragment) getFragmentManager().findFragmentById(
						R.id.mapid)).getMap();
				MarkerOptions marker2 = new MarkerOptions().position(
						new LatLng(end_latitude,end_longitude)).title("Destination");

				mymap.addMarker(marker2);
				// Centres the camera on the destination at zoom level 14.
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
						new LatLng(end_latitude,end_longitude), 14);

				mymap.animateCamera(cameraUpdate);
				mymap.setMyLocationEnabled(true);
			}

		} else {
			showAlertDialog(RouteActivity.this, "No Internet Connection",
					"You don't have internet connection.", false);
		}

	}

	/**
	 * Finds the user's network location, shows it on the map and starts GetRouteTask. If no
	 * location is available, it asks the user to turn on network location instead.
	 */
	public void doWork() {
		getdirection = new GMapV2GetRouteDirection();
		// getting user location from service class

		appLocationService = new AppLocationService(RouteActivity.this);

		Location nwLocation = appLocationService
				.getLocation(LocationManager.NETWORK_PROVIDER);
		// This step needs mymap, which intializeMap sets only when the network is available, so a
		// network that came back after the screen opened sets it up here.
		intializeMap();
		// Relies on the call above having set mymap.
		mymap.setMyLocationEnabled(true);

		// getting user network location
		if (nwLocation != null) {
			// Writes the static current-position fields that the guide branch of onClick reads
			// right after this method returns.
			latitude1 = nwLocation.getLatitude();
			longitude1 = nwLocation.getLongitude();

			MarkerOptions marker = new MarkerOptions().position(
					new LatLng(latitude1, longitude1)).title("Current Position");
			mymap.addMarker(marker);
			// Moves the camera from the destination to the current position at the same zoom of
			// 14.
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(latitude1, longitude1)) // Sets the
																// center of the
																// map
					.zoom(14) // Sets the zoom
					.build(); // Creates a CameraPosition from the builder
			mymap.animateCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition));

			markerOptions = new MarkerOptions();
			// Start and end points of the route
			fromPosition = new LatLng(latitude1, longitude1);
			// fromPosition and toPosition must be set before the task starts, because
			// doInBackground reads them.
			toPosition = new LatLng(end_latitude, end_longitude);


			// A new task object is created on each call because an AsyncTask instance can only be
			// executed once.
			GetRouteTask getRoute = new GetRouteTask();
			getRoute.execute();

		} else {
			showSettingsAlert("NETWORK");
		}

	}

	/**
	 * A single OK button dismisses the dialog. The title and message are shown exactly as passed
	 * in.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * The provider name is built into both texts, so "NETWORK" gives the title "NETWORK SETTINGS".
	 * The Settings button opens the system location source settings.
	 */
	public void showSettingsAlert(String provider) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle(provider + " SETTINGS");

		alertDialog
				.setMessage(provider
						+ " is not enabled! Want to go to settings menu?");

		alertDialog.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(intent);
					}
				});

		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();
	}

	// Draws the map route direction
	public class GetRouteTask extends AsyncTask<String, Void, String> {

		/**
		 * The progress dialog is not cancelable, so the screen is blocked until onPostExecute
		 * dismisses it.
		 */
		private ProgressDialog dialog;
		/**
		 * onPostExecute draws the route only when this field reads "Success", which doInBackground
		 * sets after the fetch.
		 */
		String response = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(RouteActivity.this);
			dialog.setMessage("Loading route...");
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {

			// Runs off the main thread. It stores the directions document in the outer document
			// field for onPostExecute to read.
			document = getdirection.getDocument(fromPosition, toPosition,
					"driving");
			response = "Success";
			return response;

		}

		@Override
		protected void onPostExecute(String result) {
			// Clears every marker, including the destination and current-position ones, before
			// drawing the route and its two end markers.
			mymap.clear();

			if (response.equalsIgnoreCase("Success")) {
				ArrayList<LatLng> directionPoint = getdirection
						.getDirection(document);
				PolylineOptions rectLine = new PolylineOptions().width(5).color(
						Color.RED);

				for (int i = 0; i < directionPoint.size(); i++) {
					rectLine.add(directionPoint.get(i));
				}
				// Adding route on the map
				mymap.addPolyline(rectLine);
				// The start and end markers share the same icon and title, so only their positions
				// tell them apart.
				MarkerOptions marker = new MarkerOptions().position(
						fromPosition).title("Hello Maps");
				marker.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.marker));

				mymap.addMarker(marker);
				MarkerOptions marker11 = new MarkerOptions()
						.position(toPosition).title("Hello Maps");
				marker11.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.marker));

				mymap.addMarker(marker11);

			}

			// The progress dialog is dismissed whether or not a route was drawn.
			dialog.dismiss();

		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
