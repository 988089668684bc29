/*
 * Loads the user's trips and applies delete and status changes for the trips screen. onCreate
 * registers a restartable subscription to the trip manager's shared data that delivers each update
 * on the main thread to the attached view. The three command methods each log an analytics event,
 * choose a manager call by item type, and run it once on the I/O scheduler; an unsupported type is
 * logged and dropped after the analytics event is sent.
 */
package au.com.lantevio.airport.ui.trips;

import android.os.Bundle;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.MyTrips;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.util.async.Async;

import timber.log.Timber;

public class MyTripsPresenter extends AsyncRxPresenter<MyTripsPresenter.View> {

    /**
     * Key under which the trip-data subscription is registered and restarted.
     */
    private static final int LOAD_MY_TRIP = 0;

    public interface View {
        void onMyTripsData(MyTrips trips);
    }

    protected final MyTripManager myTripManager;
    protected final AppTracker tracker;

    public MyTripsPresenter(MyTripManager myTripManager, AppTracker tracker) {
        super();
        this.myTripManager = myTripManager;
        this.tracker = tracker;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        registerRestartable(LOAD_MY_TRIP, new Func0<Subscription>() {
            public Subscription call() {
                // Results are moved to the main thread before delivery, since the view updates
                // widgets with them.
                return myTripManager.subscribeToSharedTripData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(MyTripsPresenter.this.<MyTrips>deliverLatestCache())
                        .subscribe(new Action1<MyTrips>() {
                            public void call(MyTrips trips) {
                                getView().onMyTripsData(trips);
                            }
                        });
            }
        });
        // Started right after registration, so loading begins when the presenter is created.
        subscribeRestartable(LOAD_MY_TRIP);

    }

    /**
     * Each item type identifies its record differently: flights and tracked flights by flight row
     * id, parking by uuid, departure cards by their card data's uuid.
     */
    public void deleteItem(final MyTripItem item) {
        tracker.trackEvent("My Trip", "Delete From Trip");
        Action0 deleter;
        switch (item.type) {
            case FLIGHT:
                deleter = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.deleteFlight(item.flight.flightRowId);
                    }
                };
                break;
            case PARKING:
                deleter = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.deleteParking(item.parking.uuid);
                    }
                };
                break;
            case TRACKED_FLIGHT:
                deleter = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.removeTrackedFlight(item.tracking.flight.flightRowId);
                    }
                };
                break;
            case DEPARTURE_CARD:
                deleter = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.removeDepartureCard(item.departureCard.cardData.uuid);
                    }
                };
                break;
            // Any other type gets a debug log and no manager call.
            default:
                Timber.d("Unknown MyTripItem type %s", item.type);
                return;
        }

        // The delete runs once on the I/O scheduler; deliverWithUnsubscribe ties the result to the
        // view, and the empty subscribe just starts it.
        Async.toAsync(deleter, Schedulers.io()).call()
                .compose(this.<Void>deliverWithUnsubscribe()).subscribe();
    }

    /**
     * Only flights and parking can be marked complete; tracked flights and departure cards reach
     * the default branch.
     */
    public void markComplete(final MyTripItem item) {
        tracker.trackEvent("My Trip", "Make Trip Completed");

        Action0 completer;
        switch (item.type) {
            case FLIGHT:
                completer = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.markFlightCompleted(item.flight.flightRowId);
                    }
                };
                break;
            case PARKING:
                completer = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.markParkingCompleted(item.parking.uuid);
                    }
                };
                break;

            default:
                Timber.d("Unknown MyTripItem type %s", item.type);
                return;
        }

        // Same one-shot background run as deleteItem.
        Async.toAsync(completer, Schedulers.io()).call()
                .compose(this.<Void>deliverWithUnsubscribe()).subscribe();
    }

    /**
     * Mirrors markComplete, restoring a flight or parking item to active; other types are logged
     * and ignored.
     */
    public void markActive(final MyTripItem item) {
        tracker.trackEvent("My Trip", "Make Trip Active");
        Action0 active;
        switch (item.type) {
            case FLIGHT:
                active = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.markFlightActive(item.flight.flightRowId);
                    }
                };
                break;
            case PARKING:
                active = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.markParkingActive(item.parking.uuid);
                    }
                };
                break;

            default:
                Timber.d("Unknown MyTrip type %s", item.type);
                return;
        }

        Async.toAsync(active, Schedulers.io()).call()
                .compose(this.<Void>deliverWithUnsubscribe()).subscribe();
    }

}
