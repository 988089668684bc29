/*
 * Binds the four view fields of PlaceDetailView by id from a source view and clears them again in
 * reset. Each lookup calls findRequiredView and then castView to the field's declared type. The
 * quoted text names the field so that a missing view, or a view of the wrong type, fails with a
 * message that says which field it was.
 */
package au.com.lantevio.airport.ui.content.places;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

public class PlaceDetailFragment$PlaceDetailView$$ViewInjector<T extends PlaceDetailFragment.PlaceDetailView> implements ButterKnife.Injector<T> {
  /**
   * The source here is the fragment's root view, which PlaceDetailView passes to
   * ButterKnife.inject.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_images, "field 'images'");
    target.images = (ViewPager) finder.castView(view, R.id.pager_images, "field 'images'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'pagingIndicator'");
    target.pagingIndicator = (CirclePageIndicator) finder.castView(view, R.id.pager_indicator, "field 'pagingIndicator'");
    view = finder.findRequiredView(source, R.id.text_description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.text_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.layout_row_content, "field 'contactContent'");
    target.contactContent = (ViewGroup) finder.castView(view, R.id.layout_row_content, "field 'contactContent'");
  }

   /**
    * Nulling the fields drops the references to the views.
    */
   @Override public void reset(T target) {
    target.images = null;
    target.pagingIndicator = null;
    target.description = null;
    target.contactContent = null;
  }
}
