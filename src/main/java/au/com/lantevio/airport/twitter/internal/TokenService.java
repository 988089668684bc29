package au.com.lantevio.airport.twitter.internal;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

/** Twitter application-only authentication: trades the consumer credentials for a bearer token */
public interface TokenService {

    /**
     * Requests a bearer token
     *
     * @param authorization "Basic " followed by the encoded consumer key and secret
     * @param grantType the grant type, "client_credentials"
     * @return the token response
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    BearerTokenResponse token(@Header("Authorization") String authorization,
        @Field("grant_type") String grantType);
}
