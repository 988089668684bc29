/*
 * Binds the feedback screen's two buttons to FeedbackActivity's fields. inject finds each required
 * view by id in the source and casts it to the field's type. reset sets both fields back to null.
 */
package au.com.lantevio.airport.ui.about;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_application_feedback, "field 'buttonAppFeedback'");
    target.buttonAppFeedback = finder.castView(view, R.id.button_application_feedback, "field 'buttonAppFeedback'");

    view = finder.findRequiredView(source, R.id.button_email_feedback, "field 'buttonEmailFeedback'");
    target.buttonEmailFeedback = finder.castView(view, R.id.button_email_feedback, "field 'buttonEmailFeedback'");
  }

  @Override public void reset(T target) {
    target.buttonAppFeedback = null;
    target.buttonEmailFeedback = null;
  }
}
