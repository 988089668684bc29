/*
 * Wire message holding one required 64-bit time value, created through its Builder and compared by
 * that value alone.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AirportTime extends Message {

  public static final Long DEFAULT_TIME = 0L;

  /**
   * Boxed Long so an unset value stays null, which build() rejects for this REQUIRED field.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
  public final Long time;

  private AirportTime(Builder builder) {
    super(builder);
    this.time = builder.time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AirportTime)) return false;
    return equals(time, ((AirportTime) other).time);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; for time 5 the hash is 5, and a hash of 0, as for
    // time 0, is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = time != null ? time.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AirportTime> {

    public Long time;

    public Builder() {
    }

    public Builder(AirportTime message) {
      super(message);
      if (message == null) return;
      this.time = message.time;
    }

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    @Override
    public AirportTime build() {
      checkRequiredFields();
      return new AirportTime(this);
    }
  }
}
