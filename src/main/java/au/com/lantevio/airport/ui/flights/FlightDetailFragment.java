/*
 * Drives one flight's screen through the fragment lifecycle. newInstance stores the request
 * parameters. A fresh onCreate asks FlightDetailPresenter to load them, onCreateView shows the
 * loading state, and onActivityCreated builds the header holder from the injected factory and
 * hooks its buttons to the presenter. The presenter answers through onFlightStatusResult or
 * onFlightStatusError. Each result is kept in flightResult for the buttons, bound into the header,
 * and used to rearm the RefreshTimer, whose triggers call refresh while the fragment is resumed.
 * The timer's state is saved with the instance state and restored in onCreate.
 */
package au.com.lantevio.airport.ui.flights;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.content.flights.FlightCodeUtils;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.JodaDates;
import au.com.lantevio.airport.util.LocaleHelper;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.util.time.ElapsedTime;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import nucleus.factory.RequiresPresenter;

import org.joda.time.format.DateTimeFormatter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows one flight: status, scheduled and estimated times, gate or terminal and its codeshares,
 * with buttons to share it, add it to My Trip and track or untrack it. The status is loaded again
 * when the result's refresh deadline passes while the fragment is resumed.
 */
@RequiresPresenter(FlightDetailPresenter.class)
public final class FlightDetailFragment
        extends AirportFragment.NucleusFragment<FlightDetailPresenter.View, FlightDetailPresenter>
        implements FlightDetailPresenter.View {

    /**
     * Argument key for the FlightStatusRequestParameters that newInstance sets.
     */
    private static final String ARGUMENT_PARAMETERS = "parameters";
    /**
     * Saved-state key for the RefreshTimer's own bundle.
     */
    private static final String STATE_REFRESH_TIMER = "refreshTimer";

    /**
     * The component returned by the activity must implement this;
     * FlightDetailActivity.FlightDetailComponent declares this method.
     */
    public interface Injector {
        void inject(FlightDetailFragment fragment);
    }

    /**
     * Set through injectMembers. The view factory and tracker are first read in onActivityCreated
     * and its click listeners.
     */
    @Inject Bus bus;
    @Inject FlightView.Factory flightViewFactory;
    @Inject AppTracker tracker;

    private ListView listView;
    private LoadingViewHelper loadingViewHelper;
    private FlightView flightView;
    /**
     * Created anew in each onCreate and outlives view destruction; its state crosses recreation
     * through the saved bundle.
     */
    private RefreshTimer refreshTimer;
    /**
     * Set in each onResume, and unsubscribed but not cleared in onPause.
     */
    private Subscription refreshSubscription;
    /**
     * The last status result, which the buttons act on. Null until the first result.
     */
    private FlightRequestManager.Result flightResult;

    /**
     * The parameters travel as a Parcelable in the arguments, so they survive the fragment being
     * recreated.
     */
    public static FlightDetailFragment newInstance(FlightStatusRequestParameters params) {
        FlightDetailFragment fragment = new FlightDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENT_PARAMETERS, params);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshTimer = new RefreshTimer(ElapsedTime.SYSTEM);
        // After recreation the presenter still holds the flight, so it is only asked on a fresh
        // start.
        if (savedInstanceState == null) {
            // getArguments is null for a fragment not made through newInstance, which would throw
            // here.
            FlightStatusRequestParameters params = getArguments().getParcelable(ARGUMENT_PARAMETERS);
            getPresenter().loadFlight(params);
        } else {
            // Restores what onSaveInstanceState stored under the same key.
            refreshTimer.sync(savedInstanceState.getBundle(STATE_REFRESH_TIMER));
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_flight_detail, container, false);
        listView = (ListView) view.findViewById(R.id.list);

        // The helper switches visibility among the error stub, the list and the progress view.
        loadingViewHelper = new LoadingViewHelper(view, R.id.error_stub, R.id.list, R.id.progress) {
            @Override protected void onRetryClicked() {
                // Retry returns to the loading state before asking the presenter to request the
                // status again.
                showLoading();
                getPresenter().refresh();
            }
        };
        // The loading state stays up until a status result or an error replaces it.
        loadingViewHelper.showLoading();
        return view;
    }

    /**
     * Throws ClassCastException unless the activity is a HasComponent whose component implements
     * Injector.
     */
    @Override protected void injectMembers() {
        ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        // Injection happens in super, so the flight view factory is set from here on.
        super.onActivityCreated(savedInstanceState);

        // Inflated with the list as parent for its layout parameters but not attached.
        // addHeaderView then adds it as a non-selectable header before setAdapter, which older
        // Android versions require.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_flight_detail, listView, false);
        flightView = flightViewFactory.create(header);
        listView.addHeaderView(header, null, false);
        // The list's rows are the codeshares; FlightView.bind fills this adapter.
        listView.setAdapter(flightView.codeshareAdapter);

        flightView.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                tracker.trackEvent(AppTracker.CATEGORY_FLIGHTS, AppTracker.ACTION_SHARE);
                // Wrapped in a chooser titled with the share subject string, so the user picks the
                // target app each time.
                Intent shareIntent = Intents.createShareIntent(getActivity(), flightView.shareText(getActivity()));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_flight_detail_subject)));
            }
        });
        flightView.addToMyTripButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Passes the result held at click time; the buttons' visibility was last set from
                // the same result's My Trip state.
                getPresenter().addToMyTrip(flightResult);
            }
        });
        flightView.trackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPresenter().trackFlight(flightResult);
            }
        });
        flightView.untrackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPresenter().untrackFlight(flightResult);
            }
        });
    }

    @Override public void onResume() {
        // Subscribed before super re-attaches the view: a result delivered then can fire a trigger
        // at once.
        refreshSubscription = refreshTimer.observeRefreshTriggers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    // Runs on the main thread because of observeOn above; the subscription lasts
                    // until onPause.
                    @Override public void call(Void aVoid) {
                        getPresenter().refresh();
                    }
                });
        super.onResume();
        // A plain resume here; a status result later calls resume with that result's refresh
        // deadline.
        refreshTimer.resume();
    }

    @Override public void onPause() {
        // The timer is paused and the subscription dropped before super.onPause, whereas onResume
        // subscribes before its super call.
        refreshTimer.pause();
        refreshSubscription.unsubscribe();
        super.onPause();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored after super so the timer bundle sits beside the fragment's own state; onCreate
        // reads it back.
        outState.putBundle(STATE_REFRESH_TIMER, refreshTimer.save());
    }

    @Override public void onDestroyView() {
        // These are tied to the view and are rebuilt in onCreateView and onActivityCreated.
        loadingViewHelper = null;
        // flightView also holds the codeshare adapter, so the list's adapter is let go with it.
        flightView = null;
        listView = null;
        super.onDestroyView();
    }

    @Override protected FlightDetailPresenter.View viewInstance() {
        return this;
    }

    /**
     * Also called again whenever the flight's My Trip state changes.
     */
    @Override public void onFlightStatusResult(FlightViewData data) {
        // A null serviceResult means the flight was not found. The error view is shown and the
        // activity, which must implement FlightDetail or the cast throws, is told that no flight
        // is displayed.
        flightResult = data.serviceResult;
        if (flightResult == null) {
            loadingViewHelper.showError(R.string.error_flight_not_found);
            ((FlightDetail) getActivity()).onFlightDisplayed(null);
            return;
        }

        // Only the first flight of the result is shown, the same flight the My Trip actions use.
        Flight flight = flightResult.flights.get(0);
        flightView.bind(getActivity(), flight, flightResult);
        flightView.bindMyTripState(data.isFlightTracked, data.isFlightSaved);
        loadingViewHelper.showContent();

        // Each result rearms the timer with its own refreshRequiredBy, so a later result moves the
        // next refresh.
        refreshTimer.resume(flightResult.refreshRequiredBy);
        ((FlightDetail) getActivity()).onFlightDisplayed(flight);
    }

    @Override public void onFlightStatusError(int errorMessageResId) {
        // An error replaces whatever the helper showed, including content from an earlier result.
        loadingViewHelper.showError(errorMessageResId);
    }

    @Override public void onFlightAddedToMyTrip() {
        Toast.makeText(getActivity(), R.string.toast_added_to_my_trip, Toast.LENGTH_SHORT).show();
    }

    @Override public void onFlightTracked() {
        Toast.makeText(getActivity(), R.string.toast_track_flight, Toast.LENGTH_LONG).show();
    }

    @Override public void onFlightUntracked() {
        Toast.makeText(getActivity(), R.string.toast_untrack_flight, Toast.LENGTH_LONG).show();
    }

    /**
     * Holds the views of the flight header. The codeshare list below the header is fed by its
     * CodeshareAdapter.
     */
    public static class FlightView {

        @InjectView(R.id.image_airline_logo) ImageView airlineLogo;
        @InjectView(R.id.text_flight_code) TextView flightCode;
        @InjectView(R.id.text_airline_name) TextView airlineName;
        @InjectView(R.id.text_route) TextView route;
        @InjectView(R.id.text_flight_status) TextView flightStatus;
        @InjectView(R.id.text_scheduled_time) TextView scheduledTime;
        @InjectView(R.id.text_estimated_time) TextView estimatedTime;
        @InjectView(R.id.text_gate) TextView gate;
        @InjectView(R.id.text_codeshares_heading) TextView codesharesHeading;
        @InjectView(R.id.button_share) Button shareButton;
        @InjectView(R.id.button_add_to_my_trip) Button addToMyTripButton;
        @InjectView(R.id.button_track_flight) Button trackButton;
        @InjectView(R.id.button_untrack_flight) Button untrackButton;

        /**
         * Created per holder by Factory; the fragment sets it as the list adapter.
         */
        final CodeshareAdapter codeshareAdapter;
        private final Picasso picasso;
        private final Config config;

        public FlightView(View header, CodeshareAdapter codeshareAdapter, Picasso picasso, Config config) {
            // Fields are bound first, so every view field is set before the constructor returns.
            ButterKnife.inject(this, header);
            this.codeshareAdapter = codeshareAdapter;
            this.picasso = picasso;
            this.config = config;
        }

        /**
         * Arrivals show where the flight comes from, departures where it goes. Codeshares are the
         * flight's codes other than its primary code.
         */
        public void bind(Context context, Flight flight, FlightRequestManager.Result result) {
            // The primary code drives the logo, the code text and the airline name; the other
            // codes become codeshares.
            FlightCode primary = flight.primaryFlightCode;
            picasso.load(FlightCodeUtils.airlineLogoForFlightCode(config, flight.range, primary)).into(airlineLogo);
            flightCode.setText(FlightCodeUtils.buildFlightCodeStringForDisplay(primary));
            airlineName.setText(FlightCodeUtils.airlineNameForFlightCode(primary, result.airlines));

            // Any leg other than ARRIVAL is treated as a departure. Both cases go through cityOf,
            // so an unknown airport shows its code.
            if (flight.leg == Flight.Leg.ARRIVAL) {
                route.setText(context.getString(R.string.flight_detail_from, FlightActionsPresenter.cityOf(result.airports, flight.departureAirportCode)));
            } else {
                route.setText(context.getString(R.string.flight_detail_to, FlightActionsPresenter.cityOf(result.airports, flight.arrivalAirportCode)));
            }

            // Example: status "Landed" shows as is; an empty status shows "ESTIMATED" when there
            // is an estimated time, and "--" when there is neither.
            flightStatus.setText(Strings.isNullOrEmpty(flight.status) ?
                    (flight.estimated != null ? "ESTIMATED" : "--") : flight.status);

            // Times are printed in the airport's time zone, using the current locale from
            // LocaleHelper.
            DateTimeFormatter formatter = JodaDates.getDateTimeFormatter(LocaleHelper.getCurrentLocale(context),
                    FlightServiceConstants.AIRPORT_TZ, JodaDates.DISPLAY_DATETIME);
            // scheduled is unboxed, so a null scheduled time throws; a null estimated time shows
            // "--" instead.
            scheduledTime.setText(formatter.print(flight.scheduled.longValue()));
            estimatedTime.setText(flight.estimated != null ? formatter.print(flight.estimated.longValue()) : "--");

            // Without a gate, the terminal is shown as domestic or international from the flight's
            // range; any range other than DOMESTIC counts as international.
            if (!Strings.isNullOrEmpty(flight.gate)) {
                gate.setText(context.getString(R.string.flight_detail_gate, flight.gate));
            } else {
                gate.setText(context.getString(R.string.flight_detail_terminal,
                        context.getString(flight.range == Flight.Range.DOMESTIC ? R.string.domestic : R.string.international)));
            }

            // Copied so that removing the primary leaves flight.flightCodes untouched; remove
            // drops only the first code equal to the primary. Example: codes [A1, B2] with primary
            // A1 leave [B2] and show the heading; codes [A1] leave none and hide it.
            List<FlightCode> codeshares = new ArrayList<>(flight.flightCodes);
            codeshares.remove(primary);
            codesharesHeading.setVisibility(codeshares.isEmpty() ? View.GONE : View.VISIBLE);
            codeshareAdapter.swapData(codeshares, flight.range);
        }

        /**
         * Shows only the actions that apply: add while not saved, track or untrack by tracked
         * state.
         */
        public void bindMyTripState(boolean tracked, boolean saved) {
            // saved and tracked are independent, so a saved flight can still be tracked.
            addToMyTripButton.setVisibility(saved ? View.GONE : View.VISIBLE);
            trackButton.setVisibility(tracked ? View.GONE : View.VISIBLE);
            untrackButton.setVisibility(tracked ? View.VISIBLE : View.GONE);
        }

        /**
         * The shared text repeats what the header shows.
         */
        public String shareText(Context context) {
            // Reads the text views rather than the flight, so it needs a prior bind to carry
            // flight details.
            return context.getString(R.string.share_flight_detail_text, flightCode.getText(), airlineName.getText(),
                    route.getText(), scheduledTime.getText(), flightStatus.getText());
        }

        /**
         * Builds header holders that share the same Picasso and config, each with its own
         * codeshare adapter.
         */
        public static class Factory {
            private final Provider<CodeshareAdapter> codeshareAdapterProvider;
            private final Picasso picasso;
            private final Config config;

            @Inject
            public Factory(Provider<CodeshareAdapter> codeshareAdapterProvider, @ForAirportService Picasso picasso, Config config) {
                this.codeshareAdapterProvider = codeshareAdapterProvider;
                this.picasso = picasso;
                this.config = config;
            }

            public FlightView create(View header) {
                // A new CodeshareAdapter per header, so two headers never share list data.
                return new FlightView(header, codeshareAdapterProvider.get(), picasso, config);
            }
        }
    }
}
