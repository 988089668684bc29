/*
 * Describes a category as a required id, name and weight in an immutable Wire message. Unlike the
 * optional messages here, its Builder will not build until all three fields are set. The built
 * category compares and hashes on all three fields.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Category extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_WEIGHT = 0;

    /**
     * Label.REQUIRED marks the field for checkRequiredFields in build and for the wire format; the
     * DEFAULT_ constants are not filled in for unset fields.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String name;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer weight;

    private Category(Builder builder) {
        super(builder);
        id = builder.id;
        name = builder.name;
        weight = builder.weight;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Category)) {
            return false;
        }
        Category o = (Category) other;
        return equals(id, o.id)
                && equals(name, o.name)
                && equals(weight, o.weight);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The fold starts with id, then multiplies by 37 and adds name's hash, then does the
            // same for weight; for example, id 1, a null name and weight 2 give 1, 37, then 1371.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (weight != null ? weight.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Category> {

        public Integer id;
        public String name;
        public Integer weight;

        public Builder() {
        }

        public Builder(Category message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.name = message.name;
            this.weight = message.weight;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder weight(Integer weight) {
            this.weight = weight;
            return this;
        }

        @Override
        public Category build() {
            // Must run before the constructor, so a category missing id, name or weight fails here
            // instead of producing a message with null required fields.
            checkRequiredFields();
            return new Category(this);
        }
    }
}
