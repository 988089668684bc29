/*
 * Wraps another Retrofit client so that each outgoing request carries a Twitter application bearer
 * token. The constructor builds a Basic credential from the consumer key and secret. The first
 * execute call trades that credential for a token through the token service and caches it. Every
 * call then copies the request, adds an Authorization header and hands the copy to the wrapped
 * client.
 */
package au.com.lantevio.airport.twitter.internal;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okio.ByteString;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;

/** Retrofit Client implementation that adds Twitter OAuth application bearer authentication headers */
public class TokenRequestClient implements Client {
    private final Client wrappedClient;
    private final TokenService tokenService;
    private final String authorization;
    /**
     * Null until the first successful token fetch; once set, it is reused for the life of this
     * client and is not refreshed here.
     */
    private String bearerToken;
    /**
     * Serialises the token fetch, so concurrent first requests make a single token call and later
     * callers find the cached value.
     */
    private Lock tokenRequestLock = new ReentrantLock();

    public TokenRequestClient(Client wrappedClient, TokenService tokenService, String consumerKey,
        String consumerSecret) {
        this.wrappedClient = wrappedClient;
        this.tokenService = tokenService;
        try {
            // Key and secret are URL-encoded, joined with a colon and base64-encoded, for example
            // key a and secret b give a:b, which becomes YTpi.
            String encodedKey = URLEncoder.encode(consumerKey, "UTF-8");
            String encodedSecret = URLEncoder.encode(consumerSecret, "UTF-8");
            authorization = ByteString.encodeUtf8(encodedKey + ":" + encodedSecret).base64();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e); //UTF-8 should be supported
        }
    }

    @Override
    public Response execute(Request request) throws IOException {
        try {
            tokenRequestLock.lock();
            // If the token call throws, the lock is still released in finally, bearerToken stays
            // null and the next execute tries again.
            if (bearerToken == null) {
                //Now need to get the bearer token
                BearerTokenResponse tokenResponse = tokenService.token("Basic " + authorization, "client_credentials");
                bearerToken = "Bearer " + tokenResponse.accessToken;
            }
        } finally {
            tokenRequestLock.unlock();
        }
        //Add the authorization header to the request
        List<Header> headers = new ArrayList<>(request.getHeaders());
        headers.add(new Header("Authorization", bearerToken));
        return wrappedClient.execute(new Request(request.getMethod(), request.getUrl(), headers, request.getBody()));
    }
}
