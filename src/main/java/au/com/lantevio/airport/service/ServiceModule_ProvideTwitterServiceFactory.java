/*
 * Builds the TwitterService for injection by calling ServiceModule.provideTwitterService with a
 * log level and a Retrofit Client from their providers.
 */
package au.com.lantevio.airport.service;

import au.com.lantevio.airport.twitter.service.TwitterService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class ServiceModule_ProvideTwitterServiceFactory implements Factory<TwitterService> {
  private final ServiceModule module;
  private final Provider<RestAdapter.LogLevel> logLevelProvider;
  private final Provider<Client> clientProvider;

  /**
   * The asserts are checked only with assertions enabled, so a null provider may otherwise be
   * stored and surface only when get() runs.
   */
  public ServiceModule_ProvideTwitterServiceFactory(ServiceModule module, Provider<RestAdapter.LogLevel> logLevelProvider, Provider<Client> clientProvider) {  
    assert module != null;
    this.module = module;
    assert logLevelProvider != null;
    this.logLevelProvider = logLevelProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override public TwitterService get() {    
    // Each get() pulls a fresh log level and client and, through the module, creates a new Twitter
    // and service, so repeated calls never share an instance here.
    TwitterService result = module.provideTwitterService(logLevelProvider.get(), clientProvider.get());
    // A null service is turned into a NullPointerException rather than being injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TwitterService> create(ServiceModule module, Provider<RestAdapter.LogLevel> logLevelProvider, Provider<Client> clientProvider) {  
    return new ServiceModule_ProvideTwitterServiceFactory(module, logLevelProvider, clientProvider);
  }
}
