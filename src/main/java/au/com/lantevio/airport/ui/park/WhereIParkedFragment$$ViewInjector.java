/*
 * Binds the ten views the parking-record fragment needs from an inflated layout into its fields,
 * and clears them again. inject looks each view up by id through the ButterKnife finder and casts
 * it to the field's type before assigning it. reset nulls the same fields, so the fragment keeps
 * no view references once its layout is gone.
 */
package au.com.lantevio.airport.ui.park;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class WhereIParkedFragment$$ViewInjector<T extends WhereIParkedFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes injection fail rather
   * than leave a null field. The quoted field description is only the text used in that failure
   * message. All ten fields are assigned one after another in a single pass.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_location, "field 'locationSpinner'");
    target.locationSpinner = finder.castView(view, R.id.spinner_location, "field 'locationSpinner'");
    view = finder.findRequiredView(source, R.id.spinner_level, "field 'levelSpinner'");
    target.levelSpinner = finder.castView(view, R.id.spinner_level, "field 'levelSpinner'");
    view = finder.findRequiredView(source, R.id.image_level, "field 'levelImage'");
    target.levelImage = finder.castView(view, R.id.image_level, "field 'levelImage'");
    view = finder.findRequiredView(source, R.id.text_bay, "field 'bayEditText'");
    target.bayEditText = finder.castView(view, R.id.text_bay, "field 'bayEditText'");
    view = finder.findRequiredView(source, R.id.text_notes, "field 'notesEditText'");
    target.notesEditText = finder.castView(view, R.id.text_notes, "field 'notesEditText'");
    view = finder.findRequiredView(source, R.id.image_no_photo, "field 'noImage'");
    target.noImage = finder.castView(view, R.id.image_no_photo, "field 'noImage'");
    view = finder.findRequiredView(source, R.id.pager_photos, "field 'photosGallery'");
    target.photosGallery = finder.castView(view, R.id.pager_photos, "field 'photosGallery'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'pagerIndicator'");
    view = finder.findRequiredView(source, R.id.button_take_photo, "field 'takePhotoButton'");
    target.takePhotoButton = finder.castView(view, R.id.button_take_photo, "field 'takePhotoButton'");
    view = finder.findRequiredView(source, R.id.button_add_existing_photo, "field 'addExistingPhotoButton'");
    target.addExistingPhotoButton = finder.castView(view, R.id.button_add_existing_photo, "field 'addExistingPhotoButton'");
  }

  /**
   * Nulls exactly the fields that inject assigned. The fragment calls this from onDestroyView.
   */
  @Override public void reset(T target) {
    target.locationSpinner = null;
    target.levelSpinner = null;
    target.levelImage = null;
    target.bayEditText = null;
    target.notesEditText = null;
    target.noImage = null;
    target.photosGallery = null;
    target.pagerIndicator = null;
    target.takePhotoButton = null;
    target.addExistingPhotoButton = null;
  }
}
