package au.com.lantevio.airport.app;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a Picasso over the OkHttpClient from its provider; each get() builds a new one.
 */
public final class ApplicationModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> httpClientProvider;

  public ApplicationModule_ProvidePicassoFactory(ApplicationModule module, Provider<OkHttpClient> httpClientProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Picasso get() {
    Picasso provided = module.providePicasso(httpClientProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Picasso> create(ApplicationModule module, Provider<OkHttpClient> httpClientProvider) {
    return new ApplicationModule_ProvidePicassoFactory(module, httpClientProvider);
  }
}
