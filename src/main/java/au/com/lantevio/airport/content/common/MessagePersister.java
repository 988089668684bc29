/*
 * Reads and writes a single Wire protobuf message. The public read and write methods are
 * synchronized on the persister and delegate to the subclass hooks, so one instance never runs a
 * read and a write at the same time. The nested subclass stores the message's serialized bytes in
 * an AtomicFile and parses them back with Wire into the message class given at construction.
 */
package au.com.lantevio.airport.content.common;

import android.support.v4.util.AtomicFile;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class MessagePersister<T extends Message> {

    /**
     * Locking here wraps every subclass hook, so hooks need no locking of their own against this
     * instance.
     */
    public final synchronized T read() throws IOException {
        return performRead();
    }

    public final synchronized void write(T data) throws IOException {
        performWrite(data);
    }

    protected abstract T performRead() throws IOException;

    protected abstract void performWrite(T data) throws IOException;

    /**
     * Uses an AtomicFile to persist the messages. An AtomicFile ensures that the written data is
     * consistent, i.e. a partially written file is never read.
     */
    public static class AtomicFileMessagePersister<T extends Message> extends MessagePersister<T> {
        private final Wire wire;
        private final Class<T> clazz;
        private final AtomicFile file;

        public AtomicFileMessagePersister(Wire wire, Class<T> clazz, File file) {
            this.wire = wire;
            this.clazz = clazz;
            this.file = new AtomicFile(file);
        }

        @Override
        protected T performRead() throws IOException {
            FileInputStream is = null;
            try {
                is = file.openRead();
                return wire.parseFrom(is, clazz);
            } catch (FileNotFoundException e) {
                return null;
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }

        @Override
        protected void performWrite(T data) throws IOException {
            FileOutputStream os = null;
            try {
                os = file.startWrite();
                os.write(data.toByteArray());
                file.finishWrite(os);
            } catch (Throwable t) {
                if (os != null) {
                    file.failWrite(os);
                }
                if (t instanceof IOException) {
                    throw (IOException) t;
                } else {
                    throw new RuntimeException(t);
                }
            }
        }
    }
}
