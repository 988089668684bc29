/*
 * Binds a destination row's views onto a ViewHolder: inject looks up the name and image views in
 * the given source, failing if either is missing, and stores them in the holder's text and image
 * fields; reset sets both fields back to null.
 */
package au.com.lantevio.airport.ui.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class DestinationsAdapter$ViewHolder$$ViewInjector<T extends DestinationsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'text'");
    target.text = finder.castView(view, R.id.name, "field 'text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.text = null;
    target.image = null;
  }
}
