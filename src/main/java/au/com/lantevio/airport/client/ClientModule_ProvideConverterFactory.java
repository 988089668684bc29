package au.com.lantevio.airport.client;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.Converter;

/**
 * Each get() wraps the Gson from its provider in a new Retrofit converter.
 */
public final class ClientModule_ProvideConverterFactory implements Factory<Converter> {
  private final ClientModule module;
  private final Provider<Gson> gsonProvider;

  public ClientModule_ProvideConverterFactory(ClientModule module, Provider<Gson> gsonProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter get() {
    Converter provided = module.provideConverter(gsonProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Converter> create(ClientModule module, Provider<Gson> gsonProvider) {
    return new ClientModule_ProvideConverterFactory(module, gsonProvider);
  }
}
