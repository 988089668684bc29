package au.com.lantevio.airport.twitter.entity;

import java.util.List;

/**
 * Both lists stay null when the JSON omits them; Gson fills these final fields by reflection.
 */
public final class Entity {

  /**
   * The Tweet entities. This section provides entity data for text used in the Tweet.
   * containing, images displayed in a Tweet. Represents a description of
   * media uploaded to an accompanying media entity.
   */
  public final List<Media> media = null;

  /**
   * URL objects. Represents a URL contained in the text of a Tweets or in a user profile field or
   * description.
   */
  public final List<Url> urls = null;
}
