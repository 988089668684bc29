package au.com.lantevio.airport.twitter.internal;

/** Response from a bearer token request */
public final class BearerTokenResponse {
    public final String accessToken = null;
    public final String tokenType = null;
}
