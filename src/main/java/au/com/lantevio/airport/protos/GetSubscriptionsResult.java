/*
 * Immutable Wire message for a subscription lookup reply: a success flag, a count and a repeated
 * list of SubscriptionItem messages. All three fields are optional, so build() never rejects a
 * builder. The Builder holds the values until the private constructor copies them across, wrapping
 * the list with immutableCopyOf.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetSubscriptionsResult extends Message {

    /**
     * Defaults for readers of unset fields; the constructor does not apply them, so an unset
     * success stays null.
     */
    public static final Boolean DEFAULT_SUCCESS = false;
    public static final Integer DEFAULT_COUNT = 0;
    public static final List<SubscriptionItem> DEFAULT_RESPONSE = Collections.emptyList();

    @ProtoField(tag = 1, type = BOOL)
    public final Boolean success;

    /**
     * count is stored independently of response; nothing here ties it to response.size(), so the
     * two can disagree.
     */
    @ProtoField(tag = 2, type = INT32)
    public final Integer count;

    @ProtoField(tag = 3, label = REPEATED)
    public final List<SubscriptionItem> response;

    private GetSubscriptionsResult(Builder builder) {
        super(builder);
        this.success = builder.success;
        this.count = builder.count;
        this.response = immutableCopyOf(builder.response);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetSubscriptionsResult)) return false;
        GetSubscriptionsResult other = (GetSubscriptionsResult) o;
        // A null success and Boolean.FALSE are unequal here, even though DEFAULT_SUCCESS is false.
        return equals(success, other.success)
                && equals(count, other.count)
                && equals(response, other.response);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: success true (hash 1231), count 2 (hash 2) and an empty response (hash 1) give
        // ((0 * 37 + 1231) * 37 + 2) * 37 + 1 = 1685314, cached afterwards.
        result = result != 0 ? result : (
                (result
                        * 37 + (success != null ? success.hashCode() : 0))
                        * 37 + (count != null ? count.hashCode() : 0))
                * 37 + (response != null ? response.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetSubscriptionsResult> {

        public Boolean success;
        public Integer count;
        public List<SubscriptionItem> response;

        public Builder() {
        }

        public Builder(GetSubscriptionsResult message) {
            super(message);
            if (message == null) return;
            this.success = message.success;
            this.count = message.count;
            this.response = copyOf(message.response);
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder response(List<SubscriptionItem> response) {
            this.response = response;
            return this;
        }

        @Override
        public GetSubscriptionsResult build() {
            // Builds with no required-field check, so any combination of null fields is accepted.
            return new GetSubscriptionsResult(this);
        }
    }

}
