/*
 * Stores Wire messages, alone or in lists, in an Android Bundle by wrapping each in
 * WireParcelable, and unwraps them when read. Put and get must be paired per key, because the
 * getters cast whatever is stored under the key to WireParcelable.
 */
package au.com.lantevio.airport.util.wire;

import android.os.Bundle;
import android.os.Parcelable;

import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Func1;

import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public final class WireBundle {

    public static <T extends Message> void putWireMessage(Bundle bundle, String key, T message) {
        if (message == null) {
            bundle.putParcelable(key, null);
        } else {
            // The runtime class is recorded with the message so the receiving side can parse the
            // bytes back into the concrete message type.
            bundle.putParcelable(key, new WireParcelable<T>(message, (Class<T>) message.getClass()));
        }
    }

    public static <T extends Message> T getWireMessage(Bundle bundle, String key) {
        T message = null;
        // The result is null both when the key is absent and when a null message was stored under
        // it.
        if (bundle.containsKey(key)) {
            Parcelable parcelable = bundle.getParcelable(key);
            if (parcelable != null) {
                WireParcelable<T> wp = (WireParcelable<T>) parcelable;
                message = wp.getValue();
            }
        }
        return message;
    }

    public static <T extends Message> void putWireMessageList(Bundle bundle, String key, List<T> msgList) {
        List<WireParcelable<T>> parcelableList = Lists.transform(msgList, new Func1<T, WireParcelable<T>>() {
            @Override
            public WireParcelable<T> call(T msg) {
                // Each element records its own runtime class, so one list may mix message
                // subclasses.
                return new WireParcelable<T>(msg, (Class<T>) msg.getClass());
            }
        });

        // The list is copied into an ArrayList because putParcelableArrayList only accepts that
        // type.
        bundle.putParcelableArrayList(key, new ArrayList<WireParcelable<T>>(parcelableList));
    }

    public static <T extends Message> List<T> getWireMessageList(Bundle bundle, String key) {
        List<WireParcelable<T>> parcelableList = bundle.getParcelableArrayList(key);

        return Lists.transform(parcelableList, new Func1<WireParcelable<T>, T>() {
            @Override
            public T call(WireParcelable<T> parcelable) {
                return parcelable.getValue();
            }
        });
    }

    /**
     * Throws even when reached through reflection, so the class stays a static-only helper.
     */
    private WireBundle() {
        throw new IllegalStateException("No instances");
    }
}
