/*
 * Static array helpers: copyOf forwards to java.util.Arrays, and contains scans an int array in
 * order, stopping at the first equal element.
 */
package au.com.lantevio.airport.util;

public final class Arrays {

    private Arrays() {}

    /**
     * Same as {@link java.util.Arrays#copyOf(Object[], int)}.
     */
    public static <T> T[] copyOf(T[] array, int newLength) {
        return java.util.Arrays.copyOf(array, newLength);
    }

    public static boolean contains(int[] array, int value) {
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }
}
