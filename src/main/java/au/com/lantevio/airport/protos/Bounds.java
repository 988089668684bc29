/*
 * Wire message that pairs two LatLng values, ne under tag 1 and sw under tag 2. It is created only
 * through its Builder and is compared and hashed on both values.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Bounds extends Message {

    /**
     * With no type attribute, Wire treats this field as an embedded message rather than a scalar.
     */
    @ProtoField(tag = 1)
    public final LatLng ne;

    @ProtoField(tag = 2)
    public final LatLng sw;

    private Bounds(Builder builder) {
        super(builder);
        ne = builder.ne;
        sw = builder.sw;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Bounds)) {
            return false;
        }
        Bounds o = (Bounds) other;
        return equals(ne, o.ne) && equals(sw, o.sw);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is ne's hash times 37 plus sw's hash, using 0 for a null side; for example,
            // ne hashing to 2 and sw to 5 gives 79. It is cached in the inherited field unless it
            // comes out 0.
            result = ne != null ? ne.hashCode() : 0;
            result = result * 37 + (sw != null ? sw.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Bounds> {

        public LatLng ne;
        public LatLng sw;

        public Builder() {
        }

        public Builder(Bounds message) {
            super(message);
            if (message == null) return;
            this.ne = message.ne;
            this.sw = message.sw;
        }

        public Builder ne(LatLng ne) {
            this.ne = ne;
            return this;
        }

        public Builder sw(LatLng sw) {
            this.sw = sw;
            return this;
        }

        @Override
        public Bounds build() {
            return new Bounds(this);
        }
    }
}
