/*
 * Dagger members injector for FeedbackActivity. injectMembers rejects a null target, runs the
 * NavDrawerActivity injector for inherited fields first, then sets picasso from its provider. Both
 * dependencies come in through the constructor or the static create method.
 */
package au.com.lantevio.airport.ui.about;

import au.com.lantevio.airport.ui.NavDrawerActivity;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final MembersInjector<NavDrawerActivity<FeedbackActivity.FeedbackComponent>> supertypeInjector;
  private final Provider<Picasso> picassoProvider;

  public FeedbackActivity_MembersInjector(
      MembersInjector<NavDrawerActivity<FeedbackActivity.FeedbackComponent>> supertypeInjector,
      Provider<Picasso> picassoProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own field, following the order of the
    // class hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<FeedbackActivity> create(
      MembersInjector<NavDrawerActivity<FeedbackActivity.FeedbackComponent>> supertypeInjector,
      Provider<Picasso> picassoProvider) {
    return new FeedbackActivity_MembersInjector(supertypeInjector, picassoProvider);
  }
}
