/*
 * Copies a directions row's three child views into a StepsAdapter.ViewHolder and clears them
 * again. For each field, inject looks the view up by its id, failing if it is absent, and casts it
 * to the field's type; reset undoes this.
 */
package au.com.lantevio.airport.ui.directions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class StepsAdapter$ViewHolder$$ViewInjector<T extends au.com.lantevio.airport.ui.directions.StepsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_instructions, "field 'instructions'");
    target.instructions = finder.castView(view, R.id.text_instructions, "field 'instructions'");
    view = finder.findRequiredView(source, R.id.text_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.text_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.image_maneuver, "field 'image'");
    target.image = finder.castView(view, R.id.image_maneuver, "field 'image'");
  }

  /**
   * Nulls every field that inject set, so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.instructions = null;
    target.distance = null;
    target.image = null;
  }
}
