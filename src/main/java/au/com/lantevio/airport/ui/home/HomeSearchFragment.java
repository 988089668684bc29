/*
 * Shows a search field on the home screen and turns each submitted query into two things: a
 * tracked analytics event, and a SearchClickedEvent posted on the Otto bus for whichever
 * subscriber handles it. The layout is inflated under a fixed theme, and views are bound once the
 * activity exists. The tracker and bus come from the host activity's component through Injector,
 * and the views are unbound again in onDestroyView.
 */
package au.com.lantevio.airport.ui.home;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.widget.SearchView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Allows a user to initiate a search for something on the home screen.
 */
public class HomeSearchFragment extends AirportFragment {

    protected SearchView searchView;
    @Inject
    protected AppTracker tracker;
    @Inject
    protected Bus bus;

    public static HomeSearchFragment newInstance() {
        return new HomeSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the activity in FlightSearchTheme_LightActionBar makes the inflated layout use
        // that style whatever theme the activity has.
        ContextThemeWrapper homeTheme = new ContextThemeWrapper(getActivity(), R.style.FlightSearchTheme_LightActionBar);
        LayoutInflater themeInflater = inflater.cloneInContext(homeTheme);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return themeInflater.inflate(R.layout.fragment_home_search, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding uses getView(), so it must run after onCreateView has returned the layout.
        ButterKnife.inject(this, getView());
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {

            @Override
            public void onSearch(String query) {
                // The event is tracked before the post, so it is recorded whether or not a
                // subscriber is registered on the bus.
                tracker.trackEvent("Home", "Search Flights");
                bus.post(new SearchClickedEvent(query));
            }
        });
    }

    @Override
    protected void injectMembers() {
        ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Clears searchView so the fragment no longer holds the destroyed view.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * Fired when the search button is clicked.
     */
    public static class SearchClickedEvent {

        /**
         * The query exactly as SearchView's listener passed it, unchanged.
         */
        public final String keyword;

        public SearchClickedEvent(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * Collaborator interface for dependency injection.
     */
    public interface Injector {
        void inject(HomeSearchFragment homeSearchFragment);
    }

}
