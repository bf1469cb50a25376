/*
 * Runnable that reposts itself on an Android Handler every interval milliseconds and calls onTick
 * each time. It keeps going while running is set and the weakly held FrameTimeout still exists.
 * cancel drops a pending post, and deactivate makes later runs do nothing.
 */
package unnamed;

import android.os.Handler;

import com.meldelix.livepoker.presentation.customviews.FrameTimeout;

import java.lang.ref.WeakReference;

public abstract class TimeoutTicker implements Runnable {

	private Handler handler = null;
	private WeakReference<FrameTimeout> timeoutRef = null;
	protected int interval = 0;
	private boolean running;

    public TimeoutTicker(WeakReference<FrameTimeout> timeout) {
		timeoutRef = timeout;
        running = true;
	}

	@Override	
	public void run() {
		
		if (running) {
            if (handler==null) {
                handler = new Handler();
            }
            
            FrameTimeout timeout = timeoutRef.get();

            // Removing first keeps at most one pending post, even if run is also called directly.
            handler.removeCallbacks(this);
            
            if (timeout != null) {
	            handler.postDelayed(this, interval);
            	onTick(timeout);
            }
        }
	}

	public Handler getHandler(){
		return handler;
	}
	
	public void cancel(){
		if (handler != null) {
			handler.removeCallbacks(this);
		}
	}

    public void deactivate() {
        running = false;
    }
	
	protected abstract void onTick(FrameTimeout frameTimeout);
    
}
