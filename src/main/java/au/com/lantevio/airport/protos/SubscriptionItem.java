/*
 * Carries one subscription record as an immutable Wire message of fifteen optional string fields.
 * Values are set on the Builder, and build() passes it to the private constructor without any
 * required-field check. equals compares all fifteen fields in declaration order. hashCode combines
 * them into a value cached in the hashCode field inherited from Message.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class SubscriptionItem extends Message {

    /**
     * Every default is an empty string. The constructor does not apply these defaults, so an unset
     * field stays null on the built message.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_SUBSCRIBER_ID = "";
    public static final String DEFAULT_SUBSCRIPTION_ID = "";
    public static final String DEFAULT_CREATED_AT = "";
    public static final String DEFAULT_UPDATED_AT = "";
    public static final String DEFAULT_ENTRY_SOURCE_ID = "";
    public static final String DEFAULT_EXIT_SOURCE_ID = "";
    public static final String DEFAULT_UNSUBSCRIBED = "";
    public static final String DEFAULT_UNSUBSCRIBED_REASON_ID = "";
    public static final String DEFAULT_UNSUBSCRIBED_AT = "";
    public static final String DEFAULT_RESUBSCRIBED_AT = "";
    public static final String DEFAULT_PCODE = "";
    public static final String DEFAULT_DIRTYBIT = "";
    public static final String DEFAULT_SLUG = "";
    public static final String DEFAULT_NAME = "";

    /**
     * Tags 1 to 15 are each encoded with a one-byte key in the protocol-buffer format. A sixteenth
     * field would need a two-byte key.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String id;

    @ProtoField(tag = 2, type = STRING)
    public final String subscriber_id;

    @ProtoField(tag = 3, type = STRING)
    public final String subscription_id;

    /**
     * The date-named fields are plain strings. The message neither parses nor checks their
     * contents.
     */
    @ProtoField(tag = 4, type = STRING)
    public final String created_at;

    @ProtoField(tag = 5, type = STRING)
    public final String updated_at;

    @ProtoField(tag = 6, type = STRING)
    public final String entry_source_id;

    @ProtoField(tag = 7, type = STRING)
    public final String exit_source_id;

    /**
     * unsubscribed is a string, so equals compares it as text, not as a flag.
     */
    @ProtoField(tag = 8, type = STRING)
    public final String unsubscribed;

    @ProtoField(tag = 9, type = STRING)
    public final String unsubscribed_reason_id;

    @ProtoField(tag = 10, type = STRING)
    public final String unsubscribed_at;

    @ProtoField(tag = 11, type = STRING)
    public final String resubscribed_at;

    @ProtoField(tag = 12, type = STRING)
    public final String pcode;

    /**
     * Like every field here, dirtybit is optional and may be null.
     */
    @ProtoField(tag = 13, type = STRING)
    public final String dirtybit;

    @ProtoField(tag = 14, type = STRING)
    public final String slug;

    @ProtoField(tag = 15, type = STRING)
    public final String name;

    /**
     * Each builder field is assigned as it is, with no validation.
     */
    private SubscriptionItem(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.subscriber_id = builder.subscriber_id;
        this.subscription_id = builder.subscription_id;
        this.created_at = builder.created_at;
        this.updated_at = builder.updated_at;
        this.entry_source_id = builder.entry_source_id;
        this.exit_source_id = builder.exit_source_id;
        this.unsubscribed = builder.unsubscribed;
        this.unsubscribed_reason_id = builder.unsubscribed_reason_id;
        this.unsubscribed_at = builder.unsubscribed_at;
        this.resubscribed_at = builder.resubscribed_at;
        this.pcode = builder.pcode;
        this.dirtybit = builder.dirtybit;
        this.slug = builder.slug;
        this.name = builder.name;
    }

    @Override
    public boolean equals(Object o) {
        // Field comparisons use Message's static equals helper. A null field on one side and a set
        // field on the other count as different.
        if (o == this) return true;
        if (!(o instanceof SubscriptionItem)) return false;
        SubscriptionItem o1 = (SubscriptionItem) o;
        return equals(id, o1.id)
                && equals(subscriber_id, o1.subscriber_id)
                && equals(subscription_id, o1.subscription_id)
                && equals(created_at, o1.created_at)
                && equals(updated_at, o1.updated_at)
                && equals(entry_source_id, o1.entry_source_id)
                && equals(exit_source_id, o1.exit_source_id)
                && equals(unsubscribed, o1.unsubscribed)
                && equals(unsubscribed_reason_id, o1.unsubscribed_reason_id)
                && equals(unsubscribed_at, o1.unsubscribed_at)
                && equals(resubscribed_at, o1.resubscribed_at)
                && equals(pcode, o1.pcode)
                && equals(dirtybit, o1.dirtybit)
                && equals(slug, o1.slug)
                && equals(name, o1.name);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 37 and adds the next field's hash, or 0 for
        // null. Example: with only name "a" (hash 97) set, every earlier step stays 0 and the
        // result is 97. With every field null the result is 0, which is not cached and is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (subscriber_id != null ? subscriber_id.hashCode() : 0);
            result = result * 37 + (subscription_id != null ? subscription_id.hashCode() : 0);
            result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
            result = result * 37 + (updated_at != null ? updated_at.hashCode() : 0);
            result = result * 37 + (entry_source_id != null ? entry_source_id.hashCode() : 0);
            result = result * 37 + (exit_source_id != null ? exit_source_id.hashCode() : 0);
            result = result * 37 + (unsubscribed != null ? unsubscribed.hashCode() : 0);
            result = result * 37 + (unsubscribed_reason_id != null ? unsubscribed_reason_id.hashCode() : 0);
            result = result * 37 + (unsubscribed_at != null ? unsubscribed_at.hashCode() : 0);
            result = result * 37 + (resubscribed_at != null ? resubscribed_at.hashCode() : 0);
            result = result * 37 + (pcode != null ? pcode.hashCode() : 0);
            result = result * 37 + (dirtybit != null ? dirtybit.hashCode() : 0);
            result = result * 37 + (slug != null ? slug.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The public fields mirror the message's fields one for one and can be set directly or through
     * the chained setters.
     */
    public static final class Builder extends Message.Builder<SubscriptionItem> {

        public String id;
        public String subscriber_id;
        public String subscription_id;
        public String created_at;
        public String updated_at;
        public String entry_source_id;
        public String exit_source_id;
        public String unsubscribed;
        public String unsubscribed_reason_id;
        public String unsubscribed_at;
        public String resubscribed_at;
        public String pcode;
        public String dirtybit;
        public String slug;
        public String name;

        public Builder() {
        }

        /**
         * Starts from an existing item so that selected fields can be changed and rebuilt. A null
         * message leaves every field null.
         */
        public Builder(SubscriptionItem message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.subscriber_id = message.subscriber_id;
            this.subscription_id = message.subscription_id;
            this.created_at = message.created_at;
            this.updated_at = message.updated_at;
            this.entry_source_id = message.entry_source_id;
            this.exit_source_id = message.exit_source_id;
            this.unsubscribed = message.unsubscribed;
            this.unsubscribed_reason_id = message.unsubscribed_reason_id;
            this.unsubscribed_at = message.unsubscribed_at;
            this.resubscribed_at = message.resubscribed_at;
            this.pcode = message.pcode;
            this.dirtybit = message.dirtybit;
            this.slug = message.slug;
            this.name = message.name;
        }

        /**
         * Each setter stores its argument, even null, and returns the builder for chaining.
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder subscriber_id(String subscriber_id) {
            this.subscriber_id = subscriber_id;
            return this;
        }

        public Builder subscription_id(String subscription_id) {
            this.subscription_id = subscription_id;
            return this;
        }

        public Builder created_at(String created_at) {
            this.created_at = created_at;
            return this;
        }

        public Builder updated_at(String updated_at) {
            this.updated_at = updated_at;
            return this;
        }

        public Builder entry_source_id(String entry_source_id) {
            this.entry_source_id = entry_source_id;
            return this;
        }

        public Builder exit_source_id(String exit_source_id) {
            this.exit_source_id = exit_source_id;
            return this;
        }

        /**
         * Accepts any text. No format is enforced here or in build().
         */
        public Builder unsubscribed(String unsubscribed) {
            this.unsubscribed = unsubscribed;
            return this;
        }

        public Builder unsubscribed_reason_id(String unsubscribed_reason_id) {
            this.unsubscribed_reason_id = unsubscribed_reason_id;
            return this;
        }

        public Builder unsubscribed_at(String unsubscribed_at) {
            this.unsubscribed_at = unsubscribed_at;
            return this;
        }

        public Builder resubscribed_at(String resubscribed_at) {
            this.resubscribed_at = resubscribed_at;
            return this;
        }

        public Builder pcode(String pcode) {
            this.pcode = pcode;
            return this;
        }

        public Builder dirtybit(String dirtybit) {
            this.dirtybit = dirtybit;
            return this;
        }

        public Builder slug(String slug) {
            this.slug = slug;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * With no REQUIRED fields there is nothing to check, so an empty Builder yields an item
         * whose fifteen fields are all null.
         */
        @Override
        public SubscriptionItem build() {
            return new SubscriptionItem(this);
        }
    }
}
