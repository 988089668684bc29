package au.com.lantevio.airport.twitter.entity;

/**
 * fullName is read from the JSON field full_name and is null when that field is absent.
 */
public class Place {

  /**
   * A longer human-readable representation of the place. for example London, Greater London
   */
  public final String fullName = null;
}
