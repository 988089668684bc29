/*
 * Wraps DebugModule's bus provider as a Factory: each get() asks the logger provider for a
 * DeadEventLogger, has the module build a main-thread bus with that logger registered, and returns
 * that bus.
 */
package au.com.lantevio.airport.debug;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugModule_ProvideDeadEventLoggingBusFactory implements Factory<Bus> {
  private final DebugModule module;
  private final Provider<DeadEventLogger> loggerProvider;

  public DebugModule_ProvideDeadEventLoggingBusFactory(DebugModule module, Provider<DeadEventLogger> loggerProvider) {  
    assert module != null;
    this.module = module;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override public Bus get() {  
    Bus result = module.provideDeadEventLoggingBus(loggerProvider.get());
    // Fails fast so a null bus never reaches a dependant that expects one.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Bus> create(DebugModule module, Provider<DeadEventLogger> loggerProvider) {  
    return new DebugModule_ProvideDeadEventLoggingBusFactory(module, loggerProvider);
  }
}
