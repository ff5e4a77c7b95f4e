/*
 * Robolectric tests of the route screen, reached by the same taps a user makes through
 * ScreensTest's helpers. Before each test a local DirectionsServer starts and its address goes
 * into the "directions.url" property, which GMapV2GetRouteDirection.getDocument reads when it
 * builds its request. The user's location comes from an enabled network provider on the shadow
 * LocationManager, and connectivity from the shadow ConnectivityManager. Results are read back
 * from the markers and polylines that the screen's GoogleMap records; one test parses a fixed XML
 * reply with getDirection alone.
 */
package com.example.weddinginvitation;

import static com.example.weddinginvitation.ScreensTest.home;
import static com.example.weddinginvitation.ScreensTest.openEvent;
import static com.example.weddinginvitation.ScreensTest.tap;
import static com.example.weddinginvitation.ScreensTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.example.weddinginvitation.map.GMapV2GetRouteDirection;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import directions.DirectionsServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.w3c.dom.Document;

import pro.pwp.weddinginvitation.R;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
	/**
	 * Simulated position of the user; tests expect it as the route's first point, the first marker
	 * and the "saddr" of the guide intent.
	 */
	static final double USER_LAT = 24.58, USER_LNG = 73.71;
	DirectionsServer server;

	@Before
	public void startDirectionsService() throws Exception {
		server = new DirectionsServer(0);
		// Must be set before any screen fetches a route, so requests go to the local server rather
		// than DEFAULT_URL.
		System.setProperty("directions.url", server.url());
		// Static fields outlive each activity and test, so they are reset to 0.0 to keep one
		// test's values from reaching the next.
		RouteActivity.latitude1 = 0.0;
		RouteActivity.longitude1 = 0.0;
	}

	@After
	public void stopDirectionsService() {
		System.clearProperty("directions.url");
		server.stop();
	}

	static GoogleMap map(RouteActivity route) {
		return ((MapFragment) route.getFragmentManager().findFragmentById(R.id.mapid)).getMap();
	}

	static void assertAt(double lat, double lng, LatLng point) {
		// The 1e-5 tolerance matches the 1e-5 degree steps in which decodePoly yields coordinates.
		assertEquals(lat, point.latitude, 1e-5);
		assertEquals(lng, point.longitude, 1e-5);
	}

	static void setNetworkLocation() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// AppLocationService.getLocation returns null unless the provider is enabled, so enabling
		// comes first; the simulated location then becomes the provider's location.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(USER_LAT);
		location.setLongitude(USER_LNG);
		shadowOf(manager).simulateLocation(location);
	}

	/** Lets the route task end on its own thread, then runs its result on the main thread. */
	static void awaitRoute(GoogleMap map) throws InterruptedException {
		// Polls at most 500 times, 10 ms apart (about 5 seconds), stopping at the first polyline;
		// it never fails on timeout and leaves that to the caller's assertions.
		for (int i = 0; i < 500 && map.getPolylines().isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void setNetwork(DetailedState state) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The new info reports the network as available, and as connected only for CONNECTED, so
		// DISCONNECTED reads as no connection.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				state, ConnectivityManager.TYPE_MOBILE, 0, true, state == DetailedState.CONNECTED));
	}

	static String latestDialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void routeMapListOpensTheTappedEventsDestination() {
		// Row 1 of More's list opens the event list, whose row 5 opens the route screen; before
		// any route is asked for, the map holds only the destination marker.
		MoreActivity more = tap(home(), R.id.more, MoreActivity.class);
		ListEventsActivity events = tapRow(more, R.id.moreevents, 1, ListEventsActivity.class);
		RouteActivity route = tapRow(events, R.id.listevents, 5, RouteActivity.class);
		List<MarkerOptions> markers = map(route).getMarkers();
		assertEquals(1, markers.size());
		assertEquals("Destination", markers.get(0).getTitle());
		assertAt(25.54615, 73.87356, markers.get(0).getPosition());
	}

	@Test
	public void routeMeDrawsTheRouteFromTheUserToTheDestination() throws Exception {
		setNetworkLocation();
		RouteActivity route = tap(openEvent(0), R.id.routermap, RouteActivity.class);
		route.findViewById(R.id.route_me).performClick();
		GoogleMap map = map(route);
		awaitRoute(map);

		List<LatLng> points = map.getPolylines().get(0).getPoints();
		// More than two points means polyline points were added between the step endpoints; the
		// route must start at the user and end at the destination.
		assertTrue(points.size() > 2);
		assertAt(USER_LAT, USER_LNG, points.get(0));
		assertAt(24.607698, 73.686751, points.get(points.size() - 1));
		List<MarkerOptions> markers = map.getMarkers();
		assertEquals(2, markers.size());
		assertAt(USER_LAT, USER_LNG, markers.get(0).getPosition());
		assertAt(24.607698, 73.686751, markers.get(1).getPosition());
	}

	@Test
	public void routeOrGuideWithoutLocationOffersOnlyTheLocationSettings() {
		// No network location is set here, so both buttons must show the settings dialog and start
		// nothing until its positive button is pressed.
		RouteActivity route = tap(openEvent(0), R.id.routermap, RouteActivity.class);
		for (int button : new int[] { R.id.route_me, R.id.guide_me }) {
			route.findViewById(button).performClick();
			assertEquals("NETWORK SETTINGS", latestDialogTitle());
			// getNextStartedActivity consumes what it returns, so after this null the next call
			// sees only the intent that the dialog started.
			assertNull(shadowOf(route).getNextStartedActivity());
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Dialog button clicks are delivered through a message on the main looper, so it is
			// idled before the started intent is looked for.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
					shadowOf(route).getNextStartedActivity().getAction());
		}
	}

	@Test
	public void routeMeDrawsTheRouteWhenTheNetworkComesBackAfterTheScreenOpened() throws Exception {
		setNetworkLocation();
		// Offline when the screen opens and online at the click: the test passes only if
		// connectivity is checked when the button is pressed.
		setNetwork(DetailedState.DISCONNECTED);
		RouteActivity route = tap(openEvent(0), R.id.routermap, RouteActivity.class);
		setNetwork(DetailedState.CONNECTED);
		route.findViewById(R.id.route_me).performClick();
		awaitRoute(map(route));
		assertEquals(1, map(route).getPolylines().size());
	}

	@Test
	public void routeMeWithoutNetworkSaysSoAndDrawsNothing() {
		setNetworkLocation();
		RouteActivity route = tap(openEvent(0), R.id.routermap, RouteActivity.class);
		// Going offline after opening must leave only the destination marker: the click shows the
		// no-connection message and adds no polyline.
		setNetwork(DetailedState.DISCONNECTED);
		route.findViewById(R.id.route_me).performClick();
		assertEquals("You don't have internet connection.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, map(route).getMarkers().size());
		assertTrue(map(route).getPolylines().isEmpty());
	}

	@Test
	public void guideMeOpensMapsFromTheUserToTheDestination() throws Exception {
		setNetworkLocation();
		RouteActivity route = tap(openEvent(5), R.id.routermap, RouteActivity.class);
		route.findViewById(R.id.guide_me).performClick();
		Intent intent = shadowOf(route).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri uri = intent.getData();
		assertEquals(USER_LAT + "," + USER_LNG, uri.getQueryParameter("saddr"));
		assertEquals("25.54615,73.87356", uri.getQueryParameter("daddr"));
		// Holds the test until a polyline appears or about 5 seconds pass, before @After stops the
		// server.
		awaitRoute(map(route));
	}

	@Test
	public void directionIsEachStepsStartItsPolylineAndItsEnd() throws Exception {
		// One step: its start, its polyline's points and its end give the 5 points expected below.
		String xml = "<DirectionsResponse><route><leg><step>"
				+ "<start_location><lat>38.4</lat><lng>-120.1</lng></start_location>"
				+ "<end_location><lat>43.3</lat><lng>-126.5</lng></end_location>"
				+ "<polyline><points>_p~iF~ps|U_ulLnnqC_mqNvxq`@</points></polyline>"
				+ "</step></leg></route></DirectionsResponse>";
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		List<LatLng> points = new GMapV2GetRouteDirection().getDirection(document);
		assertEquals(5, points.size());
		assertAt(38.4, -120.1, points.get(0));
		// Points 1 to 3 come from the encoded polyline, in order, each a running sum of the
		// decoded deltas.
		assertAt(38.5, -120.2, points.get(1));
		assertAt(40.7, -120.95, points.get(2));
		assertAt(43.252, -126.453, points.get(3));
		assertAt(43.3, -126.5, points.get(4));
	}
}
