package unnamed;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Builds a social-action event between a source player and a target player. Each with method
 * returns this, so calls can be chained.
 */
public class SocialEvent extends ZTrackEventBuilder {

  /**
   * SocialEvent builder, reporting a social action event. The count starts at 1.
   * @param spGid The gid of the social action's source player.
   * @param tpGid The gid of the social action's target player.
   * @param verb The social action's verb, describing what action is being tracked.
   */
  public SocialEvent(String spGid, String tpGid, ZTrackEnums.Verb verb) {
    // This must precede the setters, which all write into this.event.
    initEvent();
    // The gids are stored exactly as given. Nothing here checks them for null or empty.
    this.event.setUid(spGid);
    this.event.setTo(tpGid);
    this.event.setVerb(verb);
    // This default means an event built without withCount still reports a count of "1".
    this.event.setValue("1");
  }

  @Override
  void setEventGid() {
    this.event.setGid("1");
  }

  @Override
  void setEventAction() {
    this.event.setAction(ZTrackEnums.Action.SOCIAL);
  }

  /**
   * The count of the social action.
   */
  public SocialEvent withCount(int count) {
    // This replaces the default "1". There is no range check, so 0 or -2 is sent as "0" or "-2".
    this.event.setValue(Integer.toString(count));
    return this;
  }

  /**
   * The object of the social action.
   */
  public SocialEvent withObject(ZTrackEnums.Object object) {
    this.event.setObject(object);
    return this;
  }

  /**
   * Location the social action originates from.
   */
  public SocialEvent withLocation(ZTrackEnums.Location location) {
    this.event.setLocation(location);
    return this;
  }

  /**
   * The kingdom of the action being tracked.
   */
  public SocialEvent withKingdom(ZTrackEnums.Kingdom kingdom) {
    this.event.setKingdom(kingdom);
    return this;
  }

  /**
   * The phylum of the action being tracked.
   */
  public SocialEvent withPhylum(ZTrackEnums.Phylum phylum) {
    this.event.setPhylum(phylum);
    return this;
  }

  /**
   * The class of the action being tracked.
   */
  public SocialEvent withZClass(ZTrackEnums.ZClass zClass) {
    this.event.setZClass(zClass);
    return this;
  }

  /**
   * The family of the action being tracked.
   */
  public SocialEvent withFamily(ZTrackEnums.Family family) {
    this.event.setFamily(family);
    return this;
  }

  /**
   * The genus of the action being tracked.
   */
  public SocialEvent withGenus(ZTrackEnums.Genus genus) {
    this.event.setGenus(genus);
    return this;
  }

}
