/*
 * Binds a ParkingViewHolder's image, title, location and date fields to the parking row's views by
 * resource id. It also wires the row-type image's clicks to onRowSelectClick through a debouncing
 * listener, and reset nulls the bound fields.
 */
package au.com.lantevio.airport.ui.trips;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyTripsAdapter$ParkingViewHolder$$ViewInjector<T extends MyTripsAdapter.ParkingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image view is looked up once and serves both as the bound field and as the click target.
    view = finder.findRequiredView(source, R.id.image_row_type, "field 'image' and method 'onRowSelectClick'");
    target.image = finder.castView(view, R.id.image_row_type, "field 'image'");
    // Rapid repeat taps are collapsed by the debouncing listener before onRowSelectClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRowSelectClick();
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_location_details, "field 'locationDetails'");
    target.locationDetails = finder.castView(view, R.id.text_location_details, "field 'locationDetails'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'date'");
    target.date = finder.castView(view, R.id.text_date, "field 'date'");
  }

  /**
   * The listener set in inject is left on the view; only the holder's references are dropped.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.locationDetails = null;
    target.date = null;
  }
}
