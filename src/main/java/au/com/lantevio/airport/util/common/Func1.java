/*
 * Function mapping one parameter of type P to a result R.
 */
package au.com.lantevio.airport.util.common;

public interface Func1<P, R> extends Function {
    R call(P parameter);
}
