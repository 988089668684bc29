/*
 * Holds a single forecast entry as a Wire message: a date string, a forecast text and a
 * temperature, all of them optional. build() passes the Builder straight to the private
 * constructor without a required-field check, so an empty Weather can be built. equals and
 * hashCode combine all three fields.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Weather extends Message {
	/**
	 * The constructor does not apply these defaults, so an unset temperature stays null and does
	 * not become 0.0.
	 */
	public static final String DEFAULT_DATE = "";
	public static final String DEFAULT_FORECAST = "";
	public static final Double DEFAULT_TEMPERATURE = 0.0;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String date;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String forecast;
	@ProtoField(tag = 3, type = Datatype.DOUBLE)
	public final Double temperature;

	private Weather(Builder builder) {
		super(builder);
		this.date = builder.date;
		this.forecast = builder.forecast;
		this.temperature = builder.temperature;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof Weather)) {
			return false;
		}
		Weather o = (Weather) other;
		// Temperatures are compared with Double.equals, so NaN equals NaN, while 0.0 and -0.0 are
		// unequal and also hash differently.
		return equals(date, o.date) && equals(forecast, o.forecast) && equals(temperature, o.temperature);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = date != null ? date.hashCode() : 0;
			result = result * 37 + (forecast != null ? forecast.hashCode() : 0);
			// Example: with date and forecast null and a temperature of 1.0, the result stays 0
			// and then becomes Double.hashCode(1.0) = 1072693248.
			result = result * 37 + (temperature != null ? temperature.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Weather> {
		public String date;
		public String forecast;
		public Double temperature;

		public Builder() {
		}

		public Builder(Weather message) {
			super(message);
			if (message == null) {
				return;
			}
			this.date = message.date;
			this.forecast = message.forecast;
			this.temperature = message.temperature;
		}

		public Builder date(String date) {
			this.date = date;
			return this;
		}

		public Builder forecast(String forecast) {
			this.forecast = forecast;
			return this;
		}

		public Builder temperature(Double temperature) {
			this.temperature = temperature;
			return this;
		}

		@Override
		public Weather build() {
			return new Weather(this);
		}
	}
}
