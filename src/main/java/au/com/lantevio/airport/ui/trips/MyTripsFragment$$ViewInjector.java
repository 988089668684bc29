/*
 * Binds the trips fragment's layout views to its fields and wires three buttons to its navigation
 * handlers, then clears those fields again on reset. inject looks each view up by id in the source
 * through the Finder, casts it where the field's type is narrower than View, and sets debounced
 * click listeners that call back into the target. reset nulls only the three view fields; the
 * listeners stay on their views.
 */
package au.com.lantevio.airport.ui.trips;

import android.view.View;
import android.view.ViewStub;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyTripsFragment$$ViewInjector<T extends MyTripsFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with an error that quotes the description string when the id is
        // absent, so a layout missing any of these views breaks at injection, not later.
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = view;
        view = finder.findRequiredView(source, R.id.empty_stub, "field 'emptyStub'");
        target.emptyStub = finder.<ViewStub>castView(view, R.id.empty_stub, "field 'emptyStub'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.<StickyListHeadersListView>castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.button_departures, "method 'onDeparturesClicked'");
        // The debouncing listener collapses rapid repeat taps, so one burst of taps fires the
        // target handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDeparturesClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.button_arrivals, "method 'onArrivalsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onArrivalsClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.button_parking, "method 'onParkingClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onParkingClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.progress = null;
        target.emptyStub = null;
        target.list = null;
    }
}
