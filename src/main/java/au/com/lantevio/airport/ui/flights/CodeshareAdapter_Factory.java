/*
 * Creates CodeshareAdapter instances for dependency injection. The constructor keeps the members
 * injector and the Context, Picasso and Config providers, asserting that each is non-null when
 * assertions are enabled. get builds an adapter from the current Context and the two providers,
 * then passes it through the members injector before returning it. create is a static shorthand
 * for the constructor.
 */
package au.com.lantevio.airport.ui.flights;

import android.content.Context;

import au.com.lantevio.airport.app.Config;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeshareAdapter_Factory implements Factory<CodeshareAdapter> {
  private final MembersInjector<CodeshareAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Config> configProvider;

  public CodeshareAdapter_Factory(MembersInjector<CodeshareAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<Config> configProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override public CodeshareAdapter get() {
    // Picasso and Config are passed as providers rather than resolved values, because the adapter
    // fetches them for each row it inflates.
    CodeshareAdapter instance = new CodeshareAdapter(contextProvider.get(), picassoProvider, configProvider);
    membersInjector.injectMembers(instance);  
    return instance;
  }

  public static Factory<CodeshareAdapter> create(MembersInjector<CodeshareAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<Config> configProvider) {
    return new CodeshareAdapter_Factory(membersInjector, contextProvider, picassoProvider, configProvider);
  }
}
