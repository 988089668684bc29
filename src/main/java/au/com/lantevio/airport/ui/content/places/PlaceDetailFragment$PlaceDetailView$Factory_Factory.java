/*
 * Supplies PlaceDetailView.Factory for injection. Each get call builds a new Factory around the
 * same ImageAdapter provider. Because the provider is passed on and no adapter is created here,
 * each PlaceDetailView that the Factory builds asks the provider for its own adapter.
 */
package au.com.lantevio.airport.ui.content.places;

import au.com.lantevio.airport.ui.common.ImageAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceDetailFragment$PlaceDetailView$Factory_Factory implements Factory<PlaceDetailFragment.PlaceDetailView.Factory> {
  private final Provider<ImageAdapter> imageAdapterProvider;

  public PlaceDetailFragment$PlaceDetailView$Factory_Factory(Provider<ImageAdapter> imageAdapterProvider) {  
    assert imageAdapterProvider != null;
    this.imageAdapterProvider = imageAdapterProvider;
  }

  @Override
  public PlaceDetailFragment.PlaceDetailView.Factory get() {  
    // Nothing is cached, so every call returns a new Factory.
    return new PlaceDetailFragment.PlaceDetailView.Factory(imageAdapterProvider);
  }

  public static Factory<PlaceDetailFragment.PlaceDetailView.Factory> create(Provider<ImageAdapter> imageAdapterProvider) {  
      return new PlaceDetailFragment$PlaceDetailView$Factory_Factory(imageAdapterProvider);
  }
}
