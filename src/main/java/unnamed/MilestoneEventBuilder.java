package unnamed;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Z-track event builder for milestone events. Provides all functionality for creating event object to be tracked.
 *
 */
public class MilestoneEventBuilder extends ZTrackEventBuilder {
	/**
	 * The value is sent as decimal text, so 3 becomes "3".
	 */
	public MilestoneEventBuilder(ZTrackEnums.Milestone milestone, int value) {
		// Must run first, because the setters below write into the event it creates.
		initEvent();
		event.setMilestone(milestone);
		event.setValue(Integer.toString(value));
	}

	@Override
	void setEventGid() {
		event.setGid("1");
	}

	@Override
	void setEventAction() {
		event.setAction(ZTrackEnums.Action.MILESTONE);
	}
}
