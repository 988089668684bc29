/*
 * Function returning a value of type R from no arguments.
 */
package au.com.lantevio.airport.util.common;

public interface Func0<R> extends Function {

    R call();
}
