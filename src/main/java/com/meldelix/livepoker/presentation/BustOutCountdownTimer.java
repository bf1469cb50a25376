/*
 * Drives the bust-out modal's countdown. Each tick writes the remaining minutes and seconds into
 * two text views. On finish, unless the modal was dismissed or has no buy-chips listener, it
 * records a time-out event and closes the modal through that listener.
 */
package com.meldelix.livepoker.presentation;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

class BustOutCountdownTimer extends CountDownTimer {

    final TextView minutesView;

    final TextView secondsView;

    final BustOutModalView modalView;

    BustOutCountdownTimer(final BustOutModalView parent, final long millisInFuture, final long countDownInterval,
            final TextView minutesView, final TextView secondsView) {
        super(millisInFuture, countDownInterval);

        this.modalView = parent;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
    }

    @Override
    public void onFinish() {
        if (!modalView.dismissed && modalView.buyChipsListener != null) {
            modalView.trackEvent(modalView.inflateLayout(), ZTrackEnums.ZClass.TIME_OUT, null, ZTrackEnums.Genus.STOOD_UP);
            modalView.buyChipsListener.onClose();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shifts the remaining time by showTimeMillis minus countDownMillis. For example, 25000 ms
        // left with values 30000 and 20000 gives 15000, shown as "00" and "15". A negative result
        // leaves both views unchanged.
        millisUntilFinished -= (modalView.showTimeMillis - modalView.countDownMillis);
        if (millisUntilFinished >= 0) {
            long delta = millisUntilFinished / 1000;
            // Minutes are taken modulo 60, so 3700 seconds shows "01" for minutes (61 mod 60) and
            // "40" for seconds.
            minutesView.setText(String.format("%02d", (delta / 60) % 60));
            secondsView.setText(String.format("%02d", delta % 60));
        }
    }

}
