package au.com.lantevio.airport.util;

import android.content.Context;

/**
 * Display utilities.
 */
public final class Displays {
    private Displays() {}

    /**
     * Get if a view is at least a certain density.
     *
     * @param context A context
     * @param density A density
     *
     * @return {@code true} if the current view density is equal to or greater than that provided
     */
    public static boolean isAtLeastDensity(Context context, int density) {
        // Compares raw dpi, so pass DisplayMetrics constants such as DENSITY_HIGH (240) as the
        // density.
        return context.getResources().getDisplayMetrics().densityDpi >= density;
    }
}
