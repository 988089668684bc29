/*
 * Binds a store row's views to a StoresAdapter.ViewHolder. inject finds the views with ids name
 * and image in the given source, casts them, and assigns them to the holder's text and image
 * fields; a missing view makes the lookup fail. reset sets both fields back to null.
 */
package au.com.lantevio.airport.ui.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class StoresAdapter$ViewHolder$$ViewInjector<T extends au.com.lantevio.airport.ui.content.StoresAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.name, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.text = null;
    target.image = null;
  }
}
