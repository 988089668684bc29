/*
 * Wraps a repeated list of user records as a Wire message. The builder holds a plain list, and
 * build() stores it through immutableCopyOf. Equality uses List.equals, so two instances match
 * only when they hold the same users in the same order.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Users extends Message {
  
  public static final List<UserItem> DEFAULT_ITEMS = Collections.emptyList();
  
  @ProtoField(label = Label.REPEATED, tag = 1)
  public final List<UserItem> items;
  
  private Users(Builder builder) {
    super(builder);
    this.items = immutableCopyOf(builder.items);
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Users)) return false;
    return equals(items, ((Users) other).items);
  }
  
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // List.hashCode combines the hash of each item in order, so reordering the users changes the
      // result; the value is cached like the hash of the other messages.
      result = items != null ? items.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<Users> {
    
    public List<UserItem> items;
    
    public Builder() {
    }
    
    public Builder(Users message) {
      super(message);
      if (message == null) return;
      this.items = copyOf(message.items);
    }
    
    public Builder items(List<UserItem> items) {
      this.items = items;
      return this;
    }
    
    @Override
    public Users build() {
      return new Users(this);
    }
  }
}
