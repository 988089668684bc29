/*
 * Fills in the injectable fields of a WebViewActivity. injectMembers runs the NavDrawerActivity
 * supertype injector first and then assigns config from its provider, so inherited fields are set
 * before the subclass field.
 */
package au.com.lantevio.airport.ui.content;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.content.WebViewActivity.WebViewComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final MembersInjector<NavDrawerActivity<WebViewComponent>> supertypeInjector;
  private final Provider<Config> configProvider;

  public WebViewActivity_MembersInjector(
      MembersInjector<NavDrawerActivity<WebViewComponent>> supertypeInjector,
      Provider<Config> configProvider) {
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null target is rejected before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.config = configProvider.get();
  }

  public static MembersInjector<WebViewActivity> create(
      MembersInjector<NavDrawerActivity<WebViewComponent>> supertypeInjector,
      Provider<Config> configProvider) {
    // Static entry point with the same effect as the constructor.
    return new WebViewActivity_MembersInjector(supertypeInjector, configProvider);
  }
}
