package au.com.lantevio.airport.twitter.entity;

/**
 * screenName is read from the JSON field screen_name and is null when that field is absent.
 */
public class User {

  /**
   * The Twitter @ screen name, handle, or alias that this user identifies themselves with.
   * For example sydneyairport
   */
  public final String screenName = null;

  /**
   * The name of the user, as they've defined it. For example Sydney Airport
   */
  public final String name = null;
}
