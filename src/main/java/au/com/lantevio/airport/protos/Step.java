/*
 * Holds one step of a route as an immutable Wire protocol-buffer message: an instruction string, a
 * maneuver code, a distance string, and start and end LatLng points. A Step can only be made
 * through the nested Builder, because the constructor is private and build() passes the builder to
 * it. equals compares all five fields. hashCode folds the same fields into one value, cached in
 * the hashCode field inherited from Message.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;

public final class Step extends Message {

    /**
     * These defaults are not applied by the constructor, so a field left unset on the Builder
     * stays null on the Step.
     */
    public static final String DEFAULT_HTMLINSTRUCTIONS = "";
    public static final ManeuverEnum DEFAULT_MANEUVER = ManeuverEnum.UNDEFINED;
    public static final String DEFAULT_DISTANCE = "";

    public enum ManeuverEnum {
        @ProtoEnum(0) UNDEFINED,
        @ProtoEnum(1) TURN_SHARP_LEFT,
        @ProtoEnum(2) UTURN_RIGHT,
        @ProtoEnum(3) TURN_SLIGHT_RIGHT,
        @ProtoEnum(4) MERGE,
        @ProtoEnum(5) ROUNDABOUT_LEFT,
        @ProtoEnum(6) ROUNDABOUT_RIGHT,
        @ProtoEnum(7) UTURN_LEFT,
        @ProtoEnum(8) TURN_SLIGHT_LEFT,
        @ProtoEnum(9) TURN_LEFT,
        @ProtoEnum(10) RAMP_RIGHT,
        @ProtoEnum(11) TURN_RIGHT,
        @ProtoEnum(12) FORK_RIGHT,
        @ProtoEnum(13) STRAIGHT,
        @ProtoEnum(14) FORK_LEFT,
        @ProtoEnum(15) FERRY_TRAIN,
        @ProtoEnum(16) TURN_SHARP_RIGHT,
        @ProtoEnum(17) RAMP_LEFT,
        @ProtoEnum(18) FERRY,
        @ProtoEnum(19) KEEP_LEFT,
        @ProtoEnum(20) KEEP_RIGHT
    }

    /**
     * Tags 1 to 5 identify the fields in encoded bytes and must stay stable. None is labelled
     * REQUIRED, so any field may be null.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String htmlInstructions;

    @ProtoField(tag = 2, type = ENUM)
    public final ManeuverEnum maneuver;

    @ProtoField(tag = 3, type = STRING)
    public final String distance;

    /**
     * No datatype is given because LatLng is itself a message type, encoded as a nested message.
     */
    @ProtoField(tag = 4)
    public final LatLng startLocation;

    @ProtoField(tag = 5)
    public final LatLng endLocation;

    private Step(Builder builder) {
        super(builder);
        this.htmlInstructions = builder.htmlInstructions;
        this.maneuver = builder.maneuver;
        this.distance = builder.distance;
        this.startLocation = builder.startLocation;
        this.endLocation = builder.endLocation;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null. Fields are compared with Message's static equals
        // helper.
        if (o == this) return true;
        if (!(o instanceof Step)) return false;
        Step o1 = (Step) o;
        return equals(htmlInstructions, o1.htmlInstructions)
                && equals(maneuver, o1.maneuver)
                && equals(distance, o1.distance)
                && equals(startLocation, o1.startLocation)
                && equals(endLocation, o1.endLocation);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. Each step multiplies the
        // running total by 37 and adds the field's hash, or 0 if the field is null. Example: with
        // only htmlInstructions "a" (hash 97) set, the total goes 97, 3589, 132793, 4913341,
        // 181793617. If the result is exactly 0, as when every field is null, it is recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = htmlInstructions != null ? htmlInstructions.hashCode() : 0;
            result = result * 37 + (maneuver != null ? maneuver.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (startLocation != null ? startLocation.hashCode() : 0);
            result = result * 37 + (endLocation != null ? endLocation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Step> {

        public String htmlInstructions;
        public ManeuverEnum maneuver;
        public String distance;
        public LatLng startLocation;
        public LatLng endLocation;

        public Builder() {
        }

        /**
         * Starts from an existing Step so that a modified copy can be built. A null message leaves
         * every field null, the same as the no-argument constructor.
         */
        public Builder(Step message) {
            super(message);
            if (message == null) return;
            this.htmlInstructions = message.htmlInstructions;
            this.maneuver = message.maneuver;
            this.distance = message.distance;
            this.startLocation = message.startLocation;
            this.endLocation = message.endLocation;
        }

        /**
         * Each setter returns the builder so calls can be chained. Passing null clears the field.
         */
        public Builder htmlInstructions(String htmlInstructions) {
            this.htmlInstructions = htmlInstructions;
            return this;
        }

        public Builder maneuver(ManeuverEnum maneuver) {
            this.maneuver = maneuver;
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

        /**
         * No required-field check runs here, so even an empty Builder builds.
         */
        @Override
        public Step build() {
            return new Step(this);
        }
    }
}
