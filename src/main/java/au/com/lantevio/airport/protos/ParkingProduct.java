/*
 * Describes one parking product as an immutable Wire protobuf message. It carries a numeric id and
 * weight, display names, a terminal, HTML description and price text, and two colour strings. All
 * nine fields are REQUIRED, so build rejects a Builder with any of them left null. Instances are
 * made through Builder's chained setters, or copied and altered via the Builder(ParkingProduct)
 * constructor, and ParkingProductListing carries a list of them. Equality covers all nine fields,
 * and the hash is computed once and then cached.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ParkingProduct extends Message {

  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_STYLISEDNAME = "";
  public static final String DEFAULT_TERMINAL = "";
  public static final String DEFAULT_DESCRIPTIONHTML = "";
  public static final String DEFAULT_PRICESHTML = "";
  public static final String DEFAULT_PRIMARYCOLORHEX = "";
  public static final String DEFAULT_SECONDARYCOLORHEX = "";
  public static final Integer DEFAULT_ID = 0;
  public static final Integer DEFAULT_WEIGHT = 0;

  /**
   * Private so that build is the only way in, which means the required check has always passed
   * before a ParkingProduct exists.
   */
  private ParkingProduct(Builder builder) {
    super(builder);
    id = builder.id;
    name = builder.name;
    stylisedName = builder.stylisedName;
    terminal = builder.terminal;
    descriptionHtml = builder.descriptionHtml;
    pricesHtml = builder.pricesHtml;
    primaryColorHex = builder.primaryColorHex;
    secondaryColorHex = builder.secondaryColorHex;
    weight = builder.weight;
  }

  /**
   * Tags 1 to 9 fix where each value sits in the encoded bytes, so renumbering breaks decoding of
   * products encoded earlier.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer id;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String name;

  @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String stylisedName;

  @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String terminal;

  /**
   * Both HTML fields, like the colour strings, are carried as plain strings; this class does not
   * parse or check their content.
   */
  @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String descriptionHtml;

  @ProtoField(tag = 6, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String pricesHtml;

  @ProtoField(tag = 7, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String primaryColorHex;

  @ProtoField(tag = 8, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String secondaryColorHex;

  /**
   * id and weight are boxed Integers, so the Builder can hold null for them until build's required
   * check catches it.
   */
  @ProtoField(tag = 9, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer weight;

  @Override
  public boolean equals(Object other) {
    // Two products are equal only when all nine fields match. For example, two products with the
    // same id but different pricesHtml are not equal.
    if (other == this) return true;
    if (!(other instanceof ParkingProduct)) return false;
    ParkingProduct that = (ParkingProduct) other;
    return equals(this.id, that.id)
        && equals(this.name, that.name)
        && equals(this.stylisedName, that.stylisedName)
        && equals(this.terminal, that.terminal)
        && equals(this.descriptionHtml, that.descriptionHtml)
        && equals(this.pricesHtml, that.pricesHtml)
        && equals(this.primaryColorHex, that.primaryColorHex)
        && equals(this.secondaryColorHex, that.secondaryColorHex)
        && equals(this.weight, that.weight);
  }

  @Override
  public int hashCode() {
    // Zero in the inherited field marks an uncomputed hash. id is multiplied by 37 eight times, so
    // with id 2, weight 0 and every string empty, the hash is just 2 * 37^8 wrapped into int
    // range.
    int result = hashCode;
    return result != 0 ? result : (hashCode = (((((((
         (this.id != null ? this.id.hashCode() : 0) * 37
         + (this.name != null ? this.name.hashCode() : 0)) * 37
         + (this.stylisedName != null ? this.stylisedName.hashCode() : 0)) * 37
         + (this.terminal != null ? this.terminal.hashCode() : 0)) * 37
         + (this.descriptionHtml != null ? this.descriptionHtml.hashCode() : 0)) * 37
         + (this.pricesHtml != null ? this.pricesHtml.hashCode() : 0)) * 37
         + (this.primaryColorHex != null ? this.primaryColorHex.hashCode() : 0)) * 37
         + (this.secondaryColorHex != null ? this.secondaryColorHex.hashCode() : 0)) * 37
         + (this.weight != null ? this.weight.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<ParkingProduct> {

    public Integer id;
    public String name;
    public String stylisedName;
    public String terminal;
    public String descriptionHtml;
    public String pricesHtml;
    public String primaryColorHex;
    public String secondaryColorHex;
    public Integer weight;

    public Builder() {
    }

    /**
     * A null source leaves all nine fields null, and a later build then fails unless every setter
     * has been called.
     */
    public Builder(ParkingProduct message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.name = message.name;
      this.stylisedName = message.stylisedName;
      this.terminal = message.terminal;
      this.descriptionHtml = message.descriptionHtml;
      this.pricesHtml = message.pricesHtml;
      this.primaryColorHex = message.primaryColorHex;
      this.secondaryColorHex = message.secondaryColorHex;
      this.weight = message.weight;
    }

    /**
     * Setters only store the value and return this. Nothing is checked until build, so the order
     * of calls does not matter.
     */
    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder stylisedName(String stylisedName) {
      this.stylisedName = stylisedName;
      return this;
    }

    public Builder terminal(String terminal) {
      this.terminal = terminal;
      return this;
    }

    public Builder descriptionHtml(String descriptionHtml) {
      this.descriptionHtml = descriptionHtml;
      return this;
    }

    public Builder pricesHtml(String pricesHtml) {
      this.pricesHtml = pricesHtml;
      return this;
    }

    public Builder primaryColorHex(String primaryColorHex) {
      this.primaryColorHex = primaryColorHex;
      return this;
    }

    public Builder secondaryColorHex(String secondaryColorHex) {
      this.secondaryColorHex = secondaryColorHex;
      return this;
    }

    public Builder weight(Integer weight) {
      this.weight = weight;
      return this;
    }

    @Override
    public ParkingProduct build() {
      // Throws before construction if any of the nine fields is still null, so no ParkingProduct
      // ever holds a null field set through this path.
      checkRequiredFields();
      return new ParkingProduct(this);
    }
  }
}
