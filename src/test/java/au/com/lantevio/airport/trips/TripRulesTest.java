/*
 * Robolectric tests of the My Trips rules: how saved trip items load and then sort, how parking
 * locations map to levels and icons from resource arrays, and how parking photos are kept per
 * record. Each test builds its input with the Trips helpers and drives the app's own
 * MyTripManager, ParkingLocationsResourceReader or WhereIParkedMediaLibrary. It then checks the
 * results as plain lists, resource ids or files, with order() reducing the manager's items to
 * short ids so a whole sort order fits in one assertion.
 */
package au.com.lantevio.airport.trips;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Pair;

import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.content.mytrip.ParkingLocationsResourceReader;
import au.com.lantevio.airport.content.mytrip.WhereIParkedMediaLibrary;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.util.time.WallTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static au.com.lantevio.airport.App.*;
import static au.com.lantevio.airport.trips.Trips.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(AppTestRunner.class)
public class TripRulesTest {

    /**
     * Parking items give their uuid, saved flights "F" plus the row id and tracked flights "T"
     * plus the row id. An item with none of parking, flight or tracking would throw here, so any
     * departure card must already be gone.
     */
    static List<String> order() {
        List<String> order = new ArrayList<>();
        for (MyTripItem item : items()) {
            order.add(item.parking != null ? item.parking.uuid
                    : item.flight != null ? "F" + item.flight.flightRowId : "T" + item.tracking.flight.flightRowId);
        }
        return order;
    }

    /**
     * Writes the Exif-tagged JPEG to a fresh temp file in the app cache and returns it as a file
     * Uri, the form addToLibrary takes.
     */
    static Uri photo(int orientation) throws Exception {
        File jpeg = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(jpeg.toPath(), jpeg(orientation));
        return Uri.fromFile(jpeg);
    }

    @Test
    public void loadDropsOldTrackedFlightsAndCardsThenChangesSortTrackedLastActiveFirstThenByTime() throws Exception {
        long now = System.currentTimeMillis();
        long threeDays = TimeUnit.DAYS.toMillis(3);
        store(tracked(flight(1, now - threeDays - HOUR, "SYD")), tracked(flight(2, now - threeDays + HOUR, "SYD")),
                new MyTripItem.Builder().type(MyTripItem.Type.DEPARTURE_CARD).build(),
                saved(flight(3, now + 5 * HOUR, "SYD")), parking("p", now + 2 * HOUR, "DOM", "L1", ""),
                saved(flight(4, now + HOUR, "SYD")));
        MyTripManager trips = app().myTripManager();
        // Flight 1 is scheduled an hour more than three days ago and flight 2 an hour less, so the
        // expected T2 F3 p F4 has tracked flight 1 and the departure card dropped and the rest in
        // stored order.
        assertEquals(Arrays.asList("T2", "F3", "p", "F4"), order());

        trips.addFlight(flight(5, now + 3 * HOUR, "MEL"));
        // After a change the expected order is by time: flight 4 at +1h, parking p at +2h, new
        // flight 5 at +3h, flight 3 at +5h, with tracked T2 last.
        assertEquals(Arrays.asList("F4", "p", "F5", "F3", "T2"), order());
        trips.markParkingCompleted("p");
        trips.markFlightCompleted(4);
        // Completed items go after the active ones but before tracked ones, each group still by
        // time: F5 (+3h), F3 (+5h), then completed F4 (+1h) and p (+2h).
        assertEquals(Arrays.asList("F5", "F3", "F4", "p", "T2"), order());
        trips.markFlightActive(4);
        // Flight 4 rejoins the active group and leads it, as +1h is its earliest time.
        assertEquals(Arrays.asList("F4", "F5", "F3", "p", "T2"), order());
    }

    @Test
    public void levelArraysGiveEachLocationItsLevelsAndIcons() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        ParkingLocationsResourceReader parking = new ParkingLocationsResourceReader(res, R.array.parking_location_codes,
                R.array.parking_location_labels, R.array.parking_location_to_level_code_arrays,
                R.array.parking_location_to_level_label_arrays, R.array.parking_location_to_level_icon_arrays);
        // Each location is a (code, label) pair; index 2 holds AirPark.
        assertEquals(Pair.create("AIRPARK", "AirPark"), parking.locations().get(2));
        assertEquals(Arrays.asList(Pair.create("A", "Zone A"), Pair.create("B", "Zone B"), Pair.create("C", "Zone C")),
                parking.locationLevels("AIRPARK"));
        assertTrue(parking.locationLevels("").isEmpty());
        assertEquals(R.drawable.ic_zone_b, parking.levelIcon("AIRPARK", "B"));
        assertEquals(R.drawable.ic_level_4, parking.levelIcon("DOM", "L4"));
        // A known location with this level gives the ic_nolevel drawable, while an empty location
        // gives -1.
        assertEquals(R.drawable.ic_nolevel, parking.levelIcon("INT", "L4"));
        assertEquals(-1, parking.levelIcon("", ""));

        // a location past the end of the level arrays has no levels and no icon
        ParkingLocationsResourceReader longer = new ParkingLocationsResourceReader(res, R.array.directions_all_location_names,
                R.array.directions_all_location_points, R.array.parking_location_to_level_code_arrays,
                R.array.parking_location_to_level_label_arrays, R.array.parking_location_to_level_icon_arrays);
        // The direction names are passed as the codes, so the key here is the name AirPark, not
        // the code AIRPARK.
        assertTrue(longer.locationLevels("AirPark").isEmpty());
        assertEquals(-1, longer.levelIcon("AirPark", "A"));
    }

    @Test
    public void mediaLibraryKeepsUprightPhotosInOneFolderPerRecord() throws Exception {
        // Photos are named after the wall time they are added at: a clock that ticks on each reading.
        long[] clock = {0};
        // The expected file name is read from clock[0] after each add, which holds only if
        // addToLibrary reads the clock once per photo.
        WhereIParkedMediaLibrary library = new WhereIParkedMediaLibrary(files("parking_photos"),
                RuntimeEnvironment.getApplication(), () -> ++clock[0], app().bus());
        File folder = files("parking_photos/r1");
        // The source image is 64 by 48: orientations 1 and 3 must stay landscape, while 6 and 8
        // turn it a quarter, so the stored photo must be 48 by 64, written upright.
        for (int orientation : new int[] {1, 3, 6, 8}) {
            library.addToLibrary(photo(orientation), "r1");
            File added = new File(folder, String.valueOf(clock[0]));
            assertTrue(Arrays.asList(library.listParkingPhotos("r1")).contains(added));
            assertEquals("orientation " + orientation, orientation < 4, landscape(added));
        }
        // Four adds leave exactly four files, so nothing else is written into the record's folder;
        // an unknown record gives an empty array.
        assertEquals(4, folder.list().length);
        assertEquals(0, library.listParkingPhotos("r2").length);
        // Removing one photo by its file name leaves three; removing by record then deletes the
        // folder itself.
        assertTrue(library.removeParkingPhoto("r1", library.listParkingPhotos("r1")[0].getName()));
        assertEquals(3, library.listParkingPhotos("r1").length);
        assertTrue(library.removeParkingPhotos(new WhereIParked.Builder().uuid("r1").timeCreated(0L).build()));
        assertFalse(folder.exists());

        // a library whose place is taken by a file keeps no photo, not even beside it
        File place = File.createTempFile("library", "", RuntimeEnvironment.getApplication().getCacheDir());
        WhereIParkedMediaLibrary taken = new WhereIParkedMediaLibrary(place, RuntimeEnvironment.getApplication(), WallTime.SYSTEM, app().bus());
        // The working directory is listed before the add and compared after, so a photo written
        // relative to it rather than under the library fails the test.
        String[] workingDir = new File("").getAbsoluteFile().list();
        try {
            taken.addToLibrary(photo(1), "r3");
            // fail throws an AssertionError, not a RuntimeException, so the catch below does not
            // swallow it.
            fail("photo added");
        } catch (RuntimeException expected) {
        }
        assertArrayEquals(workingDir, new File("").getAbsoluteFile().list());
    }
}
