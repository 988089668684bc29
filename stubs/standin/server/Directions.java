/*
 * Stand-in for the Directions web service (driving directions JSON) that the app's
 * DirectionsService calls, used by StandInServer. Lays a route of data/directions.json (held
 * fastest first) between the two points it is sent and measures it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers a driving directions request from the JSON held in data: route locates both ends, takes
 * the first held route that passes the toll filter, and build lays that route's segments as
 * straight lines between the two points, scaled by road_factor. The real Directions service
 * follows actual roads instead.
 */
final class Directions {

    private static final double EARTH_RADIUS_M = 6371000;
    private static final double NEAR_PLACE_M = 3000;
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
    private static final String[] COMPASS = {
            "north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
    private static final String SMALL_TEXT = "<div style=\"font-size:0.9em\">%s</div>";

    /**
     * A point with the address shown for it.
     */
    private static final class Place {
        final double lat;
        final double lng;
        final String address;

        Place(double lat, double lng, String address) {
            this.lat = lat;
            this.lng = lng;
            this.address = address;
        }
    }

    private final JsonObject data;

    Directions(JsonObject data) {
        this.data = data;
    }

    /**
     * The first held route (without toll roads when avoidTolls) from origin to destination, each
     * given as "lat,lng" or as a place name of the data file.
     */
    JsonObject route(String origin, String destination, boolean avoidTolls) {
        JsonObject result = new JsonObject();
        JsonArray routes = new JsonArray();
        result.add("routes", routes);
        if (origin == null || origin.trim().isEmpty() || destination == null || destination.trim().isEmpty()) {
            result.addProperty("status", "INVALID_REQUEST");
            return result;
        }
        // Only "lat,lng" or a held place name or alias is found here; the real service geocodes
        // any address.
        Place from = locate(origin);
        Place to = locate(destination);
        if (from == null || to == null) {
            result.addProperty("status", "NOT_FOUND");
            return result;
        }
        // At most one route is returned, the first held one that passes; the real service can
        // return several when alternatives are requested.
        for (JsonElement element : data.getAsJsonArray("routes")) {
            JsonObject held = element.getAsJsonObject();
            if (!avoidTolls || !hasToll(held)) {
                routes.add(build(held, from, to));
                result.addProperty("status", "OK");
                return result;
            }
        }
        result.addProperty("status", "ZERO_RESULTS");
        return result;
    }

    private static boolean hasToll(JsonObject route) {
        for (JsonElement segment : route.getAsJsonArray("segments")) {
            if (isToll(segment.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isToll(JsonObject segment) {
        return segment.has("toll") && segment.get("toll").getAsBoolean();
    }

    /**
     * "lat,lng" (addressed by the nearest held place within 3 km), else the held place whose name
     * or alias the text holds (the longest such), else null.
     */
    private Place locate(String text) {
        Matcher matcher = LAT_LNG.matcher(text);
        if (matcher.matches()) {
            double lat = Double.parseDouble(matcher.group(1));
            double lng = Double.parseDouble(matcher.group(2));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            String address = String.format(Locale.US, "%.5f,%.5f", lat, lng);
            double nearest = NEAR_PLACE_M;
            for (JsonElement element : data.getAsJsonArray("places")) {
                JsonObject place = element.getAsJsonObject();
                double metres = distance(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
                if (metres < nearest) {
                    nearest = metres;
                    address = place.get("address").getAsString();
                }
            }
            return new Place(lat, lng, address);
        }
        String query = text.trim().toLowerCase(Locale.US);
        JsonObject found = null;
        int foundLength = 0;
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            List<String> names = new ArrayList<>();
            names.add(place.get("name").getAsString().toLowerCase(Locale.US));
            for (JsonElement alias : place.getAsJsonArray("aliases")) {
                names.add(alias.getAsString().toLowerCase(Locale.US));
            }
            for (String name : names) {
                if (query.contains(name) && name.length() > foundLength) {
                    found = place;
                    foundLength = name.length();
                }
            }
        }
        return found == null ? null : new Place(found.get("lat").getAsDouble(), found.get("lng").getAsDouble(),
                found.get("address").getAsString());
    }

    /**
     * Lays the held route's segments between the two places: each segment ends at its fraction
     * "to" of the way, moved sideways by "offset" of the length.
     */
    private JsonObject build(JsonObject held, Place from, Place to) {
        double roadFactor = data.get("road_factor").getAsDouble();
        double cos = Math.cos(Math.toRadians((from.lat + to.lat) / 2));
        double dLat = to.lat - from.lat;
        double dLngScaled = (to.lng - from.lng) * cos;

        List<double[]> points = new ArrayList<>();
        points.add(new double[]{from.lat, from.lng});
        JsonArray steps = new JsonArray();
        long totalMetres = 0;
        double previousBearing = 0;
        JsonObject previous = null;
        JsonArray segments = held.getAsJsonArray("segments");
        for (int idx = 0; idx < segments.size(); idx++) {
            JsonObject segment = segments.get(idx).getAsJsonObject();
            double fraction = segment.get("to").getAsDouble();
            double offset = segment.get("offset").getAsDouble();
            double[] start = points.get(points.size() - 1);
            double[] end = idx == segments.size() - 1 ? new double[]{to.lat, to.lng} : new double[]{
                    from.lat + fraction * dLat + offset * dLngScaled,
                    from.lng + (fraction * dLngScaled - offset * dLat) / cos};
            points.add(end);

            long metres = Math.round(distance(start[0], start[1], end[0], end[1]) * roadFactor);
            totalMetres += metres;
            double bearing = bearing(start[0], start[1], end[0], end[1]);
            String road = segment.get("road").getAsString();

            JsonObject step = new JsonObject();
            step.add("distance", measure(metres));
            step.add("start_location", location(start[0], start[1]));
            step.add("end_location", location(end[0], end[1]));
            String instructions;
            if (previous == null) {
                instructions = "Head <b>" + COMPASS[(int) Math.round(bearing / 45) % 8] + "</b>"
                        + (road.isEmpty() ? "" : " on <b>" + road + "</b>");
            } else {
                double turn = (bearing - previousBearing + 540) % 360 - 180;
                boolean sameRoad = road.equals(previous.get("road").getAsString());
                String maneuver = maneuver(turn, sameRoad, isToll(segment) != isToll(previous));
                step.addProperty("maneuver", maneuver);
                instructions = phrase(maneuver, sameRoad) + " <b>" + road + "</b>";
            }
            if (isToll(segment) && (previous == null || !isToll(previous))) {
                instructions += String.format(SMALL_TEXT, "Toll road");
            }
            if (idx == segments.size() - 1) {
                // Every route here ends on the left; the real service names the side the
                // destination is actually on.
                instructions += String.format(SMALL_TEXT, "Destination will be on the left");
            }
            step.addProperty("html_instructions", instructions);
            steps.add(step);
            previous = segment;
            previousBearing = bearing;
        }

        // Neither the leg nor its steps carry a duration, and the leg has no end_address, though
        // the real service gives them.
        JsonObject leg = new JsonObject();
        leg.add("distance", measure(totalMetres));
        leg.addProperty("start_address", from.address);
        leg.add("start_location", location(from.lat, from.lng));
        leg.add("end_location", location(to.lat, to.lng));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);

        double north = -90, south = 90, east = -180, west = 180;
        for (double[] point : points) {
            north = Math.max(north, point[0]);
            south = Math.min(south, point[0]);
            east = Math.max(east, point[1]);
            west = Math.min(west, point[1]);
        }
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", location(north, east));
        bounds.add("southwest", location(south, west));
        JsonObject overview = new JsonObject();
        overview.addProperty("points", encode(points));

        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.add("copyrights", data.get("copyrights"));
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.add("summary", held.get("summary"));
        route.add("warnings", new JsonArray());
        return route;
    }

    /**
     * The maneuver for a change of heading by turn degrees (negative is left); a change to or
     * from a toll road is a ramp.
     */
    private static String maneuver(double turn, boolean sameRoad, boolean ramp) {
        String side = turn < 0 ? "left" : "right";
        double angle = Math.abs(turn);
        if (sameRoad) {
            return angle < 10 ? "straight" : "keep-" + side;
        } else if (ramp) {
            return "ramp-" + side;
        } else if (angle < 10) {
            return "straight";
        } else if (angle < 45) {
            return "turn-slight-" + side;
        } else if (angle < 135) {
            return "turn-" + side;
        }
        return "turn-sharp-" + side;
    }

    private static String phrase(String maneuver, boolean sameRoad) {
        String side = maneuver.endsWith("left") ? "left" : "right";
        if (maneuver.equals("straight")) {
            return sameRoad ? "Continue on" : "Continue straight onto";
        } else if (maneuver.startsWith("keep-")) {
            return "Keep " + side + " to continue on";
        } else if (maneuver.startsWith("ramp-")) {
            return "Take the ramp on the " + side + " onto";
        } else if (maneuver.startsWith("turn-slight-")) {
            return "Slight " + side + " onto";
        } else if (maneuver.startsWith("turn-sharp-")) {
            return "Sharp " + side + " onto";
        }
        return "Turn " + side + " onto";
    }

    /**
     * The distance as the app reads it: its text only.
     */
    private static JsonObject measure(long metres) {
        // The real service's distance object also carries the metres as value.
        JsonObject measure = new JsonObject();
        measure.addProperty("text", distanceText(metres));
        return measure;
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", Math.round(lat * 1e7) / 1e7);
        location.addProperty("lng", Math.round(lng * 1e7) / 1e7);
        return location;
    }

    static String distanceText(long metres) {
        if (metres < 1000) {
            return (Math.round(metres / 10.0) * 10) + " m";
        }
        return metres < 100000 ? String.format(Locale.US, "%.1f km", metres / 1000.0) : (Math.round(metres / 1000.0) + " km");
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Initial bearing in degrees from north, 0 to 360.
     */
    private static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * The encoded polyline of the points: 1e5 fixed-point deltas, 5-bit chunks from the lowest,
     * each chunk plus 63, 0x20 marking that another chunk follows.
     */
    static String encode(List<double[]> points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, encoded);
            encodeValue(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encodeValue(long value, StringBuilder encoded) {
        long shifted = value < 0 ? ~(value << 1) : value << 1;
        while (shifted >= 0x20) {
            encoded.append((char) ((0x20 | (shifted & 0x1f)) + 63));
            shifted >>= 5;
        }
        encoded.append((char) (shifted + 63));
    }
}
