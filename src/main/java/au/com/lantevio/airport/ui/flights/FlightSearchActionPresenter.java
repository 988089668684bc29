/*
 * Presenter that loads the airport time off the main thread, hands it to its view and keeps the
 * last good result for the search action. onCreate registers a single restartable under
 * LOAD_AIRPORT_TIME and subscribes it at once, and reloadAirportTime subscribes it again. On
 * success it stores lastAirportTime and calls onAirportTime. On failure it clears the stored time
 * and reports an error message id. Only the first view taken after creation is told to close a
 * leftover search dialog.
 */
package au.com.lantevio.airport.ui.flights;

import android.os.Bundle;

import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.AirportTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FlightSearchActionPresenter extends AsyncRxPresenter<FlightSearchActionPresenter.View> {
    /**
     * Id under which the load is registered and later resubscribed.
     */
    private static final int LOAD_AIRPORT_TIME = 0;

    public interface View {
        void openSearch(AirportTime airportTime);
        void onAirportTime(AirportTime airportTime);
        void onAirportTimeError(int errorMessage);

        void closeSearchIfOpen();
    }

    protected final FlightRequestManager flightRequestManager;

    /**
     * Null until a load succeeds and reset to null on failure; onSearchActionClick opens the
     * search only when this is set.
     */
    protected AirportTime lastAirportTime = null;
    /**
     * True only until the first view is attached; see onTakeView.
     */
    protected boolean closeDialogIfOpen = true;

    public FlightSearchActionPresenter(FlightRequestManager flightRequestManager) {
        this.flightRequestManager = flightRequestManager;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        registerRestartable(LOAD_AIRPORT_TIME, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                // defer makes airportTime() run when the observable is subscribed, on the io
                // scheduler, rather than when it is built. Each resubscribe therefore fetches the
                // time again, and an exception thrown there reaches the error callback.
                Observable<AirportTime> time = Observable.defer(new Func0<Observable<AirportTime>>() {
                    @Override
                    public Observable<AirportTime> call() {
                        return Observable.just(flightRequestManager.airportTime());
                    }
                });

                // deliverLatestCache passes the latest item on only while a view is attached and
                // repeats it for a newly attached view; both callbacks run on the main thread.
                return time.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(FlightSearchActionPresenter.this.<AirportTime>deliverLatestCache()).subscribe(new Action1<AirportTime>() {
                    @Override
                    public void call(AirportTime airportTime) {
                        lastAirportTime = airportTime;

                        getView().onAirportTime(lastAirportTime);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        lastAirportTime = null;

                        Timber.e(throwable, "Error loading airport time");
                        getView().onAirportTimeError(ServiceResult.errorMessageForObject(throwable));
                    }
                });
            }
        });

        subscribeRestartable(LOAD_AIRPORT_TIME);
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);

        // On the first view after the presenter is created, any search dialog left over from
        // before is closed, because this presenter has to retrieve the time again.
        if (closeDialogIfOpen) {
            view.closeSearchIfOpen();
        }

        closeDialogIfOpen = false;
    }

    public void reloadAirportTime() {
        subscribeRestartable(LOAD_AIRPORT_TIME);
    }

    public void onSearchActionClick() {
        // Clicks made before any successful load, or after a failed one, are only logged.
        if (lastAirportTime != null) {
            getView().openSearch(lastAirportTime);
        } else {
            Timber.d("Search action unavailable");
        }
    }
}
