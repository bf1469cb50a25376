/*
 * Builds a counter event with value 1 and no kingdom or phylum, and tags it with the associate
 * action instead of count.
 */
package unnamed;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

public class AssociateEventBuilder extends CounterEventBuilder {
	public AssociateEventBuilder(ZTrackEnums.Counter counter, String key) {
		super(counter, ZTrackEnums.Kingdom.NONE, ZTrackEnums.Phylum.NONE, 1L);
	}

	@Override
	void setEventAction() {
		event.setAction(ZTrackEnums.Action.ASSOCIATE);
	}
}
