package au.com.lantevio.airport.util;

import android.content.Context;

public final class Metrics {

    private Metrics() {}

    /**
     * Converts pixels to density-independent pixels for the current display.
     */
    public static float pxToDip(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
