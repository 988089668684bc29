/*
 * Finds the required view with id name in the source and assigns it to the adapter's text field,
 * and reset clears that field. findRequiredView fails when that view is missing.
 */
package au.com.lantevio.airport.ui.content;

import android.view.View;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

/**
 * Generated using Butterknife
 */
public class CategoryAdapter$$ViewInjector<T extends CategoryAdapter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.name, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
