/*
 * Builds StoresAdapter instances for dependency injection. Each get() call takes a Context from
 * its provider and hands the Picasso provider itself to the constructor, so the adapter can fetch
 * a Picasso instance per row. It then runs the members injector on the new adapter before
 * returning it.
 */
package au.com.lantevio.airport.ui.content;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoresAdapter_Factory implements Factory<StoresAdapter> {
  private final MembersInjector<StoresAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;

  public StoresAdapter_Factory(
      MembersInjector<StoresAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public StoresAdapter get() {
    StoresAdapter instance = new StoresAdapter(contextProvider.get(), picassoProvider);
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StoresAdapter> create(
      MembersInjector<StoresAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new StoresAdapter_Factory(membersInjector, contextProvider, picassoProvider);
  }
}
