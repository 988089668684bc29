package au.com.lantevio.airport.util;

import android.support.v4.util.SimpleArrayMap;
import android.util.Pair;

import au.com.lantevio.airport.util.common.Func1;
import au.com.lantevio.airport.util.common.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Lists {

    private Lists() {}

    /**
     * Zips 2 arrays into an {@link java.util.ArrayList} of {@link android.util.Pair<T1,T2>}s.
     * <p>
     * The arrays must be the same length, otherwise an {@link IllegalArgumentException} is thrown.
     * </p>
     *
     * @param a1  1st array to zip
     * @param a2  2nd array to zip
     * @param <T1> The first array component type
     * @param <T2> The second array component type
     *
     * @return An {@link java.util.ArrayList} pairing the elements at the same index in each array
     */
    public static <T1, T2> ArrayList<Pair<T1, T2>> zipToPairs(T1[] a1, T2[] a2) {
        // Lengths are checked before allocating; a null array throws NullPointerException here.
        if (a1.length != a2.length) throw new IllegalArgumentException("Array lengths must match");

        int len = a1.length;
        ArrayList<Pair<T1, T2>> result = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            result.add(new Pair<>(a1[i], a2[i]));
        }

        return result;
    }

    /**
     * Find an element in a list with a {@link Predicate}.
     *
     * @param list    List to search
     * @param matcher Pattern to match
     * @param <T>     Type of list element
     *
     * @return Matching element if any
     */
    public static <T> T find(List<T> list, Predicate<T> matcher) {
        // Indexed get suits ArrayList; on a LinkedList each get walks the list.
        int sz = list.size();
        T t;
        for (int i = 0; i < sz; i++) {
            t = list.get(i);
            if (matcher.apply(t)) {
                return t;
            }
        }

        return null;
    }

    /**
     * Removes the first element which matches the predicate.
     *
     * @param list  the list to search
     * @param match the predicate to match
     * @param <T>   the list element type
     *
     * @return {@code true} if an element was removed from the list
     */
    public static <T> boolean removeFirst(List<T> list, Predicate<T> match) {
        int sz = list.size();
        T t;
        for (int i = 0; i < sz; i++) {
            t = list.get(i);
            if (match.apply(t)) {
                // Removes by index and returns at once, so only the first match goes and the stale
                // size is never used again.
                list.remove(i);
                return true;
            }
        }

        return false;
    }

    /**
     * Removes all elements which match the predicate.
     *
     * @param list  the list to search
     * @param match the predicate to match
     * @param <T>   the list element type
     *
     * @return {@code true} if an element was removed from the list
     */
    public static <T> boolean remove(List<T> list, Predicate<T> match) {
        T t;
        boolean removed = false;
        // Iterator removal avoids index shifts and ConcurrentModificationException when several
        // elements go.
        for (Iterator<T> iter = list.iterator(); iter.hasNext(); ) {
            t = iter.next();
            if (match.apply(t)) {
                iter.remove();
                removed = true;
            }
        }

        return removed;
    }

    /**
     * Replaces the first element which matches the predicate with the transformed data.
     *
     * @param list           the list to search
     * @param match          the predicate to match
     * @param newDataFetcher transform function to generate the new data
     * @param <T>            the list element type
     *
     * @return {@code true} if an element was replaced with the transformed data
     */
    public static <T> boolean replaceFirst(List<T> list, Predicate<T> match,
            Func1<T, T> newDataFetcher) {
        int sz = list.size();
        T t;
        for (int i = 0; i < sz; i++) {
            t = list.get(i);
            if (match.apply(t)) {
                // The transform receives the old element before it is replaced.
                T newT = newDataFetcher.call(t);
                list.remove(t);
                // The new element goes back at index i, keeping its position in the list.
                list.add(i, newT);
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the first element which matches the predicate with the transformed data.
     *
     * @param list    the list to search
     * @param match   the predicate to match
     * @param newData The element to replace the existing element with
     * @param <T>     the list element type
     *
     * @return {@code true} if an element was replaced with the transformed data
     */
    public static <T> boolean replaceFirst(List<T> list, Predicate<T> match, T newData) {
        int sz = list.size();
        T t;
        for (int i = 0; i < sz; i++) {
            t = list.get(i);
            if (match.apply(t)) {
                list.remove(t);
                list.add(i, newData);
                return true;
            }
        }

        return false;
    }

    /**
     * Copies values in the map's index order; later map changes don't affect the result.
     */
    public static <K, T> List<T> mapValuesToList(SimpleArrayMap<K, T> map) {
        int sz = map.size();
        List<T> result = Lists.newArrayListWithCapacity(sz);
        for (int i = 0; i < sz; i++) {
            result.add(map.valueAt(i));
        }

        return result;
    }

    /**
     * Determine if a list contains a matching element.
     *
     * @param list    List to search
     * @param matcher Pattern to match
     * @param <T>     Type of list element
     *
     * @return {@code true} if a matching element is found
     */
    public static <T> boolean contains(List<T> list, Predicate<T> matcher) {
        // A matching null element counts as not found, since find() returns null in both cases.
        return find(list, matcher) != null;
    }

    /**
     * Create an empty new {@link java.util.ArrayList}.
     *
     * @param <T> The target list's element type
     *
     * @return New {@code ArrayList<T>}
     */
    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    /**
     * Convert a {@link java.util.List} to an {@link java.util.ArrayList}.
     *
     * @param input The {@code List<T>} to convert
     *
     * @return A new {@code ArrayList<T>} containing the elements of {@code input}
     */
    public static <T> ArrayList<T> newArrayList(List<T> input) {
        // Shallow copy: the elements are shared, the list is not.
        return new ArrayList<>(input);
    }

    /**
     * Convert an array reference to a {@link java.util.ArrayList}.
     *
     * @param values The elements to add to the new {@code ArrayList<T>}
     *
     * @return A new {@code ArrayList<T>} containing the arguments {@code values}
     */
    public static <T> ArrayList<T> newArrayList(T... values) {
        // A null varargs array throws NullPointerException here.
        int len = values.length;
        ArrayList<T> list = newArrayListWithCapacity(len);

        Collections.addAll(list, values);

        return list;
    }

    /**
     * Create a new empty {@link java.util.ArrayList} with a specified capacity.
     *
     * @param size Initial capacity
     * @param <T>  The target list's element type
     *
     * @return A new {@code ArrayList<T>} set to {@code size}
     */
    public static <T> ArrayList<T> newArrayListWithCapacity(int size) {
        return new ArrayList<>(size);
    }

    /**
     * Transform each element of the passed list, returning a new list.
     *
     * @param from  List of base elements
     * @param trans Transformation to run on {@code from}
     * @param <F>   The base element type
     * @param <T>   The target element type
     *
     * @return A new transformed list
     */
    public static <F, T> List<T> transform(List<F> from, Func1<? super F, ? extends T> trans) {
        // Output keeps input order and size; null results from trans are kept.
        int sz = from.size();
        List<T> newList = Lists.newArrayListWithCapacity(sz);
        for (int i = 0; i < sz; i++) {
            newList.add(trans.call(from.get(i)));
        }

        return newList;
    }

    /**
     * Filter all the elements if the predicate returns {@code true}, returning a new list.
     *
     * @param fromList The from list
     * @param predicate The predicate applied across all the elements in the from list
     * @param <T>   The element type
     *
     * @return A new list
     */
    public static <T> List<T> filter(List<T> fromList, Predicate<T> predicate) {
        int sz = fromList.size();
        // Capacity is sized for the case where every element passes.
        List<T> newList = Lists.newArrayListWithCapacity(sz);
        T t;
        for (int i = 0; i < sz; i++) {
            t = fromList.get(i);

            if (predicate.apply(t)) newList.add(t);
        }

        return newList;
    }

}
