/*
 * Carries one Wire message through Android parcels by writing its class and encoded bytes, then
 * parsing them back through a shared Wire instance. init must be called once, before any parcel is
 * read, because the byte-array constructor relies on that instance; a second init throws. A null
 * message is written as a null byte array and comes back as a null value. Bytes that fail to parse
 * are logged and also yield null.
 */
package au.com.lantevio.airport.util.wire;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Func1;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public final class WireParcelable<T extends Message> implements Parcelable {
    public static final Parcelable.Creator<WireParcelable<? extends Message>> CREATOR =
            new WireParcelableCreator();
    /**
     * Shared by every instance. It is set once by init and read only when a wrapper is rebuilt
     * from bytes.
     */
    private static Wire sWire;
    private final Class<T> messageClass;
    private T value;

    public static void init(Wire wire) {
        if (sWire != null) {
            throw new IllegalStateException("Wire already set");
        }
        sWire = wire;
    }

    public WireParcelable(T value, Class<T> messageClass) {
        this.messageClass = messageClass;
        this.value = value;
    }

    protected WireParcelable(byte[] bytes, Class<T> messageClass) {
        this.messageClass = messageClass;
        try {
            // Null or zero-length bytes leave value null without touching sWire, so a message that
            // encoded to zero bytes is read back as null rather than as an empty message.
            if (bytes != null && bytes.length > 0) {
                this.value = sWire.parseFrom(bytes, messageClass);
            }
        } catch (IOException ioe) {
            Timber.e(ioe, "Error reading parcel");
            value = null;
        }
    }

    /**
     * Every element is tagged with the given messageClass rather than its own runtime class,
     * unlike WireBundle.
     */
    public static <T extends Message> List<WireParcelable<T>> wrap(List<T> ts, final Class<T> messageClass) {
        return Lists.transform(ts, new Func1<T, WireParcelable<T>>() {
            @Override
            public WireParcelable<T> call(T t) {
                return new WireParcelable<>(t, messageClass);
            }
        });
    }

    public static <T extends Message> List<T> unwrap(List<WireParcelable<T>> ts) {
        return Lists.transform(ts, new Func1<WireParcelable<T>, T>() {
            @Override
            public T call(WireParcelable<T> parcelable) {
                return parcelable.getValue();
            }
        });
    }

    public T getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class is written first so createFromParcel can read it before the payload; these two
        // writes and the two reads in the creator must stay in the same order.
        dest.writeSerializable(messageClass);
        dest.writeByteArray(value != null ? value.toByteArray() : null);
    }

    public static final class WireParcelableCreator<T extends Message> implements Parcelable.Creator<WireParcelable<T>> {
        @Override
        public WireParcelable<T> createFromParcel(Parcel source) {
            Class<T> messageClass = (Class<T>) source.readSerializable();
            byte[] data = source.createByteArray();
            // Without a class the bytes cannot be parsed, so a null class fails here instead of
            // producing an empty wrapper.
            if (messageClass == null) {
                throw new IllegalStateException("Message class could not be determined");
            }
            return new WireParcelable<T>(data, messageClass);
        }

        @Override
        public WireParcelable<T>[] newArray(int size) {
            return new WireParcelable[size];
        }
    }
}
