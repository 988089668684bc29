// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate: a camera move, kept as the
// values it was made from (a target and zoom, or bounds and padding).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    public final LatLng latLng;
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(LatLng latLng, float zoom, LatLngBounds bounds, int padding) {
        this.latLng = latLng;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    @Override
    public String toString() {
        return "CameraUpdate{latLng=" + latLng + ", zoom=" + zoom + ", bounds=" + bounds + ", padding=" + padding + "}";
    }
}
