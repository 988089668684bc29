/*
 * Binds the five views of the flight search dialog's layout onto its fields and routes debounced
 * clicks on the date and time buttons to its handlers. The dialog calls inject right after
 * inflating its layout and reset when its view is destroyed, so the fields are non-null only
 * between those calls.
 */
package au.com.lantevio.airport.ui.flights.search;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FlightSearchDialog$$ViewInjector<T extends au.com.lantevio.airport.ui.flights.search.FlightSearchDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.edit_keyword, "field 'keywordText'");
    target.keywordText = finder.castView(view, R.id.edit_keyword, "field 'keywordText'");
    view = finder.findRequiredView(source, R.id.button_date, "field 'dateButton' and method 'onDateButtonClick'");
    target.dateButton = finder.castView(view, R.id.button_date, "field 'dateButton'");
    // The debouncing listener ignores repeated clicks until the current one is handled, so a quick
    // double tap opens one picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDateButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.button_time, "field 'timeButton' and method 'onTimeButtonClick'");
    target.timeButton = finder.castView(view, R.id.button_time, "field 'timeButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTimeButtonClick();
        }
      });
    // No click listener is bound here; the dialog sets its own cancel and confirm listeners after
    // injection.
    view = finder.findRequiredView(source, R.id.button_one, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.button_one, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.button_two, "field 'confirmButton'");
    target.confirmButton = finder.castView(view, R.id.button_two, "field 'confirmButton'");
  }

  /**
   * Nulls every bound field so the fragment stops holding the destroyed view hierarchy.
   */
  @Override public void reset(T target) {
    target.keywordText = null;
    target.dateButton = null;
    target.timeButton = null;
    target.cancelButton = null;
    target.confirmButton = null;
  }
}
