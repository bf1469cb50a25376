package com.meldelix.livepoker.slots.presentation;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

/**
 * Provides countdown messages to user until the Free Spin becomes available.
 */
public class FreeSpinTimer extends CountDownTimer {

	private WeakReference<SlotsGameActivity> activityRef;
	
	/**
	 * Constructs a new object for sending countdown messages related to free spins
	 * @param slotsGameActivity reference to <code>SlotsGameActivity</code>
	 * @param seconds time (in epoch seconds) when Free Spin will be available
	 */
	public FreeSpinTimer(WeakReference<SlotsGameActivity> slotsGameActivity, int seconds) {
		// Turns the epoch-second availability time into milliseconds remaining from now, ticking
		// once a second. For example, a target 90 seconds ahead gives a 90000 ms countdown.
		super (1000 * (long)seconds - System.currentTimeMillis(), 1000);
		this.activityRef = slotsGameActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {		
		// The activity is held weakly so the timer does not keep it alive. Ticks after it is gone
		// are skipped.
		SlotsGameActivity ref = this.activityRef.get();		
		if (ref != null) {
			ref.showMessage(ref.getString(R.string.Slots_FreeSpin_NextTime,
					DateUtils.formatElapsedTime((int) (millisUntilFinished / 1000))),
							false, false);
		}
	}

	@Override
	public void onFinish() {
		SlotsGameActivity ref = this.activityRef.get();
		
		if (ref != null) {
			// At zero the activity is asked to refresh, so the free spin state is reloaded instead
			// of shown from here.
			ref.onTournamentUpdated();
		}
	}

}
