/*
 * Binds the newsletter dialog's four views to the fragment's fields. inject looks up each required
 * view by its id in the given source and casts it to the field's type. reset clears the same
 * fields to null so the views are released.
 */
package au.com.lantevio.airport.ui;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class SubscribeToNewsletterDialogFragment$$ViewInjector<T extends SubscribeToNewsletterDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_sign_up, "field 'signUpTextView'");
    target.signUpTextView = finder.castView(view, R.id.text_sign_up, "field 'signUpTextView'");

    view = finder.findRequiredView(source, R.id.edit_first_name, "field 'firstNameEditText'");
    target.firstNameEditText = finder.castView(view, R.id.edit_first_name, "field 'firstNameEditText'");

    view = finder.findRequiredView(source, R.id.edit_last_name, "field 'lastNameEditText'");
    target.lastNameEditText = finder.castView(view, R.id.edit_last_name, "field 'lastNameEditText'");

    view = finder.findRequiredView(source, R.id.edit_email, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.edit_email, "field 'emailEditText'");
  }

  /**
   * Clears exactly the four fields that inject sets, so a field added to one method has to be
   * added to the other.
   */
  @Override public void reset(T target) {
    target.signUpTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
  }
}
