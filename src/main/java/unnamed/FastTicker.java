/*
 * Ticks every 20 milliseconds and only invalidates the timeout view on each tick, so Android
 * redraws it.
 */
package unnamed;

import com.meldelix.livepoker.presentation.customviews.FrameTimeout;

import java.lang.ref.WeakReference;

public class FastTicker extends TimeoutTicker {
	
	public FastTicker(WeakReference<FrameTimeout> timeout) {
		super(timeout);
        interval = 20;
	}

	@Override
	protected void onTick(FrameTimeout timeout) {
		timeout.invalidateView();
	}

}
