/*
 * Gives presenters two shared pieces: a stream that pairs each flight status result with the
 * flight's tracked and saved flags, and three My Trip actions. Each action logs an analytics
 * event, runs its MyTripManager call on the io scheduler, returns to the main thread and then
 * calls the matching View callback; a failure is only logged. The static builders turn the first
 * flight of a result into the records that MyTripManager stores. The flight header also uses
 * cityOf to print routes.
 */
package au.com.lantevio.airport.ui.flights;

import android.support.v4.util.ArrayMap;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Airport;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.protos.MyTripFlight;
import au.com.lantevio.airport.protos.TrackedFlight;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Func1;

import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.util.async.Async;

import timber.log.Timber;

/**
 * What the flight list and the flight detail share: a flight's status joined with its My Trip
 * state, and adding, tracking and untracking the first flight of a status result.
 */
public abstract class FlightActionsPresenter<V extends FlightActionsPresenter.View> extends AsyncRxPresenter<V> {

    /**
     * Callbacks run on the main thread after the My Trip write finishes, and are not called when
     * the write throws.
     */
    public interface View {
        void onFlightAddedToMyTrip();

        void onFlightTracked();

        void onFlightUntracked();
    }

    protected final FlightRequestManager flightRequestManager;
    protected final MyTripManager myTripManager;
    protected final AppTracker tracker;

    protected FlightActionsPresenter(FlightRequestManager flightRequestManager, MyTripManager myTripManager,
                                     AppTracker tracker) {
        this.flightRequestManager = flightRequestManager;
        this.myTripManager = myTripManager;
        this.tracker = tracker;
    }

    /**
     * Each status result together with whether the flight is tracked and saved, as both change.
     */
    protected Observable<FlightViewData> withMyTripState(Observable<FlightRequestManager.Result> status, long flightRowId) {
        // combineLatest emits nothing until all three sources have emitted once, then emits again
        // with the latest value of each whenever any one of them changes. Example: status R1,
        // tracked false and saved false give (R1, false, false); a later tracked true gives (R1,
        // true, false), reusing R1.
        return Observable.combineLatest(status,
                myTripManager.subscribeToTrackedFlight(flightRowId),
                myTripManager.subscribeToSavedFlight(flightRowId),
                new Func3<FlightRequestManager.Result, Boolean, Boolean, FlightViewData>() {
                    @Override
                    public FlightViewData call(FlightRequestManager.Result result, Boolean tracked, Boolean saved) {
                        return new FlightViewData(result, tracked, saved);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The record is built inside the work on the io thread, so a null result or an empty flights
     * list fails there and the error is only logged.
     */
    public void addToMyTrip(final FlightRequestManager.Result result) {
        act(AppTracker.ACTION_ADD_TO_TRIP, new Action0() {
            @Override
            public void call() {
                myTripManager.addFlight(createMyTripFlight(result));
            }
        }, new Action0() {
            @Override
            public void call() {
                getView().onFlightAddedToMyTrip();
            }
        });
    }

    /**
     * Each call builds a record with a new random UUID.
     */
    public void trackFlight(final FlightRequestManager.Result result) {
        act(AppTracker.ACTION_TRACK_FLIGHT, new Action0() {
            @Override
            public void call() {
                myTripManager.addTrackedFlight(createTrackedFlight(result));
            }
        }, new Action0() {
            @Override
            public void call() {
                getView().onFlightTracked();
            }
        });
    }

    public void untrackFlight(final FlightRequestManager.Result result) {
        act(AppTracker.ACTION_UNTRACK_FLIGHT, new Action0() {
            @Override
            public void call() {
                // Untracks by the row id of the result's first flight.
                myTripManager.removeTrackedFlight(result.flights.get(0).flightRowId);
            }
        }, new Action0() {
            @Override
            public void call() {
                getView().onFlightUntracked();
            }
        });
    }

    /**
     * Logs the action, runs the work in the background and tells the view once it is done.
     */
    private void act(String action, Action0 work, final Action0 done) {
        // The event is logged before the work starts, so it is counted even when the work then
        // fails.
        tracker.trackEvent(AppTracker.CATEGORY_FLIGHTS, action);
        // toAsync(...).call() starts the work at once on an io thread. The returned Observable
        // emits a single null Void on success, or the thrown error on failure.
        Async.toAsync(work, Schedulers.io()).call()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>deliverWithUnsubscribe())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        done.call();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "Error in My Trip action");
                    }
                });
    }

    /**
     * Builds the My Trip record for the first flight of a status result. Airlines are listed one
     * per flight code; the route is given by city.
     */
    static MyTripFlight createMyTripFlight(final FlightRequestManager.Result result) {
        // Only the first flight is used; an empty list throws here.
        final Flight flight = result.flights.get(0);
        List<Airline> airlines = Lists.transform(flight.flightCodes, new Func1<FlightCode, Airline>() {
            @Override
            public Airline call(FlightCode flightCode) {
                // A carrier missing from the result's airline map gets a minimal Airline whose
                // name and carrier are both the code. For example, an absent carrier "AB" becomes
                // name "AB", carrier "AB". The list follows the order of flight.flightCodes.
                Airline airline = result.airlines.get(flightCode.carrier);
                if (airline == null) {
                    airline = new Airline.Builder().name(flightCode.carrier).carrier(flightCode.carrier).build();
                }
                return airline;
            }
        });
        return new MyTripFlight.Builder()
                .flightRowId(flight.flightRowId)
                .flightCodes(flight.flightCodes)
                .airlines(airlines)
                .leg(flight.leg)
                .scheduled(flight.scheduled)
                .departureAirport(cityOf(result.airports, flight.departureAirportCode))
                .arrivalAirport(cityOf(result.airports, flight.arrivalAirportCode))
                .build();
    }

    static TrackedFlight createTrackedFlight(FlightRequestManager.Result result) {
        return new TrackedFlight.Builder()
                .uuid(UUID.randomUUID().toString())
                .flight(createMyTripFlight(result))
                .build();
    }

    /**
     * An airport missing from the map is shown by its code.
     */
    static String cityOf(ArrayMap<String, Airport> airports, String code) {
        // Example: a city of " Perth " gives "Perth". A code absent from the map, or an airport
        // with a null city, gives the code itself.
        Airport airport = airports.get(code);
        return airport != null && airport.city != null ? airport.city.trim() : code;
    }
}
