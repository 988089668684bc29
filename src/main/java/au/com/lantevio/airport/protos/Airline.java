/*
 * Wire message for an airline with a required carrier code and name, built through its Builder,
 * compared field by field and hashed once with the result cached.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Airline extends Message {

  public static final String DEFAULT_CARRIER = "";
  public static final String DEFAULT_NAME = "";

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
  public final String carrier;
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
  public final String name;

  /**
   * Builder values are copied into final fields, so later builder changes do not affect this
   * message.
   */
  private Airline(Builder builder) {
    super(builder);
    this.carrier = builder.carrier;
    this.name = builder.name;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Airline)) return false;
    Airline o = (Airline) other;
    return equals(carrier, o.carrier)
        && equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // With carrier QF and no name, QF hashes to 81*31+70 = 2581 and the null name adds 0, giving
    // 2581*37 = 95497.
    int result = hashCode;
    if (result == 0) {
      result = carrier != null ? carrier.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Airline> {

    public String carrier;
    public String name;

    public Builder() {
    }

    /**
     * Copies a message's fields so they can be changed and rebuilt; a null message leaves every
     * field null.
     */
    public Builder(Airline message) {
      super(message);
      if (message == null) return;
      this.carrier = message.carrier;
      this.name = message.name;
    }

    public Builder carrier(String carrier) {
      this.carrier = carrier;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public Airline build() {
      checkRequiredFields();
      return new Airline(this);
    }
  }
}
