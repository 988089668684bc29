/*
 * Binds StoresListFragment's list field to the ListView with id content found in the given source,
 * failing if that view is absent; reset sets the field back to null.
 */
package au.com.lantevio.airport.ui.content;

import android.view.View;
import android.widget.ListView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class StoresListFragment$$ViewInjector<T extends au.com.lantevio.airport.ui.content.StoresListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.content, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.content, "field 'list'");
  }

  @Override public void reset(T target) {
    target.list = null;
  }
}
