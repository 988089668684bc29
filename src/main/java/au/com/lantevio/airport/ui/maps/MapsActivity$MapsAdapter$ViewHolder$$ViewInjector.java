/*
 * Fills a list row holder's textView from the row view by id, failing if the row layout has no
 * such view; reset nulls the field again.
 */
package au.com.lantevio.airport.ui.maps;

import android.view.View;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class MapsActivity$MapsAdapter$ViewHolder$$ViewInjector<T extends MapsActivity.MapsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.textView = null;
  }
}
