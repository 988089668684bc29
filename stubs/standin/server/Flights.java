/*
 * Stand-in for the flight data behind the app's flight API (flight lists, flight status and their
 * appendix of airlines and airports), used by StandInServer. Holds the flights of data/flights.json
 * laid on the airport's day when it starts.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Flights {

    static final ZoneId AIRPORT_ZONE = ZoneId.of("Australia/Brisbane");
    private static final String AIRPORT_CODE = "BNE";
    private static final String[] OPTIONAL_FIELDS = {
            "gate", "carousel", "tannoy", "passenger_handler", "actype", "remark", "via1", "via2", "via3"};

    /**
     * One held flight placed on a day: its row id, data and times.
     */
    private static final class Laid {
        final long rowId;
        final JsonObject data;
        final Instant scheduled;
        final Instant estimated;

        Laid(long rowId, JsonObject data, Instant scheduled, Instant estimated) {
            this.rowId = rowId;
            this.data = data;
            this.scheduled = scheduled;
            this.estimated = estimated;
        }
    }

    private final JsonArray airlines;
    private final JsonArray airports;
    private final LocalDate day;
    private final List<Laid> laid = new ArrayList<>();

    /**
     * Lays every held flight on the airport's day of now. Row ids are made of that day and the
     * flight's place in the file, so they differ from one day to the next.
     */
    Flights(JsonObject data, Instant now) {
        airlines = data.getAsJsonArray("airlines");
        airports = data.getAsJsonArray("airports");
        day = now.atZone(AIRPORT_ZONE).toLocalDate();
        JsonArray held = data.getAsJsonArray("flights");
        for (int idx = 0; idx < held.size(); idx++) {
            JsonObject flight = held.get(idx).getAsJsonObject();
            Instant scheduled = day.atTime(LocalTime.parse(flight.get("time").getAsString()))
                    .atZone(AIRPORT_ZONE).toInstant();
            long delay = flight.has("delay_minutes") ? flight.get("delay_minutes").getAsLong() : 0;
            laid.add(new Laid(day.toEpochDay() * 1000 + idx + 1, flight, scheduled,
                    scheduled.plus(Duration.ofMinutes(delay))));
        }
    }

    /**
     * Flights of one leg ("A"/"D") and range ("D"/"I") on the given day (null: the day they are laid
     * on), from the given hour of that day on when hour is not null; one row per flight code. A bad
     * hour throws DateTimeException.
     */
    JsonObject search(String leg, String range, LocalDate on, Integer hour, Instant now) {
        LocalDate searched = on == null ? day : on;
        Instant from = searched.atTime(hour == null ? 0 : hour, 0).atZone(AIRPORT_ZONE).toInstant();
        Instant to = searched.plusDays(1).atStartOfDay(AIRPORT_ZONE).toInstant();
        List<JsonObject> rows = new ArrayList<>();
        for (Laid flight : laid) {
            if (leg.equals(flight.data.get("leg").getAsString())
                    && range.equals(flight.data.get("range").getAsString())
                    && !flight.scheduled.isBefore(from) && flight.scheduled.isBefore(to)) {
                JsonArray codes = flight.data.getAsJsonArray("codes");
                for (int idx = 0; idx < codes.size(); idx++) {
                    rows.add(row(flight, codes.get(idx).getAsString(), now));
                }
            }
        }
        return listing(rows);
    }

    /**
     * The row of the flight with this code (primary or code-share) on the day; none on another day
     * than the one they are laid on. Only the asked code's row is returned.
     */
    JsonObject status(String code, LocalDate on, Instant now) {
        List<JsonObject> rows = new ArrayList<>();
        if (!on.equals(day)) {
            return listing(rows);
        }
        for (Laid flight : laid) {
            JsonArray codes = flight.data.getAsJsonArray("codes");
            for (int idx = 0; idx < codes.size(); idx++) {
                if (codes.get(idx).getAsString().equalsIgnoreCase(code)) {
                    rows.add(row(flight, codes.get(idx).getAsString(), now));
                }
            }
        }
        return listing(rows);
    }

    boolean exists(long rowId) {
        for (Laid flight : laid) {
            if (flight.rowId == rowId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The held airline with this carrier code, ignoring case, or null.
     */
    JsonObject airline(String carrier) {
        for (JsonElement airline : airlines) {
            if (airline.getAsJsonObject().get("carrier").getAsString().equalsIgnoreCase(carrier)) {
                return airline.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject row(Laid flight, String code, Instant now) {
        JsonObject row = new JsonObject();
        String carrier = code.substring(0, 2);
        String number = code.substring(2);
        row.addProperty("id", flight.rowId + carrier + number);
        row.addProperty("flight_row_id", flight.rowId);
        row.addProperty("carrier", carrier);
        row.addProperty("flight_number", number);
        row.addProperty("flight_status", status(flight, now));
        row.add("leg", flight.data.get("leg"));
        row.add("range", flight.data.get("range"));
        row.addProperty("scheduled", flight.scheduled.getEpochSecond());
        row.addProperty("estimated", flight.estimated.getEpochSecond());
        row.addProperty("updated", now.getEpochSecond());
        for (String field : OPTIONAL_FIELDS) {
            if (flight.data.has(field)) {
                row.add(field, flight.data.get(field));
            }
        }
        return row;
    }

    /**
     * The board text for the flight at now, from its estimated time.
     */
    private static String status(Laid flight, Instant now) {
        boolean arrival = "A".equals(flight.data.get("leg").getAsString());
        if (flight.data.has("cancelled") && flight.data.get("cancelled").getAsBoolean()) {
            return "CANCELLED";
        } else if (!now.isBefore(flight.estimated)) {
            return arrival ? "LANDED" : "DEPARTED";
        } else if (!arrival && now.isAfter(flight.estimated.minus(Duration.ofMinutes(40)))) {
            return "BOARDING";
        } else if (flight.estimated.isAfter(flight.scheduled)) {
            return "DELAYED";
        } else if (now.isAfter(flight.scheduled.minus(Duration.ofHours(3)))) {
            return "ON TIME";
        }
        return "";
    }

    /**
     * The rows with an appendix of the airlines and airports they name (Brisbane always).
     */
    private JsonObject listing(List<JsonObject> rows) {
        Set<String> carriers = new LinkedHashSet<>();
        Set<String> codes = new LinkedHashSet<>();
        codes.add(AIRPORT_CODE);
        JsonArray flights = new JsonArray();
        for (JsonObject row : rows) {
            flights.add(row);
            carriers.add(row.get("carrier").getAsString());
            for (String via : new String[]{"via1", "via2", "via3"}) {
                if (row.has(via)) {
                    codes.add(row.get(via).getAsString().toUpperCase(Locale.US));
                }
            }
        }
        JsonArray airlineList = new JsonArray();
        for (JsonElement airline : airlines) {
            if (carriers.contains(airline.getAsJsonObject().get("carrier").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("carrier", airline.getAsJsonObject().get("carrier"));
                item.add("name", airline.getAsJsonObject().get("name"));
                airlineList.add(item);
            }
        }
        JsonArray airportList = new JsonArray();
        for (JsonElement airport : airports) {
            if (codes.contains(airport.getAsJsonObject().get("code").getAsString())) {
                airportList.add(airport);
            }
        }
        JsonObject appendix = new JsonObject();
        appendix.add("airlines", airlineList);
        appendix.add("airports", airportList);
        JsonObject listing = new JsonObject();
        listing.add("flights", flights);
        listing.add("appendix", appendix);
        return listing;
    }
}
