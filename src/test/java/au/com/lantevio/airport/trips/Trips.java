/*
 * Builds the protocol-buffer records the My Trips tests feed the app, writes them to the app's
 * trip file and reads back the items the app holds. Every flight leaves BNE on Qantas and differs
 * only by row id, time and destination; saved, tracked and parking wrap records as trip items that
 * are not completed. jpeg and landscape make a photo with a chosen Exif orientation and report the
 * shape of a stored one.
 */
package au.com.lantevio.airport.trips;

import android.graphics.BitmapFactory;

import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.protos.MyTripFlight;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.MyTrips;
import au.com.lantevio.airport.protos.TrackedFlight;
import au.com.lantevio.airport.protos.WhereIParked;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static au.com.lantevio.airport.App.app;

/** The My Trips tests' records and files. */
final class Trips {

    /**
     * 3,600,000 ms; the tests offset schedule and creation times by whole hours.
     */
    static final long HOUR = TimeUnit.HOURS.toMillis(1);

    private Trips() {
    }

    /**
     * Only builds a path under the app's files directory and creates nothing, so tests can also
     * check whether a folder exists.
     */
    static File files(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** Writes the trip file as the app keeps it, before the app first reads it. */
    static void store(MyTripItem... items) throws Exception {
        // Uses app().wire() and an atomic file persister at files/my_trips, so the file holds one
        // MyTrips message listing the items in the order given.
        new MessagePersister.AtomicFileMessagePersister<>(app().wire(), MyTrips.class, files("my_trips"))
                .write(new MyTrips.Builder().items(Arrays.asList(items)).build());
    }

    /**
     * The row id doubles as the flight number, so row 4 gives QF 4; the leg is always a departure.
     */
    static MyTripFlight flight(long rowId, long scheduled, String to) {
        return new MyTripFlight.Builder().flightRowId(rowId).scheduled(scheduled).leg(Flight.Leg.DEPARTURE)
                .flightCodes(Arrays.asList(new FlightCode.Builder().carrier("QF").number("" + rowId).build()))
                .airlines(Arrays.asList(new Airline.Builder().carrier("QF").name("Qantas").build()))
                .departureAirport("BNE").arrivalAirport(to).build();
    }

    static MyTripItem saved(MyTripFlight flight) {
        return new MyTripItem.Builder().type(MyTripItem.Type.FLIGHT).completed(false).flight(flight).build();
    }

    /**
     * Every tracked item gets the uuid t, so tests tell them apart by the flight's row id.
     */
    static MyTripItem tracked(MyTripFlight flight) {
        return new MyTripItem.Builder().type(MyTripItem.Type.TRACKED_FLIGHT).completed(false)
                .tracking(new TrackedFlight.Builder().uuid("t").flight(flight).build()).build();
    }

    static MyTripItem parking(String uuid, long created, String location, String level, String bay) {
        return new MyTripItem.Builder().type(MyTripItem.Type.PARKING).completed(false).parking(new WhereIParked.Builder()
                .uuid(uuid).timeCreated(created).locationCode(location).levelCode(level).bay(bay).notes("").build()).build();
    }

    /** The user's trip items, as the app holds them. */
    static List<MyTripItem> items() {
        // Blocks until the shared trip data emits once and takes that emission's items.
        return app().myTripManager().subscribeToSharedTripData().toBlocking().first().items;
    }

    /** A small JPEG with an Exif orientation tag (1 upright, 3 upside down, 6 and 8 turned a quarter). */
    static byte[] jpeg(int orientation) throws Exception {
        // Encodes a plain image, then copies it with an Exif segment inserted after its first two
        // bytes, the JPEG start marker, where readers look for it; only the orientation byte in
        // that segment varies.
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // A new 64 by 48 image is all black; being wider than tall, it decodes as landscape when
        // left as stored.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", plain);
        byte[] image = plain.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(image, 0, 2);
        out.write(new byte[] {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0});
        out.write(image, 2, image.length - 2);
        return out.toByteArray();
    }

    static boolean landscape(File photo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without decoding pixels; a square
        // photo counts as not landscape.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        return options.outWidth > options.outHeight;
    }
}
