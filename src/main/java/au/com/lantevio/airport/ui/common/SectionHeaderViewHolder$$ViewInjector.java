/*
 * Binds the header TextView of a section header layout into a SectionHeaderViewHolder, and clears
 * that field again on reset.
 */
package au.com.lantevio.airport.ui.common;

import android.view.View;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

@SuppressWarnings("unused")
public class SectionHeaderViewHolder$$ViewInjector<T extends SectionHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing text_header using the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.text_header, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.text_header, "field 'headerText'");
  }

  @Override public void reset(T target) {
    target.headerText = null;
  }
}
