/*
 * Binds the two views of a parking photo page onto a ViewHolder. inject looks up the image and the
 * delete button by id in the source view and casts each one into the holder's field, and reset
 * clears both fields again.
 */
package au.com.lantevio.airport.ui.park;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class ParkingPhotosAdapter$ViewHolder$$ViewInjector<T extends ParkingPhotosAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is absent from the layout, so
        // a missing view fails here instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.image, "field 'imageView'");

        view = (View) finder.findRequiredView(source, R.id.button_delete, "field 'deleteButton'");
        target.deleteButton = (ImageButton) finder.castView(view, R.id.button_delete, "field 'deleteButton'");
    }

    @Override public void reset(T target) {
        target.imageView = null;
        target.deleteButton = null;
    }
}
