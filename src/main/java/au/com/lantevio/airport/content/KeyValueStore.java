package au.com.lantevio.airport.content;

import android.support.v4.util.AtomicFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small persistent store of byte values, one file per key in its directory. Keys are used as
 * file names, so they must be valid ones (the departure-card UUIDs are).
 */
public class KeyValueStore {

    private final File directory;

    public KeyValueStore(File directory) {
        this.directory = directory;
    }

    public synchronized void put(String key, byte[] value) throws IOException {
        directory.mkdirs();
        AtomicFile file = file(key);
        FileOutputStream os = file.startWrite();
        try {
            os.write(value);
            file.finishWrite(os);
        } catch (IOException e) {
            file.failWrite(os);
            throw e;
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public synchronized byte[] get(String key) throws IOException {
        try {
            return file(key).readFully();
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Removing a key that was never stored does nothing.
     */
    public synchronized void remove(String key) {
        file(key).delete();
    }

    private AtomicFile file(String key) {
        return new AtomicFile(new File(directory, key));
    }
}
