// Stand-in for the Facebook SDK's com.facebook.AccessToken: the token of a Facebook login.
package com.facebook;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Set<String> permissions) {
        this.token = token;
        this.permissions = Collections.unmodifiableSet(permissions);
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
