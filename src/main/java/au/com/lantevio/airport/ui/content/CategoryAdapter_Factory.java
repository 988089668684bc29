/*
 * Dagger factory for CategoryAdapter. Each get call builds a new adapter with a Context taken from
 * the provider, then runs the members injector on it before returning it. create simply wraps the
 * two dependencies. The asserts reject null dependencies only when Java assertions are enabled.
 */
package au.com.lantevio.airport.ui.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryAdapter_Factory implements Factory<CategoryAdapter> {
  private final MembersInjector<CategoryAdapter> membersInjector;
  private final Provider<Context> contextProvider;

  public CategoryAdapter_Factory(
      MembersInjector<CategoryAdapter> membersInjector, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CategoryAdapter get() {  
    CategoryAdapter instance = new CategoryAdapter(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CategoryAdapter> create(
      MembersInjector<CategoryAdapter> membersInjector, Provider<Context> contextProvider) {  
    return new CategoryAdapter_Factory(membersInjector, contextProvider);
  }
}
