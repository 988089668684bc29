/*
 * Holds a person's profile as an immutable Wire protobuf message: an identifier, name parts, date
 * of birth, nationality, occupation and passport number. None of the fields has a REQUIRED label,
 * and build constructs the message without a required-field check, so any of the seven values may
 * be null. The Builder(Profile) constructor allows copy-and-modify. equals and hashCode cover all
 * seven fields, and the hash is cached after its first computation.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Profile extends Message {

  public static final String DEFAULT_UUID = "";
  public static final String DEFAULT_SURNAME = "";
  public static final String DEFAULT_GIVENNAMES = "";
  public static final String DEFAULT_NATIONALITY = "";
  public static final String DEFAULT_OCCUPATION = "";
  public static final String DEFAULT_PASSPORTNUMBER = "";

  /**
   * dateOfBirth is a nested CalendarDate message assigned by reference, so the Profile and its
   * Builder point to the same instance.
   */
  private Profile(Builder builder) {
    super(builder);
    uuid = builder.uuid;
    surname = builder.surname;
    givenNames = builder.givenNames;
    dateOfBirth = builder.dateOfBirth;
    nationality = builder.nationality;
    occupation = builder.occupation;
    passportNumber = builder.passportNumber;
  }

  /**
   * With no label these fields are optional, so readers must handle null for each one.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String uuid;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String surname;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String givenNames;

  @ProtoField(tag = 4)
  public final CalendarDate dateOfBirth;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String nationality;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String occupation;

  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String passportNumber;

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Profile)) return false;
    Profile that = (Profile) other;
    // The dateOfBirth comparison uses CalendarDate's own equals; the string fields compare by
    // content.
    return equals(this.uuid, that.uuid)
        && equals(this.surname, that.surname)
        && equals(this.givenNames, that.givenNames)
        && equals(this.dateOfBirth, that.dateOfBirth)
        && equals(this.nationality, that.nationality)
        && equals(this.occupation, that.occupation)
        && equals(this.passportNumber, that.passportNumber);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 as the not-yet-computed marker.
    // Example: only surname set to "A" (string hash 65) gives 65 * 37^5 = 4507357205, which wraps
    // to 212389909.
    int result = hashCode;
    return result != 0 ? result : (hashCode = (((((
         (this.uuid != null ? this.uuid.hashCode() : 0) * 37
         + (this.surname != null ? this.surname.hashCode() : 0)) * 37
         + (this.givenNames != null ? this.givenNames.hashCode() : 0)) * 37
         + (this.dateOfBirth != null ? this.dateOfBirth.hashCode() : 0)) * 37
         + (this.nationality != null ? this.nationality.hashCode() : 0)) * 37
         + (this.occupation != null ? this.occupation.hashCode() : 0)) * 37
         + (this.passportNumber != null ? this.passportNumber.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<Profile> {

    public String uuid;
    public String surname;
    public String givenNames;
    public CalendarDate dateOfBirth;
    public String nationality;
    public String occupation;
    public String passportNumber;

    public Builder() {
    }

    /**
     * A null source leaves everything null, which still builds, because nothing here is required.
     */
    public Builder(Profile message) {
      super(message);
      if (message == null) return;
      this.uuid = message.uuid;
      this.surname = message.surname;
      this.givenNames = message.givenNames;
      this.dateOfBirth = message.dateOfBirth;
      this.nationality = message.nationality;
      this.occupation = message.occupation;
      this.passportNumber = message.passportNumber;
    }

    public Builder uuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder surname(String surname) {
      this.surname = surname;
      return this;
    }

    public Builder givenNames(String givenNames) {
      this.givenNames = givenNames;
      return this;
    }

    /**
     * The CalendarDate passed in is kept as the same object, not rebuilt.
     */
    public Builder dateOfBirth(CalendarDate dateOfBirth) {
      this.dateOfBirth = dateOfBirth;
      return this;
    }

    public Builder nationality(String nationality) {
      this.nationality = nationality;
      return this;
    }

    public Builder occupation(String occupation) {
      this.occupation = occupation;
      return this;
    }

    public Builder passportNumber(String passportNumber) {
      this.passportNumber = passportNumber;
      return this;
    }

    @Override
    public Profile build() {
      // Constructs directly with no required-field check, so partly filled builders are accepted.
      return new Profile(this);
    }
  }
}
