package au.com.lantevio.airport.twitter.service;

import au.com.lantevio.airport.twitter.entity.Tweet;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/** Twitter service interface */
public interface TwitterService {

    /**
     * Gets the user timeline
     *
     * @param count the number of items to return
     * @param screenName the screen name of the twitter user
     * @param excludeReplies whether replies should be excluded
     * @return the list of tweets
     */
    @GET("/statuses/user_timeline.json")
    List<Tweet> userTimeline(@Query("count") int count, @Query("screen_name") String screenName,
        @Query("exclude_replies") boolean excludeReplies);
}
