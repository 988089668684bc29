/*
 * Holds an application version and a 64-bit wall time as a Wire message that also accepts protobuf
 * extensions. Extensions are set through the Builder alongside the two plain fields. Unlike the
 * other messages here, extensions count toward equality and the cached hash, so two instances with
 * equal fields but different extensions are unequal.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.ExtendableMessage;
import com.squareup.wire.Extension;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CacheMetadata extends ExtendableMessage<CacheMetadata> {

    public static final Integer DEFAULT_APPLICATIONVERSION = 0;
    public static final Long DEFAULT_WALLTIME = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer applicationVersion;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long wallTime;

    private CacheMetadata(Builder builder) {
        super(builder);
        applicationVersion = builder.applicationVersion;
        wallTime = builder.wallTime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CacheMetadata)) {
            return false;
        }
        CacheMetadata o = (CacheMetadata) other;
        // extensionsEqual runs first, so a mismatch in extension values short-circuits before the
        // plain fields are compared.
        return extensionsEqual(o) && equals(applicationVersion, o.applicationVersion)
                && equals(wallTime, o.wallTime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The extension hash seeds the fold, then each field adds as result*37 plus its hash;
            // for example, extension hash 0, version 3 and a null wallTime give 0, 3, then 111.
            result = extensionsHashCode();
            result = result * 37 + (applicationVersion != null ? applicationVersion.hashCode() : 0);
            result = result * 37 + (wallTime != null ? wallTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends ExtendableBuilder<CacheMetadata> {

        public Integer applicationVersion;
        public Long wallTime;

        public Builder() {
        }

        public Builder(CacheMetadata message) {
            super(message);
            if (message == null) return;
            this.applicationVersion = message.applicationVersion;
            this.wallTime = message.wallTime;
        }

        public Builder applicationVersion(Integer applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        public Builder wallTime(Long wallTime) {
            this.wallTime = wallTime;
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder, so extension calls can chain
         * with applicationVersion and wallTime.
         */
        @Override
        public <E> Builder setExtension(Extension<CacheMetadata, E> extension, E value) {
            super.setExtension(extension, value);
            return this;
        }

        @Override
        public CacheMetadata build() {
            return new CacheMetadata(this);
        }
    }
}
