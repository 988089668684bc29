/*
 * Exercises flight tracking from the UI, the trip store and push messages through to the tracking
 * server that AppTestRunner supplies. Changes to tracking go into a file-backed operation queue
 * that RegistrationQueueProcessor applies. runQueue takes the system's part by starting that
 * service for each recorded start and waiting until the queue is empty, so tests call it after
 * every change the server should see. serverTracked asks the server which flights it holds for the
 * stored registration id, and trackedLocally asks the trip manager, so tests check both sides.
 */
package au.com.lantevio.airport.track;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.protos.MyTripFlight;
import au.com.lantevio.airport.protos.TrackFlightOp;
import au.com.lantevio.airport.protos.TrackedFlight;
import au.com.lantevio.airport.ui.LauncherActivity;
import au.com.lantevio.airport.ui.flights.FlightDetailActivity;
import au.com.lantevio.airport.ui.trips.MyTripsActivity;
import au.com.lantevio.airport.util.tape.WireObjectQueueConverter;

import com.squareup.tape.FileObjectQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static au.com.lantevio.airport.App.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class TrackingTest {

    /**
     * Uses the Brisbane zone so the epoch day is the airport's local date whatever the host's time
     * zone.
     */
    private static final LocalDate TODAY = LocalDate.now(ZoneId.of("Australia/Brisbane"));
    /** Row ids of the stand-in's held flights: the day and the place in its file. */
    private static final long QF501 = TODAY.toEpochDay() * 1000 + 1;
    /**
     * With epoch day d, QF501 is d*1000+1 and JQ792 is d*1000+3.
     */
    private static final long JQ792 = TODAY.toEpochDay() * 1000 + 3;

    private static ShadowApplication shadowApp() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }

    private static Activity launch() {
        // Opening home can request the queue processor, so launch drains the queue before
        // returning the home activity.
        Activity home = App.home();
        runQueue();
        return home;
    }

    /** Starts the queue processor for each start the app asked for, as Android would, until the queue is done. */
    private static void runQueue() {
        // Takes starts one at a time. Each must target the processor, which is created, given a
        // single start command, and waited on until the queue is empty. The run may itself request
        // another start, which the loop then picks up.
        for (Intent start; (start = shadowApp().getNextStartedService()) != null; ) {
            assertEquals(RegistrationQueueProcessor.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(RegistrationQueueProcessor.class, start).create().startCommand(0, 1);
            App.idleUntil(() -> app().trackingOperationQueue().size() == 0);
        }
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String registrationId() {
        // Null until a registration has succeeded and been stored.
        return prefs("bne_gcm_registration").getString("registrationId", null);
    }

    private static List<Long> serverTracked() {
        // registeredFlights is the server's list of row ids held under the stored registration id.
        return app().flightTrackingService().registrationStatus(registrationId()).registeredFlights;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static boolean trackedLocally(long rowId) {
        return app().myTripManager().retrieveTrackedFlight(rowId) != null;
    }

    private static TrackedFlight flight(long rowId, long scheduled) {
        // Builds a tracked flight with a uuid derived from the row id and a single QF501 code;
        // only the row id and the scheduled time vary between tests.
        return new TrackedFlight.Builder().uuid("uuid-" + rowId).flight(new MyTripFlight.Builder()
                .flightRowId(rowId).scheduled(scheduled)
                .flightCodes(Collections.singletonList(new FlightCode.Builder().carrier("QF").number("501").build()))
                .airlines(Collections.emptyList()).build()).build();
    }

    private static TrackedFlight flight(long rowId) {
        // Scheduled now, which keeps the flight recent enough to be accepted.
        return flight(rowId, System.currentTimeMillis());
    }

    @Test
    public void tracksAndUntracksAFlightFromItsDetail() {
        // Searching QF501 from home opens the results, and the first row opens its detail, where
        // Track shows once loaded.
        EditText search = (EditText) launch().findViewById(R.id.edit_search);
        search.setText("QF501");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = App.next();
        StickyListHeadersListView list = (StickyListHeadersListView) results.findViewById(R.id.list);
        App.idleUntil(() -> list.getWrappedList().getChildCount() > 1);
        ListView rows = list.getWrappedList();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity detail = App.next();
        View track = detail.findViewById(R.id.button_track_flight);
        View untrack = detail.findViewById(R.id.button_untrack_flight);
        App.idleUntil(() -> track.getVisibility() == View.VISIBLE);

        track.performClick();
        // runQueue returns at once if no start is recorded, so the test first waits for the start
        // that the click requests.
        App.idleUntil(() -> shadowApp().peekNextStartedService() != null);
        runQueue();
        // After the run the server holds exactly this row id and the trip store holds the flight,
        // and the button flips to Untrack.
        assertEquals(Collections.singletonList(QF501), serverTracked());
        assertTrue(trackedLocally(QF501));
        App.idleUntil(() -> untrack.getVisibility() == View.VISIBLE);

        // Untracking mirrors tracking: it queues an operation, and after the run the flight is
        // gone from both the server and the store.
        untrack.performClick();
        App.idleUntil(() -> shadowApp().peekNextStartedService() != null);
        runQueue();
        assertEquals(Collections.emptyList(), serverTracked());
        assertFalse(trackedLocally(QF501));
        App.idleUntil(() -> track.getVisibility() == View.VISIBLE);
    }

    @Test
    public void launchAndAppUpdateDropTrackedFlightsTheServerNoLongerHas() {
        launch();
        app().myTripManager().addTrackedFlight(flight(QF501));
        app().myTripManager().addTrackedFlight(flight(JQ792));
        runQueue();
        // Removes JQ792 on the server only, so the store and the server now disagree.
        app().flightTrackingService().deregisterFlight(registrationId(), String.valueOf(JQ792));

        // A new launch syncs with the server, drops the flight the server no longer holds and
        // keeps QF501.
        launch();
        assertTrue(trackedLocally(QF501));
        assertFalse(trackedLocally(JQ792));

        app().flightTrackingService().deregisterFlight(registrationId(), String.valueOf(QF501));
        // The package-replaced broadcast, limited to this app, starts the same sync through the
        // queue processor.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        App.idleUntil(() -> shadowApp().peekNextStartedService() != null);
        runQueue();
        assertFalse(trackedLocally(QF501));
    }

    @Test
    public void pushForATrackedFlightPostsANotificationThatOpensTheFlight() throws Exception {
        launch();
        app().myTripManager().addTrackedFlight(flight(QF501));
        runQueue();

        Context context = RuntimeEnvironment.getApplication();
        // Delivers a GCM message as an ordered broadcast in the app's category, with the flight id
        // and alert text. It leads to a start of FlightNotificationService, which the test then
        // runs by hand.
        context.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(context.getPackageName())
                .putExtra("flightId", String.valueOf(QF501)).putExtra("alert", "QF501 landed"), null);
        App.idleUntil(() -> shadowApp().peekNextStartedService() != null);
        Intent start = shadowApp().getNextStartedService();
        assertEquals(FlightNotificationService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(FlightNotificationService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the flight id as tag with id 1, and the alert becomes
        // its content text.
        App.idleUntil(() -> Shadows.shadowOf(manager).getNotification(String.valueOf(QF501), 1) != null);
        Notification notification = Shadows.shadowOf(manager).getNotification(String.valueOf(QF501), 1);
        assertEquals("QF501 landed", Shadows.shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        List<Intent> stack = new ArrayList<>();
        // getNextStartedActivity yields the newest start first, so inserting each at the front
        // restores launch order: launcher, My Trips, then flight detail.
        for (Intent next; (next = shadowApp().getNextStartedActivity()) != null; ) {
            stack.add(0, next);
        }
        assertEquals(LauncherActivity.class.getName(), stack.get(0).getComponent().getClassName());
        App.follow(stack.get(0));
        assertTrue(App.follow(stack.get(1)) instanceof MyTripsActivity);
        Activity detail = App.follow(stack.get(2));
        assertTrue(detail instanceof FlightDetailActivity);
        // The detail screen receives request parameters carrying the tracked row id.
        FlightStatusRequestParameters shown = detail.getIntent().getParcelableExtra(FlightDetailActivity.EXTRA_PARAMETERS);
        assertEquals(QF501, shown.flightRowId);
    }

    @Test
    public void queueSurvivesARestartAndRunsInOrder() throws Exception {
        launch();
        app().myTripManager().addTrackedFlight(flight(QF501));
        // Track, untrack and track again queue three operations in that order.
        app().myTripManager().removeTrackedFlight(QF501);
        app().myTripManager().addTrackedFlight(flight(JQ792));
        while (shadowApp().getNextStartedService() != null) {
            // the process dies before the processor runs
        }

        // The next process opens the same file and starts the processor on what is left.
        TrackingOperationQueue reopened = new TrackingOperationQueue(RuntimeEnvironment.getApplication(),
                new FileObjectQueue<>(new File(RuntimeEnvironment.getApplication().getFilesDir(), "tracking_queue"),
                        new WireObjectQueueConverter<>(app().wire(), TrackFlightOp.class)));
        // All three operations survive in the file, oldest first, so replaying them leaves only
        // JQ792 on the server.
        assertEquals(3, reopened.size());
        assertEquals(TrackFlightOp.Op.START_TRACKING, reopened.peek().op);
        // Opening the non-empty queue has requested the processor again, and runQueue runs it.
        assertNotNull(shadowApp().peekNextStartedService());
        runQueue();
        assertEquals(Collections.singletonList(JQ792), serverTracked());
        assertFalse(trackedLocally(QF501));
        assertTrue(trackedLocally(JQ792));
    }

    @Test
    public void refusedOrTooOldTrackingIsRevertedAndTheUserTold() {
        launch();
        // The server refuses this row id with place 999, so the local entry is reverted and the
        // track error is shown.
        app().myTripManager().addTrackedFlight(flight(TODAY.toEpochDay() * 1000 + 999));
        runQueue();
        assertFalse(trackedLocally(TODAY.toEpochDay() * 1000 + 999));
        assertEquals(string(R.string.error_unable_to_track), ShadowToast.getTextOfLatestToast());

        // Clearing toasts makes sure the next assertion sees a toast from the second attempt.
        ShadowToast.reset();
        // A flight scheduled four days ago is refused too: it never reaches the server and is
        // reverted locally.
        app().myTripManager().addTrackedFlight(flight(QF501, System.currentTimeMillis() - 4 * 24 * 3600 * 1000L));
        runQueue();
        assertFalse(trackedLocally(QF501));
        assertEquals(Collections.emptyList(), serverTracked());
        assertEquals(string(R.string.error_unable_to_track), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @AppTestRunner.ServerDown
    public void withoutTheServerTrackAndUntrackAreRevertedAndRegistrationIsTriedAgain() {
        launch();
        app().myTripManager().addTrackedFlight(flight(QF501));
        runQueue();
        assertFalse(trackedLocally(QF501));
        assertEquals(string(R.string.error_unable_to_track), ShadowToast.getTextOfLatestToast());

        // The flight is stored through addTrackedFlightNoRegistration and then removed; with the
        // server unreachable, the untrack is reverted, so the flight stays tracked and the untrack
        // error shows.
        app().myTripManager().addTrackedFlightNoRegistration(flight(QF501));
        app().myTripManager().removeTrackedFlight(QF501);
        runQueue();
        assertTrue(trackedLocally(QF501));
        assertEquals(string(R.string.error_unable_to_untrack), ShadowToast.getTextOfLatestToast());
        // No registration id is stored after the failures, so a later launch has to register
        // again.
        assertNull(registrationId());
    }

    @Test
    public void deviceRegistrationIsKeptAcrossAppVersions() {
        launch();
        app().myTripManager().addTrackedFlight(flight(QF501));
        runQueue();
        String first = registrationId();

        // An update from an older version: GCM may hand out the same id, or a new one.
        prefs("bne_gcm_registration").edit().putInt("applicationVersion", 3030200).commit();
        launch();
        assertEquals(first, registrationId());
        assertEquals(3030300, prefs("bne_gcm_registration").getInt("applicationVersion", 0));
        assertTrue(trackedLocally(QF501));

        prefs("bne_gcm_registration").edit().putInt("applicationVersion", 3030200).commit();
        // Changing the install value makes the next registration return a different id; the app
        // registers its tracked flights again under it, so the server still holds QF501.
        prefs("standin_gcm").edit().putString("install", "after-update").commit();
        launch();
        assertFalse(first.equals(registrationId()));
        assertEquals(Collections.singletonList(QF501), serverTracked());
        assertTrue(trackedLocally(QF501));
    }
}
