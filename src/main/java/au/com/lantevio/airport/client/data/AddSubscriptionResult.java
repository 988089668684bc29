/*
 * Holds one final success flag, set once in the constructor.
 */
package au.com.lantevio.airport.client.data;

public class AddSubscriptionResult {
	public final boolean success;
	public AddSubscriptionResult(boolean success) {
		this.success = success;
	}
}
