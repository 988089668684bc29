package au.com.lantevio.airport.client.gson;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Each get() builds a new Gson with every adapter registered; the component scopes it to one.
 */
public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvideGsonFactory(GsonModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonModule_ProvideGsonFactory(module);
  }
}
