// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds: the box around the
// points given to its Builder. The stand-in map draws nothing, so the box keeps no corners.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    LatLngBounds() {
    }

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
