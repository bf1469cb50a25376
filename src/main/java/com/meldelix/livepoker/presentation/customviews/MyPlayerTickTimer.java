/*
 * A countdown for the player's turn. Once half of MyPlayerView.TIMEOUT_MS or less remains, it
 * vibrates briefly if vibration is enabled and starts a looping tick-tock sound. The view is held
 * weakly, and finish, cancelAndStop and releaseSound each stop the sound and clear played so a
 * later tick can start it again.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Vibrator;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

class MyPlayerTickTimer extends CountDownTimer {
	private boolean played;
	private int soundId;
	/**
	 * The reference is weak so the timer does not keep the view alive.
	 */
	private WeakReference<MyPlayerView> viewRef;
	
	public MyPlayerTickTimer(MyPlayerView view, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		
		viewRef = new WeakReference<MyPlayerView>(view);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		AppLog.logInfo("MyPlayerView", 
				"checking if the 'tick tock' sound must be play. Remaining Animation time: "+ millisUntilFinished);
		// Starts the tick-tock once half of TIMEOUT_MS or less remains; played blocks
		// repeats until it is stopped.
		if ((millisUntilFinished <= MyPlayerView.TIMEOUT_MS / 2)
				&& !played && (viewRef != null)) {
			// If the view has been collected, get() returns null and the exception is caught and
			// printed. played stays false, so each later tick tries again.
			try {
				// Vibration is skipped while the device's forceSync flag is set.
				if(Settings.getInstance(viewRef.get().getContext()).isVibrateEnabled() && !Device.getInstance().forceSync){
					((Vibrator)viewRef.get().getContext()
							.getSystemService(Context.VIBRATOR_SERVICE))
							.vibrate(500); // Vibrate for 0.5seconds
				}
				
				// The sound id is kept so the stop methods can stop this exact sound.
				soundId = SoundManager.playRepeat(viewRef.get().getContext(),
						R.raw.tick_tock_loop, 2);
				played = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Cancelling first means no further tick can restart the sound after it is stopped.
	 */
	public void cancelAndStop() {
		cancel();
		SoundManager.stopSound(soundId);
		played = false;
	}

	/**
	 * Releases the tick tock sound without cancelling the timer.
	 */
	public void releaseSound() {
		// Because the timer keeps running and played is cleared, the next tick under the threshold
		// starts the sound again.
		SoundManager.stopSound(soundId);
		played = false;
	}
	
	@Override
	public void onFinish() {
		SoundManager.stopSound(soundId);
		played = false;
	}

}
