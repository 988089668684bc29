/*
 * Immutable Wire message for a coordinate pair of two required doubles, lat and lng; build() fails
 * unless both are set, and Leg uses it for its start and end points.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class LatLng extends Message {

    /**
     * Zero defaults are not applied by the constructor, and an explicit 0.0 still counts as set
     * for the required check.
     */
    public static final Double DEFAULT_LAT = 0D;
    public static final Double DEFAULT_LNG = 0D;

    @ProtoField(tag = 1, type = DOUBLE, label = REQUIRED)
    public final Double lat;

    @ProtoField(tag = 2, type = DOUBLE, label = REQUIRED)
    public final Double lng;

    private LatLng(Builder builder) {
        super(builder);
        this.lat = builder.lat;
        this.lng = builder.lng;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        // Compares through Double.equals, so 0.0 and -0.0 are unequal while two NaN values are
        // equal, and hashCode agrees with that.
        return equals(lat, other.lat)
                && equals(lng, other.lng);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        result = result != 0 ? result : (
                result
                        * 37 + (lat != null ? lat.hashCode() : 0))
                * 37 + (lng != null ? lng.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<LatLng> {

        public Double lat;
        public Double lng;

        public Builder() {
        }

        public Builder(LatLng message) {
            super(message);
            if (message == null) return;
            this.lat = message.lat;
            this.lng = message.lng;
        }

        public Builder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Double lng) {
            this.lng = lng;
            return this;
        }

        @Override
        public LatLng build() {
            // Both coordinates are REQUIRED, so a null lat or lng makes this call fail.
            checkRequiredFields();
            return new LatLng(this);
        }
    }

}
