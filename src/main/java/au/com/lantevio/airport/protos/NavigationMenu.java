/*
 * Wire protobuf message that holds the menu's items in a single repeated field with no required
 * fields. The Builder keeps the caller's list until build(), which passes it to the private
 * constructor, where it goes through immutableCopyOf. equals and hashCode depend only on that
 * list, so two menus with the same items in the same order are equal.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

/**
 * The root node of the app navigation menu
 */
public final class NavigationMenu extends Message {

    public static final List<NavigationMenuItem> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, label = REPEATED)
    public final List<NavigationMenuItem> items;

    private NavigationMenu(Builder builder) {
        super(builder);
        this.items = immutableCopyOf(builder.items);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NavigationMenu)) return false;
        NavigationMenu other = (NavigationMenu) o;
        return equals(items, other.items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With a single field, the hash is just the list's hash, cached in the inherited
            // hashCode field; a list hash of 0 is worked out again on each call.
            result = items != null ? items.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NavigationMenu> {

        public List<NavigationMenuItem> items;

        public Builder() {
        }

        public Builder(NavigationMenu message) {
            super(message);
            // A null message leaves items null, as with the no-argument builder.
            if (message == null) return;
            this.items = copyOf(message.items);
        }

        public Builder items(List<NavigationMenuItem> items) {
            this.items = items;
            return this;
        }

        @Override
        public NavigationMenu build() {
            return new NavigationMenu(this);
        }
    }
}
