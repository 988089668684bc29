/*
 * Wire protobuf message for one entry in a trip list. A required Type enum names the kind of item,
 * four optional message fields carry the flight, parking, tracked-flight or departure-card data,
 * and a Boolean marks the item completed. The nested Builder's build() runs checkRequiredFields
 * before the private constructor copies the six fields across. equals and hashCode cover all six
 * fields, payloads included, so two items of the same type with different payload data are
 * unequal.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MyTripItem extends Message {

    /**
     * FLIGHT is the constant numbered 0. Like DEFAULT_COMPLETED, this value is not applied by the
     * constructor, so unset fields stay null.
     */
    public static final Type DEFAULT_TYPE = Type.FLIGHT;
    public static final Boolean DEFAULT_COMPLETED = false;

    /**
     * The type of item indicates what data object is present
     */
    @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
    public final Type type;

    /**
     * Flight data
     */
    @ProtoField(tag = 2)
    public final MyTripFlight flight;

    /**
     * Parking data
     */
    @ProtoField(tag = 3)
    public final WhereIParked parking;

    /**
     * Unlinked tracked flight data
     */
    @ProtoField(tag = 5)
    public final TrackedFlight tracking;

    /**
     * Departure card
     */
    @ProtoField(tag = 6)
    public final MyTripDepartureCard departureCard;

    /**
     * Whether the item is completed. For example, if it's a flight that has arrived.
     */
    @ProtoField(tag = 4, type = BOOL)
    public final Boolean completed;

    /**
     * No check here ties type to the payload that is filled in: a FLIGHT item with parking set
     * instead of flight is built as long as type is present.
     */
    private MyTripItem(Builder builder) {
        super(builder);
        this.type = builder.type;
        this.flight = builder.flight;
        this.parking = builder.parking;
        this.tracking = builder.tracking;
        this.departureCard = builder.departureCard;
        // completed carries tag 4 although it is declared after tags 5 and 6, because the order of
        // fields in the class has no effect on their tag numbers.
        this.completed = builder.completed;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MyTripItem)) return false;
        MyTripItem other = (MyTripItem) o;
        return equals(type, other.type)
                && equals(flight, other.flight)
                && equals(parking, other.parking)
                && equals(tracking, other.tracking)
                && equals(departureCard, other.departureCard)
                && equals(completed, other.completed);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Enum hashCode is based on object identity, so this value can differ between runs for
            // equal field values; it only stays consistent within one process.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (flight != null ? flight.hashCode() : 0);
            result = result * 37 + (parking != null ? parking.hashCode() : 0);
            result = result * 37 + (tracking != null ? tracking.hashCode() : 0);
            result = result * 37 + (departureCard != null ? departureCard.hashCode() : 0);
            result = result * 37 + (completed != null ? completed.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static enum Type {

        /**
         * A flight
         */
        @ProtoEnum(0) FLIGHT,

        /**
         * Parking information
         */
        @ProtoEnum(1) PARKING,

        /**
         * Tracked flight
         */
        @ProtoEnum(2) TRACKED_FLIGHT,

        /**
         * Departure card
         */
        @ProtoEnum(3) DEPARTURE_CARD
    }

    public static final class Builder extends Message.Builder<MyTripItem> {

        public Type type;
        public MyTripFlight flight;
        public WhereIParked parking;
        public TrackedFlight tracking;
        public MyTripDepartureCard departureCard;
        public Boolean completed;

        public Builder() {
        }

        public Builder(MyTripItem message) {
            super(message);
            // A null message leaves all six fields null, as with the no-argument builder.
            if (message == null) return;
            this.type = message.type;
            this.flight = message.flight;
            this.parking = message.parking;
            this.tracking = message.tracking;
            this.departureCard = message.departureCard;
            this.completed = message.completed;
        }

        /**
         * The type of item indicates what data object is present
         */
        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Flight data
         */
        public Builder flight(MyTripFlight flight) {
            this.flight = flight;
            return this;
        }

        /**
         * Parking data
         */
        public Builder parking(WhereIParked parking) {
            this.parking = parking;
            return this;
        }

        /**
         * Unlinked tracked flight data
         */
        public Builder tracking(TrackedFlight tracking) {
            this.tracking = tracking;
            return this;
        }

        /**
         * Departure card
         */
        public Builder departureCard(MyTripDepartureCard departureCard) {
            this.departureCard = departureCard;
            return this;
        }

        /**
         * Whether the item is completed. For example, if it's a flight that has arrived.
         */
        public Builder completed(Boolean completed) {
            this.completed = completed;
            return this;
        }

        @Override
        public MyTripItem build() {
            // The required type field is checked here, before the constructor copies any payload.
            checkRequiredFields();
            return new MyTripItem(this);
        }
    }
}
