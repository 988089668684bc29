/*
 * Shows the user's saved trips as a sticky-header list and turns list gestures into presenter
 * calls and bus events. The presenter pushes data through onMyTripsData, which swaps it into the
 * adapter and switches between progress, empty and content views. A tap deselects any row and
 * posts a selection event by row type; a long press or a tap on a row's check icon opens an action
 * mode whose menu delete, mark-active or mark-complete commands go back to the presenter. Views
 * bind in onCreateView, but the adapter and action mode are built only in onActivityCreated, after
 * injection has filled adapterFactory.
 */
package au.com.lantevio.airport.ui.trips;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.MyTrips;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.ActionModeHelper;
import au.com.lantevio.airport.ui.common.OnListItemSubviewClickListener;
import au.com.lantevio.airport.ui.common.StickyListHeadersModeView;
import au.com.lantevio.airport.ui.trips.events.MyTripFlightSelectedEvent;
import au.com.lantevio.airport.ui.trips.events.MyTripParkingSelectedEvent;
import au.com.lantevio.airport.ui.trips.events.MyTripTrackedFlightSelectedEvent;
import au.com.lantevio.airport.view.SwitchableCoordinator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Provider;

import nucleus.factory.RequiresPresenter;

import rx.Subscription;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RequiresPresenter(MyTripsPresenter.class)
public final class MyTripsFragment
        extends AirportFragment.NucleusFragment<MyTripsPresenter.View, MyTripsPresenter>
        implements ActionModeHelper.ActionPerformer, ActionModeHelper.MenuPreparer, OnListItemSubviewClickListener, MyTripsPresenter.View {

    /**
     * Built in onActivityCreated; every position lookup in the listeners and action callbacks goes
     * through it.
     */
    private MyTripsAdapter adapter;
    private ActionModeHelper listActionModeHelper;

    @InjectView(R.id.progress)
    protected View progress;
    @InjectView(R.id.empty_stub)
    protected ViewStub emptyStub;
    @InjectView(R.id.list)
    protected StickyListHeadersListView list;

    private Subscription myTripSubscription;

    @Inject
    protected Bus bus;
    @Inject
    protected MyTripManager myTripManager;
    @Inject
    protected MyTripsAdapter.Factory adapterFactory;

    /**
     * Both provider methods return small factories that defer resolving their providers until
     * create is called, so each adapter or view holder gets its dependencies at that point.
     */
    @Module
    public static class FragmentModule {

        @Provides
        MyTripsAdapter.Factory provideMyTripsAdapterFactory(
                @PerActivity Provider<Context> contextProvider,
                Provider<MyTripsAdapter.FlightViewHolder.Factory> flightViewHolderFactoryProvider) {
            return new MyTripsAdapter.Factory() {
                @Override
                public MyTripsAdapter create(OnListItemSubviewClickListener itemClickListener) {
                    // The context and the view-holder factory are fetched per adapter, not once
                    // when the module method runs.
                    return new MyTripsAdapter(contextProvider.get(), itemClickListener, flightViewHolderFactoryProvider.get());
                }
            };
        }

        @Provides
        MyTripsAdapter.FlightViewHolder.Factory provideFlightViewHolderFactory(
                final Provider<SwitchableCoordinator> timerControlProvider) {
            return new MyTripsAdapter.FlightViewHolder.Factory() {
                @Override
                public MyTripsAdapter.FlightViewHolder create(View view, OnListItemSubviewClickListener checkClickListener) {
                    return new MyTripsAdapter.FlightViewHolder(view, timerControlProvider.get(), checkClickListener);
                }
            };
        }

    }

    /**
     * Implemented by the activity's component; injectMembers casts the component to this type to
     * fill the injected fields.
     */
    public interface Injector {
        void inject(MyTripsFragment fragment);
    }

    public static MyTripsFragment newInstance() {
        return new MyTripsFragment();
    }

    @Override
    protected MyTripsPresenter.View viewInstance() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to container here; the fragment machinery attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_my_trip, container, false);
        ButterKnife.inject(this, view);

        // Single-choice mode lets one row be checked at a time, which the click handler relies on
        // when it clears the checked state.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the view goes, so stale references are not kept past
        // this point.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Progress stays shown until the presenter delivers the first data.
        showProgress();
    }

    @Override
    protected void injectMembers() {
        //noinspection unchecked
        ((MyTripsFragment.Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter calls back into this fragment when a row's check icon is tapped.
        adapter = adapterFactory.create(this);
        list.setAdapter(adapter);
        // The helper owns the action mode for the list and calls back into this fragment for the
        // menu and the chosen action; the three ids are the actions it handles.
        listActionModeHelper = new ActionModeHelper(getActivity(), new StickyListHeadersModeView(list), this, this, R.menu
                .mytrip_actionmode, ActionModeHelper.TITLE_NONE, R.id.action_delete, R.id.action_mark_in_progress, R.id.action_mark_completed);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Deactivate long pressed context menu
                listActionModeHelper.deactivate();
                // In single-choice mode checking row 0 unchecks any other row, then unchecking row
                // 0 leaves none checked, so a previously selected row loses its highlight.
                list.setItemChecked(0, true);
                list.setItemChecked(0, false);
                // Taps on any other view type post nothing.
                switch (adapter.getItemViewType(position)) {
                    case MyTripsAdapter.VIEW_TYPE_FLIGHT:
                        bus.post(new MyTripFlightSelectedEvent(adapter.getItem(position).flight));
                        break;
                    case MyTripsAdapter.VIEW_TYPE_PARKING:
                        bus.post(new MyTripParkingSelectedEvent(adapter.getItem(position).parking));
                        break;
                    case MyTripsAdapter.VIEW_TYPE_TRACKED_FLIGHT:
                        bus.post(new MyTripTrackedFlightSelectedEvent(adapter.getItem(position).tracking));
                        break;
                    default:
                        break;
                }

            }
        });

        // Long presses go to the helper, which starts the action mode for that row.
        list.setOnItemLongClickListener(listActionModeHelper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (myTripSubscription != null && !myTripSubscription.isUnsubscribed()) {
            myTripSubscription.unsubscribe();
            myTripSubscription = null;
        }
    }

    @Override
    public boolean performAction(MenuItem item, int position) {
        // True tells the helper the action was handled; an id outside the three listed returns
        // false.
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_delete:
                getPresenter().deleteItem(adapter.getItem(position));
                result = true;
                break;
            case R.id.action_mark_in_progress:
                getPresenter().markActive(adapter.getItem(position));
                result = true;
                break;
            case R.id.action_mark_completed:
                getPresenter().markComplete(adapter.getItem(position));
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void prepareActionMenu(Menu menu, int position) {
        MyTripItem itemAt = adapter.getItem(position);

        // Tracked flights support delete only, so both status actions are hidden.
        if (itemAt.type == MyTripItem.Type.TRACKED_FLIGHT) {
            //hide both click options
            menu.findItem(R.id.action_mark_completed).setVisible(false);
            menu.findItem(R.id.action_mark_in_progress).setVisible(false);
        } else {
            // A missing completed flag falls back to the default; for example, a completed item
            // shows only mark in progress, an active one only mark completed.
            boolean isComplete = itemAt.completed != null ? itemAt.completed : MyTripItem.DEFAULT_COMPLETED;
            menu.findItem(R.id.action_mark_completed).setVisible(!isComplete);
            menu.findItem(R.id.action_mark_in_progress).setVisible(isComplete);
        }

    }

    //Callback for when check icon in list item view is clicked
    @Override
    public void onListItemSubviewClicked(int position) {
        // Tapping a row's check icon starts the same action mode as a long press on that row.
        listActionModeHelper.activate(position);
    }

    @Override
    public void onMyTripsData(MyTrips data) {
        // The adapter gets the data even when it is empty or null, so old rows never remain behind
        // the empty view.
        adapter.swapData(data);

        // A null container, null list or zero items all count as empty.
        if (data == null || data.items == null || data.items.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * Each navigation button posts the id of a target for whoever listens on the bus to handle the
     * navigation.
     */
    protected void onDeparturesClicked() {
        bus.post(new NavigationButtonClickedEvent(R.id.text_fly_departures));
    }

    protected void onArrivalsClicked() {
        bus.post(new NavigationButtonClickedEvent(R.id.text_fly_arrivals));
    }

    protected void onParkingClicked() {
        bus.post(new NavigationButtonClickedEvent(R.id.text_where_i_parked));
    }

    /**
     * Each of the three show methods sets the empty view, list and progress together, so exactly
     * one of them is visible afterwards.
     */
    private void showEmpty() {

        setEmptyViewVisibility(true);

        list.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    private void showProgress() {

        setEmptyViewVisibility(false);

        list.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    private void showContent() {

        setEmptyViewVisibility(false);

        list.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    private void setEmptyViewVisibility(boolean makeVisible) {
        // An inflated stub is replaced by a view with the inflated id, so this finds it after the
        // first inflation and returns null before.
        View emptyView = getView().findViewById(emptyStub.getInflatedId());
        if (emptyView != null) {
            emptyView.setVisibility(makeVisible ? View.VISIBLE : View.GONE);
        } else if (makeVisible) {
            emptyView = emptyStub.inflate();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carries the id of the navigation target chosen in the empty state.
     */
    public static class NavigationButtonClickedEvent {

        public final int id;

        public NavigationButtonClickedEvent(int id) {
            this.id = id;
        }
    }

}
