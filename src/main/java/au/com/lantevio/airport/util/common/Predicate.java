/*
 * Function deciding whether a value of type T is accepted.
 */
package au.com.lantevio.airport.util.common;

public interface Predicate<T> extends Function {

    boolean apply(T value);
}
