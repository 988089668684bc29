/*
 * Bundles a list of Store messages and a list of Category messages into one immutable Wire
 * message, built through its Builder. Both lists are repeated fields and pass through
 * immutableCopyOf in the private constructor. equals and hashCode go by both lists in order, and
 * the hash is cached in the inherited field.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class StoreListing extends Message {

    public static final List<Store> DEFAULT_STORES = Collections.emptyList();
    public static final List<Category> DEFAULT_CATEGORIES = Collections.emptyList();

    @ProtoField(label = REPEATED, tag = 1)
    public final List<Store> stores;

    @ProtoField(label = REPEATED, tag = 2)
    public final List<Category> categories;

    private StoreListing(Builder builder) {
        super(builder);
        // No required-field check applies, because neither repeated field is labelled REQUIRED.
        this.stores = immutableCopyOf(builder.stores);
        this.categories = immutableCopyOf(builder.categories);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StoreListing)) return false;
        StoreListing o1 = (StoreListing) o;
        return equals(stores, o1.stores)
                && equals(categories, o1.categories);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: two empty lists each hash to 1, giving 1 * 37 + 1 = 38. Reordering stores
            // changes both the hash and equality.
            result = stores != null ? stores.hashCode() : 0;
            result = result * 37 + (categories != null ? categories.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StoreListing> {

        public List<Store> stores;
        public List<Category> categories;

        public Builder() {
        }

        /**
         * A null message leaves both lists null. Otherwise the lists pass through copyOf.
         */
        public Builder(StoreListing message) {
            super(message);
            if (message == null) return;
            this.stores = copyOf(message.stores);
            this.categories = copyOf(message.categories);
        }

        public Builder stores(List<Store> stores) {
            this.stores = stores;
            return this;
        }

        public Builder categories(List<Category> categories) {
            this.categories = categories;
            return this;
        }

        @Override
        public StoreListing build() {
            return new StoreListing(this);
        }
    }
}
