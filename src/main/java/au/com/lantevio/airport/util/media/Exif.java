package au.com.lantevio.airport.util.media;

import android.media.ExifInterface;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation of a JPEG straight from a stream, so it works for content URIs as
 * well as files.
 */
public final class Exif {

    private static final int MARKER_SOI = 0xD8;
    private static final int MARKER_EOI = 0xD9;
    private static final int MARKER_SOS = 0xDA;
    private static final int MARKER_APP1 = 0xE1;
    private static final int TAG_ORIENTATION = 0x0112;
    private static final byte[] EXIF_HEADER = {'E', 'x', 'i', 'f', 0, 0};

    private Exif() {}

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) that the orientation tag asks
     * for. Anything that is not a readable JPEG with that tag, including mirrored orientations,
     * gives 0. The stream is read up to the EXIF segment and not closed.
     */
    public static int getOrientation(InputStream jpeg) {
        try {
            DataInputStream in = new DataInputStream(jpeg);
            if (in.readUnsignedByte() != 0xFF || in.readUnsignedByte() != MARKER_SOI) {
                return 0;
            }
            while (true) {
                if (in.readUnsignedByte() != 0xFF) {
                    return 0;
                }
                int marker = in.readUnsignedByte();
                // Any number of 0xFF fill bytes may come before the marker itself.
                while (marker == 0xFF) {
                    marker = in.readUnsignedByte();
                }
                if (marker == MARKER_SOS || marker == MARKER_EOI) {
                    return 0;
                }
                // Restart markers and TEM stand alone, with no length.
                if ((marker >= 0xD0 && marker <= 0xD7) || marker == 0x01) {
                    continue;
                }
                int length = in.readUnsignedShort() - 2;
                if (length < 0) {
                    return 0;
                }
                if (marker == MARKER_APP1) {
                    byte[] segment = new byte[length];
                    in.readFully(segment);
                    if (startsWith(segment, EXIF_HEADER)) {
                        return orientationFromTiff(segment, EXIF_HEADER.length);
                    }
                } else {
                    skipFully(in, length);
                }
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Looks for the orientation tag in IFD0 of the TIFF structure starting at {@code tiff}.
     */
    private static int orientationFromTiff(byte[] data, int tiff) {
        if (data.length < tiff + 8) {
            return 0;
        }
        boolean littleEndian;
        if (data[tiff] == 'I' && data[tiff + 1] == 'I') {
            littleEndian = true;
        } else if (data[tiff] == 'M' && data[tiff + 1] == 'M') {
            littleEndian = false;
        } else {
            return 0;
        }
        long ifdOffset = readInt(data, tiff + 4, littleEndian) & 0xFFFFFFFFL;
        int ifd = (int) Math.min(tiff + ifdOffset, Integer.MAX_VALUE);
        if (ifd < tiff || ifd + 2 > data.length) {
            return 0;
        }
        int entries = readShort(data, ifd, littleEndian);
        for (int i = 0; i < entries; i++) {
            int entry = ifd + 2 + i * 12;
            if (entry + 12 > data.length) {
                return 0;
            }
            if (readShort(data, entry, littleEndian) == TAG_ORIENTATION) {
                // A SHORT value sits in the first two bytes of the value field.
                return degreesFor(readShort(data, entry + 8, littleEndian));
            }
        }
        return 0;
    }

    private static int degreesFor(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static int readShort(byte[] data, int offset, boolean littleEndian) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;
        return littleEndian ? (b1 << 8) | b0 : (b0 << 8) | b1;
    }

    private static int readInt(byte[] data, int offset, boolean littleEndian) {
        int high = readShort(data, offset + (littleEndian ? 2 : 0), littleEndian);
        int low = readShort(data, offset + (littleEndian ? 0 : 2), littleEndian);
        return (high << 16) | low;
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static void skipFully(DataInputStream in, int count) throws IOException {
        while (count > 0) {
            int skipped = in.skipBytes(count);
            if (skipped <= 0) {
                // skipBytes may stop early; one read tells a slow stream from the end of it.
                in.readUnsignedByte();
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
