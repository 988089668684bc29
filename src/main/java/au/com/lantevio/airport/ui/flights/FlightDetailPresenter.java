package au.com.lantevio.airport.ui.flights;

import android.os.Bundle;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.content.mytrip.MyTripManager;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads the status of one flight together with its My Trip state, and adds, tracks or untracks it.
 * A load is repeated by refresh(); the My Trip state is followed as it changes.
 */
public class FlightDetailPresenter extends FlightActionsPresenter<FlightDetailPresenter.View> {

    /**
     * Restartable id. It must be unique among this presenter's restartables.
     */
    private static final int LOAD_FLIGHT = 0;

    private static final String STATE_PARAMETERS = "parameters";

    public interface View extends FlightActionsPresenter.View {
        /**
         * data.serviceResult is null when the service does not know the flight.
         */
        void onFlightStatusResult(FlightViewData data);

        void onFlightStatusError(int errorMessageResId);
    }

    /**
     * The flight to load, read each time the restartable subscribes.
     */
    private FlightStatusRequestParameters parameters;

    public FlightDetailPresenter(FlightRequestManager flightRequestManager, MyTripManager myTripManager,
                                 AppTracker tracker) {
        super(flightRequestManager, myTripManager, tracker);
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

                return withMyTripState(status, params.flightRowId)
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
}
