/*
 * Holds an hour and a minute as a Wire protobuf message that is built only through its nested
 * Builder. The Builder collects the two optional int32 fields and hands itself to the private
 * constructor. Equality and hashing compare both fields, and a null field counts as a distinct
 * value.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TimeOfDay extends Message {

	/**
	 * The constructor does not apply these defaults, so an hour or minute left unset stays null in
	 * the built message rather than becoming 0.
	 */
	public static final Integer DEFAULT_HOUROFDAY = 0;
	public static final Integer DEFAULT_MINUTE = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer hourOfDay;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer minute;

	private TimeOfDay(Builder builder) {
		super(builder);
		this.hourOfDay = builder.hourOfDay;
		this.minute = builder.minute;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TimeOfDay)) {
			return false;
		}
		TimeOfDay o = (TimeOfDay) other;
		return equals(hourOfDay, o.hourOfDay) && equals(minute, o.minute);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed; for
		// 9:30 it is 9 * 37 + 30 = 363.
		int result = hashCode;
		if (result == 0) {
			result = hourOfDay != null ? hourOfDay.hashCode() : 0;
			result = result * 37 + (minute != null ? minute.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<TimeOfDay> {

		public Integer hourOfDay;
		public Integer minute;

		public Builder() {
		}

		public Builder(TimeOfDay message) {
			super(message);
			if (message == null) {
				return;
			}
			this.hourOfDay = message.hourOfDay;
			this.minute = message.minute;
		}

		public Builder hourOfDay(Integer hourOfDay) {
			this.hourOfDay = hourOfDay;
			return this;
		}

		public Builder minute(Integer minute) {
			this.minute = minute;
			return this;
		}

		@Override
		public TimeOfDay build() {
			return new TimeOfDay(this);
		}
	}
}
