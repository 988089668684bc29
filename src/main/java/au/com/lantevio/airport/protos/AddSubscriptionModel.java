/*
 * Wire protocol buffer message for adding a subscription: a person's name, contact and location
 * details, the source of the subscription, a list of int32 subscription codes, and optional
 * sign-in profile identifiers and a token. Messages are created only through the nested Builder,
 * whose setters fill public fields. Its build() checks the four REQUIRED fields before the private
 * constructor copies everything into final fields. Equality and the cached hash code both cover
 * all thirteen fields.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AddSubscriptionModel extends Message {

  /**
   * Default values for each field; an unset field itself stays null rather than taking these.
   */
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_FIRSTNAME = "";
  public static final String DEFAULT_LASTNAME = "";
  public static final String DEFAULT_EMAIL = "";
  public static final String DEFAULT_MOBILE = "";
  public static final String DEFAULT_STATE = "";
  public static final String DEFAULT_POSTCODE = "";
  public static final String DEFAULT_COUNTRY_ISO = "";
  public static final String DEFAULT_SUB_SOURCE = "";
  public static final List<Integer> DEFAULT_SUBSCRIPTIONS = Collections.emptyList();
  public static final String DEFAULT_PROFILEID_GOOGLE = "";
  public static final String DEFAULT_PROFILEID_FACEBOOK = "";
  public static final String DEFAULT_AUTHENTICATION_TOKEN = "";

  /**
   * Tags fix each field's number on the wire; fields without a REQUIRED label may be left null.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String title;
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
  public final String firstname;
  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
  public final String lastname;
  @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.STRING)
  public final String email;
  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String mobile;
  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String state;
  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String postcode;
  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String country_iso;
  @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.STRING)
  public final String sub_source;
  /**
   * Repeated int32 field: the list may hold any number of codes, including duplicates, in the
   * order given.
   */
  @ProtoField(label = Message.Label.REPEATED, tag = 10, type = Message.Datatype.INT32)
  public final List<Integer> subscriptions;
  @ProtoField(tag = 11, type = Message.Datatype.STRING)
  public final String profileid_google;
  @ProtoField(tag = 12, type = Message.Datatype.STRING)
  public final String profileid_facebook;
  @ProtoField(tag = 13, type = Message.Datatype.STRING)
  public final String authentication_token;

  /**
   * Only the Builder calls this, after build() has checked the required fields; subscriptions is
   * copied so later edits to the builder's list do not reach the message.
   */
  private AddSubscriptionModel(Builder builder) {
    super(builder);
    this.title = builder.title;
    this.firstname = builder.firstname;
    this.lastname = builder.lastname;
    this.email = builder.email;
    this.mobile = builder.mobile;
    this.state = builder.state;
    this.postcode = builder.postcode;
    this.country_iso = builder.country_iso;
    this.sub_source = builder.sub_source;
    this.subscriptions = immutableCopyOf(builder.subscriptions);
    this.profileid_google = builder.profileid_google;
    this.profileid_facebook = builder.profileid_facebook;
    this.authentication_token = builder.authentication_token;
  }

  /**
   * All thirteen fields take part, each compared null-safely, so two messages built from the same
   * values are equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AddSubscriptionModel)) return false;
    AddSubscriptionModel o = (AddSubscriptionModel) other;
    return equals(title, o.title)
        && equals(firstname, o.firstname)
        && equals(lastname, o.lastname)
        && equals(email, o.email)
        && equals(mobile, o.mobile)
        && equals(state, o.state)
        && equals(postcode, o.postcode)
        && equals(country_iso, o.country_iso)
        && equals(sub_source, o.sub_source)
        && equals(subscriptions, o.subscriptions)
        && equals(profileid_google, o.profileid_google)
        && equals(profileid_facebook, o.profileid_facebook)
        && equals(authentication_token, o.authentication_token);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. With every field null except an empty
    // subscriptions list, whose hash is 1, the result is 1 after that step and 1*37*37*37 = 50653
    // after the last three.
    int result = hashCode;
    if (result == 0) {
      result = title != null ? title.hashCode() : 0;
      result = result * 37 + (firstname != null ? firstname.hashCode() : 0);
      result = result * 37 + (lastname != null ? lastname.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (postcode != null ? postcode.hashCode() : 0);
      result = result * 37 + (country_iso != null ? country_iso.hashCode() : 0);
      result = result * 37 + (sub_source != null ? sub_source.hashCode() : 0);
      result = result * 37 + (subscriptions != null ? subscriptions.hashCode() : 0);
      result = result * 37 + (profileid_google != null ? profileid_google.hashCode() : 0);
      result = result * 37 + (profileid_facebook != null ? profileid_facebook.hashCode() : 0);
      result = result * 37 + (authentication_token != null ? authentication_token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable holder for the fields: set them with the chained setters or the public fields, then
   * call build(); the builder is left unchanged, so it can build further messages.
   */
  public static final class Builder extends Message.Builder<AddSubscriptionModel> {

    public String title;
    public String firstname;
    public String lastname;
    public String email;
    public String mobile;
    public String state;
    public String postcode;
    public String country_iso;
    public String sub_source;
    public List<Integer> subscriptions;
    public String profileid_google;
    public String profileid_facebook;
    public String authentication_token;

    public Builder() {
    }

    /**
     * Seeds the builder from an existing message so one field can be changed and rebuilt; a null
     * message leaves every field null.
     */
    public Builder(AddSubscriptionModel message) {
      super(message);
      if (message == null) return;
      this.title = message.title;
      this.firstname = message.firstname;
      this.lastname = message.lastname;
      this.email = message.email;
      this.mobile = message.mobile;
      this.state = message.state;
      this.postcode = message.postcode;
      this.country_iso = message.country_iso;
      this.sub_source = message.sub_source;
      // A separate copy, so adding to this list does not change the message it came from.
      this.subscriptions = copyOf(message.subscriptions);
      this.profileid_google = message.profileid_google;
      this.profileid_facebook = message.profileid_facebook;
      this.authentication_token = message.authentication_token;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder firstname(String firstname) {
      this.firstname = firstname;
      return this;
    }

    public Builder lastname(String lastname) {
      this.lastname = lastname;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder state(String state) {
      this.state = state;
      return this;
    }

    public Builder postcode(String postcode) {
      this.postcode = postcode;
      return this;
    }

    public Builder country_iso(String country_iso) {
      this.country_iso = country_iso;
      return this;
    }

    public Builder sub_source(String sub_source) {
      this.sub_source = sub_source;
      return this;
    }

    /**
     * The list is stored as passed and copied only in build(), so changes made to it before then
     * are included.
     */
    public Builder subscriptions(List<Integer> subscriptions) {
      this.subscriptions = subscriptions;
      return this;
    }

    public Builder profileid_google(String profileid_google) {
      this.profileid_google = profileid_google;
      return this;
    }

    public Builder profileid_facebook(String profileid_facebook) {
      this.profileid_facebook = profileid_facebook;
      return this;
    }

    public Builder authentication_token(String authentication_token) {
      this.authentication_token = authentication_token;
      return this;
    }

    /**
     * checkRequiredFields throws if firstname, lastname, email or sub_source is null; the optional
     * fields may stay null.
     */
    @Override
    public AddSubscriptionModel build() {
      checkRequiredFields();
      return new AddSubscriptionModel(this);
    }
  }
}
