/*
 * Empty marker type shared by Func0, Func1 and Predicate.
 */
package au.com.lantevio.airport.util.common;

public interface Function {

}
