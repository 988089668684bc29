/*
 * Builds WeatherPresenter instances for Dagger. Each get() creates a new presenter from the
 * WeatherService the provider returns at that moment, then runs member injection on it.
 */
package au.com.lantevio.airport.ui.home;

import au.com.lantevio.airport.client.WeatherService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherPresenter_Factory implements Factory<WeatherPresenter> {
  private final MembersInjector<WeatherPresenter> membersInjector;
  private final Provider<WeatherService> weatherServiceProvider;

  public WeatherPresenter_Factory(MembersInjector<WeatherPresenter> membersInjector, Provider<WeatherService> weatherServiceProvider) {  
    // These null checks only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert weatherServiceProvider != null;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public WeatherPresenter get() {
    WeatherPresenter instance = new WeatherPresenter(weatherServiceProvider.get());
    // Member injection runs after construction, so any injected fields are still unset inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WeatherPresenter> create(MembersInjector<WeatherPresenter> membersInjector, Provider<WeatherService> weatherServiceProvider) {  
    return new WeatherPresenter_Factory(membersInjector, weatherServiceProvider);
  }
}
