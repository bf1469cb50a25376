package unnamed;

import com.meldelix.livepoker.zlib.StringPair;
import com.meldelix.livepoker.zlib.ZTracker;

/**
 * Template to create event to be tracked by Z-track. Concrete implementations set constants by implementing "setEventGid()" and "setEventAction()".
 *
 */
public abstract class ZTrackEventBuilder {

	/**
	 * Abstract base for zTrack event builders. Subclasses supply the gid and action; the event is
	 * created once and then reused.
	 */
	protected ZTrackEvent event = null;
	
	/**
	 * Initializes the event to be dispatched.
	 */
	public void initEvent() {
		// The event is created only on the first call. Later calls keep all fields and only
		// reapply the gid and the action.
		if (event == null)
			event = new ZTrackEvent();

		// These run from subclass constructors, so overrides must use only event and not subclass
		// fields.
		setEventGid();
		setEventAction();
	}
	
	/**
	 * Add parameters to the event (pairs (string, string)).
	 * @param params The parameters (array of pairs).
	 */
	public void setParams(StringPair[] params) {
		// Needs the event to exist. Every subclass constructor shown creates it through initEvent.
		event.setParams(params);
	}
	
	/**
	 * Dispatches the event to ZTracker for processing.
	 */
	public void send() {
		// Reapplies the gid and action just before sending, so setEventAction decides the action
		// that is sent.
		initEvent();

		ZTracker.getInstance().addStat(getEvent());
	}

	/**
	 * Returns the built event.
	 */
	public ZTrackEvent getEvent() {
		return event;
	}
	
	abstract void setEventGid();
	
	abstract void setEventAction();
}
