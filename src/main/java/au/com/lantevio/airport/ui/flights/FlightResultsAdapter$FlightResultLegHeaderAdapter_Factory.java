/*
 * Builds FlightResultLegHeaderAdapter instances. get first asks actualProvider for the
 * BindableFlightResultsAdapter that the header adapter wraps, then constructs the wrapper around
 * it, then runs member injection on the wrapper. The constructor only stores the members injector
 * and the provider, asserting each is non-null when assertions are enabled.
 */
package au.com.lantevio.airport.ui.flights;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightResultsAdapter$FlightResultLegHeaderAdapter_Factory implements Factory<FlightResultsAdapter.FlightResultLegHeaderAdapter> {
  private final MembersInjector<FlightResultsAdapter.FlightResultLegHeaderAdapter> membersInjector;
  private final Provider<FlightResultsAdapter.BindableFlightResultsAdapter> actualProvider;

  public FlightResultsAdapter$FlightResultLegHeaderAdapter_Factory(MembersInjector<FlightResultsAdapter.FlightResultLegHeaderAdapter> membersInjector, Provider<FlightResultsAdapter.BindableFlightResultsAdapter> actualProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert actualProvider != null;
    this.actualProvider = actualProvider;
  }

  /**
   * The wrapped adapter has to exist before the wrapper does, because the wrapper's constructor
   * reads the wrapped adapter's context and registers an observer on it.
   */
  @Override public FlightResultsAdapter.FlightResultLegHeaderAdapter get() {
    FlightResultsAdapter.FlightResultLegHeaderAdapter instance = new FlightResultsAdapter.FlightResultLegHeaderAdapter(actualProvider.get());
    // Member injection runs after construction, so injected members are not yet available inside
    // the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FlightResultsAdapter.FlightResultLegHeaderAdapter> create(MembersInjector<FlightResultsAdapter.FlightResultLegHeaderAdapter> membersInjector, Provider<FlightResultsAdapter.BindableFlightResultsAdapter> actualProvider) {
    return new FlightResultsAdapter$FlightResultLegHeaderAdapter_Factory(membersInjector, actualProvider);
  }
}
