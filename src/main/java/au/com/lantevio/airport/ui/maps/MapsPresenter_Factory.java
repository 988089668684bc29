/*
 * Supplies MapsPresenter instances for dependency injection. Each get call builds a fresh
 * presenter and runs the stored members injector on it before returning it. The null check runs
 * only when assertions are enabled.
 */
package au.com.lantevio.airport.ui.maps;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MapsPresenter_Factory implements Factory<MapsPresenter> {
  private final MembersInjector<MapsPresenter> membersInjector;
  
  public MapsPresenter_Factory(MembersInjector<MapsPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MapsPresenter get() {  
    MapsPresenter instance = new MapsPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MapsPresenter> create(MembersInjector<MapsPresenter> membersInjector) {
    return new MapsPresenter_Factory(membersInjector);
  }
}
