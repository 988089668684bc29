/*
 * Turns FlightCode values into text for display and lookup. It builds plain strings with or
 * without a space between carrier and number, Android spannables styled piece by piece, airline
 * names resolved from a map or a list, and logo references chosen by flight range. Each list
 * method produces one output per input code, in input order. Name lookups fall back to the carrier
 * code when no airline matches, and logo lookups defer to FlightServiceConstants with the given
 * Config.
 */
package au.com.lantevio.airport.content.flights;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Func1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FlightCodeUtils {

  private FlightCodeUtils() {
  }

  /**
   * Joins carrier and number with no separator, e.g. carrier XY and number 123 give XY123.
   * FlightKeywordPredicate matches keywords against this form.
   */
  public static String buildFlightCodeString(FlightCode flightCode) {
    return flightCode.carrier + flightCode.number;
  }

  /**
   * Same as buildFlightCodeString but with one space between the parts, e.g. XY 123.
   */
  public static String buildFlightCodeStringForDisplay(FlightCode flightCode) {
    return flightCode.carrier + " " + flightCode.number;
  }

  public static ArrayList<String> flightCodesAsStringList(List<FlightCode> codes) {
    // The size is read once and the list is presized, so exactly one string is added per code, in
    // input order. The display variant below works the same way.
    int flightCodesSz = codes.size();
    ArrayList<String> flightCodes = Lists.newArrayListWithCapacity(flightCodesSz);
    for (int idx = 0; idx < flightCodesSz; idx++) {
      flightCodes.add(buildFlightCodeString(codes.get(idx)));
    }
    return flightCodes;
  }

  public static ArrayList<String> flightCodesAsStringListForDisplay(List<FlightCode> codes) {
    int flightCodesSz = codes.size();
    ArrayList<String> flightCodes = Lists.newArrayListWithCapacity(flightCodesSz);
    for (int idx = 0; idx < flightCodesSz; idx++) {
      flightCodes.add(buildFlightCodeStringForDisplay(codes.get(idx)));
    }
    return flightCodes;
  }

  /**
   * Delegates with Typeface.NORMAL as the style.
   */
  public static List<SpannableStringBuilder> formattedFlightCodes(Context context, List<FlightCode> flightCodes,
                                                                  int appearance, String typeface) {
    return formattedFlightCodes(context, flightCodes, appearance, typeface, Typeface.NORMAL);
  }

  public static List<SpannableStringBuilder> formattedFlightCodes(Context context, List<FlightCode> flightCodes,
                                                                  int appearance, String typeface,
                                                                  int style) {
    ArrayList<SpannableStringBuilder> sbList = new ArrayList<>();
    for (FlightCode flightCode : flightCodes) {
      // Carrier and number are styled as separate spannables with identical spans and then joined
      // by a plain space. The space carries none of these spans.
      Spannable carrier = new SpannableString(flightCode.carrier);
      // SPAN_EXCLUSIVE_EXCLUSIVE covers the whole piece but does not grow to take in text inserted
      // at its edges.
      carrier.setSpan(new TextAppearanceSpan(context, appearance), 0, carrier.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      carrier.setSpan(new TypefaceSpan(typeface), 0, carrier.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      carrier.setSpan(new StyleSpan(style), 0, carrier.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      Spannable number = new SpannableString(flightCode.number);
      number.setSpan(new TextAppearanceSpan(context, appearance), 0, number.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      number.setSpan(new TypefaceSpan(typeface), 0, number.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      number.setSpan(new StyleSpan(style), 0,
              number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      SpannableStringBuilder sb = new SpannableStringBuilder().append(carrier).append(" ").append(number);

      sbList.add(sb);
    }

    return sbList;
  }

  /**
   * Plain-text counterpart of the styled overload, giving the same carrier-space-number form as
   * buildFlightCodeStringForDisplay. Locale.US keeps the formatting independent of the default
   * locale.
   */
  public static List<String> formattedFlightCodes(List<FlightCode> flightCodes) {
    List<String> formattedFlightCodes = new ArrayList<>();
    for (FlightCode flightCode : flightCodes) {
      formattedFlightCodes.add(String.format(Locale.US, "%s %s", flightCode.carrier,
              flightCode.number));
    }
    return formattedFlightCodes;
  }

  /**
   * Given a {@link FlightCode} and a mapping from airline code to {@link Airline}, return a
   * non-empty string describing the airline for the {@code FlightCode}.
   */
  public static String airlineNameForFlightCode(final FlightCode code,
                                                final Map<String, Airline> airlines) {
    // Looks the carrier up in the map. When there is no entry, the raw carrier code is used as the
    // name.
    return airlines.get(code.carrier) != null ? airlines.get(code.carrier).name : code.carrier;
  }

  /**
   * Given a list of {@link FlightCode FlightCodes} and a mapping from airline code to {@link
   * Airline}, return a non-empty, non-null list of strings describing the airlines for each
   * {@link FlightCode} element in the list.
   */
  public static List<String> airlineNamesForFlightCodes(List<FlightCode> codes,
                                                        final Map<String, Airline> airlines) {

    // Applies airlineNameForFlightCode to each code through Lists.transform, with the same
    // fallback to the carrier code.
    return Lists.transform(codes, new Func1<FlightCode, String>() {
      public String call(FlightCode input) {
        return airlineNameForFlightCode(input, airlines);
      }
    });
  }

  /**
   * Given a list of {@link FlightCode FlightCodes} and a list of {@link Airline Airlines}, return
   * a non-empty, non-null list of strings describing the airlines for each {@link FlightCode}.
   * Searches the airlines list linearly for each flight code.
   */
  public static List<String> airlineNamesForFlightCodes(List<FlightCode> codes,
                                                        List<Airline> airlines) {
    // A nested linear scan costs up to codes × airlines comparisons, e.g. 3 codes against 50
    // airlines is up to 150 equals calls. The first airline with a matching carrier wins, so later
    // duplicates in the list are ignored.
    int codesSz = codes.size();
    int airlinesSz = airlines.size();

    List<String> airlineNames = Lists.newArrayListWithCapacity(codesSz);

    for (int codeIdx = 0; codeIdx < codesSz; codeIdx++) {
      boolean airlineFound = false;
      FlightCode code = codes.get(codeIdx);
      for (int airlineIdx = 0; airlineIdx < airlinesSz; airlineIdx++) {
        Airline airline = airlines.get(airlineIdx);
        if (airline.carrier.equals(code.carrier)) {
          airlineNames.add(airline.name);
          airlineFound = true;
          break;
        }
      }
      if (!airlineFound) {
        // Couldn't work out the airline name from our reference list
        // Use the code as the name.
        airlineNames.add(code.carrier);
      }
    }

    return airlineNames;
  }

  public static String airlineLogoForFlightCode(final Config config,
                                                Flight.Range flightRange, FlightCode flightCode) {
    // Only DOMESTIC selects the domestic logo. Any other range, including null, gets the
    // international one.
    return flightRange == Flight.Range.DOMESTIC ? FlightServiceConstants.domesticAirlineLogo(config,
            flightCode.carrier) :
            FlightServiceConstants.internationalAirlineLogo(config, flightCode.carrier);
  }

  public static List<String> airlineLogosForFlightCodes(final Config config, Flight flight) {
    // The range is checked once for the whole flight, so every code on it gets a logo of the same
    // kind.
    return flight.range == Flight.Range.DOMESTIC ? Lists.transform(flight.flightCodes,
            new Func1<FlightCode, String>() {
              public String call(FlightCode input) {
                return FlightServiceConstants.domesticAirlineLogo(config, input.carrier);
              }
            }) : Lists.transform(flight.flightCodes, new Func1<FlightCode, String>() {
      public String call(FlightCode input) {
        return FlightServiceConstants.internationalAirlineLogo(config, input.carrier);
      }
    });
  }

}
