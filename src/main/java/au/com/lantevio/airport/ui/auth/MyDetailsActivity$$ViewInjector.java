/*
 * Looks up each required view of the details screen by its layout id, casts it, and stores it in
 * the matching package-visible field of a MyDetailsActivity. reset later sets those same fields to
 * null. The finder reports a missing view using the quoted field description, so a layout that
 * lacks any of these ten ids fails when inject runs rather than on first use.
 */
package au.com.lantevio.airport.ui.auth;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class MyDetailsActivity$$ViewInjector<T extends au.com.lantevio.airport.ui.auth.MyDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the root the finder searches; the activity passes its inflated content frame. Every
   * lookup is required, so the first missing id in this order is the one reported.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.text_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'emailTextView'");
    target.emailTextView = finder.castView(view, R.id.text_email, "field 'emailTextView'");
    view = finder.findRequiredView(source, R.id.image_user_profile, "field 'userProfileImage'");
    target.userProfileImage = finder.castView(view, R.id.image_user_profile, "field 'userProfileImage'");
    view = finder.findRequiredView(source, R.id.label_receive_newsletter, "field 'receiveNewsletterTextView'");
    target.receiveNewsletterTextView = finder.castView(view, R.id.label_receive_newsletter, "field 'receiveNewsletterTextView'");
    view = finder.findRequiredView(source, R.id.check_receive_newsletter, "field 'receiveNewsletterCheckBox'");
    // castView converts to the field's declared type, here CheckedTextView. A layout element of
    // another type fails at this point with the same field description.
    target.receiveNewsletterCheckBox = finder.castView(view, R.id.check_receive_newsletter, "field 'receiveNewsletterCheckBox'");
    view = finder.findRequiredView(source, R.id.button_skip, "field 'skipButton'");
    target.skipButton = finder.castView(view, R.id.button_skip, "field 'skipButton'");
    view = finder.findRequiredView(source, R.id.button_save, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.button_save, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.layout_logout, "field 'logoutLayout'");
    target.logoutLayout = finder.castView(view, R.id.layout_logout, "field 'logoutLayout'");
    view = finder.findRequiredView(source, R.id.text_logged_in_prompt, "field 'loggedInTextView'");
    target.loggedInTextView = finder.castView(view, R.id.text_logged_in_prompt, "field 'loggedInTextView'");
    view = finder.findRequiredView(source, R.id.button_logout, "field 'logoutButton'");
    target.logoutButton = finder.castView(view, R.id.button_logout, "field 'logoutButton'");
  }

  /**
   * Clears every field bound by inject so the target no longer holds the views. This list must
   * stay in step with inject whenever a binding is added or removed.
   */
  @Override public void reset(T target) {
    target.nameTextView = null;
    target.emailTextView = null;
    target.userProfileImage = null;
    target.receiveNewsletterTextView = null;
    target.receiveNewsletterCheckBox = null;
    target.skipButton = null;
    target.saveButton = null;
    target.logoutLayout = null;
    target.loggedInTextView = null;
    target.logoutButton = null;
  }
}
