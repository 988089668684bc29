/*
 * Builds ParkingPhotosAdapter instances for Dagger. get takes a Context and a Picasso from their
 * providers, calls the constructor, then runs the members injector on the new object before
 * returning it. create is the static entry point that wraps the three dependencies in a new
 * factory.
 */
package au.com.lantevio.airport.ui.park;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingPhotosAdapter_Factory implements Factory<ParkingPhotosAdapter> {
  private final MembersInjector<ParkingPhotosAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;

  public ParkingPhotosAdapter_Factory(MembersInjector<ParkingPhotosAdapter> membersInjector,
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // causes a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ParkingPhotosAdapter get() {
    // Each call asks the providers again, so whether instances share a Context or a Picasso
    // depends on how those providers are scoped.
    ParkingPhotosAdapter instance =
        new ParkingPhotosAdapter(contextProvider.get(), picassoProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ParkingPhotosAdapter> create(
      MembersInjector<ParkingPhotosAdapter> membersInjector, Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new ParkingPhotosAdapter_Factory(membersInjector, contextProvider, picassoProvider);
  }
}
