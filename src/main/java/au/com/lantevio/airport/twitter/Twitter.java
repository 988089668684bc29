/*
 * Builds a Retrofit TwitterService whose requests go to the endpoint's /1.1 path through a
 * TokenRequestClient wrapping the supplied client. A second adapter on the bare endpoint provides
 * the TokenService, which that wrapper receives along with the consumer key and secret. The
 * adapter is created once and cached.
 */
package au.com.lantevio.airport.twitter;

import au.com.lantevio.airport.twitter.internal.TokenRequestClient;
import au.com.lantevio.airport.twitter.internal.TokenService;
import au.com.lantevio.airport.twitter.service.TwitterService;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

public final class Twitter {

  private final String endpoint;
  private final String consumerKey;
  private final String consumerSecret;
  private final RestAdapter.LogLevel logLevel;
  private final RestAdapter.Log logger;
  private final Client client;
  private RestAdapter restAdapter;

  public Twitter(final String endpoint, final String consumerKey, final String consumerSecret,
      final RestAdapter.LogLevel logLevel, final RestAdapter.Log logger, final Client client) {
    this.endpoint = endpoint;
    this.consumerKey = consumerKey;
    this.consumerSecret = consumerSecret;
    this.logLevel = logLevel;
    this.logger = logger;
    this.client = client;
  }

  public TwitterService createTwitterService() {
    return createRestAdapter().create(TwitterService.class);
  }

  /**
   * Maps snake_case JSON names onto the entity fields, e.g. favorite_count to favoriteCount and
   * screen_name to screenName.
   */
  private Gson createGson() {
    return new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create();
  }

  /**
   * Synchronized so that concurrent first calls build only one adapter.
   */
  private synchronized RestAdapter createRestAdapter() {
    if (restAdapter == null) {
      RestAdapter.Builder builder = new RestAdapter.Builder()
          .setClient(client)
          .setConverter(new GsonConverter(createGson()))
          .setEndpoint(endpoint)
          .setLogLevel(logLevel)
          .setLog(logger);

      TokenService tokenService = builder.build().create(TokenService.class);

      // Reuses the builder, so the converter and logging settings carry over; only the endpoint
      // and client change.
      restAdapter = builder
          .setEndpoint(endpoint + "/1.1")
          .setClient(new TokenRequestClient(client, tokenService, consumerKey, consumerSecret))
          .build();
    }
    return restAdapter;
  }
}
