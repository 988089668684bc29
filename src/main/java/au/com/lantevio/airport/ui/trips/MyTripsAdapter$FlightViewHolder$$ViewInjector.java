/*
 * Binds a FlightViewHolder's fields to the views in a flight row by resource id. It also routes
 * clicks on the row-type image to onRowSelectClick through a debouncing listener, and reset clears
 * every bound field.
 */
package au.com.lantevio.airport.ui.trips;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyTripsAdapter$FlightViewHolder$$ViewInjector<T extends MyTripsAdapter.FlightViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.image_row_type, "field 'image' and method 'onRowSelectClick'");
    target.image = finder.castView(view, R.id.image_row_type, "field 'image'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onRowSelectClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRowSelectClick();
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.switcher_airline_name, "field 'airlineNames'");
    target.airlineNames = finder.castView(view, R.id.switcher_airline_name, "field 'airlineNames'");
    view = finder.findRequiredView(source, R.id.switcher_flight_number, "field 'flightNumbers'");
    target.flightNumbers = finder.castView(view, R.id.switcher_flight_number, "field 'flightNumbers'");
    view = finder.findRequiredView(source, R.id.text_flight_date, "field 'date'");
    target.date = finder.castView(view, R.id.text_flight_date, "field 'date'");
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.airlineNames = null;
    target.flightNumbers = null;
    target.date = null;
  }
}
