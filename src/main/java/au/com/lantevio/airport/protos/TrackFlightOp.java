/*
 * Carries one tracking request, made of a required operation and an optional tracked flight.
 * Callers fill the Builder, and build() checks the required field before the private constructor
 * copies the builder's values into final fields. equals and hashCode then compare the op and the
 * nested flight, and the flight is compared by its own equals.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class TrackFlightOp extends Message {
  
  public static final Op DEFAULT_OP = Op.START_TRACKING;
  
  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
  public final Op op;
  
  @ProtoField(tag = 2)
  public final TrackedFlight trackedFlight;
  
  public enum Op {
    
    @ProtoEnum(0) START_TRACKING, @ProtoEnum(1) STOP_TRACKING, @ProtoEnum(2) CHECK_SERVER
  }
  
  private TrackFlightOp(Builder builder) {
    super(builder);
    this.op = builder.op;
    this.trackedFlight = builder.trackedFlight;
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TrackFlightOp)) return false;
    TrackFlightOp o = (TrackFlightOp) other;
    return equals(op, o.op) && equals(trackedFlight, o.trackedFlight);
  }
  
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Enum hashCode is identity-based, so this hash is only stable within one process.
      result = op != null ? op.hashCode() : 0;
      result = result * 37 + (trackedFlight != null ? trackedFlight.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<TrackFlightOp> {
    
    public Op op;
    public TrackedFlight trackedFlight;
    
    public Builder() {
    }
    
    public Builder(TrackFlightOp message) {
      super(message);
      if (message == null) return;
      this.op = message.op;
      this.trackedFlight = message.trackedFlight;
    }
    
    public Builder op(Op op) {
      this.op = op;
      return this;
    }
    
    public Builder trackedFlight(TrackedFlight trackedFlight) {
      this.trackedFlight = trackedFlight;
      return this;
    }
    
    @Override
    public TrackFlightOp build() {
      // Throws when op is null, so a request without an operation cannot be built.
      checkRequiredFields();
      return new TrackFlightOp(this);
    }
  }
}
