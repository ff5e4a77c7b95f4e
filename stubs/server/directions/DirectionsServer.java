/*
 * Stand-in for the directions web service, which can't be reached here: a small HTTP server on
 * loopback that answers the app's XML route request with a route worked out from the origin and
 * destination it is given: the straight line between them, cut into STEPS steps.
 * Start it with: java -cp target/test-classes directions.DirectionsServer [port]
 */
package directions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves directions replies on loopback only, built from the request's origin and destination.
 * answer parses the query, and route splits the line between them into STEPS equal steps using
 * along. Each step's polyline is its start, midpoint and end, encoded by encode and chunks. An
 * unparsable or absent origin or destination makes answer send status 400 with INVALID_REQUEST.
 */
public class DirectionsServer {
	public static final String PATH = "/maps/api/directions/xml";
	static final int STEPS = 3;
	private final HttpServer server;

	public DirectionsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::answer);
		server.start();
	}

	/** The address to give the app as the system property "directions.url". */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		byte[] body;
		int status = 200;
		try {
			body = route(point(query.get("origin")), point(query.get("destination")),
					query.getOrDefault("mode", "driving")).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			status = 400;
			body = "<DirectionsResponse><status>INVALID_REQUEST</status></DirectionsResponse>"
					.getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static double[] point(String latLng) {
		String[] parts = latLng.split(",");
		return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
	}

	static String route(double[] from, double[] to, String mode) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<DirectionsResponse>\n <status>OK</status>\n <route>\n  <leg>\n");
		for (int i = 0; i < STEPS; i++) {
			double[] start = along(from, to, (double) i / STEPS);
			double[] middle = along(from, to, (i + 0.5) / STEPS);
			double[] end = along(from, to, (double) (i + 1) / STEPS);
			xml.append("   <step>\n    <travel_mode>").append(mode.toUpperCase())
					.append("</travel_mode>\n")
					.append(location("start_location", start))
					.append(location("end_location", end))
					.append("    <polyline><points>").append(escape(encode(start, middle, end)))
					.append("</points></polyline>\n   </step>\n");
		}
		// Unlike the real service, the reply has no distance, duration, addresses or overview
		// polyline: only steps and the leg's end points.
		xml.append(location("start_location", from)).append(location("end_location", to))
				.append("  </leg>\n </route>\n</DirectionsResponse>\n");
		return xml.toString();
	}

	private static double[] along(double[] from, double[] to, double f) {
		return new double[] { from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f };
	}

	private static String location(String tag, double[] p) {
		return String.format("    <%s><lat>%.7f</lat><lng>%.7f</lng></%s>\n", tag, p[0], p[1], tag);
	}

	/** The encoded polyline format: each coordinate's change in 1e-5 degrees, in 5-bit chunks. */
	static String encode(double[]... points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			chunks(lat - lastLat, out);
			chunks(lng - lastLng, out);
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	private static void chunks(long delta, StringBuilder out) {
		long v = delta < 0 ? ~(delta << 1) : delta << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		DirectionsServer server = new DirectionsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("directions stand-in at " + server.url());
	}
}
