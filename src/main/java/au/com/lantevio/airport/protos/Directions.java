/*
 * Carries a response status and a list of Route messages as one immutable Wire message. The
 * Builder collects both, and build() hands them to the private constructor, which passes the
 * routes through immutableCopyOf. equals and hashCode cover the two fields in tag order, and the
 * hash is cached in the inherited hashCode field.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;

public final class Directions extends Message {

	/**
	 * OK is number 0 in ResponseStatus. The constructor does not fill this default in, so an unset
	 * status stays null.
	 */
	public static final ResponseStatus DEFAULT_STATUS = ResponseStatus.OK;
	public static final java.util.List<Route> DEFAULT_ROUTES = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.ENUM)
	public final ResponseStatus status;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public final java.util.List<Route> routes;

	private Directions(Builder builder) {
		super(builder);
		this.status = builder.status;
		this.routes = immutableCopyOf(builder.routes);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Directions)) return false;
		Directions o2 = (Directions) o;
		return equals(status, o2.status)
				&& equals(routes, o2.routes);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = status != null ? status.hashCode() : 0;
			result = result * 37 + (routes != null ? routes.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Each constant's ProtoEnum number, 0 through 7, is what goes on the wire. Those numbers must
	 * stay fixed even if the constants are reordered or new ones are added.
	 */
	public enum ResponseStatus {
		@ProtoEnum(0)
		OK,

		@ProtoEnum(1)
		NOT_FOUND,

		@ProtoEnum(2)
		ZERO_RESULTS,

		@ProtoEnum(3)
		MAX_WAYPOINTS_EXCEEDED,

		@ProtoEnum(4)
		INVALID_REQUEST,

		@ProtoEnum(5)
		OVER_QUERY_LIMIT,

		@ProtoEnum(6)
		REQUEST_DENIED,

		@ProtoEnum(7)
		UNKNOWN_ERROR
	}

	public static final class Builder extends Message.Builder<Directions> {

		public ResponseStatus status;
		public java.util.List<Route> routes;

		public Builder() {
		}

		public Builder(Directions message) {
			super(message);
			if (message == null) return;
			this.status = message.status;
			this.routes = copyOf(message.routes);
		}

		public Builder status(ResponseStatus status) {
			this.status = status;
			return this;
		}

		public Builder routes(java.util.List<Route> routes) {
			this.routes = routes;
			return this;
		}

		/**
		 * No field here is required, so unlike Destination no check runs before construction.
		 */
		@Override
		public Directions build() {
			return new Directions(this);
		}
	}

}
