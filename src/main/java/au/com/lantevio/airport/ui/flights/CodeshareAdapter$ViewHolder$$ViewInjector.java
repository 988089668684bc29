/*
 * Fills in and clears the two child views of a codeshare row held by CodeshareAdapter.ViewHolder.
 * inject finds each view by id, requiring it to exist, and casts it to the field's type; reset
 * sets both fields back to null.
 */
package au.com.lantevio.airport.ui.flights;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class CodeshareAdapter$ViewHolder$$ViewInjector<T extends au.com.lantevio.airport.ui.flights.CodeshareAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.code = null;
  }
}
