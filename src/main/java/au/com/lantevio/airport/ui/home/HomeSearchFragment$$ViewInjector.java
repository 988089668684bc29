/*
 * Binds and unbinds the search field of a HomeSearchFragment through Butter Knife. inject looks up
 * R.id.searchview in the given source and stores it, cast to SearchView; reset clears it.
 */
package au.com.lantevio.airport.ui.home;

import android.view.View;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.widget.SearchView;

import butterknife.ButterKnife;

public class HomeSearchFragment$$ViewInjector<T extends au.com.lantevio.airport.ui.home.HomeSearchFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails here with an error that names the field, rather than leaving searchView
    // null.
    view = finder.findRequiredView(source, R.id.searchview, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.searchview, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.searchView = null;
  }
}
