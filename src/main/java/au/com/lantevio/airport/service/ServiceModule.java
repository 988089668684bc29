/*
 * Supplies the Retrofit pieces used to reach Twitter: a log level, a client that wraps the shared
 * OkHttpClient in a ConnectionDetectingClient, and a TwitterService built from those two.
 */
package au.com.lantevio.airport.service;

import android.content.Context;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.common.retrofit.ConnectionDetectingClient;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.twitter.Twitter;
import au.com.lantevio.airport.twitter.service.TwitterService;

import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.Client;
import retrofit.client.OkClient;

@Module
public class ServiceModule {

	/**
	 * Each call builds a new Twitter object, passing the base URL through BneApplication.serverUrl
	 * first, and returns the service it creates.
	 */
	@Provides TwitterService provideTwitterService(RestAdapter.LogLevel logLevel, Client client) {
		Twitter twitter = new Twitter(BneApplication.serverUrl("https://api.twitter.com"), "YOUR_TWITTER_CONSUMER_KEY",
				"YOUR_TWITTER_CONSUMER_SECRET", logLevel, new AndroidLog("Twitter"), client);
		return twitter.createTwitterService();
	}

	@Provides RestAdapter.LogLevel provideLogLevel() {
		// With NONE, Retrofit writes nothing to the AndroidLog passed to Twitter.
		return RestAdapter.LogLevel.NONE;
	}

	@Provides Client provideRetrofitClient(@ForApplication Context context, OkHttpClient client) {
		return new ConnectionDetectingClient(context, new OkClient(client));
	}

}
