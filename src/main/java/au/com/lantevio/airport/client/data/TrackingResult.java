/*
 * Holds one final success flag, set once in the constructor.
 */
package au.com.lantevio.airport.client.data;

public class TrackingResult {
    public final boolean success;
    public TrackingResult(boolean success) {
        this.success = success;
    }
}
