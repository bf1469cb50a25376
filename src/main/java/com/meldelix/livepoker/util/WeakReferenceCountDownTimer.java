package com.meldelix.livepoker.util;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * A CountDownTimer that holds its listener weakly, so a running timer does not keep a finished
 * view alive; ticks stop reaching the listener once it is collected.
 */
public class WeakReferenceCountDownTimer extends CountDownTimer {

	public interface CountDownTimerListener {
		void onTick(WeakReferenceCountDownTimer timer, long millisUntilFinished);
		void onFinish(WeakReferenceCountDownTimer timer);
	}

	private final WeakReference<? extends CountDownTimerListener> listenerRef;

	public WeakReferenceCountDownTimer(WeakReference<? extends CountDownTimerListener> listener, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		listenerRef = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		CountDownTimerListener listener = listenerRef == null ? null : listenerRef.get();
		if (listener != null) {
			listener.onTick(this, millisUntilFinished);
		} else {
			cancel();
		}
	}

	@Override
	public void onFinish() {
		CountDownTimerListener listener = listenerRef == null ? null : listenerRef.get();
		if (listener != null) {
			listener.onFinish(this);
		}
	}
}
