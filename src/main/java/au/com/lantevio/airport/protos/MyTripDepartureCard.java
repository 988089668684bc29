/*
 * Wire protobuf message that pairs a departure card (tag 1) with an int64 time stamp (tag 2) in
 * one immutable value. Instances come only from the nested Builder: setters fill its public
 * fields, and build() passes the builder to the private constructor, which reads each builder
 * field once. equals and hashCode use the same two fields in the same order.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;

public final class MyTripDepartureCard extends Message {

    /**
     * The constructor never reads this value, so a message built without timeAdded holds null in
     * that field rather than 0.
     */
    public static final Long DEFAULT_TIMEADDED = 0L;

    /**
     * Departure card data
     */
    @ProtoField(tag = 1)
    public final DepartureCard cardData;

    /**
     * Time when item was added by myTrips
     */
    @ProtoField(tag = 2, type = INT64)
    public final Long timeAdded;

    private MyTripDepartureCard(Builder builder) {
        super(builder);
        this.cardData = builder.cardData;
        // Both fields are taken from the builder as they are, with no default substituted for a
        // null.
        this.timeAdded = builder.timeAdded;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MyTripDepartureCard)) return false;
        MyTripDepartureCard other = (MyTripDepartureCard) o;
        return equals(cardData, other.cardData)
                && equals(timeAdded, other.timeAdded);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The inherited hashCode field is a cache in which 0 means not yet computed; with
            // cardData null and timeAdded 5L this gives 0 * 37 + 5 = 5, which is stored, while a
            // result of exactly 0 is worked out again on every call.
            result = cardData != null ? cardData.hashCode() : 0;
            result = result * 37 + (timeAdded != null ? timeAdded.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MyTripDepartureCard> {

        public DepartureCard cardData;
        public Long timeAdded;

        public Builder() {
        }

        public Builder(MyTripDepartureCard message) {
            super(message);
            // A null message leaves both fields null, the same state as the no-argument builder.
            if (message == null) return;
            this.cardData = message.cardData;
            this.timeAdded = message.timeAdded;
        }

        /**
         * Departure card data
         */
        public Builder cardData(DepartureCard cardData) {
            this.cardData = cardData;
            return this;
        }

        /**
         * Time when item was added by myTrips
         */
        public Builder timeAdded(Long timeAdded) {
            this.timeAdded = timeAdded;
            return this;
        }

        @Override
        public MyTripDepartureCard build() {
            // No checkRequiredFields call here, since neither field carries the REQUIRED label.
            return new MyTripDepartureCard(this);
        }
    }
}
