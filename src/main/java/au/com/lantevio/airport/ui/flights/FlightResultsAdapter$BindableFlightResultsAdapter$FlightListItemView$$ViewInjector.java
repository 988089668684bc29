/*
 * Binds the seven views of a flight list row to the matching fields of a FlightListItemView, and
 * later clears them. inject looks up each view by resource id under the source through the
 * ButterKnife finder and casts it to the field's declared type. The quoted field name is passed
 * along for the finder's error message when a view is absent or has the wrong type. reset sets
 * every field back to null, so the holder stops referencing the row's views until inject runs
 * again.
 */
package au.com.lantevio.airport.ui.flights;

import android.view.View;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.widget.ArrayTextSwitcher;
import au.com.lantevio.airport.widget.UrlArrayImageSwitcher;

import butterknife.ButterKnife;

public class FlightResultsAdapter$BindableFlightResultsAdapter$FlightListItemView$$ViewInjector<T extends FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView>
    implements ButterKnife.Injector<T> {
  /**
   * Fields are filled one at a time in this order. If a required id is missing from the layout,
   * the finder fails at that lookup, and fields assigned before it stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switcher_carrier_logo, "field 'airlineLogo'");
    target.airlineLogo = finder.castView(view, R.id.switcher_carrier_logo, "field 'airlineLogo'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'city'");
    target.city = finder.castView(view, R.id.text_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.text_airport, "field 'airport'");
    target.airport = finder.castView(view, R.id.text_airport, "field 'airport'");
    view = finder.findRequiredView(source, R.id.text_scheduled_time, "field 'scheduledTime'");
    target.scheduledTime = finder.castView(view, R.id.text_scheduled_time, "field 'scheduledTime'");
    view = finder.findRequiredView(source, R.id.text_flight_status, "field 'flightStatus'");
    target.flightStatus = finder.castView(view, R.id.text_flight_status, "field 'flightStatus'");
    view = finder.findRequiredView(source, R.id.text_estimated_time, "field 'estimatedTime'");
    target.estimatedTime = finder.castView(view, R.id.text_estimated_time, "field 'estimatedTime'");
    view = finder.findRequiredView(source, R.id.switcher_flight_number, "field 'flightNumber'");
    target.flightNumber = finder.castView(view, R.id.switcher_flight_number, "field 'flightNumber'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left untouched, so inject
   * must run again before the holder is used.
   */
  @Override public void reset(T target) {
    target.airlineLogo = null;
    target.city = null;
    target.airport = null;
    target.scheduledTime = null;
    target.flightStatus = null;
    target.estimatedTime = null;
    target.flightNumber = null;
  }
}
