package au.com.lantevio.airport.ui;

import au.com.lantevio.airport.view.SwitchableCoordinator;

import dagger.internal.Factory;

/**
 * Calls the module on every get(); the module hands back the one coordinator kept per activity.
 */
public final class ActivityModule_ProvideSwitchableCoordinatorFactory implements Factory<SwitchableCoordinator> {
  private final ActivityModule module;

  public ActivityModule_ProvideSwitchableCoordinatorFactory(ActivityModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SwitchableCoordinator get() {
    SwitchableCoordinator provided = module.provideSwitchableCoordinator();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SwitchableCoordinator> create(ActivityModule module) {
    return new ActivityModule_ProvideSwitchableCoordinatorFactory(module);
  }
}
