/*
 * Wire protobuf message for one flight leg: a required int64 row id, repeated flight codes and
 * airlines, a leg enum, an int64 scheduled time and two airport name strings. The nested Builder
 * collects values through chained setters, and build() runs checkRequiredFields before it hands
 * the builder to the private constructor. That constructor passes the two lists through
 * immutableCopyOf and takes the other fields as they are. equals and hashCode walk the seven
 * fields in the same order, so a field added to one must be added to the other to keep equal
 * messages hashing alike.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MyTripFlight extends Message {

    public static final Long DEFAULT_FLIGHTROWID = 0L;
    public static final List<FlightCode> DEFAULT_FLIGHTCODES = Collections.emptyList();
    public static final List<Airline> DEFAULT_AIRLINES = Collections.emptyList();
    /**
     * Like the other DEFAULT_ constants here, this is never read by the constructor, so an unset
     * leg stays null on the message instead of becoming ARRIVAL.
     */
    public static final Flight.Leg DEFAULT_LEG = Flight.Leg.ARRIVAL;
    public static final Long DEFAULT_SCHEDULED = 0L;
    public static final String DEFAULT_DEPARTUREAIRPORT = "";
    public static final String DEFAULT_ARRIVALAIRPORT = "";

    /**
     * Flight rowid in the database
     */
    @ProtoField(tag = 1, type = INT64, label = REQUIRED)
    public final Long flightRowId;

    /**
     * Flight codes
     */
    @ProtoField(tag = 2, label = REPEATED)
    public final List<FlightCode> flightCodes;

    /**
     * Airlines
     */
    @ProtoField(tag = 3, label = REPEATED)
    public final List<Airline> airlines;

    /**
     * Arrival or departure
     */
    @ProtoField(tag = 4, type = ENUM)
    public final Flight.Leg leg;

    /**
     * Scheduled time for this leg
     */
    @ProtoField(tag = 5, type = INT64)
    public final Long scheduled;

    /**
     * Name of departure airport of this flight
     */
    @ProtoField(tag = 7, type = STRING)
    public final String departureAirport;

    /**
     * Name of arrival airport of this flight
     */
    @ProtoField(tag = 8, type = STRING)
    public final String arrivalAirport;

    /**
     * Called only from Builder.build(), after checkRequiredFields has run.
     */
    private MyTripFlight(Builder builder) {
        super(builder);
        this.flightRowId = builder.flightRowId;
        this.flightCodes = immutableCopyOf(builder.flightCodes);
        this.airlines = immutableCopyOf(builder.airlines);
        this.leg = builder.leg;
        this.scheduled = builder.scheduled;
        // The airport names use tags 7 and 8, and tag 6 is not assigned in this message; protobuf
        // identifies fields by tag, not by declaration order.
        this.departureAirport = builder.departureAirport;
        this.arrivalAirport = builder.arrivalAirport;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MyTripFlight)) return false;
        MyTripFlight other = (MyTripFlight) o;
        // Lists are compared with List.equals, which is order sensitive, so the same flight codes
        // in a different order make two flights unequal.
        return equals(flightRowId, other.flightRowId)
                && equals(flightCodes, other.flightCodes)
                && equals(airlines, other.airlines)
                && equals(leg, other.leg)
                && equals(scheduled, other.scheduled)
                && equals(departureAirport, other.departureAirport)
                && equals(arrivalAirport, other.arrivalAirport);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each later step multiplies the running value by 37 before adding the next field's
            // hash, so this first term is scaled six times: a 1 here contributes 37^6 =
            // 2565726409, which wraps in int arithmetic to -1729240887, a valid though negative
            // hash.
            result = flightRowId != null ? flightRowId.hashCode() : 0;
            result = result * 37 + (flightCodes != null ? flightCodes.hashCode() : 0);
            result = result * 37 + (airlines != null ? airlines.hashCode() : 0);
            result = result * 37 + (leg != null ? leg.hashCode() : 0);
            result = result * 37 + (scheduled != null ? scheduled.hashCode() : 0);
            result = result * 37 + (departureAirport != null ? departureAirport.hashCode() : 0);
            result = result * 37 + (arrivalAirport != null ? arrivalAirport.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MyTripFlight> {

        public Long flightRowId;
        public List<FlightCode> flightCodes;
        public List<Airline> airlines;
        public Flight.Leg leg;
        public Long scheduled;
        public String departureAirport;
        public String arrivalAirport;

        public Builder() {
        }

        public Builder(MyTripFlight message) {
            super(message);
            // A null message leaves all seven fields null, as with the no-argument builder.
            if (message == null) return;
            this.flightRowId = message.flightRowId;
            this.flightCodes = copyOf(message.flightCodes);
            this.airlines = copyOf(message.airlines);
            this.leg = message.leg;
            this.scheduled = message.scheduled;
            this.departureAirport = message.departureAirport;
            this.arrivalAirport = message.arrivalAirport;
        }

        /**
         * Flight rowid in the database
         */
        public Builder flightRowId(Long flightRowId) {
            this.flightRowId = flightRowId;
            return this;
        }

        /**
         * Flight codes
         */
        public Builder flightCodes(List<FlightCode> flightCodes) {
            // Stores the caller's list reference; it reaches immutableCopyOf only when build()
            // constructs the message.
            this.flightCodes = flightCodes;
            return this;
        }

        /**
         * Airlines
         */
        public Builder airlines(List<Airline> airlines) {
            this.airlines = airlines;
            return this;
        }

        /**
         * Arrival or departure
         */
        public Builder leg(Flight.Leg leg) {
            this.leg = leg;
            return this;
        }

        /**
         * Scheduled time for this leg
         */
        public Builder scheduled(Long scheduled) {
            this.scheduled = scheduled;
            return this;
        }

        /**
         * Name of departure airport of this flight
         */
        public Builder departureAirport(String departureAirport) {
            this.departureAirport = departureAirport;
            return this;
        }

        /**
         * Name of arrival airport of this flight
         */
        public Builder arrivalAirport(String arrivalAirport) {
            this.arrivalAirport = arrivalAirport;
            return this;
        }

        @Override
        public MyTripFlight build() {
            // The required flightRowId is checked here, before any MyTripFlight is constructed.
            checkRequiredFields();
            return new MyTripFlight(this);
        }
    }
}
