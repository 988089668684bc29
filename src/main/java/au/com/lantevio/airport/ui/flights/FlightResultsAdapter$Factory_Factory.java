/*
 * Supplies FlightResultsAdapter.Factory. get passes the two adapter providers themselves into a
 * new Factory, not adapters taken from them, so no adapter is built here. One is built only when
 * that Factory's create method asks a provider for it.
 */
package au.com.lantevio.airport.ui.flights;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightResultsAdapter$Factory_Factory implements Factory<FlightResultsAdapter.Factory> {
  private final Provider<FlightResultsAdapter.BindableFlightResultsAdapter> plainAdapterProvider;
  private final Provider<FlightResultsAdapter.FlightResultLegHeaderAdapter> headerAdapterProvider;

  public FlightResultsAdapter$Factory_Factory(Provider<FlightResultsAdapter.BindableFlightResultsAdapter> plainAdapterProvider, Provider<FlightResultsAdapter.FlightResultLegHeaderAdapter> headerAdapterProvider) {
    assert plainAdapterProvider != null;
    this.plainAdapterProvider = plainAdapterProvider;
    assert headerAdapterProvider != null;
    this.headerAdapterProvider = headerAdapterProvider;
  }

  /**
   * Because the providers are handed over unresolved, each create call on the Factory goes back to
   * its provider.
   */
  @Override public FlightResultsAdapter.Factory get() {
    return new FlightResultsAdapter.Factory(plainAdapterProvider, headerAdapterProvider);
  }

  public static Factory<FlightResultsAdapter.Factory> create(Provider<FlightResultsAdapter.BindableFlightResultsAdapter> plainAdapterProvider, Provider<FlightResultsAdapter.FlightResultLegHeaderAdapter> headerAdapterProvider) {
    return new FlightResultsAdapter$Factory_Factory(plainAdapterProvider, headerAdapterProvider);
  }
}
