/*
 * Holds fixed values for the flight backend, the home airport and its time zone, and converts
 * flight enums into the path words used by AirportService. The logo helpers build image URLs from
 * the flight content base URL in the configuration.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.protos.Airport;
import au.com.lantevio.airport.protos.Flight;

import java.util.Locale;

import org.joda.time.DateTimeZone;

public class FlightServiceConstants {
    /**
     * Milliseconds: 72 × 3,600,000 = 259,200,000.
     */
    public static final long MAX_FLIGHT_TRACKING_AGE = 259200000L; // 72 hours
    public static final String AIRPORT_CODE_BRISBANE = "BNE";
    public static final DateTimeZone AIRPORT_TZ = DateTimeZone.forID(
            "Australia/Brisbane");
    public static final Airport BRISBANE_AIRPORT = new Airport.Builder()
            .city("Brisbane")
            .name("")
            .code("BNE")
            .build();

    public static final String LEG_DEPARTURE = "departure";
    public static final String LEG_ARRIVAL = "arrival";
    public static final String RANGE_DOMESTIC = "domestic";
    public static final String RANGE_INTERNATIONAL = "international";

    /**
     * ARRIVAL maps to arrival; DEPARTURE and any other constant fall to departure. A null leg
     * throws a NullPointerException from the switch.
     */
    public static String legToServiceParameter(Flight.Leg leg) {
        switch(leg) {
            case ARRIVAL: {
                return LEG_ARRIVAL;
            }

            case DEPARTURE:
            default: {
                return LEG_DEPARTURE;
            }
        }
    }

    /**
     * INTERNATIONAL maps to international; DOMESTIC and anything else map to domestic, and a null
     * range throws as above.
     */
    public static String rangeToServiceParameter(Flight.Range range) {
        switch(range) {
            case INTERNATIONAL: {
                return RANGE_INTERNATIONAL;
            }

            case DOMESTIC:
            default: {
                return RANGE_DOMESTIC;
            }
        }
    }

    /**
     * The airline code is lowercased with a fixed locale so results do not vary by device
     * language; for example AB gives the base URL followed by
     * /assets/img/carrier-logos/ab-logo-i.gif.
     */
    public static String internationalAirlineLogo(Config config,
                                                  String airline) {
        return String.format(
                Locale.US,
                config.getFlightContentBaseUrl() +
                        "/assets/img/carrier-logos/%s-logo-i.gif",
                airline.toLowerCase(Locale.US));
    }

    /**
     * Same as the international version but with the -d suffix, so AB gives ab-logo-d.gif.
     */
    public static String domesticAirlineLogo(Config config,
                                             String airline) {
        return String.format(
                Locale.US,
                config.getFlightContentBaseUrl() +
                        "/assets/img/carrier-logos/%s-logo-d.gif",
                airline.toLowerCase(Locale.US));
    }
}
