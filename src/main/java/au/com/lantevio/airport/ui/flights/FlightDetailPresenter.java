package au.com.lantevio.airport.ui.flights;

import android.os.Bundle;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.util.async.Async;

import timber.log.Timber;

/**
 * Loads the status of one flight together with its My Trip state, and adds, tracks or untracks it.
 * A load is repeated by refresh(); the My Trip state is followed as it changes.
 */
public class FlightDetailPresenter extends AsyncRxPresenter<FlightDetailPresenter.View> {

    /**
     * Restartable id. It must be unique among this presenter's restartables.
     */
    private static final int LOAD_FLIGHT = 0;

    private static final String STATE_PARAMETERS = "parameters";

    public interface View {
        /**
         * data.serviceResult is null when the service does not know the flight.
         */
        void onFlightStatusResult(FlightViewData data);

        void onFlightStatusError(int errorMessageResId);

        void onFlightAddedToMyTrip();

        void onFlightTracked();

        void onFlightUntracked();
    }

    protected final FlightRequestManager flightRequestManager;
    protected final MyTripManager myTripManager;
    protected final AppTracker tracker;

    /**
     * The flight to load, read each time the restartable subscribes.
     */
    private FlightStatusRequestParameters parameters;

    public FlightDetailPresenter(FlightRequestManager flightRequestManager, MyTripManager myTripManager,
                                 AppTracker tracker) {
        this.flightRequestManager = flightRequestManager;
        this.myTripManager = myTripManager;
        this.tracker = tracker;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Restored before registering, because registering restarts a load that was running when
        // the state was saved.
        if (savedState != null) {
            parameters = savedState.getParcelable(STATE_PARAMETERS);
        }

        registerRestartable(LOAD_FLIGHT, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                final FlightStatusRequestParameters params = parameters;
                Observable<FlightRequestManager.Result> status = Observable.defer(new Func0<Observable<FlightRequestManager.Result>>() {
                    @Override
                    public Observable<FlightRequestManager.Result> call() {
                        return Observable.just(flightRequestManager.searchFlight(params.flightRowId, params.scheduled,
                                params.unwrapFlightCodes(), params.unwrapAirlines()));
                    }
                }).subscribeOn(Schedulers.io());

                return Observable.combineLatest(status,
                        myTripManager.subscribeToTrackedFlight(params.flightRowId),
                        myTripManager.subscribeToSavedFlight(params.flightRowId),
                        new Func3<FlightRequestManager.Result, Boolean, Boolean, FlightViewData>() {
                            @Override
                            public FlightViewData call(FlightRequestManager.Result result, Boolean tracked, Boolean saved) {
                                return new FlightViewData(result, tracked, saved);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(FlightDetailPresenter.this.<FlightViewData>deliverLatestCache())
                        .subscribe(new Action1<FlightViewData>() {
                            @Override
                            public void call(FlightViewData data) {
                                getView().onFlightStatusResult(data);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable, "Error loading flight status");
                                getView().onFlightStatusError(ServiceResult.errorMessageForObject(throwable));
                            }
                        });
            }
        });
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        state.putParcelable(STATE_PARAMETERS, parameters);
    }

    public void loadFlight(FlightStatusRequestParameters parameters) {
        this.parameters = parameters;
        subscribeRestartable(LOAD_FLIGHT);
    }

    /**
     * Loads the same flight again.
     */
    public void refresh() {
        subscribeRestartable(LOAD_FLIGHT);
    }

    public void addToMyTrip(final FlightRequestManager.Result result) {
        tracker.trackEvent(AppTracker.CATEGORY_FLIGHTS, AppTracker.ACTION_ADD_TO_TRIP);
        Async.toAsync(new Action0() {
            @Override
            public void call() {
                myTripManager.addFlight(FlightSearchPresenter.createMyTripFlight(result));
            }
        }, Schedulers.io()).call()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>deliverWithUnsubscribe())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getView().onFlightAddedToMyTrip();
                    }
                });
    }

    public void trackFlight(final FlightRequestManager.Result result) {
        tracker.trackEvent(AppTracker.CATEGORY_FLIGHTS, AppTracker.ACTION_TRACK_FLIGHT);
        Async.toAsync(new Action0() {
            @Override
            public void call() {
                myTripManager.addTrackedFlight(FlightSearchPresenter.createTrackedFlight(result));
            }
        }, Schedulers.io()).call()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>deliverWithUnsubscribe())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getView().onFlightTracked();
                    }
                });
    }

    public void untrackFlight(final FlightRequestManager.Result result) {
        tracker.trackEvent(AppTracker.CATEGORY_FLIGHTS, AppTracker.ACTION_UNTRACK_FLIGHT);
        Async.toAsync(new Action0() {
            @Override
            public void call() {
                myTripManager.removeTrackedFlight(result.flights.get(0).flightRowId);
            }
        }, Schedulers.io()).call()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>deliverWithUnsubscribe())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getView().onFlightUntracked();
                    }
                });
    }
}
