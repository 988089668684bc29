/*
 * Binds FilterContentDialog's category list and two buttons from its inflated layout, and routes
 * the buttons' clicks to the dialog's cancel and confirm handlers. reset clears the same three
 * fields once the views are torn down.
 */
package au.com.lantevio.airport.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FilterContentDialog$$ViewInjector<T extends FilterContentDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a layout change shows up here rather than as a later null.
    view = finder.findRequiredView(source, R.id.list_categories, "field 'categoriesList'");
    target.categoriesList = finder.castView(view, R.id.list_categories, "field 'categoriesList'");
    view = finder.findRequiredView(source, R.id.button_one, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = finder.castView(view, R.id.button_one, "field 'cancelButton'");
    // The debouncing listener collapses rapid repeat taps, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onCancelButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.button_two, "field 'confirmButton' and method 'onConfirmButtonClick'");
    target.confirmButton = finder.castView(view, R.id.button_two, "field 'confirmButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onConfirmButtonClick();
        }
      });
  }

  /**
   * Called from the dialog's onDestroyView so it keeps no references to destroyed views.
   */
  @Override public void reset(T target) {
    target.categoriesList = null;
    target.cancelButton = null;
    target.confirmButton = null;
  }
}
