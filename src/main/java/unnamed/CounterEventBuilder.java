package unnamed;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Z-track event builder. Provides all functionality for creating event object to be tracked.
 *
 */
public class CounterEventBuilder extends ZTrackEventBuilder {
	
	public CounterEventBuilder(ZTrackEnums.Counter counter, ZTrackEnums.Kingdom kingdom,
			ZTrackEnums.Phylum phylum) {
		// With no value given, the count is 1.
		this(counter, kingdom, phylum, 1L);
	}

	public CounterEventBuilder(ZTrackEnums.Counter counter, ZTrackEnums.Kingdom kingdom,
			ZTrackEnums.Phylum phylum, long value) {
		// The value is stored as decimal text, so 25L becomes "25".
		this(counter, kingdom, phylum, String.valueOf(value));
	}

	public CounterEventBuilder(ZTrackEnums.Counter counter, ZTrackEnums.Kingdom kingdom,
			ZTrackEnums.Phylum phylum, String value) {
		// Must run first, because the setters below write into the event it creates.
		initEvent();

		// With no session name, the negative hash id is used. toJson sends an id starting with '-'
		// unchanged and otherwise cuts any prefix up to the first colon.
		String sessionName = Device.getInstance().getSessionName();
		if(sessionName == null)
			sessionName = Device.getInstance().getNegativeHashId();

		event.setUserId(sessionName);
		event.setCounter(counter);
		event.setKingdom(kingdom);
		event.setPhylum(phylum);
		event.setValue(value);
	}

	@Override
	void setEventGid() {
		event.setGid("1");
	}

	@Override
	void setEventAction() {
		event.setAction(ZTrackEnums.Action.COUNT);
	}

	/**
	 * Sets the class. Optional.
	 * @param zClass The desired class.
	 * @return The current event builder (fluent interface).
	 */
	public CounterEventBuilder withZClass(ZTrackEnums.ZClass zClass) {
		event.setZClass(zClass);
		return this;
	}

	/**
	 * Sets the family. Optional.
	 * @param family The desired family.
	 * @return The current event builder (fluent interface).
	 */
	public CounterEventBuilder withFamily(ZTrackEnums.Family family) {
		event.setFamily(family);
		return this;
	}
	
	/**
	 * Sets the genus.  Optional.
	 * @param genus The desired genus.
	 * @return The current event builder (fluent interface).
	 */
	public CounterEventBuilder withGenus(ZTrackEnums.Genus genus) {
		event.setGenus(genus);
		return this;
	}

	/**
	 * Sets the milestone.
	 * @param milestone The desired milestone.
	 * @return The current event builder (fluent interface).
	 */
	public CounterEventBuilder withMilestone(ZTrackEnums.Milestone milestone) {
		event.setMilestone(milestone);
		return this;
	}
	
	/**
	 * Sets the value.
	 * @param value The desired value.
	 * @return The current event builder (fluent interface).
	 */
	public CounterEventBuilder withValue(long value) {
		// Replaces the value given to the constructor.
		event.setValue(Long.toString(value));
		return this;
	}
}
