// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate: a camera move. A move to
// bounds keeps them; a move to a target and zoom keeps nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    public final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
