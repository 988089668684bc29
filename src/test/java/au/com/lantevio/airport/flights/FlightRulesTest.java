/*
 * Checks the flight rules below the screens, without a network. JSON rows built by row and wrapped
 * by listing go through the app's Gson deserializers, and the resulting FlightListing is checked
 * for row merging, routes, time units, sorting, code formatting and logo URLs. manager builds a
 * FlightRequestManager over a java.lang.reflect.Proxy of AirportService that logs each call into
 * calls and returns one fixed listing. The MessageCache and the manager both read the time from
 * clock. Tests move clock[0] to decide when a cached listing is fresh, and count calls to see when
 * the service was reached.
 */
package au.com.lantevio.airport.flights;

import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.AirportService;
import au.com.lantevio.airport.client.gson.AirportTimeDeserializer;
import au.com.lantevio.airport.client.gson.FlightListingDeserializer;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.content.flights.FlightCodeUtils;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.flights.FlightScheduledComparator;
import au.com.lantevio.airport.protos.AirportTime;
import au.com.lantevio.airport.protos.CalendarDate;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightListing;
import au.com.lantevio.airport.protos.RequestParameters;
import au.com.lantevio.airport.protos.TimeOfDay;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class FlightRulesTest {

    /**
     * This appendix is joined onto every listing. It names two carriers and three airports, so any
     * carrier outside it, such as ZZ below, falls back to its code.
     */
    private static final String APPENDIX = "\"appendix\":{\"airlines\":[{\"carrier\":\"QF\",\"name\":\"Qantas\"},"
            + "{\"carrier\":\"EK\",\"name\":\"Emirates\"}],\"airports\":[{\"code\":\"SYD\",\"name\":\"Sydney - Kingsford Smith\"},"
            + "{\"code\":\"SIN\",\"name\":\"Singapore - Changi\"},{\"code\":\"DXB\",\"name\":\"Dubai\"}]}";

    /**
     * Builds a new Gson per call, set up with the AirportTime deserializer plus whatever adapters
     * FlightListingDeserializer registers.
     */
    private static Gson gson() {
        GsonBuilder builder = new GsonBuilder().registerTypeAdapter(AirportTime.class, new AirportTimeDeserializer());
        FlightListingDeserializer.registerTypeAdapters(builder);
        return builder.create();
    }

    /** A row of the flight API: its id, flight row id, code, leg, range, scheduled seconds (or null) and vias. */
    private static String row(String id, long rowId, String code, String leg, String range, Long scheduled, String... vias) {
        // Splits code into a two-letter carrier and the rest as the flight number, so code needs
        // at least two characters. flight_status is always empty, and scheduled is written only
        // when it is not null. Vias become via1, via2 and so on, in order.
        String row = "{\"id\":\"" + id + "\",\"flight_row_id\":" + rowId + ",\"carrier\":\"" + code.substring(0, 2)
                + "\",\"flight_number\":\"" + code.substring(2) + "\",\"flight_status\":\"\",\"leg\":\"" + leg
                + "\",\"range\":\"" + range + "\"" + (scheduled == null ? "" : ",\"scheduled\":\"" + scheduled + "\"");
        for (int i = 0; i < vias.length; i++) {
            row += ",\"via" + (i + 1) + "\":\"" + vias[i] + "\"";
        }
        return row + "}";
    }

    private static FlightListing listing(String... rows) {
        // With no rows this gives an empty flights list, which is used later to get only the
        // appendix's airlines.
        return gson().fromJson("{\"flights\":[" + String.join(",", rows) + "]," + APPENDIX + "}", FlightListing.class);
    }

    private static String describe(List<Flight> flights) {
        StringBuilder text = new StringBuilder();
        for (Flight f : flights) {
            // Per flight, writes the code list, the primary number, the departure airport, the
            // stopover list, the arrival airport and the scheduled time, each ending in a
            // semicolon. A null field prints as null.
            text.append(FlightCodeUtils.flightCodesAsStringList(f.flightCodes)).append(f.primaryFlightCode.number)
                    .append(' ').append(f.departureAirportCode).append(f.stopoverCodes).append(f.arrivalAirportCode)
                    .append(' ').append(f.scheduled).append(';');
        }
        return text.toString();
    }

    @Test
    public void rowsOfOneFlightRowBecomeOneFlightWithItsCodeSharesAndRoute() {
        // Rows that share a flight_row_id merge into one flight, keeping row order in its code
        // list; the EK7 row before the QF5 row gives [EK7, QF5].
        FlightListing listing = listing(
                row("7QF1", 7, "QF1", "A", "D", 100L, "PER", "ADL"),
                row("8QF5", 8, "EK7", "D", "I", 200L, "SIN", "DXB"),
                row("8QF5", 8, "QF5", "D", "I", 200L, "SIN", "DXB"),
                row("9", 9, "EK9", "D", "I", null, "SIN", "NULL"),
                row("9", 9, "QF8", "D", "I", null, "SIN", "NULL"));
        // Scheduled seconds come out in milliseconds (100 becomes 100000). For an arrival the
        // first via is the origin and later vias are stopovers before BNE. For a departure, BNE
        // starts and the last via is the destination. A "NULL" via counts as absent, so flight 9
        // has no stopovers and ends at SIN.
        assertEquals("[QF1]1 PER[ADL]BNE 100000;[EK7, QF5]5 BNE[SIN]DXB 200000;[EK9, QF8]9 BNEnullSIN null;",
                describe(listing.flights));
        // "City - Name" is split; Brisbane is always known.
        assertEquals("Sydney/Kingsford Smith Dubai/ Brisbane/", listing.airports.get(0).city + "/" + listing.airports.get(0).name
                + " " + listing.airports.get(2).city + "/" + listing.airports.get(2).name + " " + listing.airports.get(3).city + "/");
        // An epoch given in seconds inside a time object is read as milliseconds: 5 becomes 5000.
        assertEquals(5000L, (long) gson().fromJson("{\"time\":{\"epoch\":5}}", AirportTime.class).time);
    }

    @Test
    public void flightsRunByScheduledTimeThenOtherEndAirportWithUnknownTimesLast() {
        // Flights 3 and 4 tie at 100, so the other-end airport decides and MEL comes before SYD.
        // Flight 1 at 300 follows, and flight 2, with no time, is last: "4312". The tied
        // departures order ADL before SYD: "21".
        List<Flight> arrivals = new ArrayList<>(listing(row("1", 1, "QF1", "A", "D", 300L, "SYD"), row("2", 2, "QF2", "A", "D", null, "ADL"),
                row("3", 3, "QF3", "A", "D", 100L, "SYD"), row("4", 4, "QF4", "A", "D", 100L, "MEL")).flights);
        Collections.sort(arrivals, new FlightScheduledComparator(Flight.Leg.ARRIVAL));
        assertEquals("4312", ids(arrivals));
        List<Flight> departures = new ArrayList<>(listing(row("1", 1, "QF1", "D", "D", 100L, "SYD"), row("2", 2, "QF2", "D", "D", 100L, "ADL")).flights);
        Collections.sort(departures, new FlightScheduledComparator(Flight.Leg.DEPARTURE));
        assertEquals("21", ids(departures));
    }

    /**
     * Concatenates flightRowIds in list order, so single-digit ids read as a sequence; an empty
     * list gives "".
     */
    private static String ids(List<Flight> flights) {
        String ids = "";
        for (Flight flight : flights) {
            ids += flight.flightRowId;
        }
        return ids;
    }

    @Test
    public void flightCodesAirlineNamesAndLogos() {
        // The two rows merge into one flight with codes QF5 and ZZ9. The display form puts a space
        // between carrier and number, and the unknown carrier keeps its code as its airline name.
        // Logo URLs use the lower-case carrier with -d for domestic or -i for international.
        Flight flight = listing(row("1QF5", 1, "QF5", "D", "D", 1L, "SYD"), row("1QF5", 1, "ZZ9", "D", "D", 1L, "SYD")).flights.get(0);
        assertEquals("[QF5, ZZ9] [QF 5, ZZ 9]", FlightCodeUtils.flightCodesAsStringList(flight.flightCodes) + " "
                + FlightCodeUtils.flightCodesAsStringListForDisplay(flight.flightCodes));
        assertEquals("[Qantas, ZZ]", FlightCodeUtils.airlineNamesForFlightCodes(flight.flightCodes, listing().airlines).toString());
        Config config = BneApplication.applicationComponent().config();
        String logos = config.getFlightContentBaseUrl() + "/assets/img/carrier-logos/";
        assertEquals(Arrays.asList(logos + "qf-logo-d.gif", logos + "zz-logo-d.gif"), FlightCodeUtils.airlineLogosForFlightCodes(config, flight));
        assertEquals(logos + "qf-logo-i.gif", FlightCodeUtils.airlineLogoForFlightCode(config, Flight.Range.INTERNATIONAL, flight.primaryFlightCode));
    }

    /**
     * Each JUnit test runs on a new instance, so calls starts empty and clock starts at 1000 ms.
     * calls logs each service call as its method name plus its argument array. clock is a
     * one-element array so the lambdas can read a time that the test changes.
     */
    private final List<String> calls = new ArrayList<>();
    private final long[] clock = {1000};

    private FlightRequestManager manager() {
        // Every proxied method logs itself and returns a new listing of a domestic arrival 1 at
        // 200 s and an international departure 2 at 100 s with two codes.
        AirportService service = (AirportService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{AirportService.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return listing(row("1", 1, "QF501", "A", "D", 200L, "SYD"), row("2", 2, "EK435", "D", "I", 100L, "SIN", "DXB"),
                            row("2", 2, "QF8435", "D", "I", 100L, "SIN", "DXB"));
                });
        MessageCache cache = new MessageCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "rules"),
                BneApplication.applicationComponent().wire(), () -> clock[0]);
        return new FlightRequestManager(service, cache,
                BneApplication.applicationComponent().config().getFlightServiceConfiguration(), () -> clock[0]);
    }

    /**
     * Fixes the year to 2015 and the month to 3. Arrivals are domestic and departures
     * international. A null day leaves out the date and a null hour leaves out the time, while a
     * null minute still builds a TimeOfDay holding only the hour.
     */
    private static RequestParameters search(Flight.Leg leg, Integer day, Integer hour, Integer minute, String keyword) {
        return new RequestParameters.Builder().leg(leg).range(leg == Flight.Leg.ARRIVAL ? Flight.Range.DOMESTIC : Flight.Range.INTERNATIONAL)
                .date(day == null ? null : new CalendarDate.Builder().year(2015).monthOfYear(3).dayOfMonth(day).build())
                .timeOfDay(hour == null ? null : new TimeOfDay.Builder().hourOfDay(hour).minute(minute).build())
                .keyword(keyword).build();
    }

    @Test
    public void theRequestNamesLegRangeAndTheDateWithTheHourOnlyWhenHourAndMinuteAreSet() {
        // Each search passes true and each reaches the service, giving three calls. A call names
        // leg and range, then the date when one is set, and the hour only when both hour and
        // minute are given; the third search has hour 9 but no minute, so its call stops at the
        // day.
        FlightRequestManager manager = manager();
        manager.searchFlights(search(Flight.Leg.ARRIVAL, null, null, null, null), true);
        manager.searchFlights(search(Flight.Leg.ARRIVAL, 5, 9, 30, null), true);
        manager.searchFlights(search(Flight.Leg.DEPARTURE, 5, 9, null, null), true);
        assertEquals(Arrays.asList("flights[arrival, domestic]", "flights[arrival, domestic, 2015, 3, 5, 9]",
                "flights[departure, international, 2015, 3, 5]"), calls);
    }

    @Test
    public void aListingIsReusedWithinTheMaxAgeAndFilteredByKeywordOnCodeAirportCityStopoverOrAirline() {
        FlightRequestManager manager = manager();
        // The first search fetches and sets refreshRequiredBy to 1000 + 180000 = 181000. Departure
        // 2 at 100 s sorts before arrival 1 at 200 s.
        FlightRequestManager.Result first = manager.searchFlights(search(Flight.Leg.ARRIVAL, 5, 9, 0, null), false);
        assertEquals(1000 + 180000, first.refreshRequiredBy);
        assertEquals("21", ids(first.flights)); // by scheduled time
        // At exactly the refresh time the listing is still fresh, so every keyword search below is
        // served from it and calls stays at one.
        clock[0] += 180000;
        // Keyword matching ignores case and covers codes, including part of a number, airport
        // names and cities, stopovers and airline names. brisbane matches both flights, which each
        // end at BNE, while melbourne matches none.
        String[][] cases = {{"qf50", "1"}, {"8435", "2"}, {"kingsford", "1"}, {"SYDNEY", "1"}, {"changi", "2"},
                {"emirates", "2"}, {"qantas", "21"}, {"brisbane", "21"}, {"melbourne", ""}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], ids(manager.searchFlights(search(Flight.Leg.ARRIVAL, 5, 9, 0, c[0]), false).flights));
        }
        assertEquals(1, calls.size());
        // Starting from one call: true fetches again (2), a new day fetches (3), and a new hour on
        // that day fetches (4). After a further 180001 ms the same search is stale and fetches
        // once more (5).
        manager.searchFlights(search(Flight.Leg.ARRIVAL, 5, 9, 0, null), true);
        manager.searchFlights(search(Flight.Leg.ARRIVAL, 6, 9, 0, null), false);
        manager.searchFlights(search(Flight.Leg.ARRIVAL, 6, 10, 0, null), false);
        clock[0] += 180001;
        manager.searchFlights(search(Flight.Leg.ARRIVAL, 6, 10, 0, null), false);
        assertEquals(5, calls.size());
    }
}
