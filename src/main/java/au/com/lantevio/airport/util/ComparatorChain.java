package au.com.lantevio.airport.util;

import java.util.Comparator;
import java.util.List;

/**
 * Creates a compound comparator from multiple comparators.
 * <p>This class uses {@link Comparator#compare(Object, Object)} to collate the results of the
 * component comparators. If any comparator's comparison returns a non-zero value the result is
 * immediately returned.</p>
 *
 * <ul>
 * <p><strong>Usage</strong></p>
 * <code>
 * new ComparatorChain<Persone>(new Comparator<Person>() {
 * public int compare(Persone lhs, Person rhs) {
 * return lhs.lastName.compareTo(rhs.lastName)
 * }
 * }),
 * new Comparator<Person>() {
 * public int compare(Persone lhs, Person rhs) {
 * return lhs.firstName.compareTo(rhs.firstName)
 * }
 * })
 * );
 * </code>
 * </ul>
 *
 * @param <T> the comparable type
 */
public class ComparatorChain<T> implements Comparator<T> {

    /** The chained comparators. */
    private final List<Comparator<T>> comparators;
    /** The number of comparators contained. */
    private final int numComparators;


    /**
     * Creates the comparator chain from one or more comparators.
     *
     * @param comparators comparators to chain
     */
    public ComparatorChain(Comparator<T>... comparators) {
        // Copies the varargs array, so later changes to the caller's array don't alter the chain.
        this.comparators = Lists.newArrayList(comparators);
        // Size is cached because the list is never modified after construction.
        numComparators = this.comparators.size();
    }


    /**
     * Apply each comparator sequentially against lhs and rhs until the result of any comparison
     * returns non-zero, or until all comparators have been applied.
     *
     * {@inheritDoc}
     */
    @Override
    public int compare(T lhs, T rhs) {
        int compare;
        // Order matters: earlier comparators take priority and later ones only break ties.
        for (int idx = 0; idx < numComparators; idx++) {
            compare = comparators.get(idx).compare(lhs, rhs);
            if (compare != 0) return compare;
        }

        // An empty chain, or one where every comparator ties, reports the two values as equal.
        return 0;
    }

}
