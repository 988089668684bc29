/*
 * Binds the gallery item's ImageView into ImageAdapter.ViewHolder on inject and sets it to null on
 * reset. inject fails if no view with that id is present.
 */
package au.com.lantevio.airport.ui.common;

import android.view.View;
import android.widget.ImageView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class ImageAdapter$ViewHolder$$ViewInjector<T extends ImageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_gallery_item, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.image_gallery_item, "field 'imageView'");
    }

    @Override public void reset(T target) {
        target.imageView = null;
    }
}
