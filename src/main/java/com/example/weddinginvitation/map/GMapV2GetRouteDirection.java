package com.example.weddinginvitation.map;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fetches a route from the directions web service in its XML form and reads its points.
 * The service's address is the system property "directions.url".
 */
public class GMapV2GetRouteDirection {
	public static final String DEFAULT_URL = "http://maps.googleapis.com/maps/api/directions/xml";

	/**
	 * @return the parsed route document, or null when the service can't be reached or read.
	 */
	public Document getDocument(LatLng start, LatLng end, String mode) {
		// Coordinates go in as plain decimal text. RouteTest points "directions.url" at a local
		// server; with the property cleared, DEFAULT_URL is used.
		String url = System.getProperty("directions.url", DEFAULT_URL) + "?origin="
				+ start.latitude + "," + start.longitude + "&destination=" + end.latitude + ","
				+ end.longitude + "&sensor=false&units=metric&mode=" + mode;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Try-with-resources closes the stream before finally disconnects the connection.
			try (InputStream in = connection.getInputStream()) {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the route's points in order: each step's start, its polyline's points, its end.
	 */
	public ArrayList<LatLng> getDirection(Document doc) {
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		// A null document, as getDocument gives on failure, yields an empty list.
		if (doc == null) {
			return points;
		}
		NodeList steps = doc.getElementsByTagName("step");
		for (int i = 0; i < steps.getLength(); i++) {
			Element step = (Element) steps.item(i);
			points.add(point(step, "start_location"));
			// Only the first polyline inside each step is read.
			Element polyline = (Element) step.getElementsByTagName("polyline").item(0);
			points.addAll(decodePoly(text(polyline, "points")));
			points.add(point(step, "end_location"));
		}
		return points;
	}

	private static LatLng point(Element step, String tag) {
		Element location = (Element) step.getElementsByTagName(tag).item(0);
		return new LatLng(Double.parseDouble(text(location, "lat")),
				Double.parseDouble(text(location, "lng")));
	}

	private static String text(Element parent, String tag) {
		// Each tag must be present; otherwise item(0) is null and this throws a
		// NullPointerException.
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/**
	 * Decodes the service's encoded polyline: per point, the latitude's and the longitude's change
	 * in 1e-5 degrees, each zigzag-encoded in 5-bit chunks offset by 63.
	 */
	static ArrayList<LatLng> decodePoly(String encoded) {
		ArrayList<LatLng> poly = new ArrayList<LatLng>();
		int index = 0, lat = 0, lng = 0;
		// Each point needs both values; a string that ends partway through a point throws
		// StringIndexOutOfBoundsException.
		while (index < encoded.length()) {
			int[] delta = new int[2];
			for (int k = 0; k < 2; k++) {
				int b, shift = 0, result = 0;
				do {
					// After subtracting 63, bit 0x20 says another chunk follows and the low five
					// bits are data, least significant chunk first.
					b = encoded.charAt(index++) - 63;
					result |= (b & 0x1f) << shift;
					shift += 5;
				} while (b >= 0x20);
				// Zigzag: the low bit marks a negative value, e.g. result 3 gives ~1 = -2 and
				// result 4 gives 2.
				delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			}
			lat += delta[0];
			lng += delta[1];
			// The deltas add up, so each point is relative to the one before it, e.g. a lat total
			// of 3850000 gives 38.5.
			poly.add(new LatLng(lat / 1E5, lng / 1E5));
		}
		return poly;
	}
}
