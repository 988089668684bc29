/*
 * Binds the two MapsActivity views from the inflated layout. Each view is found by id and the
 * binding fails if it is absent; it is then cast onto the activity field. The more-maps button is
 * wired to onMoreMapsClicked, and reset clears both fields again.
 */
package au.com.lantevio.airport.ui.maps;

import android.view.View;
import android.widget.Button;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MapsActivity$$ViewInjector<T extends MapsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_maps, "field 'contentListView'");
    target.contentListView = finder.castView(view, R.id.list_maps, "field 'contentListView'");
    view = finder.findRequiredView(source, R.id.button_more_maps, "field 'buttonMoreMaps' and method 'onMoreMapsClicked'");
    target.buttonMoreMaps = finder.castView(view, R.id.button_more_maps, "field 'buttonMoreMaps'");
    // Clicks reach the target through doClick of ButterKnife's debouncing listener, which filters
    // repeat clicks that arrive together.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMoreMapsClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.contentListView = null;
    target.buttonMoreMaps = null;
  }
}
