/*
 * Part of the stand-in for the Google Maps web APIs (see BackendServer): place autocomplete,
 * geocode and directions, answered in Google's JSON shapes from the seed's named places. A
 * direction is a straight line from origin to destination.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MapsApi {

    /** A named place of the seed data (read by Gson). */
    static final class Place {
        String name;
        double lat;
        double lng;
    }

    private final List<Place> places;

    MapsApi(List<Place> places) {
        this.places = places;
    }

    /** place/autocomplete/json?input=... */
    Map<String, Object> autocomplete(String input) {
        List<Object> predictions = new ArrayList<>();
        if (input.isEmpty()) {
            return BackendServer.m("status", "INVALID_REQUEST", "predictions", predictions);
        }
        String needle = input.toLowerCase(Locale.ROOT);
        for (int i = 0; i < places.size(); i++) {
            Place p = places.get(i);
            if (!p.name.toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            // Predictions carry only description and place_id, whereas Google's also carry matched
            // substrings, terms and structured formatting. Matching here is a case-insensitive
            // substring test on the seed's place names, and ids are "place_" plus the 1-based
            // index.
            predictions.add(BackendServer.m("description", p.name, "place_id", placeId(i)));
        }
        return BackendServer.m("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    /** geocode/json?address=... */
    Map<String, Object> geocode(String address) {
        List<Object> results = new ArrayList<>();
        if (address.isEmpty()) {
            return BackendServer.m("status", "INVALID_REQUEST", "results", results);
        }
        Place p = find(address);
        if (p != null) {
            // Unlike Google, which can return several results typed from the address itself, this
            // gives at most one, always typed locality with an APPROXIMATE location.
            results.add(BackendServer.m(
                    "formatted_address", p.name,
                    "place_id", placeId(places.indexOf(p)),
                    "geometry", BackendServer.m("location", latLng(p.lat, p.lng), "location_type", "APPROXIMATE"),
                    "types", new String[]{"locality"}));
        }
        return BackendServer.m("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    /** directions/json?origin=lat,lng&destination=lat,lng (a place name works too). */
    Map<String, Object> directions(String origin, String destination) {
        List<Object> routes = new ArrayList<>();
        if (origin.isEmpty() || destination.isEmpty()) {
            return BackendServer.m("status", "INVALID_REQUEST", "routes", routes);
        }
        double[] from = point(origin);
        double[] to = point(destination);
        if (from == null || to == null) {
            return BackendServer.m("status", "NOT_FOUND", "routes", routes);
        }
        int segments = 8;
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            double t = (double) i / segments;
            points.add(new double[]{from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t});
        }
        List<Object> steps = new ArrayList<>();
        for (int s = 0; s < segments; s += 2) {
            List<double[]> part = points.subList(s, s + 3);
            double[] a = part.get(0);
            double[] b = part.get(2);
            // These steps have no html_instructions or maneuver, which Google's steps include.
            steps.add(BackendServer.m("travel_mode", "DRIVING", "start_location", latLng(a[0], a[1]),
                    "end_location", latLng(b[0], b[1]), "distance", distance(a, b), "duration", duration(a, b),
                    "polyline", BackendServer.m("points", encode(part))));
        }
        Map<String, Object> leg = BackendServer.m(
                "start_address", origin,
                "end_address", destination,
                "start_location", latLng(from[0], from[1]),
                "end_location", latLng(to[0], to[1]),
                "distance", distance(from, to),
                "duration", duration(from, to),
                "steps", steps);
        routes.add(BackendServer.m(
                "summary", "Straight route",
                "bounds", BackendServer.m(
                        "southwest", latLng(Math.min(from[0], to[0]), Math.min(from[1], to[1])),
                        "northeast", latLng(Math.max(from[0], to[0]), Math.max(from[1], to[1]))),
                "legs", new Object[]{leg},
                "overview_polyline", BackendServer.m("points", encode(points))));
        return BackendServer.m("status", "OK", "routes", routes);
    }

    /** The place with this name (exact, else one containing it or contained in it), or null. */
    Place find(String name) {
        String n = name.trim().toLowerCase(Locale.ROOT);
        for (Place p : places) {
            if (p.name.toLowerCase(Locale.ROOT).equals(n)) {
                return p;
            }
        }
        for (Place p : places) {
            String pn = p.name.toLowerCase(Locale.ROOT);
            if (pn.contains(n) || n.contains(pn)) {
                return p;
            }
        }
        return null;
    }

    private double[] point(String text) {
        String[] parts = text.split(",");
        if (parts.length == 2) {
            try {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (NumberFormatException ignored) {
                // a place name with one comma
            }
        }
        Place p = find(text);
        return p == null ? null : new double[]{p.lat, p.lng};
    }

    private static String placeId(int index) {
        return "place_" + (index + 1);
    }

    private static Map<String, Object> latLng(double lat, double lng) {
        return BackendServer.m("lat", lat, "lng", lng);
    }

    private static Map<String, Object> distance(double[] a, double[] b) {
        double km = BackendServer.km(a[0], a[1], b[0], b[1]);
        return BackendServer.m("text", String.format(Locale.US, "%.1f km", km), "value", Math.round(km * 1000));
    }

    private static Map<String, Object> duration(double[] a, double[] b) {
        // Google takes the duration from the road network and traffic. This assumes a steady 30
        // km/h over the straight-line distance, so 15 km gives 1800 s, shown as "30 mins".
        long seconds = Math.round(BackendServer.km(a[0], a[1], b[0], b[1]) / 30.0 * 3600); // 30 km/h
        return BackendServer.m("text", Math.max(1, seconds / 60) + " mins", "value", seconds);
    }

    /** Google's encoded polyline format. */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
