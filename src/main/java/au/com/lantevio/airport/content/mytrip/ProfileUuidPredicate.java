/*
 * Matches a Profile whose uuid equals the one given; a null uuid is stored as empty, and a null
 * Profile never matches.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.protos.Profile;
import au.com.lantevio.airport.util.common.Predicate;

public class ProfileUuidPredicate implements Predicate<Profile> {

	private final String uuid;

	public ProfileUuidPredicate(String uuid) {
		this.uuid = uuid == null ? "" : uuid;
	}

	@Override
	public boolean apply(Profile value) {
		return value != null && uuid.equals(value.uuid);
	}
}
