/*
 * Holds the app's custom permission names as string constants, grouped under a nested permission
 * class.
 */
package au.com.lantevio.airport;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "au.com.lantevio.airport.permission.C2D_MESSAGE";
        public static final String READ_MAPS = "au.com.lantevio.airport.permission.READ_MAPS";
    }
}
