/*
 * Builds composite predicates from the shared Predicate interface: and() gives a result that is
 * true only if every component accepts the value, and or() gives one that is true if any component
 * does. Both store the caller's component array as is and test its elements in order, stopping at
 * the first one that decides the result. They compare equal when they are the same composite type
 * with element-wise equal components in the same order.
 */
package au.com.lantevio.airport.util;

import au.com.lantevio.airport.util.common.Predicate;

import java.util.Arrays;

public final class Predicates {

    private Predicates() {

    }

    /**
     * With no arguments the result accepts every value, because the loop never runs and returns
     * true.
     */
    public static <T> Predicate<T> and(Predicate<? super T>... components) {
        return new AndPredicate<>(components);
    }

    /**
     * With no arguments the result rejects every value, because the loop never runs and returns
     * false.
     */
    public static <T> Predicate<T> or(Predicate<? super T>... components) {
        return new OrPredicate<>(components);
    }

    private static final class OrPredicate<T> implements Predicate<T> {

        private final Predicate<? super T>[] components;

        public OrPredicate(Predicate<? super T>... components) {
            this.components = components;
        }

        @Override
        public boolean apply(T value) {
            int len = components.length;
            for (int idx = 0; idx < len; idx++) {
                // Short-circuits, so components after the first match are never called.
                if (components[idx].apply(value)) {
                    return true;
                }
            }
            return false;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass() rather than instanceof keeps an OrPredicate from ever equalling an
            // AndPredicate with the same components.
            if (o == null || getClass() != o.getClass()) return false;

            OrPredicate that = (OrPredicate) o;

            return Arrays.equals(components, that.components);

        }

        @Override
        public int hashCode() {
            // The constant offset keeps an OrPredicate's hash apart from an AndPredicate's built
            // over the same array.
            return 238 + Arrays.hashCode(components);
        }
    }

    private static final class AndPredicate<T> implements Predicate<T> {

        private final Predicate<? super T>[] components;

        private AndPredicate(Predicate<? super T>... components) {
            this.components = components;
        }

        @Override
        public boolean apply(T value) {
            int len = components.length;
            for (int idx = 0; idx < len; idx++) {
                // Stops at the first rejection, so later components are not evaluated.
                if (!components[idx].apply(value)) {
                    return false;
                }
            }
            return true;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AndPredicate that = (AndPredicate) o;

            return Arrays.equals(components, that.components);

        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(components);
        }
    }
}
