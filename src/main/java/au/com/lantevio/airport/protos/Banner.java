/*
 * Defines an immutable Wire protocol-buffer message that holds a banner's title, priority, image
 * and target URLs, node id, display time and hidden flag. Its mutable Builder is the only way to
 * create one. Callers set fields on the Builder in any order and then call build, which hands the
 * Builder to the private constructor. The message caches its hash in the inherited hashCode field
 * on first use.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Banner extends Message {

    /**
     * The constructor never applies these proto defaults, so an unset field stays null on the
     * built message and callers who want the default must substitute these constants themselves.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_IMAGEURL = "";
    public static final String DEFAULT_NODEID = "";
    public static final String DEFAULT_TARGETURL = "";
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Integer DEFAULT_DISPLAYTIME = 0;
    public static final Boolean DEFAULT_ISHIDDEN = false;

    /**
     * Tag numbers fix the wire encoding, so changing one breaks compatibility with banners that
     * were already encoded.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer priority;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String imageUrl;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String nodeId;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String targetUrl;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer displayTime;

    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean isHidden;

    /**
     * Copies the builder's references field by field into final fields, so later setter calls on
     * the same builder do not change this message.
     */
    private Banner(Builder builder) {
        super(builder);
        title = builder.title;
        priority = builder.priority;
        imageUrl = builder.imageUrl;
        nodeId = builder.nodeId;
        targetUrl = builder.targetUrl;
        displayTime = builder.displayTime;
        isHidden = builder.isHidden;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Banner)) {
            return false;
        }
        Banner o = (Banner) other;
        // Uses Message's null-safe two-argument equals for each field; a null other fails the
        // instanceof check above and returns false.
        return equals(title, o.title)
                && equals(priority, o.priority)
                && equals(imageUrl, o.imageUrl)
                && equals(nodeId, o.nodeId)
                && equals(targetUrl, o.targetUrl)
                && equals(displayTime, o.displayTime)
                && equals(isHidden, o.isHidden);
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed. Each field folds in as result*37 plus its hash,
        // or 0 for null, with silent int overflow. For example, a banner with only priority=1 set
        // goes 0, 1, 37, 1369, 50653, 1874161, then 69343957. An all-null banner hashes to 0 and
        // is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = result * 37 + (nodeId != null ? nodeId.hashCode() : 0);
            result = result * 37 + (targetUrl != null ? targetUrl.hashCode() : 0);
            result = result * 37 + (displayTime != null ? displayTime.hashCode() : 0);
            result = result * 37 + (isHidden != null ? isHidden.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Banner> {

        public String title;
        public Integer priority;
        public String imageUrl;
        public String nodeId;
        public String targetUrl;
        public Integer displayTime;
        public Boolean isHidden;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing banner for copy-and-modify; a null message leaves every
         * field null, matching the no-arg constructor.
         */
        public Builder(Banner message) {
            super(message);
            if (message == null) return;
            this.title = message.title;
            this.priority = message.priority;
            this.imageUrl = message.imageUrl;
            this.nodeId = message.nodeId;
            this.targetUrl = message.targetUrl;
            this.displayTime = message.displayTime;
            this.isHidden = message.isHidden;
        }

        /**
         * Each setter stores the value as given, null included, and returns this for chaining.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder nodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Builder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder displayTime(Integer displayTime) {
            this.displayTime = displayTime;
            return this;
        }

        public Builder isHidden(Boolean isHidden) {
            this.isHidden = isHidden;
            return this;
        }

        @Override
        public Banner build() {
            return new Banner(this);
        }
    }
}
