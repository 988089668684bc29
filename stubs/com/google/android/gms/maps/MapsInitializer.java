// Stand-in for Google Maps' com.google.android.gms.maps.MapsInitializer: the stand-in maps need
// no set-up.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {}

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
