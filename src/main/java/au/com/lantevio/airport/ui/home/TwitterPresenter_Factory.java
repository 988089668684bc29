/*
 * Produces TwitterPresenter instances. Each get() call builds a new presenter from the current
 * TwitterService provider value, then lets the members injector set any injectable fields on it.
 * create is a static equivalent of the constructor.
 */
package au.com.lantevio.airport.ui.home;

import au.com.lantevio.airport.twitter.service.TwitterService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class provides instances of {@link TwitterPresenter} annotated with
 * {@link javax.inject.Inject}.
 */
public final class TwitterPresenter_Factory implements Factory<TwitterPresenter> {
  private final MembersInjector<TwitterPresenter> membersInjector;
  private final Provider<TwitterService> twitterServiceProvider;

  public TwitterPresenter_Factory(
      MembersInjector<TwitterPresenter> membersInjector,
      Provider<TwitterService> twitterServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert twitterServiceProvider != null;
    this.twitterServiceProvider = twitterServiceProvider;
  }

  @Override
  public TwitterPresenter get() {
    TwitterPresenter instance = new TwitterPresenter(twitterServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TwitterPresenter> create(
      MembersInjector<TwitterPresenter> membersInjector,
      Provider<TwitterService> twitterServiceProvider) {
    return new TwitterPresenter_Factory(membersInjector, twitterServiceProvider);
  }
}
