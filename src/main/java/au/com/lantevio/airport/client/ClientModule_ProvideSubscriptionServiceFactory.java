package au.com.lantevio.airport.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Each get() creates the SubscriptionService from the airport RestAdapter given by its provider.
 */
public final class ClientModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
  private final ClientModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ClientModule_ProvideSubscriptionServiceFactory(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public SubscriptionService get() {
    SubscriptionService provided = module.provideSubscriptionService(restAdapterProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubscriptionService> create(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ClientModule_ProvideSubscriptionServiceFactory(module, restAdapterProvider);
  }
}
