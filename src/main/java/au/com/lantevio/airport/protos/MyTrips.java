/*
 * Wire protobuf message for a whole trip list: a repeated list of MyTripItem entries and a
 * repeated list of Profile entries, with no required fields. Builder setters keep the caller's
 * lists, and build() hands the builder straight to the private constructor, which passes each list
 * through immutableCopyOf. equals and hashCode combine the two lists in the same order.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class MyTrips extends Message {

    public static final List<MyTripItem> DEFAULT_ITEMS = Collections.emptyList();
    public static final List<Profile> DEFAULT_PROFILES = Collections.emptyList();

    /**
     * The items making up my trips (which can be flights, parking or other meta data)
     */
    @ProtoField(tag = 1, label = REPEATED)
    public final List<MyTripItem> items;

    /**
     * The profiles used on this device.
     */
    @ProtoField(tag = 2, label = REPEATED)
    public final List<Profile> profiles;

    private MyTrips(Builder builder) {
        super(builder);
        // Both repeated fields go through immutableCopyOf rather than being assigned directly from
        // the builder.
        this.items = immutableCopyOf(builder.items);
        this.profiles = immutableCopyOf(builder.profiles);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MyTrips)) return false;
        MyTrips other = (MyTrips) o;
        return equals(items, other.items)
                && equals(profiles, other.profiles);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // List.hashCode folds in every element's hashCode, so the first call walks every item
            // and profile; the result is then cached in the inherited hashCode field unless it
            // comes out as 0.
            result = items != null ? items.hashCode() : 0;
            result = result * 37 + (profiles != null ? profiles.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MyTrips> {

        public List<MyTripItem> items;
        public List<Profile> profiles;

        public Builder() {
        }

        public Builder(MyTrips message) {
            super(message);
            // A null message leaves both lists null, as with the no-argument builder.
            if (message == null) return;
            this.items = copyOf(message.items);
            this.profiles = copyOf(message.profiles);
        }

        /**
         * The items making up my trips (which can be flights, parking or other meta data)
         */
        public Builder items(List<MyTripItem> items) {
            // Keeps the caller's list reference until build() passes it through immutableCopyOf.
            this.items = items;
            return this;
        }

        /**
         * The profiles used on this device.
         */
        public Builder profiles(List<Profile> profiles) {
            this.profiles = profiles;
            return this;
        }

        @Override
        public MyTrips build() {
            // There is no checkRequiredFields call, since neither field is required.
            return new MyTrips(this);
        }
    }
}
