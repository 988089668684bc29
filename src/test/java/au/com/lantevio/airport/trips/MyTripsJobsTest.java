/*
 * Drives the My Trip list and the where-I-parked screens through the UI, with trip items written
 * straight into storage by the static helpers from Trips and App. rows renders each adapter
 * position into header text plus location or title, and waitForRows idles until that list matches,
 * so assertions follow asynchronous loads. action repeats the selection flow: it taps a row's type
 * icon, then the action bar entry found by its visible title. settle gives the main looper a
 * second between these steps.
 */
package au.com.lantevio.airport.trips;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.track.RegistrationQueueProcessor;
import au.com.lantevio.airport.ui.flights.FlightDetailActivity;
import au.com.lantevio.airport.ui.park.WhereIParkedActivity;
import au.com.lantevio.airport.ui.park.WhereIParkedDetailActivity;
import au.com.lantevio.airport.ui.trips.MyTripsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static au.com.lantevio.airport.App.*;
import static au.com.lantevio.airport.trips.Trips.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyTripsJobsTest {

    /** Home, then its "My Trip" quick link, as a returning user. */
    static Activity openMyTrips() {
        return tap(home(), R.id.button_link_my_trips);
    }

    /** Lets animations and posted work run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static StickyListHeadersListView list(Activity trips) {
        return trips.findViewById(R.id.list);
    }

    /** Each row as "header: route or parking place". */
    static List<String> rows(Activity trips) {
        // A null adapter, before the list is set up, gives an empty list rather than failing.
        MyTripsAdapter adapter = (MyTripsAdapter) list(trips).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Builds each row fresh from the adapter rather than from the ListView, so rows off
            // screen count too. Parking rows have a location details view; other rows fall back to
            // their title.
            View row = adapter.getView(i, null, list(trips));
            TextView place = row.findViewById(R.id.text_location_details);
            rows.add(text(adapter.getHeaderView(i, null, list(trips)), R.id.text_header) + ": "
                    + (place != null ? place.getText() : text(row, R.id.text_title)));
        }
        return rows;
    }

    static void waitForRows(Activity trips, String... expected) {
        App.idleUntil(() -> rows(trips).equals(Arrays.asList(expected)));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Photos on the screen's pager. */
    static int shown(Activity park) {
        return ((ViewPager) park.findViewById(R.id.pager_photos)).getAdapter().getCount();
    }

    static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps the row's check icon, then the action bar item with the given title. */
    static void action(Activity trips, int position, int title) {
        // Settling before and after the icon tap lets the selection menu appear before find looks
        // for the title.
        settle();
        list(trips).getWrappedList().getChildAt(position).findViewById(R.id.image_row_type).performClick();
        settle();
        find(trips.getWindow().getDecorView(), trips.getString(title)).performClick();
    }

    static View find(View view, String text) {
        // Depth-first search for the first shown TextView whose text equals the given string; it
        // returns null when none matches.
        View found = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? view : null;
        // The loop stops as soon as a child subtree returns a match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void myTripsListsMarksDeletesAndOpensItems() throws Exception {
        long now = System.currentTimeMillis();
        File photos = files("parking_photos/p1");
        // A photo folder named after parking p1, holding one file, lets the test show that
        // deleting the record removes its photos.
        assertTrue(photos.mkdirs() && new File(photos, "1").createNewFile());
        // Seeds a saved flight, a parking record and two tracked flights; the tracked flight from
        // four days ago is not listed.
        store(saved(flight(11, now + HOUR, "SYD")), parking("p1", now + 2 * HOUR, "DOM", "L2", "14"),
                tracked(flight(12, now + 3 * HOUR, "MEL")), tracked(flight(13, now - TimeUnit.DAYS.toMillis(4), "PER")));

        Activity trips = openMyTrips();
        waitForRows(trips, "Active: BNE - SYD", "Active: Domestic car park, Level 2, 14", "Tracking: BNE - MEL");
        // Marking row 1 completed moves it under the Completed header at the same position, and
        // marking it in progress puts it back under Active.
        action(trips, 1, R.string.action_mark_completed);
        waitForRows(trips, "Active: BNE - SYD", "Completed: Domestic car park, Level 2, 14", "Tracking: BNE - MEL");
        action(trips, 1, R.string.action_mark_in_progress);
        waitForRows(trips, "Active: BNE - SYD", "Active: Domestic car park, Level 2, 14", "Tracking: BNE - MEL");

        // Row 0 opens flight detail, and row 1 opens the parking detail with uuid p1.
        list(trips).getWrappedList().performItemClick(null, 0, 0);
        assertEquals(FlightDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        list(trips).getWrappedList().performItemClick(null, 1, 1);
        assertEquals("p1", nextStarted().getStringExtra(WhereIParkedDetailActivity.EXTRA_UUID));

        // Deleting the parking row also removes its photo folder, and deleting the tracked flight
        // queues an untrack that the processor below sends.
        action(trips, 1, R.string.action_delete);
        waitForRows(trips, "Active: BNE - SYD", "Tracking: BNE - MEL");
        assertFalse(photos.exists());
        action(trips, 1, R.string.action_delete);
        waitForRows(trips, "Active: BNE - SYD");
        // the system runs the service the app starts for its tracking queue
        Intent queue = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RegistrationQueueProcessor.class, queue).create().startCommand(0, 1);
        App.idleUntil(() -> app().trackingOperationQueue().size() == 0);
        // Deleting the last saved flight empties the list and shows the empty view.
        action(trips, 0, R.string.action_delete);
        waitForRows(trips);
        assertTrue(trips.findViewById(R.id.empty_my_trip).isShown());
        // the server took the untracking: the tracked flight did not come back
        assertEquals(0, items().size());
    }

    @Test
    public void aParkingRowWithNoCompletedFlagOrCarParkIsActiveAndShowsWhatItHolds() throws Exception {
        // A parking item with only a uuid, a time and a bay still groups as Active, and its row
        // shows the bay alone.
        store(new MyTripItem.Builder().type(MyTripItem.Type.PARKING).parking(new WhereIParked.Builder()
                .uuid("p2").timeCreated(System.currentTimeMillis()).bay("7").build()).build());
        waitForRows(openMyTrips(), "Active: 7");
    }

    @Test
    public void whereIParkedTakesPhotosKeepsTheDraftAndAddsTheRecordToMyTrip() throws Exception {
        // a phone with a camera and mounted storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Activity trips = openMyTrips();
        // The list loads after opening, so the test waits for the empty view before using its
        // parking button.
        App.idleUntil(() -> trips.findViewById(R.id.empty_my_trip) != null);
        trips.findViewById(R.id.button_parking).performClick();
        Intent start = nextStarted();
        ActivityController<WhereIParkedActivity> screen = Robolectric.buildActivity(WhereIParkedActivity.class, start).setup();
        Activity park = screen.get();
        App.idleUntil(() -> park.findViewById(R.id.content).isShown());
        // Adding before a car park is chosen is refused with the add-error toast.
        shadowOf(park).clickMenuItem(R.id.action_add_to_my_trip);
        App.idleUntil(() -> park.getString(R.string.toast_where_i_parked_add_error).equals(ShadowToast.getTextOfLatestToast()));

        // Location 1 and level 2 are stored later as codes DOM and L2; settling after each
        // selection lets posted listeners run before the next one.
        spinner(park, R.id.spinner_location).setSelection(1);
        settle();
        spinner(park, R.id.spinner_level).setSelection(2);
        settle();
        ImageView level = park.findViewById(R.id.image_level);
        assertEquals(R.drawable.ic_level_2, shadowOf(level.getDrawable()).getCreatedFromResId());
        type(park, R.id.text_bay, "14");
        type(park, R.id.text_notes, "Near the lift");

        // The camera request is answered the way a camera app would: a JPEG is written to its
        // EXTRA_OUTPUT URI and then RESULT_OK is delivered.
        park.findViewById(R.id.button_take_photo).performClick();
        Intent camera = shadowOf(park).getNextStartedActivityForResult().intent;
        try (OutputStream out = park.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg(1));
        }
        shadowOf(park).receiveResult(camera, Activity.RESULT_OK, null);
        App.idleUntil(() -> shown(park) == 1);
        // The first photo creates the draft's folder, and its name is the uuid the saved record
        // later carries.
        File draft = files("parking_photos").listFiles()[0];

        park.findViewById(R.id.button_add_existing_photo).performClick();
        Intent gallery = shadowOf(park).getNextStartedActivityForResult().intent;
        // A gallery pick is returned as a file URI in the result's data, which the screen copies
        // into the draft's photos.
        File picked = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(picked.toPath(), jpeg(6));
        shadowOf(park).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        App.idleUntil(() -> shown(park) == 2);
        // photos[0] from the camera is landscape and photos[1] from the gallery is not.
        File[] photos = app().whereIParkedMediaLibrary().listParkingPhotos(draft.getName());
        assertTrue(landscape(photos[0]));
        assertFalse(landscape(photos[1]));

        // leave the screen and come back: the draft is kept
        screen.pause().stop().destroy();
        // Restarting from the same intent reloads the draft, so the bay, the notes and the level
        // selection come back.
        Activity again = App.follow(start);
        App.idleUntil(() -> "14".equals(text(again, R.id.text_bay)));
        assertEquals("Near the lift", text(again, R.id.text_notes));
        assertEquals(2, spinner(again, R.id.spinner_level).getSelectedItemPosition());
        shadowOf(again).clickMenuItem(R.id.action_add_to_my_trip);
        App.idleUntil(() -> again.getString(R.string.toast_added_to_my_trip).equals(ShadowToast.getTextOfLatestToast()));
        // Adding clears the form and stores a record with the draft uuid and the entered codes,
        // bay and notes.
        assertEquals("", text(again, R.id.text_bay));
        WhereIParked saved = items().get(0).parking;
        assertEquals(Arrays.asList(draft.getName(), "DOM", "L2", "14", "Near the lift"),
                Arrays.asList(saved.uuid, saved.locationCode, saved.levelCode, saved.bay, saved.notes));
    }

    @Test
    public void editingASavedParkingRecordShowsTheChangeInMyTrips() throws Exception {
        store(parking("p9", System.currentTimeMillis(), "DOM", "L2", "14"));
        Activity trips = openMyTrips();
        waitForRows(trips, "Active: Domestic car park, Level 2, 14");
        list(trips).getWrappedList().performItemClick(null, 0, 0);
        // A row click opens the edit screen, filled in from the stored record once it loads.
        Activity edit = next();
        App.idleUntil(() -> "14".equals(text(edit, R.id.text_bay)));
        assertEquals(2, spinner(edit, R.id.spinner_level).getSelectedItemPosition());

        // Location 3 with level 2 is shown as AirPark, Zone B after saving; save finishes the edit
        // screen, and the list updates without being reopened.
        spinner(edit, R.id.spinner_location).setSelection(3);
        settle();
        spinner(edit, R.id.spinner_level).setSelection(2);
        type(edit, R.id.text_bay, "B7");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        App.idleUntil(edit::isFinishing);
        waitForRows(trips, "Active: AirPark, Zone B, B7");
    }
}
