package au.com.lantevio.airport.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Each get() creates the FlightTrackingService from the airport RestAdapter given by its provider.
 */
public final class ClientModule_ProvideFlightTrackingServiceFactory implements Factory<FlightTrackingService> {
  private final ClientModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ClientModule_ProvideFlightTrackingServiceFactory(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public FlightTrackingService get() {
    FlightTrackingService provided = module.provideFlightTrackingService(restAdapterProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightTrackingService> create(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ClientModule_ProvideFlightTrackingServiceFactory(module, restAdapterProvider);
  }
}
