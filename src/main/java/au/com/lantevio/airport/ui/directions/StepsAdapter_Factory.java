/*
 * Builds StepsAdapter instances. get constructs the adapter with the current Context and the
 * Picasso provider, then runs the members injector on it. The constructor and create only store
 * the three providers, asserting that each is non-null when assertions are on.
 */
package au.com.lantevio.airport.ui.directions;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepsAdapter_Factory implements Factory<StepsAdapter> {
  private final MembersInjector<StepsAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;

  public StepsAdapter_Factory(MembersInjector<StepsAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override public StepsAdapter get() {
    // The Picasso provider itself is passed on, not a single Picasso, because the adapter draws
    // from it once per new row.
    StepsAdapter instance = new StepsAdapter(contextProvider.get(), picassoProvider);
    membersInjector.injectMembers(instance);  
    return instance;
  }

  public static Factory<StepsAdapter> create(MembersInjector<StepsAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new StepsAdapter_Factory(membersInjector, contextProvider, picassoProvider);
  }
}
