/*
 * Immutable Wire protobuf message for one flight's listing data, built only through its nested
 * Builder: setters fill public builder fields, build() checks that the required flightRowId is
 * set, and the private constructor then moves each builder field into a final field. Scalar fields
 * are assigned as they are, while the two repeated lists go through immutableCopyOf. equals and
 * hashCode cover all nineteen fields, and hashCode caches its result in the inherited hashCode
 * field. Flight codes are FlightCode messages, so a Flight's equality and hash also depend on
 * FlightCode's own equals and hashCode.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Flight information details
 */
public final class Flight extends Message {

    /**
     * Domestic or international; the ProtoEnum numbers 0 and 1 are what Wire writes to encoded
     * data, so changing those numbers breaks reading of data already encoded, while reordering the
     * constants does not.
     */
    public enum Range {
        @ProtoEnum(0) DOMESTIC,
        @ProtoEnum(1) INTERNATIONAL;
    }

    /**
     * Arrival or departure; inside Flight the simple name Leg resolves to this nested enum, not to
     * the Leg message class in the same package, because a member type shadows a same-package type
     * of that name.
     */
    public enum Leg {
        @ProtoEnum(0) ARRIVAL,
        @ProtoEnum(1) DEPARTURE;
    }

    /**
     * Defaults a reader can substitute for unset optional fields; the constructor never applies
     * them, so a field left unset on the builder stays null on the message.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_STATUS = "";
    public static final String DEFAULT_PASSENGERHANDLER = "";
    public static final String DEFAULT_TANNOY = "";
    public static final String DEFAULT_GATE = "";
    public static final String DEFAULT_ACTYPE = "";
    public static final String DEFAULT_CAROUSEL = "";
    public static final String DEFAULT_DEPARTUREAIRPORTCODE = "";
    public static final String DEFAULT_ARRIVALAIRPORTCODE = "";
    public static final Long DEFAULT_FLIGHTROWID = 0L;
    public static final Long DEFAULT_UPDATED = 0L;
    public static final Long DEFAULT_ESTIMATED = 0L;
    public static final Long DEFAULT_SCHEDULED = 0L;
    public static final Leg DEFAULT_LEG = Leg.ARRIVAL;
    public static final Range DEFAULT_RANGE = Range.DOMESTIC;
    public static final List<FlightCode> DEFAULT_FLIGHTCODES = Collections.emptyList();
    public static final List<String> DEFAULT_STOPOVERCODES = Collections.emptyList();

    /**
     * Tag 1 is the only required field, so build() fails while flightRowId is still null.
     */
    @ProtoField(tag = 1, type = INT64, label = REQUIRED)
    public final Long flightRowId;

    /**
     * Encoded data identifies each field by its tag number alone, so tag 1000 and the declaration
     * order here, which differs from tag order (tannoy 19 before gate 16), do not affect which
     * field a value belongs to.
     */
    @ProtoField(tag = 1000, type = STRING)
    public final String id;

    @ProtoField(tag = 2, type = STRING)
    public final String remark;

    @ProtoField(tag = 3, type = INT64)
    public final Long updated;

    @ProtoField(tag = 4, type = STRING)
    public final String status;

    @ProtoField(tag = 5, type = INT64)
    public final Long estimated;

    @ProtoField(tag = 6, type = INT64)
    public final Long scheduled;

    @ProtoField(tag = 8, type = ENUM)
    public final Leg leg;

    @ProtoField(tag = 9, type = ENUM)
    public final Range range;

    @ProtoField(tag = 10, type = STRING)
    public final String passengerHandler;

    @ProtoField(tag = 19, type = STRING)
    public final String tannoy;

    @ProtoField(tag = 16, type = STRING)
    public final String gate;

    @ProtoField(tag = 17, type = STRING)
    public final String actype;

    @ProtoField(tag = 20, type = STRING)
    public final String carousel;

    /**
     * flightCodes holds the repeated codes, while primaryFlightCode is a separate single
     * FlightCode; nothing here checks that the primary code also appears in the list.
     */
    @ProtoField(tag = 11, label = REPEATED)
    public final List<FlightCode> flightCodes;

    @ProtoField(tag = 18)
    public final FlightCode primaryFlightCode;

    @ProtoField(tag = 12, type = STRING)
    public final String departureAirportCode;

    @ProtoField(tag = 13, type = STRING)
    public final String arrivalAirportCode;

    /**
     * Kept in the order given; equals compares it position by position through List.equals.
     */
    @ProtoField(tag = 14, type = STRING, label = REPEATED)
    public final List<String> stopoverCodes;

    /**
     * Reached only from Builder.build() after the required check; list fields are wrapped by
     * immutableCopyOf, while every other field receives the builder's reference directly.
     */
    private Flight(Builder builder) {
        super(builder);
        this.flightRowId = builder.flightRowId;
        this.id = builder.id;
        this.remark = builder.remark;
        this.updated = builder.updated;
        this.status = builder.status;
        this.estimated = builder.estimated;
        this.scheduled = builder.scheduled;
        this.leg = builder.leg;
        this.range = builder.range;
        this.passengerHandler = builder.passengerHandler;
        this.tannoy = builder.tannoy;
        this.gate = builder.gate;
        this.actype = builder.actype;
        this.carousel = builder.carousel;
        this.flightCodes = immutableCopyOf(builder.flightCodes);
        this.primaryFlightCode = builder.primaryFlightCode;
        this.departureAirportCode = builder.departureAirportCode;
        this.arrivalAirportCode = builder.arrivalAirportCode;
        this.stopoverCodes = immutableCopyOf(builder.stopoverCodes);
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits first, then a type check; after that every field is compared
        // with the base class's two-argument equals, which treats two nulls as equal, and any one
        // differing field, or one differing list element, makes the messages unequal.
        if (o == this) return true;
        if (!(o instanceof Flight)) return false;
        Flight other = (Flight) o;
        return equals(flightRowId, other.flightRowId)
                && equals(id, other.id)
                && equals(remark, other.remark)
                && equals(updated, other.updated)
                && equals(status, other.status)
                && equals(estimated, other.estimated)
                && equals(scheduled, other.scheduled)
                && equals(leg, other.leg)
                && equals(range, other.range)
                && equals(passengerHandler, other.passengerHandler)
                && equals(tannoy, other.tannoy)
                && equals(gate, other.gate)
                && equals(actype, other.actype)
                && equals(carousel, other.carousel)
                && equals(flightCodes, other.flightCodes)
                && equals(primaryFlightCode, other.primaryFlightCode)
                && equals(departureAirportCode, other.departureAirportCode)
                && equals(arrivalAirportCode, other.arrivalAirportCode)
                && equals(stopoverCodes, other.stopoverCodes);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is 0 until first computed, so a nonzero value is returned
        // as cached; otherwise result starts at 0 and each field folds in as result * 37 +
        // fieldHash, with null counting as 0.
        int result = hashCode;
        result = result != 0 ? result : (
                ((((((((((((((((((result
                        * 37 + (flightRowId != null ? flightRowId.hashCode() : 0))
                        * 37 + (id != null ? id.hashCode() : 0))
                        * 37 + (remark != null ? remark.hashCode() : 0))
                        * 37 + (updated != null ? updated.hashCode() : 0))
                        * 37 + (status != null ? status.hashCode() : 0))
                        * 37 + (estimated != null ? estimated.hashCode() : 0))
                        * 37 + (scheduled != null ? scheduled.hashCode() : 0))
                        * 37 + (leg != null ? leg.hashCode() : 0))
                        * 37 + (range != null ? range.hashCode() : 0))
                        * 37 + (passengerHandler != null ? passengerHandler.hashCode() : 0))
                        * 37 + (tannoy != null ? tannoy.hashCode() : 0))
                        * 37 + (gate != null ? gate.hashCode() : 0))
                        * 37 + (actype != null ? actype.hashCode() : 0))
                        * 37 + (carousel != null ? carousel.hashCode() : 0))
                        * 37 + (flightCodes != null ? flightCodes.hashCode() : 0))
                        * 37 + (primaryFlightCode != null ? primaryFlightCode.hashCode() : 0))
                        * 37 + (departureAirportCode != null ? departureAirportCode.hashCode() : 0))
                        * 37 + (arrivalAirportCode != null ? arrivalAirportCode.hashCode() : 0))
                        * 37 + (stopoverCodes != null ? stopoverCodes.hashCode() : 0));
        // Storing the result lets later calls skip the nineteen-field fold; a message whose
        // computed hash is 0 is recomputed on every call, because 0 is read as not cached.
        hashCode = result;
        return result;
    }

    /**
     * Public fields and chained setters store values with no validation, and the only check
     * happens in build(); each build() makes a new Flight from whatever the fields hold at that
     * moment, so one builder can produce several messages.
     */
    public static final class Builder extends Message.Builder<Flight> {

        public Long flightRowId;
        public String id;
        public String remark;
        public Long updated;
        public String status;
        public Long estimated;
        public Long scheduled;
        public Leg leg;
        public Range range;
        public String passengerHandler;
        public String tannoy;
        public String gate;
        public String actype;
        public String carousel;
        public List<FlightCode> flightCodes;
        public FlightCode primaryFlightCode;
        public String departureAirportCode;
        public String arrivalAirportCode;
        public List<String> stopoverCodes;

        public Builder() {
        }

        /**
         * Starts from an existing message so a caller can change a few setters and build() again;
         * a null message returns early and leaves every field null, the same as the no-arg
         * constructor. Lists go through copyOf, other fields are assigned directly.
         */
        public Builder(Flight message) {
            super(message);
            if (message == null) return;
            this.flightRowId = message.flightRowId;
            this.id = message.id;
            this.remark = message.remark;
            this.updated = message.updated;
            this.status = message.status;
            this.estimated = message.estimated;
            this.scheduled = message.scheduled;
            this.leg = message.leg;
            this.range = message.range;
            this.passengerHandler = message.passengerHandler;
            this.tannoy = message.tannoy;
            this.gate = message.gate;
            this.actype = message.actype;
            this.carousel = message.carousel;
            this.flightCodes = copyOf(message.flightCodes);
            this.primaryFlightCode = message.primaryFlightCode;
            this.departureAirportCode = message.departureAirportCode;
            this.arrivalAirportCode = message.arrivalAirportCode;
            this.stopoverCodes = copyOf(message.stopoverCodes);
        }

        public Builder flightRowId(Long flightRowId) {
            this.flightRowId = flightRowId;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder updated(Long updated) {
            this.updated = updated;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder estimated(Long estimated) {
            this.estimated = estimated;
            return this;
        }

        public Builder scheduled(Long scheduled) {
            this.scheduled = scheduled;
            return this;
        }

        public Builder leg(Leg leg) {
            this.leg = leg;
            return this;
        }

        public Builder range(Range range) {
            this.range = range;
            return this;
        }

        public Builder passengerHandler(String passengerHandler) {
            this.passengerHandler = passengerHandler;
            return this;
        }

        public Builder tannoy(String tannoy) {
            this.tannoy = tannoy;
            return this;
        }

        public Builder gate(String gate) {
            this.gate = gate;
            return this;
        }

        public Builder actype(String actype) {
            this.actype = actype;
            return this;
        }

        public Builder carousel(String carousel) {
            this.carousel = carousel;
            return this;
        }

        /**
         * Stores the caller's list reference as given; the Flight built later receives it through
         * immutableCopyOf.
         */
        public Builder flightCodes(List<FlightCode> flightCodes) {
            this.flightCodes = flightCodes;
            return this;
        }

        public Builder primaryFlightCode(FlightCode primaryFlightCode) {
            this.primaryFlightCode = primaryFlightCode;
            return this;
        }

        public Builder departureAirportCode(String departureAirportCode) {
            this.departureAirportCode = departureAirportCode;
            return this;
        }

        public Builder arrivalAirportCode(String arrivalAirportCode) {
            this.arrivalAirportCode = arrivalAirportCode;
            return this;
        }

        public Builder stopoverCodes(List<String> stopoverCodes) {
            this.stopoverCodes = stopoverCodes;
            return this;
        }

        @Override
        public Flight build() {
            // checkRequiredFields runs before construction, so a builder with flightRowId null
            // fails here instead of producing a message that lacks required tag 1.
            checkRequiredFields();
            return new Flight(this);
        }
    }

}
