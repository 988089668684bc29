/*
 * Shows flight search results in a sticky-header list with pull-to-refresh, asks a presenter to do
 * the searching, and gets results back through the FlightSearchPresenter.View callbacks. The
 * arguments hold a range and may hold a leg. Without a leg, both arrivals and departures are
 * requested and the adapter shows leg headers. A search runs once after the adapter exists on a
 * fresh start, and again on retry, on pull, or on a SearchTermsChangedEvent. A long press opens an
 * action mode that fetches flight status, adjusts the menu, and then hands the stored result to
 * the presenter's actions.
 */
package au.com.lantevio.airport.ui.flights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.RequestParameters;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.ActionModeHelper;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.ui.common.StickyListHeadersModeView;
import au.com.lantevio.airport.ui.flights.events.FlightSelectedEvent;
import au.com.lantevio.airport.ui.flights.events.SearchTermsChangedEvent;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.view.StickyListHeadersViewDelegate;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import timber.log.Timber;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@RequiresPresenter(FlightSearchPresenter.class)
public final class FlightSearchFragment
        extends AirportFragment.NucleusFragment<FlightSearchPresenter.View, FlightSearchPresenter>
        implements ActionModeHelper.ActionPerformer,
        ActionModeHelper.MenuPreparer,
        FlightSearchPresenter.View {

    /**
     * Argument keys. The range is always set, while the presence of the leg key chooses single-leg
     * mode.
     */
    private static final String ARGUMENT_LEG = "leg";
    private static final String ARGUMENT_RANGE = "range";

    //Injected state
    public interface Injector {
        void inject(final FlightSearchFragment fragment);
    }

    /**
     * Filled by injectMembers through the Injector that the activity's component provides.
     */
    @Inject SearchTermsProvider searchTermsProvider;
    @Inject ScopedBus scopedBus;
    @Inject Bus bus;
    @Inject FlightResultsAdapter.Factory adapterFactory;

    //Supplies the current search terms
    public interface SearchTermsProvider {
        FlightSearchTerms currentSearchTerms();
    }

    //Views
    @InjectView(R.id.content) protected PullToRefreshLayout pullToRefreshLayout;
    @InjectView(R.id.list) protected StickyListHeadersListView contentListView;

    //State
    private ActionModeHelper listActionModeHelper;
    /**
     * Menu of the current action mode. It is null until the first prepareActionMenu call.
     */
    private Menu actionMenu;
    /**
     * Cleared in prepareActionMenu and set in onFlightStatusResult.
     */
    private FlightRequestManager.Result flightResult;
    private LoadingViewHelper loadingViewHelper;
    /**
     * Set in onCreate and consumed in onActivityCreated, so the automatic search runs at most once
     * per fresh creation.
     */
    private boolean requestOnStart = false;
    /**
     * Created in onActivityCreated and released in onDestroyView together with the view.
     */
    FlightResultsAdapter adapter;

    /**
     * The bundle is attached before it is filled, which works because the fragment keeps this same
     * Bundle instance. With no leg key, searches cover both legs.
     */
    public static FlightSearchFragment newInstance(final Flight.Range flightRange) {
        FlightSearchFragment fragment = new FlightSearchFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        arguments.putSerializable(ARGUMENT_RANGE, flightRange);
        return fragment;
    }

    /**
     * Builds on the range-only factory and then adds the leg. This turns off leg headers and
     * limits searches to that leg.
     */
    public static FlightSearchFragment newInstance(final Flight.Leg leg, final Flight.Range flightRange) {
        FlightSearchFragment fragment = newInstance(flightRange);
        fragment.getArguments().putSerializable(ARGUMENT_LEG, leg);
        return fragment;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_loading_refreshable_headers_list, container, false);
        // Binds pullToRefreshLayout and contentListView through the view injector.
        ButterKnife.inject(this, view);

        //Disclaimer shown as a non-selectable footer
        contentListView.getWrappedList().addFooterView(
                inflater.inflate(R.layout.view_flight_search_disclaimer, contentListView.getWrappedList(), false),
                null, false);

        contentListView.setEmptyView(view.findViewById(R.id.empty));
        contentListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The helper switches between progress, content and an error stub. Retry searches again
        // without clearing the cache.
        loadingViewHelper = new LoadingViewHelper(view, R.id.error_stub, R.id.content, R.id.progress) {
            @Override protected void onRetryClicked() {
                searchFlights(false);
            }
        };
        // Loading stays visible until onSearchResults or onSearchError replaces it.
        loadingViewHelper.showLoading();

        return view;
    }

    @Override public void onDestroyView() {
        loadingViewHelper = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Only search automatically on a fresh start, not after a state restore
        if (savedInstanceState == null) {
            requestOnStart = true;
        }
    }

    /**
     * The activity must implement HasComponent, and its component must implement Injector, or
     * these casts throw ClassCastException.
     */
    @Override protected void injectMembers() {
        ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // For example, newInstance(range) gives true and newInstance(leg, range) gives false.
        // Missing arguments also give false.
        boolean includeLegHeaders = getArguments() != null && !getArguments().containsKey(ARGUMENT_LEG);
        adapter = adapterFactory.create(includeLegHeaders);
        contentListView.setAdapter(adapter);

        // This fragment acts as both the action performer and the menu preparer for the listed
        // menu ids.
        listActionModeHelper = new ActionModeHelper(getActivity(), new StickyListHeadersModeView(contentListView), this,
                this, R.menu.flight_actionmode, ActionModeHelper.TITLE_NONE,
                new int[] { R.id.action_add_to_my_trip, R.id.action_track_flight, R.id.action_untrack_flight });
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                              final long idUnused) {
                // A normal tap ends any open action mode before it reports the selection.
                listActionModeHelper.deactivate();
                //Toggle the check to clear the list's checked state
                contentListView.setItemChecked(0, true);
                contentListView.setItemChecked(0, false);

                // Posts to the plain bus rather than the scoped one, so delivery does not depend
                // on this fragment's pause state.
                bus.post(new FlightSelectedEvent(adapter.getItem(position), adapter.getAirlinesForItem(position)));
            }
        });
        contentListView.setOnItemLongClickListener(listActionModeHelper);

        // A pull clears the cache before searching, unlike retries and term changes.
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(new OnRefreshListener() {
                    @Override public void onRefreshStarted(final View view) {
                        searchFlights(true);
                    }
                })
                .useViewDelegate(StickyListHeadersViewDelegate.CLASS, new StickyListHeadersViewDelegate())
                .setup((PullToRefreshLayout) getView().findViewById(R.id.content));

        // Registration comes after the adapter and views exist, because subscribed events start
        // searches that need them.
        scopedBus.register(this);

        // The first search waits until here because searchFlights needs loadingViewHelper and the
        // presenter view to be ready.
        if (requestOnStart) {
            searchFlights(false);
            requestOnStart = false;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The scoped bus is resumed and paused in step with the fragment's own lifecycle.
        scopedBus.resume();
    }

    @Override public void onPause() {
        scopedBus.pause();
        super.onPause();
    }

    @Subscribe public void onSearchTermsChangedEvent(final SearchTermsChangedEvent e) {
        searchFlights(false);
    }

    /**
     * Acts on the last result passed to onFlightStatusResult, not on positionInList. It is null
     * until the status result for the long-pressed row arrives, and nothing is done then. Returns
     * false for ids it does not handle.
     */
    @Override public boolean performAction(final MenuItem item, final int positionInList) {
        if (flightResult == null) {
            return false;
        }
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_add_to_my_trip:
                getPresenter().addToMyTrip(flightResult);
                break;
            case R.id.action_track_flight:
                getPresenter().trackFlight(flightResult);
                break;
            case R.id.action_untrack_flight:
                getPresenter().untrackFlight(flightResult);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override public void prepareActionMenu(final Menu menu, final int positionInList) {
        //Kept so the flight status result can update the menu items
        actionMenu = menu;
        // Clearing the result stops actions from using the previously long-pressed flight until
        // this row's status arrives.
        flightResult = null;
        // The answer comes back through onFlightStatusResult, which updates actionMenu and
        // flightResult.
        getPresenter().getFlightStatus(adapter.getItem(positionInList), adapter.getAirlinesForItem(positionInList));
    }

    @Override public void onFlightAddedToMyTrip() {
        Timber.d("onFlightAddedToMyTrip");
        Toast.makeText(getActivity(), R.string.toast_added_to_my_trip, Toast.LENGTH_SHORT).show();
    }

    @Override public void onFlightTracked() {
        Timber.d("onFlightTracked");
        Toast.makeText(getActivity(), R.string.toast_track_flight, Toast.LENGTH_LONG).show();
    }

    @Override public void onFlightUntracked() {
        Timber.d("onFlightUntracked");
        Toast.makeText(getActivity(), R.string.toast_untrack_flight, Toast.LENGTH_LONG).show();
    }

    /**
     * For example, tracked and not saved hides "track", shows "untrack" and shows "add to trip".
     * The result is stored even when no menu is open.
     */
    @Override public void onFlightStatusResult(final FlightViewData data) {
        if (actionMenu != null) {
            actionMenu.findItem(R.id.action_track_flight).setVisible(!data.isFlightTracked);
            actionMenu.findItem(R.id.action_untrack_flight).setVisible(data.isFlightTracked);
            actionMenu.findItem(R.id.action_add_to_my_trip).setVisible(!data.isFlightSaved);
        }
        flightResult = data.serviceResult;
    }

    /**
     * When there are no search terms, the request carries only the range and leg.
     */
    protected void searchFlights(final boolean shouldClearCache) {
        loadingViewHelper.showLoading();

        RequestParameters.Builder requestBuilder = new RequestParameters.Builder();
        FlightSearchTerms searchTerms = searchTermsProvider.currentSearchTerms();

        if (searchTerms != null) {
            requestBuilder.date(searchTerms.calendarDate())
                    .timeOfDay(searchTerms.timeOfDay())
                    .keyword(searchTerms.keyword());
        }

        requestBuilder.range((Flight.Range) getArguments().getSerializable(ARGUMENT_RANGE));
        // The same builder is reused. Java evaluates the arguments left to right, so the leg is
        // set to ARRIVAL for the first request and then to DEPARTURE for the second.
        if (!getArguments().containsKey(ARGUMENT_LEG)) {
            getPresenter().searchFlights(shouldClearCache,
                    requestBuilder.leg(Flight.Leg.ARRIVAL).build(),
                    requestBuilder.leg(Flight.Leg.DEPARTURE).build());
        } else {
            getPresenter().searchFlights(shouldClearCache,
                    requestBuilder.leg((Flight.Leg) getArguments().getSerializable(ARGUMENT_LEG)).build());
        }
    }

    /**
     * The presenter's view is this fragment, so its results arrive in the callbacks below.
     */
    @Override protected FlightSearchPresenter.View viewInstance() {
        return this;
    }

    @Override public void onSearchResults(final FlightRequestManager.Result results) {
        Timber.d("Search results received");

        // Replaces the list contents, then shows the list and stops any refresh indicator started
        // by a pull.
        adapter.swapFlights(results);

        loadingViewHelper.showContent();
        pullToRefreshLayout.setRefreshing(false);
    }

    @Override public void onSearchError(final int errorMessageResId) {
        // Empties the list so that stale flights are not left behind the error view.
        adapter.swapFlights(null);

        loadingViewHelper.showError(errorMessageResId);
        pullToRefreshLayout.setRefreshing(false);
    }
}
