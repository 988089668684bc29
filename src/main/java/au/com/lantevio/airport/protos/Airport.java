/*
 * Wire message for an airport with required code, city and name strings; instances come only from
 * the Builder, whose build() checks that all three are set.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Airport extends Message {

  public static final String DEFAULT_CODE = "";
  public static final String DEFAULT_CITY = "";
  public static final String DEFAULT_NAME = "";

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
  public final String code;
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
  public final String city;
  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
  public final String name;

  private Airport(Builder builder) {
    super(builder);
    this.code = builder.code;
    this.city = builder.city;
    this.name = builder.name;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Airport)) return false;
    Airport o = (Airport) other;
    // Each of the three fields is compared null-safely, so separate instances holding the same
    // values are equal.
    return equals(code, o.code)
        && equals(city, o.city)
        && equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // Computed on first use and stored in the inherited hashCode field; with code A and the other
    // two null the result is 65*37*37 = 88985.
    int result = hashCode;
    if (result == 0) {
      result = code != null ? code.hashCode() : 0;
      result = result * 37 + (city != null ? city.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Airport> {

    public String code;
    public String city;
    public String name;

    public Builder() {
    }

    /**
     * Starts from an existing airport so a copy can differ in one field; a null message gives an
     * empty builder.
     */
    public Builder(Airport message) {
      super(message);
      if (message == null) return;
      this.code = message.code;
      this.city = message.city;
      this.name = message.name;
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * Throws if code, city or name is still null, so a built Airport has all three.
     */
    @Override
    public Airport build() {
      checkRequiredFields();
      return new Airport(this);
    }
  }
}
