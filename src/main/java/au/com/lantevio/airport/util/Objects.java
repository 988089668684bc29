package au.com.lantevio.airport.util;

public final class Objects {
    private Objects() {}

    /**
     * Get the first of 2 possibly {@code null} objects.
     *
     * <p><strong>Examples:</strong></p>
     * <code>
     *     Object a = null;
     *     Object b = new Object();
     *     Object c = null;
     *     Object first = firstNonNull(a, b);  // b
     *     first = firstNonNull(b, c);  // b
     *     first = firstNonNull(a, c);  // NullPointerException
     * </code>
     *
     * @param o {@code null} first object
     * @param alt alternate value
     * @param <T> the object's class
     *
     * @return the first argument {@code o} if not {@code null}, otherwise {@code alt}
     */
    public static <T> T firstNonNull(T o, T alt) {
        T first;
        // Only a null o falls back; alt is not checked when o is set.
        if (o == null) {
            // Both null throws rather than returning null, so a return value is never null.
            if (alt == null) throw new NullPointerException();
            first = alt;
        } else {
            first = o;
        }

        return first;
    }
}
