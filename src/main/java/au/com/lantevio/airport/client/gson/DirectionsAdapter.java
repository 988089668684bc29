/*
 * Parses a directions response from a Gson JsonReader into a Directions proto in one streaming
 * pass, without building a JSON tree. read walks the top-level object and hands status and routes
 * to helpers. Each helper consumes exactly the value the reader is positioned on (an object, array
 * or string) and returns a built proto. The helpers nest as routes, legs and steps, and share leaf
 * readers for locations, distances, bounds and polylines. Field names are matched after
 * lower-casing, and unrecognised fields are skipped, so extra keys do not stop parsing.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Bounds;
import au.com.lantevio.airport.protos.Directions;
import au.com.lantevio.airport.protos.LatLng;
import au.com.lantevio.airport.protos.Leg;
import au.com.lantevio.airport.protos.Route;
import au.com.lantevio.airport.protos.Step;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.google.gson.stream.JsonToken.END_ARRAY;
import static com.google.gson.stream.JsonToken.END_OBJECT;
import static com.google.gson.stream.JsonToken.NAME;

public final class DirectionsAdapter extends TypeAdapter<Directions> {
  /**
   * Writing always throws UnsupportedOperationException, so this adapter only works for reading;
   * serializing a Directions through a Gson instance that has it registered will fail.
   */
  @Override public void write(final JsonWriter out, final Directions value) throws IOException {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns null for a JSON null. Otherwise it returns a Directions built from whichever of status
   * and routes were present, and absent fields keep the builder's defaults.
   */
  @Override public Directions read(final JsonReader in) throws IOException {
    final Directions.Builder builder = new Directions.Builder();
    Directions rv = null;
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
    } else {
      in.beginObject();
      while (in.peek() != END_OBJECT) {
        if (in.peek() == NAME) {
          final String field = in.nextName();
          // Lower-casing with Locale.US keeps matching independent of the device locale, and it
          // makes "Status" or "ROUTES" match too.
          switch (field.toLowerCase(Locale.US)) {
            case "status":
              builder.status = readStatus(in);
              break;
            case "routes":
              builder.routes = readRoutes(in);
              break;
            default:
              // skipValue consumes a whole nested object or array, so the reader stays aligned on
              // the next name.
              in.skipValue();
              break;
          }
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      rv = builder.build();
    }
    return rv;
  }

  /**
   * Expects the reader on an array start; an empty array yields an empty list. The legs, steps and
   * warnings readers follow the same pattern.
   */
  private static List<Route> readRoutes(final JsonReader in) throws IOException {
    final List<Route> routes = new ArrayList<>();
    in.beginArray();
    while (in.peek() != END_ARRAY) {
      routes.add(readRoute(in));
    }
    in.endArray();
    return routes;
  }

  private static Route readRoute(final JsonReader in) throws IOException {
    final Route.Builder route = new Route.Builder();
    in.beginObject();
    while (in.peek() != END_OBJECT) {
      final String field = in.nextName();
      switch (field.toLowerCase(Locale.US)) {
        case "summary":
          // nextString throws IllegalStateException if the value is a JSON null, which aborts the
          // whole read.
          route.summary = in.nextString();
          break;
        case "legs":
          route.legs = readLegs(in);
          break;
        case "overview_polyline":
          route.overviewPolyline = readPolyline(in);
          break;
        case "bounds":
          route.bounds = readBounds(in);
          break;
        case "copyrights":
          route.copyrights = in.nextString();
          break;
        case "warnings":
          route.warnings = readWarnings(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return route.build();
  }

  private static List<String> readWarnings(final JsonReader in) throws IOException {
    final List<String> warnings = new ArrayList<>();
    in.beginArray();
    while (in.peek() != END_ARRAY) {
      warnings.add(in.nextString());
    }
    in.endArray();
    return warnings;
  }

  /**
   * Unlike field names, status values are compared case-sensitively. Any unlisted value, including
   * lower-case "ok", maps to UNKNOWN_ERROR.
   */
  private static Directions.ResponseStatus readStatus(final JsonReader in) throws IOException {
    final String value = in.nextString();
    final Directions.ResponseStatus status;
    switch (value) {
      case "OK":
        status = Directions.ResponseStatus.OK;
        break;
      case "NOT_FOUND":
        status = Directions.ResponseStatus.NOT_FOUND;
        break;
      case "ZERO_RESULTS":
        status = Directions.ResponseStatus.ZERO_RESULTS;
        break;
      case "MAX_WAYPOINTS_EXCEEDED":
        status = Directions.ResponseStatus.MAX_WAYPOINTS_EXCEEDED;
        break;
      case "INVALID_REQUEST":
        status = Directions.ResponseStatus.INVALID_REQUEST;
        break;
      case "OVER_QUERY_LIMIT":
        status = Directions.ResponseStatus.OVER_QUERY_LIMIT;
        break;
      case "REQUEST_DENIED":
        status = Directions.ResponseStatus.REQUEST_DENIED;
        break;
      default :
        status = Directions.ResponseStatus.UNKNOWN_ERROR;
        break;
    }
    return status;
  }

  private static List<Leg> readLegs(final JsonReader in) throws IOException {
    final List<Leg> legs = new ArrayList<>();
    in.beginArray();
    while (in.peek() != END_ARRAY) {
      legs.add(readLeg(in));
    }
    in.endArray();
    return legs;
  }

  /**
   * Only distance, start and end location, start address and steps are kept; any other leg field
   * is skipped.
   */
  private static Leg readLeg(final JsonReader in) throws IOException {
    final Leg.Builder leg = new Leg.Builder();
    in.beginObject();
    while (in.peek() != END_OBJECT) {
      final String field = in.nextName();
      switch (field.toLowerCase(Locale.US)) {
        case "distance":
          leg.distance = readDistance(in);
          break;
        case "end_location":
          leg.endLocation = readLocation(in);
          break;
        case "start_address":
          leg.startAddress = in.nextString();
          break;
        case "start_location":
          leg.startLocation = readLocation(in);
          break;
        case "steps":
          leg.steps = readSteps(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return leg.build();
  }

  private static List<Step> readSteps(final JsonReader in) throws IOException {
    final List<Step> steps = new ArrayList<>();
    in.beginArray();
    while (in.peek() != END_ARRAY) {
      steps.add(readStep(in));
    }
    in.endArray();
    return steps;
  }

  private static Step readStep(final JsonReader in) throws IOException {
    final Step.Builder step = new Step.Builder();
    in.beginObject();
    while (in.peek() != END_OBJECT) {
      final String field = in.nextName();
      switch (field.toLowerCase(Locale.US)) {
        case "distance":
          step.distance = readDistance(in);
          break;
        case "end_location":
          step.endLocation = readLocation(in);
          break;
        case "html_instructions":
          // The instructions go through parseHtml before they are stored, so the builder holds the
          // rewritten markup.
          step.htmlInstructions = parseHtml(in.nextString());
          break;
        case "maneuver":
          step.maneuver = readManeuver(in);
          break;
        case "start_location":
          step.startLocation = readLocation(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return step.build();
  }

  /**
   * Matches the hyphenated maneuver names exactly and case-sensitively. Anything else, including
   * an empty string, becomes UNDEFINED.
   */
  private static Step.ManeuverEnum readManeuver(final JsonReader in) throws IOException {
    final String value = in.nextString();
    final Step.ManeuverEnum me;
    switch (value) {
      case "turn-sharp-left":
        me = Step.ManeuverEnum.TURN_SHARP_LEFT;
        break;
      case "uturn-right":
        me = Step.ManeuverEnum.UTURN_RIGHT;
        break;
      case "turn-slight-right":
        me = Step.ManeuverEnum.TURN_SLIGHT_RIGHT;
        break;
      case "merge":
        me = Step.ManeuverEnum.MERGE;
        break;
      case "roundabout-left":
        me = Step.ManeuverEnum.ROUNDABOUT_LEFT;
        break;
      case "roundabout-right":
        me = Step.ManeuverEnum.ROUNDABOUT_RIGHT;
        break;
      case "uturn-left":
        me = Step.ManeuverEnum.UTURN_LEFT;
        break;
      case "turn-slight-left":
        me = Step.ManeuverEnum.TURN_SLIGHT_LEFT;
        break;
      case "turn-left":
        me = Step.ManeuverEnum.TURN_LEFT;
        break;
      case "ramp-right":
        me = Step.ManeuverEnum.RAMP_RIGHT;
        break;
      case "turn-right":
        me = Step.ManeuverEnum.TURN_RIGHT;
        break;
      case "fork-right":
        me = Step.ManeuverEnum.FORK_RIGHT;
        break;
      case "straight":
        me = Step.ManeuverEnum.STRAIGHT;
        break;
      case "fork-left":
        me = Step.ManeuverEnum.FORK_LEFT;
        break;
      case "ferry-train":
        me = Step.ManeuverEnum.FERRY_TRAIN;
        break;
      case "turn-sharp-right":
        me = Step.ManeuverEnum.TURN_SHARP_RIGHT;
        break;
      case "ramp-left":
        me = Step.ManeuverEnum.RAMP_LEFT;
        break;
      case "ferry":
        me = Step.ManeuverEnum.FERRY;
        break;
      case "keep-left":
        me = Step.ManeuverEnum.KEEP_LEFT;
        break;
      case "keep-right":
        me = Step.ManeuverEnum.KEEP_RIGHT;
        break;
      default:
        me = Step.ManeuverEnum.UNDEFINED;
        break;
    }
    return me;
  }

  /**
   * Only the "points" member is decoded; if it is absent, the result is an empty list rather than
   * null.
   */
  private static List<LatLng> readPolyline(final JsonReader in) throws IOException {
    List<LatLng> polyline = new ArrayList<>();
    in.beginObject();
    while (in.peek() != END_OBJECT) {
      final String field = in.nextName();
      switch (field.toLowerCase(Locale.US)) {
        case "points":
          polyline = decodePoly(in.nextString());
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return polyline;
  }

  /**
   * Each point is two signed deltas, latitude then longitude, added to running totals. Each delta
   * is a run of characters: a character minus 63 gives its value, the low five bits carry data,
   * and a set 0x20 bit means another character follows. A string cut off mid-run makes charAt
   * throw StringIndexOutOfBoundsException.
   */
  private static List<LatLng> decodePoly(final String encoded) {
    final List<LatLng> poly = new ArrayList<>();
    int index = 0;
    final int len = encoded.length();
    int lat = 0;
    int lng = 0;
    while (index < len) {
      int b;
      int shift = 0;
      int result = 0;
      do {
        b = encoded.charAt(index++) - 63;
        // Chunks are little-endian: the first character supplies bits 0–4, the next bits 5–9, and
        // so on.
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 0x20);
      // The low bit is a sign flag. A result of 2 gives 1, a result of 1 gives ~0 = -1, and a
      // result of 3 gives ~1 = -2.
      final int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      // Points are cumulative, so each decoded value is an offset from the previous point, not an
      // absolute coordinate.
      lat += dlat;
      shift = 0;
      result = 0;
      do {
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 0x20);
      final int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      lng += dlng;
      final LatLng.Builder p = new LatLng.Builder();
      // Dividing the integer totals by 1E5 gives five decimal places. For example, "A@" decodes to
      // 'A' (65-63=2, so +1) and '@' (64-63=1, so -1), giving lat 0.00001 and lng -0.00001.
      p.lat(lat / 1E5).lng(lng / 1E5);
      poly.add(p.build());
    }
    return poly;
  }

  /**
   * A missing corner leaves that builder field at its default.
   */
  private static Bounds readBounds(final JsonReader in) throws IOException {
    final Bounds.Builder bounds = new Bounds.Builder();
    in.beginObject();
    while (in.peek() != END_OBJECT) {
      final String field = in.nextName();
      switch (field.toLowerCase(Locale.US)) {
        case "northeast":
          bounds.ne = readLocation(in);
          break;
        case "southwest":
          bounds.sw = readLocation(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return bounds.build();
  }

  /**
   * Reads lat and lng as doubles; a missing coordinate leaves the builder's default for that axis.
   */
  private static LatLng readLocation(final JsonReader in) throws IOException {
    final LatLng.Builder location = new LatLng.Builder();
    in.beginObject();
    while (in.peek() != END_OBJECT) {
      final String field = in.nextName();
      switch (field.toLowerCase(Locale.US)) {
        case "lat":
          location.lat = in.nextDouble();
          break;
        case "lng":
          location.lng = in.nextDouble();
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return location.build();
  }

  /**
   * Keeps only the human-readable "text" member and ignores the rest; it returns "" when text is
   * absent.
   */
  private static String readDistance(final JsonReader in) throws IOException {
    String distance = "";
    in.beginObject();
    while (in.peek() != END_OBJECT) {
      final String field = in.nextName();
      switch (field.toLowerCase(Locale.US)) {
        case "text":
          distance = in.nextString();
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return distance;
  }

  // Turns the small-text div into a line break followed by <small> text
  private static String parseHtml(final String html) {
    // Only this exact inline style triggers the rewrite. Once it matches, every closing div in the
    // string is replaced. For example, "Turn left<div style=\"font-size:0.9em\">Toll road</div>"
    // becomes "Turn left<br><small>Toll road</small>".
    final String smallTextTag = "<div style=\"font-size:0.9em\">";
    String parsedHtml = html;
    if (parsedHtml.contains(smallTextTag)) {
      parsedHtml = parsedHtml.replace(smallTextTag, "<br><small>");
      parsedHtml = parsedHtml.replace("</div>", "</small>");
    }
    return parsedHtml;
  }
}
