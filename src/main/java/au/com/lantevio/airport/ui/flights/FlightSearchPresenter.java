/*
 * Runs flight searches off the main thread and hands the results to the attached view.
 * searchFlights stores the legs and the cache flag, then subscribes the SEARCH_FLIGHTS
 * restartable, which reads those fields when it subscribes, runs one search per leg on the io
 * scheduler and merges them. Each delivered result rearms the RefreshTimer with its deadline. When
 * the timer fires, clearCache is set and the same restartable runs again. The legs, the flag and
 * the timer state go into the saved Bundle, and getFlightStatus runs a separate, replaceable
 * lookup joined with the My Trip state.
 */
package au.com.lantevio.airport.ui.flights;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Airport;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.RequestParameters;
import au.com.lantevio.airport.util.Maps;
import au.com.lantevio.airport.util.time.ElapsedTime;
import au.com.lantevio.airport.util.wire.WireBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Searches flights for one or two legs and merges the legs into one result. The search is
 * repeated when the result's refresh deadline passes while a view is attached. Add, track and
 * untrack act on a result delivered by getFlightStatus.
 */
public class FlightSearchPresenter extends FlightActionsPresenter<FlightSearchPresenter.View> {

    /**
     * Restartable id. It must be unique among this presenter's restartables.
     */
    private static final int SEARCH_FLIGHTS = 0;

    /**
     * onSave writes all three keys together, and onCreate reads the other two only when
     * STATE_REQUEST_PARAMETERS is present.
     */
    private static final String STATE_REQUEST_PARAMETERS = "requestParameters";
    private static final String STATE_CLEAR_CACHE = "clearCache";
    private static final String STATE_REFRESH_TIMER = "refreshTimer";

    public interface View extends FlightActionsPresenter.View {
        void onSearchResults(FlightRequestManager.Result result);

        void onSearchError(int errorMessageResId);

        void onFlightStatusResult(FlightViewData data);
    }

    /**
     * Built in the constructor from the injected ElapsedTime. Its deadline comes from each
     * delivered result, and its state is saved with the Bundle and synced back on recreation.
     */
    private final RefreshTimer refreshTimer;

    /**
     * The legs of the last search, read each time the restartable subscribes.
     */
    private RequestParameters[] requestParameters;
    /**
     * Passed as forceRefresh to every leg's search. searchFlights sets it from its argument and
     * the refresh trigger sets it to true. Nothing else resets it, so after a timer-driven search
     * it stays true until the next searchFlights call.
     */
    private boolean clearCache;
    /**
     * Kept so that the next getFlightStatus call can remove this subscription before starting its
     * own.
     */
    private Subscription flightStatusSubscription;

    public FlightSearchPresenter(FlightRequestManager flightRequestManager, MyTripManager myTripManager,
                                 ElapsedTime elapsedTime, AppTracker tracker) {
        super(flightRequestManager, myTripManager, tracker);
        this.refreshTimer = new RefreshTimer(elapsedTime);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // State is restored before the restartable is registered, because registering restarts a
        // search that was running when the state was saved.
        if (savedState != null && savedState.containsKey(STATE_REQUEST_PARAMETERS)) {
            // The restored list is copied into an array because the restartable iterates
            // requestParameters as an array.
            List<RequestParameters> saved = WireBundle.getWireMessageList(savedState, STATE_REQUEST_PARAMETERS);
            requestParameters = saved.toArray(new RequestParameters[saved.size()]);
            clearCache = savedState.getBoolean(STATE_CLEAR_CACHE);
            // The nested timer Bundle is always there when the parameters key is, because onSave
            // writes them together.
            refreshTimer.sync(savedState.getBundle(STATE_REFRESH_TIMER));
        }

        registerRestartable(SEARCH_FLIGHTS, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                // The fields are copied into finals when the restartable subscribes. A search
                // already under way keeps its legs and flag even if searchFlights changes them,
                // and the next subscribe picks up the new values.
                final RequestParameters[] params = requestParameters;
                final boolean forceRefresh = clearCache;
                Observable<FlightRequestManager.Result> search = Observable.defer(new Func0<Observable<FlightRequestManager.Result>>() {
                    @Override
                    public Observable<FlightRequestManager.Result> call() {
                        List<FlightRequestManager.Result> results = new ArrayList<>();
                        // Legs run one after another on the same io thread. If any leg throws,
                        // defer turns that into an error for the whole search, so no partial
                        // result is delivered.
                        for (RequestParameters p : params) {
                            results.add(flightRequestManager.searchFlights(p, forceRefresh));
                        }
                        return Observable.just(merge(results));
                    }
                });

                // observeOn moves the result to the main thread before it reaches the timer and
                // the view callbacks.
                return search.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(FlightSearchPresenter.this.<FlightRequestManager.Result>deliverLatestCache())
                        .subscribe(new Action1<FlightRequestManager.Result>() {
                            @Override
                            public void call(FlightRequestManager.Result result) {
                                // The timer is rearmed before the view sees the result. For a
                                // merged result this deadline is the earliest among the legs.
                                refreshTimer.resume(result.refreshRequiredBy);
                                getView().onSearchResults(result);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable, "Error searching flights");
                                getView().onSearchError(ServiceResult.errorMessageForObject(throwable));
                            }
                        });
            }
        });

        // The timer runs only after a search has delivered, so requestParameters is set. When the
        // deadline passes the cached listings are stale, so the search bypasses them.
        add(refreshTimer.observeRefreshTriggers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        clearCache = true;
                        // subscribeRestartable reuses the stored requestParameters, so the
                        // refreshed search covers the same legs, now bypassing the cache.
                        subscribeRestartable(SEARCH_FLIGHTS);
                    }
                }));
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        // Nothing is written before the first search, so onCreate's containsKey check then skips
        // restoring.
        if (requestParameters != null) {
            WireBundle.putWireMessageList(state, STATE_REQUEST_PARAMETERS, Arrays.asList(requestParameters));
            state.putBoolean(STATE_CLEAR_CACHE, clearCache);
            state.putBundle(STATE_REFRESH_TIMER, refreshTimer.save());
        }
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        // The timer runs only between onTakeView and onDropView, so refresh triggers are tied to
        // the view being attached.
        refreshTimer.resume();
    }

    @Override
    protected void onDropView() {
        refreshTimer.pause();
        super.onDropView();
    }

    /**
     * One request per leg; the results are delivered merged, in the order given.
     */
    public void searchFlights(boolean clearCache, RequestParameters... params) {
        // The varargs array is stored as given and read again on every subscribe, timer refreshes
        // included.
        this.requestParameters = params;
        this.clearCache = clearCache;
        subscribeRestartable(SEARCH_FLIGHTS);
    }

    /**
     * Looks the flight up again and combines it with its My Trip state. If the lookup fails or
     * finds nothing, the listed flight and airlines stand in for the result. A later call replaces
     * the earlier one.
     */
    public void getFlightStatus(final Flight flight, final List<Airline> airlines) {
        // The previous lookup is removed first, so only the most recent flight's status reaches
        // the view.
        if (flightStatusSubscription != null) {
            remove(flightStatusSubscription);
        }

        // The fallback result has a refresh deadline of 0, holds only the given flight, keys the
        // given airlines by carrier and has an empty airport map.
        final FlightRequestManager.Result listed = new FlightRequestManager.Result(0,
                Collections.singletonList(flight), airlineMap(airlines), Maps.<String, Airport>newArrayMap());
        Observable<FlightRequestManager.Result> status = Observable.defer(new Func0<Observable<FlightRequestManager.Result>>() {
            @Override
            public Observable<FlightRequestManager.Result> call() {
                FlightRequestManager.Result result = flightRequestManager.searchFlight(flight.flightRowId, flight.scheduled, flight.flightCodes, airlines);
                // A null result counts as not found and is replaced by the fallback.
                return Observable.just(result != null ? result : listed);
            }
        }).subscribeOn(Schedulers.io())
                .onErrorReturn(new rx.functions.Func1<Throwable, FlightRequestManager.Result>() {
                    @Override
                    public FlightRequestManager.Result call(Throwable throwable) {
                        Timber.w(throwable, "Flight status lookup failed");
                        return listed;
                    }
                });

        flightStatusSubscription = withMyTripState(status, flight.flightRowId)
                .compose(this.<FlightViewData>deliverLatestCache())
                .subscribe(new Action1<FlightViewData>() {
                    @Override
                    public void call(FlightViewData data) {
                        getView().onFlightStatusResult(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is only logged here; the view gets no callback for it.
                        Timber.e(throwable, "Error reading flight status");
                    }
                });
        add(flightStatusSubscription);
    }

    /**
     * Flights follow each other in the order of the results. The earliest refresh deadline wins,
     * and the lookup maps are combined.
     */
    static FlightRequestManager.Result merge(List<FlightRequestManager.Result> results) {
        // Starting from Long.MAX_VALUE means an empty list yields that deadline, no flights and
        // empty maps. For example, deadlines 500 and 300 merge to 300.
        long refreshRequiredBy = Long.MAX_VALUE;
        List<Flight> flights = new ArrayList<>();
        ArrayMap<String, Airline> airlines = Maps.newArrayMap();
        ArrayMap<String, Airport> airports = Maps.newArrayMap();
        for (FlightRequestManager.Result result : results) {
            refreshRequiredBy = Math.min(refreshRequiredBy, result.refreshRequiredBy);
            flights.addAll(result.flights);
            // putAll lets a later result overwrite an earlier entry with the same key, so for a
            // carrier or airport listed in both legs the last leg's entry is kept.
            airlines.putAll((Map<String, Airline>) result.airlines);
            airports.putAll((Map<String, Airport>) result.airports);
        }
        return new FlightRequestManager.Result(refreshRequiredBy, flights, airlines, airports);
    }

    /**
     * Keyed by carrier. If a carrier appears twice, the later airline in the list replaces the
     * earlier one.
     */
    private static ArrayMap<String, Airline> airlineMap(List<Airline> airlines) {
        ArrayMap<String, Airline> map = Maps.newArrayMap();
        for (Airline airline : airlines) {
            map.put(airline.carrier, airline);
        }
        return map;
    }
}
