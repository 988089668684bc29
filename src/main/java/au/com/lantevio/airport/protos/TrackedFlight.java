/*
 * Pairs a string id with an optional flight record in a Wire message. Neither field is required,
 * so build() succeeds even when both are null. Equality needs both the id and the nested flight to
 * match, and the flight is compared by its own equals.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TrackedFlight extends Message {

	public static final String DEFAULT_UUID = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String uuid;

	@ProtoField(tag = 2)
	public final MyTripFlight flight;

	private TrackedFlight(Builder builder) {
		super(builder);
		// Fields are copied as they are, and DEFAULT_UUID is not substituted when uuid is unset.
		this.uuid = builder.uuid;
		this.flight = builder.flight;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TrackedFlight)) {
			return false;
		}
		TrackedFlight o = (TrackedFlight) other;
		return equals(uuid, o.uuid) && equals(flight, o.flight);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = uuid != null ? uuid.hashCode() : 0;
			result = result * 37 + (flight != null ? flight.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<TrackedFlight> {

		public String uuid;
		public MyTripFlight flight;

		public Builder() {
		}

		/**
		 * A null message yields an empty builder, so callers can start from an existing flight or
		 * from nothing with the same constructor.
		 */
		public Builder(TrackedFlight message) {
			super(message);
			if (message == null) {
				return;
			}
			this.uuid = message.uuid;
			this.flight = message.flight;
		}

		public Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder flight(MyTripFlight flight) {
			this.flight = flight;
			return this;
		}

		@Override
		public TrackedFlight build() {
			return new TrackedFlight(this);
		}
	}
}
