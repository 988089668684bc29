/*
 * Reads an entire asset file into a String decoded as UTF-8 using Okio. An IOException from
 * opening or reading propagates to the caller, and a failure while closing is swallowed.
 */
package au.com.lantevio.airport.util.asset;

import android.content.res.AssetManager;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

public final class Assets {

    public static String readUtf8Asset(AssetManager am, String assetFile) throws IOException {

        // Stays null if open throws, in which case there is nothing to close.
        BufferedSource buffer = null;
        try {
            buffer = Okio.buffer(Okio.source(am.open(assetFile)));
            return buffer.readUtf8();
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException ignore) {
                    // ignored
                }
            }
        }
    }

    private Assets() {
        // Throwing here also blocks instantiation through reflection.
        throw new IllegalStateException("No instances");
    }
}
