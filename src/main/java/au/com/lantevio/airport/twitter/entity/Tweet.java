package au.com.lantevio.airport.twitter.entity;

/**
 * The model that represents the twitter API entry.
 * The tweet object has long been the support workhorse of the Twitter API.
 * It has recently been expanded to include more entity data and now has a nested user object
 *
 * Example
 *  "created_at":"Thu Jan 23 02:40:49 +0000 2014",
 *   "id":426437235059036160,
 *   "id_str":"426437235059036160",
 *   "text":"Taking a few pics for preflight prep. Looks like high cirrus clouds heading our way from Canada",
 *   "place":null,
 *   "favorite_count": 2811,
 *   "retweet_count": 2197,
 *   "in_reply_to_user_id":null,
 *   "user":{Object user},
 *   "entities":{Object entities},
 *   "coordinates":null
 */
public final class Tweet {

  /**
   * Entities, updated to include a media object.
   *  "media":[{
   *      "display_url":"pic.twitter.com\/MI45O9T8",
   *      "expanded_url":"http:\/\/twitter.com\/qantas\/status\/426437235059036160\/photo\/1",
   *      "id":426437204813582337,
   *      "id_str":"426437204813582337",
   *      "indices":[90,112],
   *      "media_url":"http:\/\/pbs.twimg.com\/media\/BezQTV_IYAAstJv.jpg",
   *      "media_url_https":"https:\/\/pbs.twimg.com\/media\/BezQTV_IYAAstJv.jpg",
   *      "sizes":{Object sizes},
   *      "source_status_id":426437235059036160,
   *      "source_status_id_str":"426437235059036160",
   *      "type":"photo",
   *      "url":"http:\/\/t.co\/MI45O9T8"
   *  }]
   */
  public final Entity entities;

  /**
   * The url of the tweet
   */
  public final String url;

  /**
   * The entities place object. It is not required and typically will be null
   */
  public final Place place;

  /**
   * A long, since ids such as 426437235059036160 exceed the int range.
   */
  public final long id;

  /**
   * The tweet short hand
   */
  public final String text;

  /**
   * this tweet like count.
   */
  public final int favoriteCount;

  /**
   * The user who tweeted.
   */
  public final User user;

  /**
   * Gives Gson a no-argument constructor. Each field starts empty and is overwritten only when
   * present in the JSON, so callers must expect null objects and zero counts.
   */
  public Tweet() {
    id = 0L;
    text = null;
    place = null;
    favoriteCount = 0;
    entities = null;
    user = null;
    url = null;
  }
}
