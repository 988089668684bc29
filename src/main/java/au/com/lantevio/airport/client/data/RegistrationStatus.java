/*
 * Wraps one list of Long values, stored as passed without any copying.
 */
package au.com.lantevio.airport.client.data;

import java.util.List;

public class RegistrationStatus {
	public final List<Long> registeredFlights;

	public RegistrationStatus(List<Long> registeredFlights) {
		this.registeredFlights = registeredFlights;
	}
}
