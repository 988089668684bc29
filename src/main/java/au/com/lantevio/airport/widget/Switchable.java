/*
 * Contract for views that advance to their next item on next.
 */
package au.com.lantevio.airport.widget;

public interface Switchable {
    public abstract void next();
}
