/*
 * Wraps a list of Destination messages together with a list of Category messages in one immutable
 * Wire message. The Builder collects both lists, and build() passes them to the private
 * constructor, which runs each through immutableCopyOf. equals and hashCode compare and hash the
 * two lists in tag order, and the hash is cached in the inherited hashCode field.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;

public final class DestinationListing extends Message {

	public static final java.util.List<Destination> DEFAULT_DESTINATIONS = Collections.emptyList();
	public static final java.util.List<Category> DEFAULT_CATEGORIES = Collections.emptyList();

	/**
	 * Both fields are repeated, so neither carries a required label and build() has no required
	 * fields to check.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED)
	public final java.util.List<Destination> destinations;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public final java.util.List<Category> categories;

	private DestinationListing(Builder builder) {
		super(builder);
		this.destinations = immutableCopyOf(builder.destinations);
		this.categories = immutableCopyOf(builder.categories);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof DestinationListing)) return false;
		DestinationListing o2 = (DestinationListing) o;
		return equals(destinations, o2.destinations)
				&& equals(categories, o2.categories);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash is destinations' hash times 37 plus categories' hash. A result of zero
			// counts as not cached and is recomputed on the next call.
			result = destinations != null ? destinations.hashCode() : 0;
			result = result * 37 + (categories != null ? categories.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<DestinationListing> {

		public java.util.List<Destination> destinations;
		public java.util.List<Category> categories;

		public Builder() {
		}

		public Builder(DestinationListing message) {
			super(message);
			if (message == null) return;
			this.destinations = copyOf(message.destinations);
			this.categories = copyOf(message.categories);
		}

		public Builder destinations(java.util.List<Destination> destinations) {
			this.destinations = destinations;
			return this;
		}

		public Builder categories(java.util.List<Category> categories) {
			this.categories = categories;
			return this;
		}

		@Override
		public DestinationListing build() {
			return new DestinationListing(this);
		}
	}

}
