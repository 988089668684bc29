/*
 * Binds the fragment's map view and open-in-maps button from a layout source: inject finds each
 * required view by id and casts it into the matching target field. reset sets both fields back to
 * null, so the target stops holding the views.
 */
package au.com.lantevio.airport.ui.maps;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class DirectionsMapFragment$$ViewInjector<T extends au.com.lantevio.airport.ui.maps.DirectionsMapFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.button_open_in_maps, "field 'buttonOpenInMaps'");
    target.buttonOpenInMaps = finder.castView(view, R.id.button_open_in_maps, "field 'buttonOpenInMaps'");
  }

  @Override public void reset(T target) {
    target.mapView = null;
    target.buttonOpenInMaps = null;
  }
}
