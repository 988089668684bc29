/*
 * Immutable Wire message pairing a carrier with a flight number, both required strings; its
 * Builder collects the two values and build() fails unless both are set. Flight embeds it as one
 * primary code and as a repeated list.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * A carrier and flight number combination.
 */
public final class FlightCode extends Message {

    public static final String DEFAULT_CARRIER = "";
    public static final String DEFAULT_NUMBER = "";

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String carrier;

    @ProtoField(tag = 2, type = STRING, label = REQUIRED)
    public final String number;

    private FlightCode(Builder builder) {
        super(builder);
        this.carrier = builder.carrier;
        this.number = builder.number;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FlightCode)) return false;
        FlightCode other = (FlightCode) o;
        // Both strings must match for equality; Flight's equals depends on this for its flight
        // codes.
        return equals(carrier, other.carrier)
                && equals(number, other.number);
    }

    @Override
    public int hashCode() {
        // Example: carrier "AB" (hash 2081) and number "7" (hash 55) give (0 * 37 + 2081) * 37 +
        // 55 = 77052, which is then cached; two empty strings hash to 0 and so are recomputed each
        // call.
        int result = hashCode;
        result = result != 0 ? result : (
                result
                        * 37 + (carrier != null ? carrier.hashCode() : 0))
                * 37 + (number != null ? number.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<FlightCode> {

        public String carrier;
        public String number;

        public Builder() {
        }

        public Builder(FlightCode message) {
            super(message);
            if (message == null) return;
            this.carrier = message.carrier;
            this.number = message.number;
        }

        public Builder carrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        @Override
        public FlightCode build() {
            // Both fields carry REQUIRED, so a null carrier or number makes this call fail.
            checkRequiredFields();
            return new FlightCode(this);
        }
    }

}
