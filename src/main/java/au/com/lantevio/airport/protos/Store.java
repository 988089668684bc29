/*
 * Describes one store as an immutable Wire message. It holds a numeric id and category, a name,
 * opening-hours, phone and website strings, descriptions in four languages, location and terminal
 * strings, and two repeated lists of image strings. A Store can only come from its Builder.
 * build() first checks the fields labelled REQUIRED and then passes the builder to the private
 * constructor. equals compares all fourteen fields, and hashCode combines them into a value cached
 * in the inherited hashCode field.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Store extends Message {

    /**
     * These defaults are not applied by the constructor, so an optional field left unset on the
     * Builder stays null on the Store.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_CATEGORY = 0;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_HOURSOFOPERATION = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_WEBSITE = "";
    public static final String DEFAULT_ENGLISHDESCRIPTION = "";
    public static final String DEFAULT_CHINESEDESCRIPTION = "";
    public static final String DEFAULT_JAPANESEDESCRIPTION = "";
    public static final String DEFAULT_KOREANDESCRIPTION = "";
    public static final String DEFAULT_LOCATION = "";
    public static final String DEFAULT_TERMINAL = "";
    /**
     * Both image-list defaults are empty lists rather than null.
     */
    public static final List<String> DEFAULT_IMAGESMDPI = Collections.emptyList();
    public static final List<String> DEFAULT_IMAGESXHDPI = Collections.emptyList();

    /**
     * The REQUIRED fields have tags 1, 2, 3, 7, 8, 9, 10 and 12, and all must be non-null for
     * build() to succeed. The other six fields may stay null.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer id;

    @ProtoField(label = REQUIRED, tag = 2, type = INT32)
    public final Integer category;

    @ProtoField(label = REQUIRED, tag = 3, type = STRING)
    public final String name;

    /**
     * This field is optional, as are phone, website and location.
     */
    @ProtoField(tag = 4, type = STRING)
    public final String hoursOfOperation;

    @ProtoField(tag = 5, type = STRING)
    public final String phone;

    @ProtoField(tag = 6, type = STRING)
    public final String website;

    @ProtoField(label = REQUIRED, tag = 7, type = STRING)
    public final String englishDescription;

    @ProtoField(label = REQUIRED, tag = 8, type = STRING)
    public final String chineseDescription;

    @ProtoField(label = REQUIRED, tag = 9, type = STRING)
    public final String japaneseDescription;

    @ProtoField(label = REQUIRED, tag = 10, type = STRING)
    public final String koreanDescription;

    @ProtoField(tag = 11, type = STRING)
    public final String location;

    @ProtoField(label = REQUIRED, tag = 12, type = STRING)
    public final String terminal;

    /**
     * A REPEATED field holds zero or more strings in order. The mdpi and xhdpi lists are
     * independent, so nothing here forces them to have the same length.
     */
    @ProtoField(label = REPEATED, tag = 13, type = STRING)
    public final List<String> imagesMdpi;

    @ProtoField(label = REPEATED, tag = 14, type = STRING)
    public final List<String> imagesXhdpi;

    /**
     * Only reached through Builder.build(), after checkRequiredFields() has passed.
     */
    private Store(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.category = builder.category;
        this.name = builder.name;
        this.hoursOfOperation = builder.hoursOfOperation;
        this.phone = builder.phone;
        this.website = builder.website;
        this.englishDescription = builder.englishDescription;
        this.chineseDescription = builder.chineseDescription;
        this.japaneseDescription = builder.japaneseDescription;
        this.koreanDescription = builder.koreanDescription;
        this.location = builder.location;
        this.terminal = builder.terminal;
        // The two lists go through Message.immutableCopyOf. The scalar fields above are assigned
        // as they are.
        this.imagesMdpi = immutableCopyOf(builder.imagesMdpi);
        this.imagesXhdpi = immutableCopyOf(builder.imagesXhdpi);
    }

    @Override
    public boolean equals(Object o) {
        // The lists are compared with List equality, element by element in order. Two stores with
        // the same images in a different order are therefore not equal.
        if (o == this) return true;
        if (!(o instanceof Store)) return false;
        Store o1 = (Store) o;
        return equals(id, o1.id)
                && equals(category, o1.category)
                && equals(name, o1.name)
                && equals(hoursOfOperation, o1.hoursOfOperation)
                && equals(phone, o1.phone)
                && equals(website, o1.website)
                && equals(englishDescription, o1.englishDescription)
                && equals(chineseDescription, o1.chineseDescription)
                && equals(japaneseDescription, o1.japaneseDescription)
                && equals(koreanDescription, o1.koreanDescription)
                && equals(location, o1.location)
                && equals(terminal, o1.terminal)
                && equals(imagesMdpi, o1.imagesMdpi)
                && equals(imagesXhdpi, o1.imagesXhdpi);
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the other messages: the total is multiplied by 37 before each
        // field's hash is added, and a null field adds 0. With fourteen fields the total can
        // overflow, and it simply wraps in int arithmetic. The list hashes depend on order, which
        // matches equals. A result of 0 is not cached, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (category != null ? category.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (hoursOfOperation != null ? hoursOfOperation.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (website != null ? website.hashCode() : 0);
            result = result * 37 + (englishDescription != null ? englishDescription.hashCode() : 0);
            result = result * 37 + (chineseDescription != null ? chineseDescription.hashCode() : 0);
            result = result * 37 + (japaneseDescription != null ? japaneseDescription.hashCode() : 0);
            result = result * 37 + (koreanDescription != null ? koreanDescription.hashCode() : 0);
            result = result * 37 + (location != null ? location.hashCode() : 0);
            result = result * 37 + (terminal != null ? terminal.hashCode() : 0);
            result = result * 37 + (imagesMdpi != null ? imagesMdpi.hashCode() : 0);
            result = result * 37 + (imagesXhdpi != null ? imagesXhdpi.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The fields are public and mutable and can be assigned directly or through the setters.
     * Nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<Store> {

        public Integer id;
        public Integer category;
        public String name;
        public String hoursOfOperation;
        public String phone;
        public String website;
        public String englishDescription;
        public String chineseDescription;
        public String japaneseDescription;
        public String koreanDescription;
        public String location;
        public String terminal;
        public List<String> imagesMdpi;
        public List<String> imagesXhdpi;

        public Builder() {
        }

        /**
         * Starts from an existing Store, or stays empty if the message is null. The lists pass
         * through the copyOf helper, while the other fields are taken as they are.
         */
        public Builder(Store message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.category = message.category;
            this.name = message.name;
            this.hoursOfOperation = message.hoursOfOperation;
            this.phone = message.phone;
            this.website = message.website;
            this.englishDescription = message.englishDescription;
            this.chineseDescription = message.chineseDescription;
            this.japaneseDescription = message.japaneseDescription;
            this.koreanDescription = message.koreanDescription;
            this.location = message.location;
            this.terminal = message.terminal;
            this.imagesMdpi = copyOf(message.imagesMdpi);
            this.imagesXhdpi = copyOf(message.imagesXhdpi);
        }

        /**
         * A setter accepts any value, including null for a REQUIRED field. The failure only shows
         * up later, in build().
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder category(Integer category) {
            this.category = category;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder hoursOfOperation(String hoursOfOperation) {
            this.hoursOfOperation = hoursOfOperation;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder website(String website) {
            this.website = website;
            return this;
        }

        public Builder englishDescription(String englishDescription) {
            this.englishDescription = englishDescription;
            return this;
        }

        public Builder chineseDescription(String chineseDescription) {
            this.chineseDescription = chineseDescription;
            return this;
        }

        public Builder japaneseDescription(String japaneseDescription) {
            this.japaneseDescription = japaneseDescription;
            return this;
        }

        public Builder koreanDescription(String koreanDescription) {
            this.koreanDescription = koreanDescription;
            return this;
        }

        public Builder location(String location) {
            this.location = location;
            return this;
        }

        public Builder terminal(String terminal) {
            this.terminal = terminal;
            return this;
        }

        /**
         * The list is stored as given and only goes through immutableCopyOf when the Store is
         * constructed.
         */
        public Builder imagesMdpi(List<String> imagesMdpi) {
            this.imagesMdpi = imagesMdpi;
            return this;
        }

        public Builder imagesXhdpi(List<String> imagesXhdpi) {
            this.imagesXhdpi = imagesXhdpi;
            return this;
        }

        @Override
        public Store build() {
            // This check throws if any REQUIRED-labelled field is still null. For example, a
            // builder with everything set except terminal fails here and never reaches the
            // constructor.
            checkRequiredFields();
            return new Store(this);
        }
    }
}
