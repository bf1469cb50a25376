package unnamed;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Builds a session-action event. Each with method sets one field and returns this, so calls can be
 * chained.
 */
public class SessionEvent extends ZTrackEventBuilder {

  /**
   * SessionEvent builder, reporting a session event.
   */
  public SessionEvent(long activeTime, long endTs) {
    // This must run first, because every setter below writes into this.event.
    initEvent();
    // Values are stored as decimal strings: 42 becomes "42", and a negative value keeps its
    // minus sign.
    this.event.setActiveTime(Long.toString(activeTime));
    this.event.setEndTs(Long.toString(endTs));
  }

  @Override
  void setEventGid() {
    // Every session event gets the same gid, "1", whatever the user or session.
    this.event.setGid("1");
  }

  @Override
  void setEventAction() {
    this.event.setAction(ZTrackEnums.Action.SESSION);
  }

  /**
   * The session start time of the event.
   */
  public SessionEvent withTargetId(long startTs) {
    // This is also sent as a decimal string, so 7 becomes "7".
    this.event.setStartTs(Long.toString(startTs));
    return this;
  }

  /**
   * The milestone of the action being tracked.
   */
  public SessionEvent withMilestone(ZTrackEnums.Milestone milestone) {
    this.event.setMilestone(milestone);
    return this;
  }

  /**
   * The kingdom of the action being tracked.
   */
  public SessionEvent withKingdom(ZTrackEnums.Kingdom kingdom) {
    this.event.setKingdom(kingdom);
    return this;
  }

  /**
   * The phylum of the action being tracked.
   */
  public SessionEvent withPhylum(ZTrackEnums.Phylum phylum) {
    this.event.setPhylum(phylum);
    return this;
  }

  /**
   * The class of the action being tracked.
   */
  public SessionEvent withZClass(ZTrackEnums.ZClass zClass) {
    this.event.setZClass(zClass);
    return this;
  }

  /**
   * The family of the action being tracked.
   */
  public SessionEvent withFamily(ZTrackEnums.Family family) {
    this.event.setFamily(family);
    return this;
  }

  /**
   * The genus of the action being tracked.
   */
  public SessionEvent withGenus(ZTrackEnums.Genus genus) {
    this.event.setGenus(genus);
    return this;
  }
}
