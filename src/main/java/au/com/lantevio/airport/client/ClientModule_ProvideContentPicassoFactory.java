/*
 * Supplies the content-side image loader: each get() takes the application and HTTP client from
 * its providers and calls ClientModule.provideContentPicasso, turning a null result into a
 * NullPointerException. No instance is kept here, so each call yields a newly built loader unless
 * something around the factory holds one.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.app.BneApplication;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientModule_ProvideContentPicassoFactory implements Factory<Picasso> {
  private final ClientModule module;
  private final Provider<BneApplication> applicationProvider;
  private final Provider<OkHttpClient> httpClientProvider;

  public ClientModule_ProvideContentPicassoFactory(ClientModule module,
      Provider<BneApplication> applicationProvider,
      Provider<OkHttpClient> httpClientProvider) {
    // These asserts reject null arguments only when assertions are enabled; otherwise a null fails
    // later in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override public Picasso get() {
    Picasso provided = module.provideContentPicasso(applicationProvider.get(), httpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Picasso> create(ClientModule module,
      Provider<BneApplication> applicationProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ClientModule_ProvideContentPicassoFactory(module, applicationProvider, httpClientProvider);
  }
}
