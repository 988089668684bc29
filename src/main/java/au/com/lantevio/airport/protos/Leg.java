/*
 * Immutable Wire message for one stretch of a route: an ordered list of Step messages, a distance
 * string, start and end LatLng points and a start address. The Builder collects the values,
 * build() constructs without any required-field check, and the private constructor wraps the step
 * list with immutableCopyOf. This message class is a separate type from the Flight.Leg enum;
 * inside Flight the name Leg means that enum, so code there must reach this class by its full
 * name.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Directions of travel
 */
public final class Leg extends Message {

    /**
     * Defaults for readers of unset fields; the constructor leaves unset fields null instead of
     * using them.
     */
    public static final String DEFAULT_DISTANCE = "";
    public static final String DEFAULT_STARTADDRESS = "";
    public static final List<Step> DEFAULT_STEPS = Collections.emptyList();

    /**
     * Steps keep their order, and equals compares them position by position.
     */
    @ProtoField(tag = 1, label = REPEATED)
    public final List<Step> steps;

    /**
     * distance is free-form text, so no unit or arithmetic is applied to it here.
     */
    @ProtoField(tag = 2, type = STRING)
    public final String distance;

    /**
     * Neither location is required, so either may be null; equality then needs the other message's
     * location to be null too.
     */
    @ProtoField(tag = 8)
    public final LatLng startLocation;

    @ProtoField(tag = 9)
    public final LatLng endLocation;

    @ProtoField(tag = 10, type = STRING)
    public final String startAddress;

    private Leg(Builder builder) {
        super(builder);
        this.steps = immutableCopyOf(builder.steps);
        this.distance = builder.distance;
        this.startLocation = builder.startLocation;
        this.endLocation = builder.endLocation;
        this.startAddress = builder.startAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Leg)) return false;
        Leg other = (Leg) o;
        return equals(steps, other.steps)
                && equals(distance, other.distance)
                && equals(startLocation, other.startLocation)
                && equals(endLocation, other.endLocation)
                && equals(startAddress, other.startAddress);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Folds the five fields in declaration order with multiplier 37, and each location
        // contributes its own LatLng hash. Example: steps empty (hash 1) and every other field
        // null give 1 * 37^4 = 1874161.
        result = result != 0 ? result : (
                (((result
                        * 37 + (steps != null ? steps.hashCode() : 0))
                        * 37 + (distance != null ? distance.hashCode() : 0))
                        * 37 + (startLocation != null ? startLocation.hashCode() : 0))
                        * 37 + (endLocation != null ? endLocation.hashCode() : 0))
                * 37 + (startAddress != null ? startAddress.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<Leg> {

        public List<Step> steps;
        public String distance;
        public LatLng startLocation;
        public LatLng endLocation;
        public String startAddress;

        public Builder() {
        }

        public Builder(Leg message) {
            super(message);
            // A null message leaves every field null, the same as the no-arg constructor;
            // otherwise steps go through copyOf and the rest are assigned directly.
            if (message == null) return;
            this.steps = copyOf(message.steps);
            this.distance = message.distance;
            this.startLocation = message.startLocation;
            this.endLocation = message.endLocation;
            this.startAddress = message.startAddress;
        }

        public Builder steps(List<Step> steps) {
            this.steps = steps;
            return this;
        }

        public Builder distance(String distance) {
            this.distance = distance;
            return this;
        }

        public Builder startLocation(LatLng startLocation) {
            this.startLocation = startLocation;
            return this;
        }

        public Builder endLocation(LatLng endLocation) {
            this.endLocation = endLocation;
            return this;
        }

        public Builder startAddress(String startAddress) {
            this.startAddress = startAddress;
            return this;
        }

        @Override
        public Leg build() {
            // No required-field check, so a builder with nothing set still produces a Leg.
            return new Leg(this);
        }
    }

}
