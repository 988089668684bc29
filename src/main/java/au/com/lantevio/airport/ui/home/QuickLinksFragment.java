package au.com.lantevio.airport.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.ui.AirportFragment;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Home screen buttons that jump to arrivals, departures and My Trip. A tap is tracked and posted
 * as a QuickLinkClickedEvent carrying the button's id; the activity decides where to go.
 */
public class QuickLinksFragment extends AirportFragment {

    @Inject
    protected AppTracker tracker;
    @Inject
    protected Bus bus;

    public static QuickLinksFragment newInstance() {
        return new QuickLinksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_links, container, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.trackEvent(AppTracker.CATEGORY_HOME, actionFor(v.getId()));
                bus.post(new QuickLinkClickedEvent(v.getId()));
            }
        };
        view.findViewById(R.id.button_link_arrivals).setOnClickListener(listener);
        view.findViewById(R.id.button_link_departures).setOnClickListener(listener);
        view.findViewById(R.id.button_link_my_trips).setOnClickListener(listener);
        return view;
    }

    /**
     * The host activity must implement HasComponent, and its component must implement Injector.
     * Otherwise a ClassCastException is thrown.
     */
    @Override
    protected void injectMembers() {
        ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    private static String actionFor(int id) {
        switch (id) {
            case R.id.button_link_arrivals:
                return AppTracker.ACTION_SHOW_ARRIVALS;
            case R.id.button_link_departures:
                return AppTracker.ACTION_SHOW_DEPARTURES;
            default:
                return AppTracker.ACTION_SHOW_MY_TRIP;
        }
    }

    /**
     * Posted on the bus when a quick link is tapped. id is the tapped button's view id.
     */
    public static class QuickLinkClickedEvent {

        public final int id;

        public QuickLinkClickedEvent(int id) {
            this.id = id;
        }
    }

    /**
     * Collaborator interface for dependency injection.
     */
    public interface Injector {
        void inject(QuickLinksFragment fragment);
    }
}
