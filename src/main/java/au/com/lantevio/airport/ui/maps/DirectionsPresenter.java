/*
 * Runs two restartable background jobs for the directions screen and reports their outcomes to a
 * view. The directions job requests a route for the stored search terms on an io thread and maps
 * the response status to either the result or an error string. The location job connects a
 * location client, checks the device's location settings and waits for one fix, then tells the
 * view whether the user's location is usable or needs resolving. search resolves a "my location"
 * origin, stores accepted terms and restarts the directions job. The terms are saved with the
 * presenter state and read back in onCreate.
 */
package au.com.lantevio.airport.ui.maps;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.StringRes;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class DirectionsPresenter extends AsyncRxPresenter<DirectionsPresenter.View> {

    /**
     * Sentinel origin value that search replaces with the last known fix, written as "lat,lng".
     */
    public static final String ORIGIN_MY_LOCATION = "origin_is_my_location";

    /**
     * Ids under which the two jobs are registered, started and stopped.
     */
    private static final int LOAD_DIRECTIONS = 0;
    private static final int LOAD_MY_LOCATION = 1;

    private static final String STATE_SEARCH_TERMS = "search_terms";

    protected final DirectionsRequestManager directionsRequestManager;
    protected final AppTracker tracker;
    protected final GoogleApiClient apiClient;

    /**
     * Terms of the last accepted search, or null before any search is accepted. LOAD_DIRECTIONS
     * reads this field each time it starts, and onSave persists it.
     */
    protected SearchTerms searchTerms = null;

    /**
     * Receives either a route or an error message resource from the directions job, and either a
     * location-ready signal or a resolvable settings status from the location job.
     */
    public interface View {
        void onResult(DirectionsRequestManager.Result result);
        void onError(@StringRes int errorMessage);
        void onMyLocationAvailable();
        void onResolveLocationIssue(Status status);
    }

    @Inject
    public DirectionsPresenter(DirectionsRequestManager directionsRequestManager, AppTracker tracker, @ForApplication Context appContext) {
        super();
        this.directionsRequestManager = directionsRequestManager;
        this.tracker = tracker;
        // Built with only the location services API. The location job connects it on demand, and
        // onDestroy disconnects it.
        this.apiClient = new GoogleApiClient.Builder(appContext)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Restores the terms before the jobs are registered, so LOAD_DIRECTIONS sees the last
        // search when it next starts.
        if (savedState != null) {
            searchTerms = savedState.getParcelable(STATE_SEARCH_TERMS);
        }

        registerRestartable(LOAD_DIRECTIONS, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                // Copies the field, so the deferred request uses the terms that were current when
                // the job started, even if search replaces them later.
                final SearchTerms searchTerms = DirectionsPresenter.this.searchTerms;
                if (searchTerms == null) {
                    // With no terms there is nothing to load, so an empty subscription is returned
                    // to satisfy the restartable contract.
                    return Subscriptions.empty();
                } else {
                    // defer postpones the blocking request until subscription, which makes it run
                    // on the io scheduler below rather than on the caller's thread.
                    Observable<DirectionsRequestManager.Result> directionsObservable = Observable
                            .defer(new Func0<Observable<DirectionsRequestManager.Result>>() {
                                @Override
                                public Observable<DirectionsRequestManager.Result> call() {
                                    return Observable.just(directionsRequestManager.requestDirections(
                                            searchTerms.origin,
                                            searchTerms.destination,
                                            true,
                                            searchTerms.avoidTolls
                                    ));
                                }
                            });

                    return directionsObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(DirectionsPresenter.this.<DirectionsRequestManager.Result>deliverLatestCache())
                            .subscribe( new Action1<DirectionsRequestManager.Result>() {
                                @Override
                                public void call(DirectionsRequestManager.Result result) {
                                    // OK hands the result to the view. ZERO_RESULTS and NOT_FOUND
                                    // each get their own message, and every other status shares a
                                    // generic one.
                                    switch (result.directions.status) {
                                        case OK:
                                            getView().onResult(result);
                                            break;
                                        case ZERO_RESULTS:
                                            getView().onError(R.string.error_directions_no_route);
                                            break;
                                        case NOT_FOUND:
                                            getView().onError(R.string.error_directions_not_found);
                                            break;
                                        default:
                                            getView().onError(R.string.error_directions_other);
                                            break;
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // An exception thrown by the request becomes an error string
                                    // that ServiceResult picks from the throwable.
                                    getView().onError(ServiceResult.errorMessageForObject(throwable));
                                }
                            });
                }
            }
        });

        registerRestartable(LOAD_MY_LOCATION, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                Observable<Boolean> locationApiConnection = Observable
                        .defer(new Func0<Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call() {
                                // blockingConnect waits on the current thread, which is why this
                                // chain subscribes on io. A failed connection emits false, and the
                                // filter below then ends the job without delivering anything.
                                if (!apiClient.isConnected()) {
                                    ConnectionResult result = apiClient.blockingConnect();
                                    return Observable.just(result.isSuccess());
                                } else {
                                    return Observable.just(true);
                                }
                            }
                        });

                return locationApiConnection.filter( new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean connected) {
                        return connected;
                    }
                }).flatMap(new Func1<Boolean, Observable<UserLocationResult>>() {
                    @Override
                    public Observable<UserLocationResult> call(Boolean connected) {
                        // Asks for exactly one fix at balanced power accuracy with no interval
                        // delay. The same request is used for the settings check and for the
                        // update request.
                        final LocationRequest locationRequest = LocationRequest.create()
                                .setFastestInterval(0)
                                .setInterval(0)
                                .setNumUpdates(1)
                                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

                        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                                .addLocationRequest(locationRequest)
                                .build();

                        // await blocks until the settings check returns, which again depends on
                        // running on the io thread.
                        Result result = LocationServices.SettingsApi
                                .checkLocationSettings(apiClient, request)
                                .await();

                        Observable<UserLocationResult> locationResult;

                        switch (result.getStatus().getStatusCode()) {
                            // RESOLUTION_REQUIRED passes the result on so the view can resolve it,
                            // and SUCCESS waits for a live fix. Any other code, including
                            // SETTINGS_CHANGE_UNAVAILABLE, throws, so the chain ends in the error
                            // logger below.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                locationResult = Observable.just(new UserLocationResult(result, false));
                                break;
                            case LocationSettingsStatusCodes.SUCCESS:
                                final PublishSubject<UserLocationResult> locationSubject = PublishSubject.create();
                                locationResult = locationSubject;

                                // Updates are delivered on the main looper, because an io thread
                                // has no looper. After the first fix, the listener removes itself,
                                // emits availability and completes the subject, which ends the
                                // job.
                                LocationServices.FusedLocationApi
                                        .requestLocationUpdates(apiClient, locationRequest,
                                                new LocationListener() {
                                                    @Override
                                                    public void onLocationChanged(Location location) {
                                                        Timber.d("onLocationChanged %s", location);
                                                        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                                                        locationSubject.onNext(new UserLocationResult(null, true));
                                                        locationSubject.onCompleted();
                                                    }
                                                },
                                                Looper.getMainLooper());
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            default:
                                throw new RuntimeException(result.getStatus().getStatusMessage());
                        }

                        return locationResult;
                    }
                }).filter(new Func1<UserLocationResult, Boolean>() {
                    @Override
                    public Boolean call(UserLocationResult userLocationResult) {
                        return userLocationResult != null;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(DirectionsPresenter.this.<UserLocationResult>deliverLatestCache())
                        .subscribe(new Action1<UserLocationResult>() {
                            @Override
                            public void call(UserLocationResult result) {
                                // An available fix takes precedence. Otherwise a settings result
                                // that has a resolution goes to the view, and one without a
                                // resolution is only logged.
                                if (result.userLocationAvailable) {
                                    Timber.d("User location available (%s)", result);
                                    getView().onMyLocationAvailable();
                                } else if (result.userResolveableResult != null) {
                                    if (result.userResolveableResult.getStatus().hasResolution()) {
                                        getView().onResolveLocationIssue(result.userResolveableResult.getStatus());
                                    } else {
                                        Timber.d("User location not available, no status resolution available.");
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable, "Unhandled exception obtaining user's location.");
                            }
                        });
            }
        });

        // Starts the location check as soon as the presenter is created.
        subscribeRestartable(LOAD_MY_LOCATION);
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        state.putParcelable(STATE_SEARCH_TERMS, searchTerms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client only after the base presenter has finished its own
        // teardown.
        apiClient.disconnect();
    }

    /**
     * Restarts the location job so that availability is checked again.
     */
    public void checkMyLocationAvailability() {
        subscribeRestartable(LOAD_MY_LOCATION);
    }

    /**
     * Repeats the last accepted search with the toll preference flipped. It does nothing before
     * any search has been accepted.
     */
    public void toggleAvoidTolls() {
        if (searchTerms != null) {
            search(searchTerms.origin, searchTerms.destination, !searchTerms.avoidTolls);
        }
    }

    /**
     * Builds new terms and stores them only if both the origin and the destination location are
     * non-empty. Example: ORIGIN_MY_LOCATION with a last fix at 10.5, 20.25 becomes "10.5,20.25".
     * With the client disconnected or no fix, it becomes "", so the directions job is stopped and
     * the old terms stay.
     */
    public void search(String origin, DirectionsRequestManager.Destination destination, boolean avoidTolls) {
        SearchTerms newSearchTerms = new SearchTerms();

        String resolvedOrigin = origin;

        // origin must be non-null, because equals is called on it.
        if (origin.equals(ORIGIN_MY_LOCATION)) {
            Location myLocation = null;
            if (apiClient.isConnected()) {
                myLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            }
            resolvedOrigin = (myLocation != null) ? "" + myLocation.getLatitude() + "," + myLocation.getLongitude() : "";
        }

        newSearchTerms.origin = resolvedOrigin;
        newSearchTerms.destination = destination;
        newSearchTerms.avoidTolls = avoidTolls;

        // destination.location must also be non-null. Rejected terms never replace the stored
        // ones.
        if (newSearchTerms.origin.isEmpty() || newSearchTerms.destination.location.isEmpty()) {
            unsubscribeRestartable(LOAD_DIRECTIONS);
            return;
        }

        searchTerms = newSearchTerms;
        // Tracked only for accepted searches and labelled with the destination's description.
        tracker.trackEvent("Directions", "Get Directions", destination.description);

        subscribeRestartable(LOAD_DIRECTIONS);
    }

    /**
     * Outcome of the location job. The code builds it either with a settings result and false, or
     * with null and true.
     */
    private static class UserLocationResult {

        public final Result userResolveableResult;
        public final boolean userLocationAvailable;

        UserLocationResult(Result userResolveableResult, boolean userLocationAvailable) {
            this.userResolveableResult = userResolveableResult;
            this.userLocationAvailable = userLocationAvailable;
        }
    }
}
