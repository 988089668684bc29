package au.com.lantevio.airport.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Io {

    private static final int BUFFER_SIZE = 8192;

    private Io() {}


    /**
     * Read an {@link java.io.InputStream} into a {@code byte[]}.
     *
     * @param is Stream to load
     *
     * @return The bytes from {@code is}
     *
     * @throws IOException Error reading from stream
     */
    public static byte[] streamToBytes(InputStream is) throws IOException {
        byte[] result;

        // A null stream yields an empty array rather than an exception.
        if (is == null) result = new byte[0];
        else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Neither stream is closed here; the caller owns both.
            copy(is, baos);
            result = baos.toByteArray();
        }

        return result;
    }

    /**
     * Read an {@link java.io.InputStream} into an {@link java.io.OutputStream}.
     *
     * @param is Stream to load
     * @param os Stream to write to
     *
     * @throws IOException Error reading from stream
     */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;

        // read() blocks until it gets at least one byte or returns -1 at end, so this loops to end
        // of stream.
        while ((bytesRead = is.read(buffer)) > 0) {
            os.write(buffer, 0, bytesRead);
        }
    }
}
