/*
 * Matches a UserItem with the same login type and profile id as the pair given at construction.
 * UserManager.addUser uses it to find an existing entry for the same account, and a null input
 * never matches.
 */
package au.com.lantevio.airport.auth;

import au.com.lantevio.airport.protos.LoginType;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.util.common.Predicate;

public final class UserPredicate implements Predicate<UserItem> {

    private final LoginType loginType;
    private final String profileId;

    public UserPredicate(LoginType loginType, String profileId) {
        this.loginType = loginType;
        this.profileId = profileId;
    }

    @Override
    public boolean apply(UserItem input) {
        return input != null && input.loginType.equals(loginType) && input.profileId.equals(profileId);
    }

}
