/*
 * Builds the Retrofit Client for injection by calling ServiceModule.provideRetrofitClient with an
 * application Context and an OkHttpClient taken from their providers.
 */
package au.com.lantevio.airport.service;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ServiceModule_ProvideRetrofitClientFactory implements Factory<Client> {
  private final ServiceModule module;
  private final Provider<Context> appContextProvider;
  private final Provider<OkHttpClient> httpClientProvider;

  public ServiceModule_ProvideRetrofitClientFactory(ServiceModule module, Provider<Context> appContextProvider, Provider<OkHttpClient> httpClientProvider) {  
    // These asserts only run when assertions are enabled, so otherwise a null provider is stored
    // and fails later, at get().
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override public Client get() {    
    // Each get() asks both providers again and builds a new ConnectionDetectingClient, so nothing
    // is cached here.
    Client result = module.provideRetrofitClient(appContextProvider.get(), httpClientProvider.get());
    // A null from the module breaks the non-null contract of the binding and becomes a
    // NullPointerException instead of an injected null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Client> create(ServiceModule module, Provider<Context> appContextProvider, Provider<OkHttpClient> httpClientProvider) {  
    return new ServiceModule_ProvideRetrofitClientFactory(module, appContextProvider, httpClientProvider);
  }
}
