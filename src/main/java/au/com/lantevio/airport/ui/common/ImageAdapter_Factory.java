/*
 * Builds ImageAdapter instances for Dagger injection. Each get call takes a Context and a Picasso
 * from their providers, calls the constructor, then runs member injection on the new object.
 */
package au.com.lantevio.airport.ui.common;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link ImageAdapter}.
 *
 */
public final class ImageAdapter_Factory implements Factory<ImageAdapter> {
  private final MembersInjector<ImageAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;

  public ImageAdapter_Factory(MembersInjector<ImageAdapter> membersInjector,
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider) {  
    // These asserts reject null arguments only when assertions are enabled in the running VM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ImageAdapter get() {
    // Each call builds a new adapter, and no instance is cached here.
    ImageAdapter instance = new ImageAdapter(contextProvider.get(), picassoProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ImageAdapter> create(MembersInjector<ImageAdapter> membersInjector,
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider) {  
    return new ImageAdapter_Factory(membersInjector, contextProvider, picassoProvider);
  }
}
