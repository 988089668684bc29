/*
 * Decides whether a flight matches a free-text search keyword. apply accepts everything when the
 * keyword is null or empty and rejects a null flight. Otherwise it tries, in turn, the flight
 * codes, the arrival airport, the departure airport, the stopover airports and the airline names,
 * and stops at the first hit. Airports and airlines are looked up in the maps given at
 * construction, and every comparison goes through Strings.containsIgnoreCase.
 */
package au.com.lantevio.airport.content.flights;

import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Airport;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.util.common.Predicate;

import java.util.List;
import java.util.Map;

public final class FlightKeywordPredicate implements Predicate<Flight> {
    private final Map<String, Airport> airports;
    private final Map<String, Airline> airlines;
    private final String keyword;

    public FlightKeywordPredicate(Map<String, Airport> airports, Map<String, Airline> airlines, String keyword) {
        this.airports = airports;
        this.airlines = airlines;
        this.keyword = keyword;
    }

    @Override
    public boolean apply( Flight flight) {
        // The keyword check comes before the null-flight check, so an empty keyword accepts even a
        // null flight.
        if (Strings.isNullOrEmpty(keyword)) {
            return true;
        }
        if (flight == null) return false;

        return matchFlightCode(flight.flightCodes) ||
                matchAirport(airports.get(flight.arrivalAirportCode)) ||
                matchAirport(airports.get(flight.departureAirportCode)) ||
                matchAirports(airports,flight.stopoverCodes) ||
                matchAirlineNames(airlines,flight.flightCodes);
    }

    private boolean matchAirlineNames( Map<String, Airline> airlines,
                                       List<FlightCode> codes) {
        // A null code list counts as empty, and carriers missing from the airline map are skipped.
        int sz = codes != null ? codes.size() : 0;
        for (int idx = 0; idx < sz; idx++) {
            Airline airline = airlines.get(codes.get(idx).carrier);
            if (airline != null &&
                    Strings.containsIgnoreCase(airline.name, keyword)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchAirports( Map<String, Airport> airports , List<String> codes) {
        int sz = codes != null ? codes.size() : 0;
        for (int idx = 0; idx < sz; idx++) {
            Airport a = airports.get(codes.get(idx));
            if ( a != null && matchAirport(a)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchAirport(Airport airport) {
        if (airport != null) {
            // A hit on either the airport name or its city is enough. A code missing from the map
            // yields null here and so no match.
            return Strings.containsIgnoreCase(airport.name, keyword) ||
                    Strings.containsIgnoreCase(airport.city, keyword);
        }
        return false;
    }

    private boolean matchFlightCode(List<FlightCode> codes) {
        int flightCodesSz = codes != null ? codes.size() : 0;
        for (int idx = 0; idx < flightCodesSz; idx++) {
            FlightCode code = codes.get(idx);
            // Tests against the unspaced code form, e.g. keyword xy12 can match XY123, but a
            // keyword containing a space such as XY 123 cannot match here.
            if (Strings.containsIgnoreCase(FlightCodeUtils.buildFlightCodeString(code), keyword)) {
                return true;
            }
        }
        return false;
    }
}
