/*
 * Func0 that opens a named asset and parses it with Wire into the given message class. Each call
 * opens and parses the file again, without caching. An IOException from open or parse is logged
 * and turns into a null result, so callers must check for null. Other exceptions propagate.
 */
package au.com.lantevio.airport.util.asset;

import android.content.res.AssetManager;

import au.com.lantevio.airport.util.common.Func0;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class ReadWireAsset<T extends Message> implements Func0<T> {

    private final AssetManager assetManager;
    private final Wire wire;
    private final Class<T> messageClass;
    private final String file;

    public ReadWireAsset(
            AssetManager am,
            Wire wire,
            Class<T> messageClass,
            String file) {

        this.assetManager = am;
        this.wire = wire;
        this.messageClass = messageClass;
        this.file = file;
    }

    @Override
    public T call() {
        InputStream inputStream = null;
        T message = null;
        try {
            inputStream = assetManager.open(file);
            // A missing asset surfaces as an IOException from open and also gives null.
            message = wire.parseFrom(inputStream, messageClass);
        } catch (IOException e) {
            // an unreadable asset yields null
            Timber.e(e, "Error reading protobuf asset %s", file);
            message = null;
        } finally {
            if (inputStream != null) {
                try {
                    // A failed close is only logged, and a message already parsed is still
                    // returned.
                    inputStream.close();
                } catch (IOException ignore) {
                    Timber.e(ignore, "Error reading protobuf asset");
                }
            }
        }

        return message;
    }
}
