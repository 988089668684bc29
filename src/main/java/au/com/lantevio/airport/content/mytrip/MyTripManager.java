/*
 * Holds the user's My Trips list (saved flights, parking, tracked flights and departure cards,
 * plus profiles) in memory and publishes each change through a BehaviorSubject. The first use
 * reads the stored MyTrips, drops old tracked flights and all departure cards, emits the result,
 * and subscribes a background writer so each later emission is written back to storage. Each
 * synchronized public method loads the data if needed and then reads or edits myTripItems in
 * place; the mutators usually re-sort the list and call onDataChanged to emit a new snapshot. The
 * tracking mutators also queue a start or stop operation for the server, except the ones named
 * NoRegistration.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.client.data.RegistrationStatus;
import au.com.lantevio.airport.content.KeyValueStore;
import au.com.lantevio.airport.content.annotations.ForQrCodes;
import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.content.flights.FlightTrackingUtils;
import au.com.lantevio.airport.content.mytrip.util.MyTripCompletedComparator;
import au.com.lantevio.airport.content.mytrip.util.MyTripScheduledTimeComparator;
import au.com.lantevio.airport.content.mytrip.util.MyTripTrackedFlightComparator;
import au.com.lantevio.airport.protos.MyTripFlight;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.MyTrips;
import au.com.lantevio.airport.protos.Profile;
import au.com.lantevio.airport.protos.TrackFlightOp;
import au.com.lantevio.airport.protos.TrackedFlight;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.track.TrackingOperationQueue;
import au.com.lantevio.airport.util.ComparatorChain;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Func1;
import au.com.lantevio.airport.util.common.Predicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class MyTripManager {

    /**
     * Ordering used after most edits, combining the tracked-flight, completed and scheduled-time
     * comparators in that order.
     */
    private static final Comparator<MyTripItem> MY_TRIP_ITEM_COMPARATOR =
            new ComparatorChain<>(
                    new MyTripTrackedFlightComparator(),
                    new MyTripCompletedComparator(),
                    new MyTripScheduledTimeComparator());

    private final MessagePersister<MyTrips> storage;
    private final WhereIParkedMediaLibrary parkingMedia;
    private final TrackingOperationQueue trackingRegistrationQueue;
    private final KeyValueStore qrCodeLibrary;

    /**
     * Replays the latest MyTrips to new subscribers; it holds no value until the first load calls
     * onDataChanged.
     */
    private final BehaviorSubject<MyTrips> itemsSubject;
    /**
     * Null until the first load, then replaced by the filtered list and edited in place by the
     * mutators.
     */
    private List<MyTripItem> myTripItems;
    private List<Profile> myProfiles;
    /**
     * Guards initDataIfRequired so the stored data is read and the save subscriber attached just
     * once.
     */
    private boolean loaded = false;

    public MyTripManager(MessagePersister<MyTrips> storage,
                         WhereIParkedMediaLibrary parkingMedia,
                         TrackingOperationQueue trackingRegistrationQueue,
                         @ForQrCodes KeyValueStore qrCodeLibrary) {
        this.storage = storage;
        this.parkingMedia = parkingMedia;
        this.trackingRegistrationQueue = trackingRegistrationQueue;
        this.qrCodeLibrary = qrCodeLibrary;
        this.itemsSubject = BehaviorSubject.create();
    }

    /**
     * Starts a background load only while no data has been read, then returns the subject, so
     * callers receive a snapshot once onDataChanged emits it.
     */
    public Observable<MyTrips> subscribeToSharedTripData() {
        // Load the stored data in the background the first time
        if (myTripItems == null) {
            // A one-off io worker, released in finally so it does not outlive the load even if
            // loading throws.
            final Scheduler.Worker worker = Schedulers.io().createWorker();
            worker.schedule(new Action0() {
                @Override
                public void call() {
                    try {
                        // Synchronized, so this waits if a mutator on another thread is already
                        // loading.
                        initDataIfRequired();
                    } finally {
                        worker.unsubscribe();
                    }
                }
            });
        }
        return itemsSubject.asObservable();
    }

    public synchronized MyTripItem retrieveParking(String uuid) {
        initDataIfRequired();
        // Returns null when no parking entry has this uuid; nothing is emitted because the list is
        // unchanged.
        return Lists.find(myTripItems, new ParkingUuidPredicate(uuid));
    }

    public synchronized void addFlight(final MyTripFlight flight) {
        initDataIfRequired();

        // Replaces the entry with the same flight row id, keeping its other fields such as
        // completed; a new active entry is appended only if none matched.
        if (!Lists.replaceFirst(myTripItems, new FlightRowIdPredicate(flight.flightRowId), new Func1<MyTripItem, MyTripItem>() {
            @Override
            public MyTripItem call(MyTripItem input) {
                return new MyTripItem.Builder(input).flight(flight).build();
            }
        })) {
            myTripItems.add(new MyTripItem.Builder()
                    .type(MyTripItem.Type.FLIGHT)
                    .completed(MyTripItem.DEFAULT_COMPLETED)
                    .flight(flight)
                    .build());
        }

        // Sorted before emitting so subscribers and storage get the list in comparator order
        // rather than with the new entry at the end.
        Collections.sort(myTripItems, MY_TRIP_ITEM_COMPARATOR);
        onDataChanged();
    }

    public synchronized void deleteFlight(long flightRowId) {
        initDataIfRequired();

        // Not re-sorted, since removing an element keeps the rest in order; the emit below happens
        // even if no flight matched.
        Lists.removeFirst(myTripItems, new FlightRowIdPredicate(flightRowId));
        onDataChanged();
    }

    public synchronized void markFlightCompleted(long flightRowId) {
        initDataIfRequired();

        // If no saved flight has this row id nothing changes, but the list is still sorted and
        // emitted, which triggers a save.
        Lists.replaceFirst(myTripItems, new FlightRowIdPredicate(flightRowId), new UpdateCompleted(Boolean.TRUE));
        Collections.sort(myTripItems, MY_TRIP_ITEM_COMPARATOR);
        onDataChanged();
    }

    public synchronized void markFlightActive(long flightRowId) {
        initDataIfRequired();

        Lists.replaceFirst(myTripItems, new FlightRowIdPredicate(flightRowId), new UpdateCompleted(Boolean.FALSE));
        Collections.sort(myTripItems, MY_TRIP_ITEM_COMPARATOR);
        onDataChanged();
    }

    public synchronized void saveParking(final WhereIParked parking) {
        initDataIfRequired();

        // Same update-or-append pattern as addFlight, keyed by parking uuid.
        if (!Lists.replaceFirst(myTripItems, new ParkingUuidPredicate(parking.uuid), new Func1<MyTripItem, MyTripItem>() {
            @Override
            public MyTripItem call(MyTripItem myTripItem) {
                return new MyTripItem.Builder(myTripItem).parking(parking).build();
            }
        })) {
            myTripItems.add(new MyTripItem.Builder()
                    .type(MyTripItem.Type.PARKING)
                    .completed(MyTripItem.DEFAULT_COMPLETED)
                    .parking(parking)
                    .build());
        }

        Collections.sort(myTripItems, MY_TRIP_ITEM_COMPARATOR);
        onDataChanged();
    }

    public synchronized void deleteParking(String uuid) {
        initDataIfRequired();

        // Looked up first so its photos can be removed before the entry itself.
        MyTripItem parkingData = Lists.find(myTripItems, new ParkingUuidPredicate(uuid));

        if(parkingData != null){
            // The entry is removed even if some of its photos could not be deleted
            if(!parkingMedia.removeParkingPhotos(parkingData.parking)){
                Timber.e("One or more photos could not be removed for parking entry %s", parkingData.parking.uuid);
            }

            Lists.removeFirst(myTripItems, new ParkingUuidPredicate(uuid));
        }

        // Emitted even when no entry had this uuid, which also triggers a save.
        onDataChanged();
    }

    public synchronized void markParkingCompleted(String uuid) {
        initDataIfRequired();

        // Flips only the completed flag, then re-sorts because completion affects the ordering.
        Lists.replaceFirst(myTripItems, new ParkingUuidPredicate(uuid), new UpdateCompleted(Boolean.TRUE));
        Collections.sort(myTripItems, MY_TRIP_ITEM_COMPARATOR);
        onDataChanged();
    }

    public synchronized void markParkingActive(String uuid) {
        initDataIfRequired();

        Lists.replaceFirst(myTripItems, new ParkingUuidPredicate(uuid), new UpdateCompleted(Boolean.FALSE));
        Collections.sort(myTripItems, MY_TRIP_ITEM_COMPARATOR);
        onDataChanged();
    }

    public synchronized void addTrackedFlight(TrackedFlight trackedFlight) {
        initDataIfRequired();

        // Duplicates are ignored: if this row id is already tracked, neither the list nor the
        // server queue changes.
        if (Lists.find(myTripItems, new TrackedFlightPredicate(trackedFlight.flight.flightRowId)) == null) {
            myTripItems.add(new MyTripItem.Builder()
                    .type(MyTripItem.Type.TRACKED_FLIGHT)
                    .completed(MyTripItem.DEFAULT_COMPLETED)
                    .tracking(trackedFlight)
                    .build());
            // Not re-sorted here, so the new tracked flight stays at the end until a later mutator
            // sorts.
            onDataChanged();

            final TrackFlightOp op = new TrackFlightOp.Builder()
                    .op(TrackFlightOp.Op.START_TRACKING)
                    .trackedFlight(trackedFlight)
                    .build();
            // Server registration goes through the queue; the local entry has already been emitted
            // and saved regardless of how that turns out.
            trackingRegistrationQueue.add(op);
        }
    }

    public synchronized TrackedFlight retrieveTrackedFlight(long flightRowId) {
        initDataIfRequired();
        final MyTripItem item = Lists.find(myTripItems, new TrackedFlightPredicate(flightRowId));
        return item != null ? item.tracking : null;
    }

    // remove the local copy of any tracked flight that the server doesn't have
    public synchronized void updateTrackedFlightsWithServerState(final RegistrationStatus status) {
        initDataIfRequired();

        // check each tracked flight against the server's list
        if (status.registeredFlights != null && status.registeredFlights.size() > 0) {
            final boolean itemsRemoved = Lists.remove(myTripItems, new Predicate<MyTripItem>() {
                @Override
                public boolean apply(MyTripItem value) {
                    if (value.type == MyTripItem.Type.TRACKED_FLIGHT && value.tracking != null) {
                        final TrackedFlight trackedFlight = value.tracking;
                        final Long flightRowId = trackedFlight.flight.flightRowId;

                        boolean flightTrackedByServer = false;
                        // Linear scan with Long.equals; for example, local row id 42 is kept
                        // against the server list [7, 42] and removed against [7].
                        for (Long registeredFlightRowId : status.registeredFlights) {
                            if (flightRowId.equals(registeredFlightRowId)) {
                                flightTrackedByServer = true;
                                break;
                            }
                        }
                        return !flightTrackedByServer;
                    }
                    // Entries other than tracked flights are never removed here.
                    return false;
                }
            });
            // Emits only when something was removed, so an unchanged list is not saved again.
            if (itemsRemoved) {
                Timber.d("Some tracked flight/s removed from My Trips after update from server state");
                onDataChanged();
            }
        } else { // empty case -- drop all tracked flights
            final boolean itemsRemoved = Lists.remove(myTripItems, new Predicate<MyTripItem>() {
                @Override
                public boolean apply(MyTripItem value) {
                    return MyTripItem.Type.TRACKED_FLIGHT == value.type;
                }
            });
            if (itemsRemoved) {
                Timber.d("All tracked flights removed from My Trips after update from server state");
                onDataChanged();
            }
        }
    }

    // this version does not do registration
    public synchronized void removeTrackedFlightNoRegistration(TrackedFlight trackedFlight) {
        initDataIfRequired();

        final MyTripItem item = Lists.find(myTripItems, new TrackedFlightPredicate(trackedFlight.flight.flightRowId));
        // No emission when the flight was not tracked.
        if (item != null) {
            myTripItems.remove(item);
            onDataChanged();
        }
    }

    /**
     * Like removeTrackedFlightNoRegistration, but it also queues a STOP_TRACKING operation built
     * from the stored entry rather than from a caller's copy.
     */
    public synchronized void removeTrackedFlight(long flightRowId) {
        initDataIfRequired();

        final MyTripItem item = Lists.find(myTripItems, new TrackedFlightPredicate(flightRowId));
        if (item == null) {
            Timber.d("Attempted to un-track flight %d but it was not found in My Trips", flightRowId);
        } else {
            myTripItems.remove(item);
            onDataChanged();

            final TrackFlightOp op = new TrackFlightOp.Builder()
                    .op(TrackFlightOp.Op.STOP_TRACKING)
                    .trackedFlight(item.tracking)
                    .build();
            trackingRegistrationQueue.add(op);
        }
    }

    /**
     * Same duplicate check and append as addTrackedFlight, without queuing START_TRACKING.
     */
    public synchronized void addTrackedFlightNoRegistration(TrackedFlight trackedFlight) {
        initDataIfRequired();

        if (Lists.find(myTripItems, new TrackedFlightPredicate(trackedFlight.flight.flightRowId)) == null) {
            myTripItems.add(new MyTripItem.Builder()
                    .type(MyTripItem.Type.TRACKED_FLIGHT)
                    .completed(MyTripItem.DEFAULT_COMPLETED)
                    .tracking(trackedFlight)
                    .build());
            onDataChanged();
        }
    }

    /**
     * Removes the first departure card with this uuid and the QR code stored under the same key;
     * emits even if no card matched.
     */
    public synchronized void removeDepartureCard(String uuid) {
        initDataIfRequired();

        Lists.removeFirst(myTripItems, new DepartureCardUuidPredicate(uuid));
        qrCodeLibrary.remove(uuid);

        onDataChanged();
    }

    /**
     * Builds a MyTrips from the current lists; the save subscriber attached at load time writes
     * each snapshot on the io scheduler.
     */
    private void onDataChanged() {
        itemsSubject.onNext(new MyTrips.Builder().items(myTripItems).profiles(myProfiles).build());
    }

    /**
     * Every synchronized public method calls this first, and subscribeToSharedTripData calls it
     * from an io worker.
     */
    private synchronized void initDataIfRequired() {
        if (!loaded) {
            Timber.d("Loading shared MyTrips data");
            MyTrips data = null;
            try {
                // A read error is logged and treated as no stored data, so both lists start empty.
                data = storage.read();
            } catch (IOException ioe) {
                Timber.e(ioe, "Error reading MyTrips stored data");
            }
            myTripItems = data != null && data.items != null ? new ArrayList<>(data.items) : new ArrayList<MyTripItem>();
            myProfiles = data != null && data.profiles != null ? new ArrayList<>(data.profiles) : new ArrayList<Profile>();

            // here, we drop tracked flights that are too old
            final long cutoff = FlightTrackingUtils.getCutoffTime();
            // Tracked flights scheduled at or before the cutoff are removed here; all other
            // entries pass the predicate.
            myTripItems = Lists.newArrayList(Lists.filter(myTripItems, new DropOldTrackedFlightsPredicate(cutoff)));

            // here, we drop any departure cards
            myTripItems = Lists.newArrayList(Lists.filter(myTripItems, new DropDepartureCardsPredicate()));

            // Because the subject is a BehaviorSubject, the save subscriber attached next still
            // receives this snapshot, so the filtered list is written back to storage.
            onDataChanged();

            // Persist every change on a background thread
            Timber.d("Subscribing to MyTrips changes for save");
            // observeOn moves writes onto the io scheduler and serialize delivers emissions one at
            // a time; this subscription is never unsubscribed.
            itemsSubject.observeOn(Schedulers.io())
                    .serialize()
                    .subscribe(new Action1<MyTrips>() {
                        @Override
                        public void call(MyTrips myTrips) {
                            try {
                                Timber.d("Saving MyTrips data on change");
                                storage.write(myTrips);
                            } catch (IOException ioe) {
                                Timber.e(ioe, "Error writing MyTrips stored data");
                            }
                        }
                    });
            // Set last, so if anything above throws, the next call tries the whole load again.
            loaded = true;
        }
    }

    /**
     * Maps each snapshot to whether it holds a tracked flight with this row id; a value follows
     * every change, even when the answer is the same.
     */
    public Observable<Boolean> subscribeToTrackedFlight(final long flightRowId) {
        return subscribeToSharedTripData().map(new rx.functions.Func1<MyTrips, Boolean>() {
            @Override
            public Boolean call(MyTrips myTrips) {
                return Lists.find(myTrips.items, new Predicate<MyTripItem>() {
                    @Override
                    public boolean apply(MyTripItem value) {
                        return value.type == MyTripItem.Type.TRACKED_FLIGHT
                                && value.tracking != null && value.tracking.flight != null
                                && value.tracking.flight.flightRowId == flightRowId;
                    }
                }) != null;
            }
        });
    }

    /**
     * Same as subscribeToTrackedFlight, but it looks for saved entries of type FLIGHT.
     */
    public Observable<Boolean> subscribeToSavedFlight(final long flightRowId) {
        return subscribeToSharedTripData().map(new rx.functions.Func1<MyTrips, Boolean>() {
            @Override
            public Boolean call(MyTrips myTrips) {
                return Lists.find(myTrips.items, new Predicate<MyTripItem>() {
                    @Override
                    public boolean apply(MyTripItem value) {
                        return value.type == MyTripItem.Type.FLIGHT
                                && value.flight != null && value.flight.flightRowId == flightRowId;
                    }
                }) != null;
            }
        });
    }

    /**
     * Copies an entry with only its completed flag changed; used by the mark completed and mark
     * active methods for flights and parking.
     */
    private static final class UpdateCompleted implements Func1<MyTripItem, MyTripItem> {
        private final Boolean newValue;

        public UpdateCompleted(Boolean newValue) {
            this.newValue = newValue;
        }

        @Override
        public MyTripItem call(MyTripItem myTripItem) {
            return new MyTripItem.Builder(myTripItem).completed(newValue).build();
        }
    }
}
