/*
 * Wraps a repeated list of ParkingProduct messages as one Wire message. Unlike ParkingProduct, its
 * build performs no required-field check, so a listing can be built with its list unset.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ParkingProductListing extends Message {

  public static final List<ParkingProduct> DEFAULT_PRODUCTS = Collections.emptyList();

  private ParkingProductListing(Builder builder) {
    super(builder);
    // The field holds what immutableCopyOf returns, not builder.products itself.
    products = immutableCopyOf(builder.products);
  }

  @ProtoField(tag = 1, label = Message.Label.REPEATED)
  public final List<ParkingProduct> products;

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ParkingProductListing)) return false;
    // List equality is element by element and sensitive to order, so the same products in a
    // different order are not equal.
    return equals(products, ((ParkingProductListing) other).products);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result != 0) return result;
    // The list's own hashCode becomes the hash and is cached. A result of 0 is not cached and is
    // recomputed on each call.
    result = products != null ? products.hashCode() : 0;
    hashCode = result;
    return result;
  }

  public static final class Builder extends Message.Builder<ParkingProductListing> {

    public List<ParkingProduct> products;

    public Builder() {
    }

    public Builder(ParkingProductListing message) {
      super(message);
      if (message == null) return;
      this.products = copyOf(message.products);
    }

    public Builder products(List<ParkingProduct> products) {
      this.products = products;
      return this;
    }

    @Override
    public ParkingProductListing build() {
      return new ParkingProductListing(this);
    }
  }
}
