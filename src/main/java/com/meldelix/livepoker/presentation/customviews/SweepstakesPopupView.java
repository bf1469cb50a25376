/*
 * Runs the sweepstakes popup. Two WeakReferenceCountDownTimer instances report back to this view:
 * one counts the displayed prize up to PRIZE_TOTAL, and one repeatedly flips the lights animation
 * and refreshes a clock counting down to midnight in GMT-8. The play and close buttons cancel both
 * timers and then notify the owning MenuBarActivity, held weakly, with the sweepstakes name.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer.CountDownTimerListener;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.SimpleTimeZone;

public class SweepstakesPopupView extends CustomView implements WeakReferenceCountDownTimer.CountDownTimerListener
{
	private static final long PRIZE_TOTAL = 3150000000L;
	/**
	 * Amount subtracted per remaining millisecond in onTick.
	 */
	private static final long PRIZE_STEP = 825537L;

	WeakReferenceCountDownTimer lightsTimer;
	WeakReferenceCountDownTimer prizeTimer;

	private TextView winningAmountView;

	private TextView hourView;
	private TextView minuteView;
	private TextView secondView;

	private Calendar calendar;
	private ViewAnimator lightsAnimator;

	private WeakReference<MenuBarActivity> activity;

	private String sweepstakesName;

	public SweepstakesPopupView(Context context, String sweepstakesName)
	{
		super(context);

		// The context must be a MenuBarActivity or this cast throws; the weak reference lets the
		// activity be collected while the popup is alive.
		this.activity = new WeakReference<MenuBarActivity>((MenuBarActivity) context);
		this.sweepstakesName = sweepstakesName;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.sweepstakes_popup;
	}


	@Override
	protected void initViews()
	{
		super.initViews();

		Button button = (Button) findViewById(R.id.SweepstakesPopup_Button);
		button.setOnClickListener(new SweepstakesConfirmClickListener(this));

		ImageButton closeButton = (ImageButton) findViewById(R.id.SweepstakesPopup_closeButton);
		closeButton.setOnClickListener(new SweepstakesCancelClickListener(this));

		TextView legalNoticeText = (TextView)findViewById(R.id.Sweepstakes_Disclaimer_Footer_Text);
		if (legalNoticeText != null) {
			legalNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		lightsAnimator = (ViewAnimator) findViewById(R.id.Sweepstakes_LightsAnimator);
		lightsAnimator.setInAnimation(getContext(), android.R.anim.fade_in);
		lightsAnimator.setOutAnimation(getContext(), android.R.anim.fade_out);

		winningAmountView = (TextView) findViewById(R.id.Sweepstakes_WinningAmount);

		// start incrementing the winning amount
		prizeTimer = new WeakReferenceCountDownTimer(new WeakReference<>(this), 2500L - 1L, 50L - 1L);
		prizeTimer.start();

		hourView = (TextView) findViewById(R.id.Sweepstakes_Timer_Hour);
		minuteView = (TextView) findViewById(R.id.Sweepstakes_Timer_Minute);
		secondView = (TextView) findViewById(R.id.Sweepstakes_Timer_Second);

		// start countdown
		calendar = Calendar.getInstance();
		calendar.setTimeZone(SimpleTimeZone.getTimeZone("GMT-8"));
		updateCountdown();

		lightsTimer = new WeakReferenceCountDownTimer(new WeakReference<>(this), 200L, 400L);
		lightsTimer.start();
	}


	final void onPlayClicked()
	{
		if (activity != null && activity.get() != null) {
			// Timers are cancelled only when the activity is still reachable; otherwise they keep
			// running.
			cancelTimers();

			activity.get().onSweepstakesClosed(sweepstakesName);
		}
	}


	final void onCloseClicked()
	{
		if (activity != null && activity.get() != null) {
			cancelTimers();

			activity.get().onSweepstakesOpened(sweepstakesName);
		}
	}

	private void cancelTimers()
	{
		// Fields are nulled so that later callbacks no longer match the identity checks in onTick
		// and onFinish.
		if (lightsTimer != null) {
			lightsTimer.cancel();
			lightsTimer = null;
		}

		if (prizeTimer != null) {
			prizeTimer.cancel();
			prizeTimer = null;
		}
	}


	protected void updateCountdown()
	{
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Shows the time left until midnight GMT-8, e.g. at 22:15:30 it shows 01:44:29.
		hourView.setText(String.format("%02d", 23 - calendar.get(Calendar.HOUR_OF_DAY)));
		minuteView.setText(String.format("%02d", 59 - calendar.get(Calendar.MINUTE)));
		secondView.setText(String.format("%02d", 59 - calendar.get(Calendar.SECOND)));
	}

	@Override
	public void onTick(WeakReferenceCountDownTimer counter, long millisUntilFinished) {
		if (counter == prizeTimer) {
			// Amount = PRIZE_TOTAL - PRIZE_STEP * remaining ms, e.g. 1000 ms left gives 3150000000
			// - 825537000 = 2324463000, rising toward the total as the time runs out.
			winningAmountView.setText(PokerUtil.formatWholeNumberUs(PRIZE_TOTAL - (PRIZE_STEP * millisUntilFinished)));
		}
	}

	@Override
	public void onFinish(WeakReferenceCountDownTimer counter) {
		if (counter == lightsTimer) {
			lightsAnimator.showNext();
			updateCountdown();
			// Restarting the finished timer makes the lights and the clock repeat until
			// cancelTimers.
			counter.start();
		}
		if (counter == prizeTimer) {
			// The final value is exactly PRIZE_TOTAL, whatever the last tick showed.
			winningAmountView.setText(PokerUtil.formatWholeNumberUs(PRIZE_TOTAL));
		}
	}

}
