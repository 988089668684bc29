/*
 * Finds the required views with ids name and checked and assigns them to the row holder's text and
 * checkBox fields, and reset clears both. The finder fails if either view is missing.
 * CategoryAdapter.ViewHolder runs this from its constructor through ButterKnife.inject.
 */
package au.com.lantevio.airport.ui.content;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

/**
 * Generated using Butterknife
 */
public class CategoryAdapter$ViewHolder$$ViewInjector<T extends CategoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.name, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.checked, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.checked, "field 'checkBox'");
  }

  @Override public void reset(T target) {
    target.text = null;
    target.checkBox = null;
  }
}
