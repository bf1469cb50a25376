package unnamed;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Z-track event builder for MessageFromTo events. Provides all functionality for creating event object to be tracked.
 *
 */
public class MessageFromToEventBuilder extends ZTrackEventBuilder {
	/**
	 * The sender is stored as uid, which toJson cuts at the first colon unless it starts with '-'.
	 * to is sent as given.
	 */
	public MessageFromToEventBuilder(String sendKey, String from, String to, ZTrackEnums.Channel channel, ZTrackEnums.Category category,
			ZTrackEnums.SubCategory subCategory, ZTrackEnums.Creative creative) {
		// Must run first, because the setters below write into the event it creates.
		initEvent();

		event.setChannel(channel);
		event.setCategory(category);
		event.setSubCategory(subCategory);
		event.setCreative(creative);
		// Makes toJson also write isSendkeyHashed as "0".
		event.setSendKey(sendKey);
		event.setUid(from);
		event.setTo(to);		
	}

	@Override
	void setEventGid() {
		event.setGid("1");
	}

	@Override
	void setEventAction() {
		event.setAction(ZTrackEnums.Action.MESSAGE_FROM_TO);
	}

	/**
	 * Sets the family. Optional.
	 * @param family The desired family.
	 * @return The current event builder (fluent interface).
	 */
	public MessageFromToEventBuilder withFamily(ZTrackEnums.Family family) {
		event.setFamily(family);
		return this;
	}
	
	/**
	 * Sets the genus.  Optional.
	 * @param genus The desired genus.
	 * @return The current event builder (fluent interface).
	 */
	public MessageFromToEventBuilder withGenus(ZTrackEnums.Genus genus) {
		event.setGenus(genus);
		return this;
	}
	
}
