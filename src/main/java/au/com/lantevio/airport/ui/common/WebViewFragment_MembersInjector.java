/*
 * Injects a WebViewFragment: first the superclass members through the supplied injector, then
 * appUserAgent from its provider. create is a static factory that builds the injector from the
 * same two arguments.
 */
package au.com.lantevio.airport.ui.common;

import au.com.lantevio.airport.ui.AirportFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import nucleus.presenter.Presenter;

/**
 * A {@link MembersInjector} implementation for {@link WebViewFragment}s.
 */
public final class WebViewFragment_MembersInjector<V, P extends Presenter<V>> implements MembersInjector<WebViewFragment <V, P>> {
  private final MembersInjector<AirportFragment.NucleusFragment<V, P>> supertypeInjector;
  private final Provider<String> appUserAgentProvider;

  public WebViewFragment_MembersInjector(
      MembersInjector<AirportFragment.NucleusFragment<V, P>> supertypeInjector, Provider<String> appUserAgentProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appUserAgentProvider != null;
    this.appUserAgentProvider = appUserAgentProvider;
  }

  @Override
  public void injectMembers(WebViewFragment<V, P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection, so each fragment gets whatever get() returns at
    // that moment.
    instance.appUserAgent = appUserAgentProvider.get();
  }

  public static <V, P extends Presenter<V>> MembersInjector<WebViewFragment <V, P>> create(
      MembersInjector<AirportFragment.NucleusFragment<V, P>> supertypeInjector, Provider<String> appUserAgentProvider) {
    return new WebViewFragment_MembersInjector<V, P>(supertypeInjector, appUserAgentProvider);
  }

}
