/*
 * Describes one user profile as a Wire protobuf message with nine fields, three of which are
 * required: first name, last name and email. Values are set through the fluent Builder, whose
 * build() checks the required fields before the private constructor copies all nine into final
 * fields. equals and hashCode take every field into account, including the authentication token,
 * so two records for the same profile with different tokens are not equal. The copy constructor on
 * Builder lets callers change one field of an existing user and build a new message.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserItem extends Message {
  
  /**
   * These defaults are not applied when a message is built, so an unset optional field such as
   * loginType or subscribedToNewsletter stays null.
   */
  public static final LoginType DEFAULT_LOGINTYPE = LoginType.FACEBOOK;
  public static final Boolean DEFAULT_SUBSCRIBEDTONEWSLETTER = false;
  public static final String DEFAULT_AUTHENTICATIONTOKEN = "";
  public static final String DEFAULT_PROFILEID = "";
  public static final String DEFAULT_FIRSTNAME = "";
  public static final String DEFAULT_LASTNAME = "";
  public static final String DEFAULT_EMAIL = "";
  public static final String DEFAULT_PROFILEIMAGEURL = "";
  public static final String DEFAULT_COUNTRYISO = "";
  
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String profileId;
  
  /**
   * Tags 2 to 4 are required, so build() fails unless each of these fields has a non-null value.
   */
  @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
  public final String firstName;
  
  @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
  public final String lastName;
  
  @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
  public final String email;
  
  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String profileImageUrl;
  
  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String countryIso;
  
  @ProtoField(tag = 7, type = Datatype.ENUM)
  public final LoginType loginType;
  
  @ProtoField(tag = 8, type = Datatype.BOOL)
  public final Boolean subscribedToNewsletter;
  
  @ProtoField(tag = 9, type = Datatype.STRING)
  public final String authenticationToken;
  
  private UserItem(Builder builder) {
    super(builder);
    this.profileId = builder.profileId;
    this.firstName = builder.firstName;
    this.lastName = builder.lastName;
    this.email = builder.email;
    this.profileImageUrl = builder.profileImageUrl;
    this.countryIso = builder.countryIso;
    this.loginType = builder.loginType;
    this.subscribedToNewsletter = builder.subscribedToNewsletter;
    this.authenticationToken = builder.authenticationToken;
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserItem)) return false;
    UserItem o = (UserItem) other;
    // Fields are compared in tag order and the check stops at the first mismatch; a null on both
    // sides counts as equal, and a null on one side counts as unequal.
    return equals(profileId, o.profileId) && equals(firstName, o.firstName) && equals(lastName, o.lastName) && equals(email, o.email)
          && equals(profileImageUrl, o.profileImageUrl) && equals(countryIso, o.countryIso) && equals(loginType, o.loginType)
          && equals(subscribedToNewsletter, o.subscribedToNewsletter) && equals(authenticationToken, o.authenticationToken);
  }
  
  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field after the first call; 0 also means not
    // yet computed, so a profile whose hash happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = profileId != null ? profileId.hashCode() : 0;
      result = result * 37 + (firstName != null ? firstName.hashCode() : 0);
      result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (profileImageUrl != null ? profileImageUrl.hashCode() : 0);
      result = result * 37 + (countryIso != null ? countryIso.hashCode() : 0);
      // Boolean hashes are fixed (1231 for true, 1237 for false), but enum hashes are
      // identity-based, so this total can change between JVM runs.
      result = result * 37 + (loginType != null ? loginType.hashCode() : 0);
      result = result * 37 + (subscribedToNewsletter != null ? subscribedToNewsletter.hashCode() : 0);
      result = result * 37 + (authenticationToken != null ? authenticationToken.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<UserItem> {
    
    public String profileId;
    public String firstName;
    public String lastName;
    public String email;
    public String profileImageUrl;
    public String countryIso;
    public LoginType loginType;
    public Boolean subscribedToNewsletter;
    public String authenticationToken;
    
    public Builder() {
    }
    
    /**
     * Starting from null leaves every field null, so build() fails on the required names and email
     * until they are set.
     */
    public Builder(UserItem message) {
      super(message);
      if (message == null) return;
      this.profileId = message.profileId;
      this.firstName = message.firstName;
      this.lastName = message.lastName;
      this.email = message.email;
      this.profileImageUrl = message.profileImageUrl;
      this.countryIso = message.countryIso;
      this.loginType = message.loginType;
      this.subscribedToNewsletter = message.subscribedToNewsletter;
      this.authenticationToken = message.authenticationToken;
    }
    
    public Builder profileId(String profileId) {
      this.profileId = profileId;
      return this;
    }
    
    public Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    
    public Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    
    public Builder email(String email) {
      this.email = email;
      return this;
    }
    
    public Builder profileImageUrl(String profileImageUrl) {
      this.profileImageUrl = profileImageUrl;
      return this;
    }
    
    public Builder countryIso(String countryIso) {
      this.countryIso = countryIso;
      return this;
    }
    
    public Builder loginType(LoginType loginType) {
      this.loginType = loginType;
      return this;
    }
    
    public Builder subscribedToNewsletter(Boolean subscribedToNewsletter) {
      this.subscribedToNewsletter = subscribedToNewsletter;
      return this;
    }
    
    public Builder authenticationToken(String authenticationToken) {
      this.authenticationToken = authenticationToken;
      return this;
    }
    
    @Override
    public UserItem build() {
      // Missing required fields are reported here as an exception, so no half-filled user is
      // produced.
      checkRequiredFields();
      return new UserItem(this);
    }
  }
}
