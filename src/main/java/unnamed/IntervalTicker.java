/*
 * Ticks at an interval the caller sets, in milliseconds, and asks the timeout view to redraw on
 * each tick.
 */
package unnamed;

import com.meldelix.livepoker.presentation.customviews.FrameTimeout;

import java.lang.ref.WeakReference;

public class IntervalTicker extends TimeoutTicker {
	
	public IntervalTicker(WeakReference<FrameTimeout> timeout, int interval) {
		super(timeout);
        this.interval = interval;
    }

	@Override
	protected void onTick(FrameTimeout timeout) {
		timeout.redraw();
	}

}
