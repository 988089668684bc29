/*
 * Bundles the filters for a flight query as an immutable Wire protobuf message: a Flight.Leg, a
 * Flight.Range, a calendar date, a time of day and a free-text keyword. All five fields are
 * optional, and build performs no required-field check. Callers set only the filters they need
 * through the Builder's chained setters, or copy an existing request and change it.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestParameters extends Message {

  /**
   * These constants name ARRIVAL and DOMESTIC as defaults, but the constructor copies builder
   * fields as they are, so an unset leg or range stays null on the built message.
   */
  public static final Flight.Leg DEFAULT_LEG = Flight.Leg.ARRIVAL;
  public static final Flight.Range DEFAULT_RANGE = Flight.Range.DOMESTIC;
  public static final String DEFAULT_KEYWORD = "";

  private RequestParameters(Builder builder) {
    super(builder);
    leg = builder.leg;
    range = builder.range;
    date = builder.date;
    timeOfDay = builder.timeOfDay;
    keyword = builder.keyword;
  }

  /**
   * ENUM fields are encoded by each constant's ProtoEnum number, not by its Java ordinal.
   */
  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Flight.Leg leg;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final Flight.Range range;

  /**
   * date and timeOfDay are nested messages kept by reference from the builder.
   */
  @ProtoField(tag = 3)
  public final CalendarDate date;

  @ProtoField(tag = 4)
  public final TimeOfDay timeOfDay;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String keyword;

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestParameters)) return false;
    RequestParameters that = (RequestParameters) other;
    return equals(this.leg, that.leg)
        && equals(this.range, that.range)
        && equals(this.date, that.date)
        && equals(this.timeOfDay, that.timeOfDay)
        && equals(this.keyword, that.keyword);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Enum hashCode is identity-based in Java, so this cached hash can differ between JVM runs
    // even for equal parameters and should not be stored or sent.
    return result != 0 ? result : (hashCode = (((
         (this.leg != null ? this.leg.hashCode() : 0) * 37
         + (this.range != null ? this.range.hashCode() : 0)) * 37
         + (this.date != null ? this.date.hashCode() : 0)) * 37
         + (this.timeOfDay != null ? this.timeOfDay.hashCode() : 0)) * 37
         + (this.keyword != null ? this.keyword.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<RequestParameters> {

    public Flight.Leg leg;
    public Flight.Range range;
    public CalendarDate date;
    public TimeOfDay timeOfDay;
    public String keyword;

    public Builder() {
    }

    /**
     * A null source leaves all five filters null.
     */
    public Builder(RequestParameters message) {
      super(message);
      if (message == null) return;
      this.leg = message.leg;
      this.range = message.range;
      this.date = message.date;
      this.timeOfDay = message.timeOfDay;
      this.keyword = message.keyword;
    }

    public Builder leg(Flight.Leg leg) {
      this.leg = leg;
      return this;
    }

    public Builder range(Flight.Range range) {
      this.range = range;
      return this;
    }

    public Builder date(CalendarDate date) {
      this.date = date;
      return this;
    }

    public Builder timeOfDay(TimeOfDay timeOfDay) {
      this.timeOfDay = timeOfDay;
      return this;
    }

    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    @Override
    public RequestParameters build() {
      return new RequestParameters(this);
    }
  }
}
