/*
 * Binds the four view fields of DirectionsActivity from the given source view and clears them
 * again. Each field is found by its layout id with findRequiredView and then cast to the field's
 * own type with castView. The quoted field name is passed along so that a lookup failure can name
 * the field. reset sets every field that inject fills back to null.
 */
package au.com.lantevio.airport.ui.maps;

import android.support.v13.app.FragmentTabHost;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class DirectionsActivity$$ViewInjector<T extends au.com.lantevio.airport.ui.maps.DirectionsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must succeed before its cast, so a layout without one of these ids fails here
    // rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tab_host, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tab_host, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.edit_from_location, "field 'editOrigin'");
    target.editOrigin = finder.castView(view, R.id.edit_from_location, "field 'editOrigin'");
    view = finder.findRequiredView(source, R.id.spinner_to_location, "field 'spinnerDestination'");
    target.spinnerDestination = finder.castView(view, R.id.spinner_to_location, "field 'spinnerDestination'");
    view = finder.findRequiredView(source, R.id.checkbox_avoid_tolls, "field 'checkBoxAvoidTolls'");
    target.checkBoxAvoidTolls = finder.castView(view, R.id.checkbox_avoid_tolls, "field 'checkBoxAvoidTolls'");
  }

  @Override public void reset(T target) {
    target.tabHost = null;
    target.editOrigin = null;
    target.spinnerDestination = null;
    target.checkBoxAvoidTolls = null;
  }
}
