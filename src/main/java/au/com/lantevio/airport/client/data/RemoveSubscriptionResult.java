/*
 * Holds one final success flag, set once in the constructor.
 */
package au.com.lantevio.airport.client.data;

public class RemoveSubscriptionResult {
	public final boolean success;
	public RemoveSubscriptionResult(boolean success) {
		this.success = success;
	}
}
