/*
 * Headless fragment that loads the airport time through its presenter and turns the result into a
 * search menu item and load callbacks to the hosting activity. The presenter calls onAirportTime
 * or onAirportTimeError, and each forwards to the activity. The activity must implement
 * FragmentOwner, or the cast throws ClassCastException. A successful load also flips
 * SearchMenuHandler so the search item becomes visible. Tapping that item goes back to the
 * presenter, which calls openSearch with its cached time to show a FlightSearchDialog whose tag is
 * built from this fragment's own tag.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.protos.AirportTime;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.MenuHandler;
import au.com.lantevio.airport.ui.flights.search.FlightSearchDialog;
import au.com.lantevio.airport.util.Handlers;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import timber.log.Timber;

@RequiresPresenter(FlightSearchActionPresenter.class)
public class FlightSearchActionFragment extends AirportFragment.NucleusFragment<FlightSearchActionPresenter.View, FlightSearchActionPresenter>
        implements FlightSearchActionPresenter.View {
    public static FlightSearchActionFragment newInstance() {
        return new FlightSearchActionFragment();
    }

    /**
     * Callbacks the hosting activity must implement; getActivity() is cast to this type each time
     * a load finishes.
     */
    public interface FragmentOwner {
        void onSearchActionLoaded();
        void onSearchActionLoadError(@StringRes int errorMessage);
    }

    /**
     * Appended to this fragment's tag so the dialog tag belongs to this host, and openSearch and
     * closeSearchIfOpen must build the same string; for example, the tag "searchAction" gives
     * "searchActionsearch".
     */
    private static final String FRAGMENT_TAG_SEARCH_DIALOG = "search";

    @Inject
    protected FlightSearchFragment.SearchTermsProvider searchTermsProvider;

    /**
     * Created together with the fragment so the menu callbacks can use it before any load has
     * completed.
     */
    protected SearchMenuHandler searchMenuHandler = new SearchMenuHandler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this the framework never calls the options menu callbacks below, so the search
        // item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        searchMenuHandler.createOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        searchMenuHandler.prepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The handler consumes only the search item; every other item falls through to the
        // superclass.
        return searchMenuHandler.optionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Resubscribes the presenter's restartable load, so a new result or error reaches the activity
     * again through onAirportTime or onAirportTimeError.
     */
    public void retry() {
        getPresenter().reloadAirportTime();
    }

    @Override
    protected FlightSearchActionPresenter.View viewInstance() {
        return this;
    }

    @Override
    public void openSearch(final AirportTime airportTime) {
        // The dialog receives only the time field of the loaded AirportTime.
        FlightSearchDialog.newInstance(airportTime.time).show(getFragmentManager(), getTag() + FRAGMENT_TAG_SEARCH_DIALOG);
    }

    @Override
    public void closeSearchIfOpen() {
        final Fragment search = getFragmentManager().findFragmentByTag(getTag() + FRAGMENT_TAG_SEARCH_DIALOG);

        // findFragmentByTag returns null when no dialog is registered under this tag, and then
        // nothing is posted.
        if (search != null) {
            // Abort the dialog later on the main thread
            Handlers.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Timber.d("Airport time needs to be re-retrieved; removing search dialog");

                    ((FlightSearchDialog) search).abort();
                }
            });
        }
    }

    @Override
    public void onAirportTime(AirportTime airportTime) {
        ((FragmentOwner) getActivity()).onSearchActionLoaded();

        // Marks the time as loaded and invalidates the menu, so prepareOptionsMenu makes the
        // search item visible.
        searchMenuHandler.setHasAirportTime(true);
    }

    @Override
    public void onAirportTimeError(@StringRes int errorMessage) {
        ((FragmentOwner) getActivity()).onSearchActionLoadError(errorMessage);
    }

    /**
     * The presenter opens the dialog only if a time has already loaded; otherwise it only logs.
     */
    protected void showSearch() {
        getPresenter().onSearchActionClick();
    }

    /**
     * Keeps whether a time is loaded and maps that flag onto the search item's visibility.
     */
    public class SearchMenuHandler implements MenuHandler {
        private boolean hasAirportTime = false;

        /**
         * The menu is invalidated on every call, even when the flag is unchanged; getActivity() is
         * null while the fragment is detached, so that case is skipped.
         */
        public void setHasAirportTime(boolean hasAirportTime) {
            if (hasAirportTime != this.hasAirportTime) {
                this.hasAirportTime = hasAirportTime;
            }

            Activity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }

        @Override
        public void createOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.flightsearch, menu);
        }

        @Override
        public void prepareOptionsMenu(Menu menu) {
            // Hidden until a time is loaded, so the dialog cannot be requested without one.
            menu.findItem(R.id.action_search).setVisible(hasAirportTime);
        }

        @Override
        public boolean optionsItemSelected(MenuItem item) {
            boolean handled;

            // Returning false for other ids lets onOptionsItemSelected pass them on to the
            // superclass.
            switch (item.getItemId()) {
                case R.id.action_search:
                    showSearch();

                    handled = true;
                    break;
                default:
                    handled = false;
            }

            return handled;
        }
    }
}
