// Stand-in for Google Play services' com.google.android.gms.location.LocationServices: the entry
// point to the fused location provider and the location settings check of the Play services host
// program, which does not run here.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {}
}
