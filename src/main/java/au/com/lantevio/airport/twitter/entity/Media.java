package au.com.lantevio.airport.twitter.entity;

/**
 * mediaUrl is read from the JSON field media_url by the naming policy.
 */
public class Media {

  /**
   * The URL showing the actual image
   */
  public final String mediaUrl = null;

  public final String url = null;
}
