/*
 * Checks that scratching a card reveals each of its cells and then reports the card complete. A 48
 * by 32 surface is split into eight regions. It is swiped along the top row and then along the
 * bottom row with synthetic touches. A listener collects the revealed positions and the completion
 * flag.
 */
package com.meldelix.livepoker.scratchers.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.scratchers.customviews.listeners.ScratchStatusListener;
import com.meldelix.livepoker.zlib.ScratcherData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.ref.Reference;
import java.util.TreeSet;

/** Cleared pixels are read back from the bitmap, which needs Robolectric's native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchSurfaceViewTest
{
    /**
     * Sends a horizontal swipe across the view at height y: a down at x 0, moves every 8 pixels,
     * and an up at x 48, seven events 8 ms apart.
     */
    private static void stroke(View v, float y)
    {
        long t = SystemClock.uptimeMillis();
        for (int i = 0, a = MotionEvent.ACTION_DOWN; i <= 48; i += 8, a = i < 48 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP)
        {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, a, i, y, 0));
        }
    }

    @Test
    public void aRegionIsRevealedOnceItsCellIsScratchedClearAndTheCardWhenAll()
    {
        // A game session holding an empty ScratcherData is created before the view, which is built
        // with the application context.
        Device.getInstance().getGameSession().createSessionHandler(new ScratcherData(), RuntimeEnvironment.getApplication());
        final TreeSet<Integer> revealed = new TreeSet<>();
        final boolean[] complete = {false};
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        ScratchSurfaceView s = new ScratchSurfaceView(RuntimeEnvironment.getApplication(), null);
        frame.addView(s);
        // Exact measure specs pin the view to 48 by 32 so region bounds follow from the widths set
        // next.
        frame.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(32, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 48, 32);
        // Eight cells 8 wide and 4 high; the checks below expect four per row, with positions 0 to
        // 3 on the y 8 swipe and 4 to 7 on the y 24 swipe.
        s.setTextWidth(new int[] {8, 8, 8, 8, 8, 8, 8, 8});
        s.setTextHeight(4);
        s.createRegions();
        ScratchStatusListener listener = new ScratchStatusListener()
        {
            public void onScratched(float x, float y) {}
            public void onRevealed(int pos) { revealed.add(pos); }
            public void onComplete() { complete[0] = true; }
        };
        s.setListener(listener); // the view holds it weakly: kept reachable to the end below
        // One draw into a bitmap of the view's size before any touch.
        s.draw(new Canvas(Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888)));
        stroke(s, 8);
        // The TreeSet keeps positions sorted, so the string comparison does not depend on the
        // order of reveal.
        assertEquals("[0, 1, 2, 3]", revealed.toString());
        assertTrue(!complete[0]);
        stroke(s, 24);
        // Completion is reported only once all eight regions are revealed, not after the first
        // row.
        assertEquals(8, revealed.size());
        assertTrue(complete[0]);
        // Keeps the listener strongly reachable until after the last assertion.
        Reference.reachabilityFence(listener);
    }
}
