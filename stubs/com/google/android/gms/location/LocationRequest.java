// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: how often
// and how precisely location updates are wanted. The stand-in provider ignores these settings.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private LocationRequest() {}

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
