package unnamed;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Z-track event builder for MessageClick events. Provides all functionality for creating event object to be tracked.
 *
 */
public class MessageClickEventBuilder extends ZTrackEventBuilder {
	/**
	 * Carries only the send key, which toJson writes with isSendkeyHashed set to "0".
	 */
	public MessageClickEventBuilder(String sendKey) {
		initEvent();

		event.setSendKey(sendKey);
	}

	@Override
	void setEventGid() {
		event.setGid("1");
	}

	@Override
	void setEventAction() {
		event.setAction(ZTrackEnums.Action.MESSAGE_CLICK);
	}
}
