/*
 * Binds the three view fields of LoginActivity to views found under a source by their layout ids,
 * and clears them again in reset. inject looks up each id with findRequiredView, whose description
 * string names the field in its failure message, then casts the view to the field's declared type.
 * reset nulls the same three fields so the views are no longer held.
 */
package au.com.lantevio.airport.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector<T extends au.com.lantevio.airport.ui.auth.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.link_privacy_information, "field 'privacyInformationTextView'");
    target.privacyInformationTextView = (TextView) finder.castView(view, R.id.link_privacy_information, "field 'privacyInformationTextView'");
    view = finder.findRequiredView(source, R.id.button_no_thanks, "field 'noButton'");
    target.noButton = (Button) finder.castView(view, R.id.button_no_thanks, "field 'noButton'");
    view = finder.findRequiredView(source, R.id.button_skip, "field 'skipButton'");
    target.skipButton = (Button) finder.castView(view, R.id.button_skip, "field 'skipButton'");
  }

  @Override public void reset(T target) {
    target.privacyInformationTextView = null;
    target.noButton = null;
    target.skipButton = null;
  }
}
