package au.com.lantevio.airport.ui.maps;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class DirectionsListFragment$$ViewInjector<T extends au.com.lantevio.airport.ui.maps.DirectionsListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_directions, "field 'list'");
    target.list = finder.castView(view, R.id.list_directions, "field 'list'");
    view = finder.findRequiredView(source, R.id.text_copyright, "field 'textCopyright'");
    target.textCopyright = finder.castView(view, R.id.text_copyright, "field 'textCopyright'");
  }

  /**
   * Called from onDestroyView so the detached views are not kept.
   */
  @Override public void reset(T target) {
    target.list = null;
    target.textCopyright = null;
  }
}
