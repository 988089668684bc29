/*
 * Binds and clears the banner view holder's image for ButterKnife: inject finds the required
 * image_banner view in the source and casts it into imageView, and reset sets imageView back to
 * null.
 */
package au.com.lantevio.airport.ui.home;

import android.view.View;
import android.widget.ImageView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class BannerAdapter$ViewHolder$$ViewInjector<T extends BannerAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_banner, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image_banner, "field 'imageView'");
  }

  @Override public void reset(T target)
  {
    target.imageView = null;
  }
}
