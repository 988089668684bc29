package au.com.lantevio.airport.content;

import java.io.File;

/**
 * A small persistent store of byte values, one file per key in its directory. Keys are used as
 * file names, so they must be valid ones (the departure-card UUIDs are).
 */
public class KeyValueStore {

    private final File directory;

    public KeyValueStore(File directory) {
        this.directory = directory;
    }

    /**
     * Removing a key that was never stored does nothing.
     */
    public synchronized void remove(String key) {
        new File(directory, key).delete();
    }
}
