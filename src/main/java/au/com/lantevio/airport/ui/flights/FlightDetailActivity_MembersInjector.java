/*
 * Injects FlightDetailActivity. injectMembers rejects null, runs the AirportActivity supertype
 * injector so inherited fields are set first, then assigns timerControl from its provider. create
 * is a static shorthand for the constructor. The constructor asserts only check its arguments when
 * assertions are enabled.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.view.SwitchableCoordinator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightDetailActivity_MembersInjector implements MembersInjector<FlightDetailActivity> {
  private final MembersInjector<AirportActivity<FlightDetailActivity.FlightDetailComponent>> supertypeInjector;
  private final Provider<SwitchableCoordinator> timerControlProvider;

  public FlightDetailActivity_MembersInjector(MembersInjector<AirportActivity<FlightDetailActivity.FlightDetailComponent>> supertypeInjector, Provider<SwitchableCoordinator> timerControlProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert timerControlProvider != null;
    this.timerControlProvider = timerControlProvider;
  }

  @Override
  public void injectMembers(FlightDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls the provider on every injection; whether the same coordinator comes back depends on
    // that provider's scope.
    instance.timerControl = timerControlProvider.get();
  }

  public static MembersInjector<FlightDetailActivity> create(MembersInjector<AirportActivity<FlightDetailActivity.FlightDetailComponent>> supertypeInjector, Provider<SwitchableCoordinator> timerControlProvider) {  
    return new FlightDetailActivity_MembersInjector(supertypeInjector, timerControlProvider);
  }
}
