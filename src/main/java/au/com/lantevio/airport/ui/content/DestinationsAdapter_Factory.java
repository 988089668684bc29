/*
 * Builds a DestinationsAdapter on request: get constructs it with a context taken from the context
 * provider and with the Picasso provider itself, then runs the members injector on the new
 * instance before returning it.
 */
package au.com.lantevio.airport.ui.content;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DestinationsAdapter_Factory implements Factory<DestinationsAdapter> {
  private final MembersInjector<DestinationsAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;

  public DestinationsAdapter_Factory(
      MembersInjector<DestinationsAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {  
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public DestinationsAdapter get() {
    // Each get yields a new adapter, and the Picasso provider is handed on unopened so rows obtain
    // Picasso later.
    DestinationsAdapter instance = new DestinationsAdapter(contextProvider.get(), picassoProvider);
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that wraps the three dependencies in a new factory.
   */
  public static Factory<DestinationsAdapter> create(
      MembersInjector<DestinationsAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {  
    return new DestinationsAdapter_Factory(membersInjector, contextProvider, picassoProvider);
  }
}
