/*
 * ImageView that records each runnable passed to its own post and postDelayed as a weak reference,
 * so cancelPending can remove them all in one call. It also keeps a synchronized PLAYING/HIDDEN
 * state that starts as HIDDEN. startAnimation and stopAnimation post WinFrameShowRunnable and
 * WinFrameHideRunnable through the UiHandler rather than this view, so cancelPending does not
 * cover them.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meldelix.livepoker.util.UiHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WinFrameView extends ImageView
{
	@Override
	public boolean postDelayed(Runnable action, long delayMillis)
	{
		// Created lazily on the first post; a null action is forwarded but not recorded.
		if (pendingRunnables == null) {
			pendingRunnables = new ArrayList<WeakReference<Runnable>>();
		}

		final boolean wasSuccessful = super.postDelayed(action, delayMillis);
		if (action != null) {
			pendingRunnables.add(new WeakReference<Runnable>(action));
		}

		return wasSuccessful;
	}

	@Override
	public boolean post(Runnable action)
	{
		if (pendingRunnables == null) {
			pendingRunnables = new ArrayList<WeakReference<Runnable>>();
		}

		final boolean wasSuccessful = super.post(action);
		if (action != null) {
			pendingRunnables.add(new WeakReference<Runnable>(action));
		}

		return wasSuccessful;
	}

	public void cancelPending()
	{
		if (pendingRunnables != null) {
			for (WeakReference<Runnable> runnable : pendingRunnables) {
				// Runnables that have been collected are skipped; the list is only emptied here,
				// so it grows with every post until then.
				if (runnable.get() != null) {
					removeCallbacks(runnable.get());
				}
			}

			pendingRunnables.clear();
		}
	}

	private ArrayList<WeakReference<Runnable>> pendingRunnables;

	public WinFrameView(Context context)
	{
		super(context);
	}

	public WinFrameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WinFrameView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void startAnimation()
	{
		UiHandler.getInstance().post(new WinFrameShowRunnable(this));
	}

	public void stopAnimation()
	{
		UiHandler.getInstance().post(new WinFrameHideRunnable(this));
	}

	public synchronized void setState(WinFrameView.AnimationState state)
	{
		this.state = state;
	}

	public synchronized WinFrameView.AnimationState getState()
	{
		return state;
	}

	private WinFrameView.AnimationState state = WinFrameView.AnimationState.HIDDEN;

enum AnimationState
{
	PLAYING, HIDDEN,
};
}
