package au.com.lantevio.airport.twitter.entity;

/**
 * displayUrl is read from the JSON field display_url and is null when that field is absent.
 */
public class Url {

  /**
   * Unwrapped URL as intended by the url creator
   */
  public final String url = null;

  /**
   * URL with a ellipsis for URLs exceeding a certain length
   */
  public final String displayUrl = null;
}
