/*
 * Holds one content node as an immutable Wire protobuf message: an integer id, a title, four
 * per-language summaries and a body. Callers fill a Builder through its chained setters and then
 * call build. build checks that every REQUIRED field is set before the private constructor moves
 * the builder's values into final fields. A Builder can also be seeded from an existing Node to
 * make a changed copy. equals and hashCode cover all seven fields, and the hash is cached after
 * its first computation.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Node extends Message {

  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_ENGLISHSUMMARY = "";
  public static final String DEFAULT_CHINESESUMMARY = "";
  public static final String DEFAULT_JAPANESESUMMARY = "";
  public static final String DEFAULT_KOREANSUMMARY = "";
  public static final String DEFAULT_BODY = "";
  public static final Integer DEFAULT_NODEID = 0;

  /**
   * Only Builder.build reaches this constructor, so a Node is never created without the
   * required-field check first. Each field takes the builder's value as it stands at that moment.
   */
  private Node(Builder builder) {
    super(builder);
    nodeId = builder.nodeId;
    title = builder.title;
    englishSummary = builder.englishSummary;
    chineseSummary = builder.chineseSummary;
    japaneseSummary = builder.japaneseSummary;
    koreanSummary = builder.koreanSummary;
    body = builder.body;
  }

  /**
   * Tag numbers define the wire encoding, so changing one makes previously encoded Node bytes
   * decode into the wrong field.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer nodeId;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String title;

  @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String englishSummary;

  @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String chineseSummary;

  @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String japaneseSummary;

  @ProtoField(tag = 6, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String koreanSummary;

  @ProtoField(tag = 7, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String body;

  @Override
  public boolean equals(Object other) {
    // Fields are compared in order with the inherited static equals helper, stopping at the first
    // mismatch.
    if (other == this) return true;
    if (!(other instanceof Node)) return false;
    Node that = (Node) other;
    return equals(this.nodeId, that.nodeId)
        && equals(this.title, that.title)
        && equals(this.englishSummary, that.englishSummary)
        && equals(this.chineseSummary, that.chineseSummary)
        && equals(this.japaneseSummary, that.japaneseSummary)
        && equals(this.koreanSummary, that.koreanSummary)
        && equals(this.body, that.body);
  }

  @Override
  public int hashCode() {
    // A zero in the inherited hashCode field means the hash has not been computed yet, so a hash
    // that works out to exactly zero is recomputed on every call. Example: nodeId 1 with all six
    // strings empty gives 1 * 37^6 = 2565726409, which overflows int to -1729240887.
    int result = hashCode;
    return result != 0 ? result : (hashCode = (((((
         (this.nodeId != null ? this.nodeId.hashCode() : 0) * 37
         + (this.title != null ? this.title.hashCode() : 0)) * 37
         + (this.englishSummary != null ? this.englishSummary.hashCode() : 0)) * 37
         + (this.chineseSummary != null ? this.chineseSummary.hashCode() : 0)) * 37
         + (this.japaneseSummary != null ? this.japaneseSummary.hashCode() : 0)) * 37
         + (this.koreanSummary != null ? this.koreanSummary.hashCode() : 0)) * 37
         + (this.body != null ? this.body.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<Node> {

    public Integer nodeId;
    public String title;
    public String englishSummary;
    public String chineseSummary;
    public String japaneseSummary;
    public String koreanSummary;
    public String body;

    public Builder() {
    }

    /**
     * A null message returns early and leaves every field null, the same as the no-argument
     * constructor.
     */
    public Builder(Node message) {
      super(message);
      if (message == null) return;
      this.nodeId = message.nodeId;
      this.title = message.title;
      this.englishSummary = message.englishSummary;
      this.chineseSummary = message.chineseSummary;
      this.japaneseSummary = message.japaneseSummary;
      this.koreanSummary = message.koreanSummary;
      this.body = message.body;
    }

    /**
     * Each setter returns this so calls chain. Passing null clears the field, and build will then
     * reject it as a missing required value.
     */
    public Builder nodeId(Integer nodeId) {
      this.nodeId = nodeId;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder englishSummary(String englishSummary) {
      this.englishSummary = englishSummary;
      return this;
    }

    public Builder chineseSummary(String chineseSummary) {
      this.chineseSummary = chineseSummary;
      return this;
    }

    public Builder japaneseSummary(String japaneseSummary) {
      this.japaneseSummary = japaneseSummary;
      return this;
    }

    public Builder koreanSummary(String koreanSummary) {
      this.koreanSummary = koreanSummary;
      return this;
    }

    public Builder body(String body) {
      this.body = body;
      return this;
    }

    @Override
    public Node build() {
      // The required check runs before construction, so a Builder missing any of the seven
      // REQUIRED fields fails here instead of producing a partly filled Node.
      checkRequiredFields();
      return new Node(this);
    }
  }
}
