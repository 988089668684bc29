/*
 * Wires the fragment's list field to the view with id content in the given source, failing if it
 * is absent, and reset sets the field back to null.
 */
package au.com.lantevio.airport.ui.content;

import android.view.View;
import android.widget.ListView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class DestinationsListFragment$$ViewInjector<T extends DestinationsListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'list'");
    target.list = finder.castView(view, R.id.content, "field 'list'");
  }

  @Override public void reset(T target) {
    target.list = null;
  }
}
