/*
 * Wraps a repeated list of Banner messages as a single Wire message built through its Builder. The
 * built listing holds an immutable copy of the builder's list, compares by list equality and
 * caches the list's hash.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BannerListing extends Message {

    public static final List<Banner> DEFAULT_BANNERS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<Banner> banners;

    private BannerListing(Builder builder) {
        super(builder);
        // Wire's immutableCopyOf keeps the message's list unmodifiable even though the builder's
        // list field is public and mutable.
        banners = immutableCopyOf(builder.banners);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BannerListing)) {
            return false;
        }
        BannerListing o = (BannerListing) other;
        return equals(banners, o.banners);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list stores 0, which reads as not computed, so the hash is recomputed on each
        // call.
        return result != 0 ? result : (hashCode = banners != null ? banners.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<BannerListing> {

        public List<Banner> banners;

        public Builder() {
        }

        public Builder(BannerListing message) {
            super(message);
            if (message == null) return;
            this.banners = copyOf(message.banners);
        }

        public Builder banners(List<Banner> banners) {
            // Stores the caller's list reference as given; build passes it through
            // immutableCopyOf.
            this.banners = banners;
            return this;
        }

        @Override
        public BannerListing build() {
            return new BannerListing(this);
        }
    }
}
