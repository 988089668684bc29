package au.com.lantevio.airport.client;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;

/**
 * Each get() builds a new error handler over the context's connectivity manager.
 */
public final class ClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ClientModule module;
  private final Provider<Context> contextProvider;

  public ClientModule_ProvideErrorHandlerFactory(ClientModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorHandler get() {
    ErrorHandler provided = module.provideErrorHandler(contextProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ErrorHandler> create(ClientModule module, Provider<Context> contextProvider) {
    return new ClientModule_ProvideErrorHandlerFactory(module, contextProvider);
  }
}
