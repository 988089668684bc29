package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Route extends Message {

  public static final String DEFAULT_SUMMARY = "";
  public static final List<Leg> DEFAULT_LEGS = Collections.emptyList();
  public static final List<LatLng> DEFAULT_OVERVIEWPOLYLINE = Collections.emptyList();
  public static final String DEFAULT_COPYRIGHTS = "";
  public static final List<String> DEFAULT_WARNINGS = Collections.emptyList();

  private Route(Builder builder) {
    super(builder);
    summary = builder.summary;
    legs = immutableCopyOf(builder.legs);
    overviewPolyline = immutableCopyOf(builder.overviewPolyline);
    bounds = builder.bounds;
    copyrights = builder.copyrights;
    warnings = immutableCopyOf(builder.warnings);
  }

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String summary;

  /**
   * Tag numbers identify values on the wire, so the existing numbers must stay as they are for
   * encoded routes to decode correctly.
   */
  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<Leg> legs;

  @ProtoField(tag = 4, label = Message.Label.REPEATED)
  public final List<LatLng> overviewPolyline;

  @ProtoField(tag = 5)
  public final Bounds bounds;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String copyrights;

  @ProtoField(tag = 7, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
  public final List<String> warnings;

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Route)) return false;
    Route that = (Route) other;
    // List fields compare element by element in order, so the same legs or polyline points in
    // another order make two routes unequal.
    return equals(this.summary, that.summary)
        && equals(this.legs, that.legs)
        && equals(this.overviewPolyline, that.overviewPolyline)
        && equals(this.bounds, that.bounds)
        && equals(this.copyrights, that.copyrights)
        && equals(this.warnings, that.warnings);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    return result != 0 ? result : (hashCode = ((((
         (this.summary != null ? this.summary.hashCode() : 0) * 37
         + (this.legs != null ? this.legs.hashCode() : 0)) * 37
         + (this.overviewPolyline != null ? this.overviewPolyline.hashCode() : 0)) * 37
         + (this.bounds != null ? this.bounds.hashCode() : 0)) * 37
         + (this.copyrights != null ? this.copyrights.hashCode() : 0)) * 37
         + (this.warnings != null ? this.warnings.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<Route> {

    public String summary;
    public List<Leg> legs;
    public List<LatLng> overviewPolyline;
    public Bounds bounds;
    public String copyrights;
    public List<String> warnings;

    public Builder() {
    }

    /**
     * A null source leaves all six fields null.
     */
    public Builder(Route message) {
      super(message);
      if (message == null) return;
      this.summary = message.summary;
      this.legs = copyOf(message.legs);
      this.overviewPolyline = copyOf(message.overviewPolyline);
      this.bounds = message.bounds;
      this.copyrights = message.copyrights;
      this.warnings = copyOf(message.warnings);
    }

    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    /**
     * The list reference is held as given until build passes it through immutableCopyOf.
     */
    public Builder legs(List<Leg> legs) {
      this.legs = legs;
      return this;
    }

    public Builder overviewPolyline(List<LatLng> overviewPolyline) {
      this.overviewPolyline = overviewPolyline;
      return this;
    }

    public Builder bounds(Bounds bounds) {
      this.bounds = bounds;
      return this;
    }

    public Builder copyrights(String copyrights) {
      this.copyrights = copyrights;
      return this;
    }

    public Builder warnings(List<String> warnings) {
      this.warnings = warnings;
      return this;
    }

    @Override
    public Route build() {
      return new Route(this);
    }
  }
}
