/*
 * Drives a chip-rain effect on a SpriteSurfaceView by spawning falling chip sprites from a
 * countdown timer. start shows and starts the surface and launches a timer whose onTick spawns
 * chipsPerTick chips at random x positions along the top edge; onFinish calls stop, which cancels
 * the timer and hides the surface again. With a null surface, start and stop do nothing and
 * spawnChips adds nothing.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer.CountDownTimerListener;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChipRainAnimator implements CountDownTimerListener
{
    private static final int ANIMATION_MS = 1000;
    private static final int FRAME_DELAY_MS = 33;
    private static final int[] CHIP_DRAWABLES = new int[] {R.drawable.chip_1, R.drawable.chip_2, R.drawable.chip_5, R.drawable.chip_10};
    private static final int MAX_CHIPS_PER_TICK = 10;
    
    private WeakReferenceCountDownTimer timer;
    private SpriteSurfaceView surface;
    private int chipsPerTick;
    private List<Bitmap> chipBitmaps;
    private Random random;
    
    public ChipRainAnimator(Context context, SpriteSurfaceView surface)
    {
        this(context, surface, 1);
    }
    
    public ChipRainAnimator(Context context, SpriteSurfaceView surface, int chipsPerTick)
    {
        this.surface = surface;
        this.chipsPerTick = chipsPerTick;
        random = new Random();
        loadBitmaps(context.getResources());
        if (this.surface != null)
            this.surface.setVisibility(View.INVISIBLE);
    }
    
    private void loadBitmaps(Resources resources)
    {
        chipBitmaps = new ArrayList<Bitmap>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        for (int drawableId : CHIP_DRAWABLES)
            chipBitmaps.add(BitmapFactory.decodeResource(resources, drawableId, options));
    }

    /**
     * Clamps to 1..MAX_CHIPS_PER_TICK, so 0 becomes 1 and 25 becomes 10; the constructor stores
     * its argument without this clamp.
     */
    public void setChipsPerTick(int chips)
    {
        if (chips < 1)
            chips = 1;
        else if(chips > MAX_CHIPS_PER_TICK)
            chips = MAX_CHIPS_PER_TICK;
        chipsPerTick = chips;
    }
    
    public void start(int msToGrace)
    {
        // A start while the surface is already running is ignored, so no second timer is created.
        if (surface != null && !surface.isRunning())
        {
            surface.setThreadDelay(FRAME_DELAY_MS);
            surface.setVisibility(View.VISIBLE);
            surface.start();
            // The timer lasts the grace period plus ANIMATION_MS, ticks once per frame delay, and
            // receives only a WeakReference to this animator.
            timer = new WeakReferenceCountDownTimer(new WeakReference<CountDownTimerListener>(this), msToGrace + ANIMATION_MS, FRAME_DELAY_MS);
            timer.start();
        }
    }
    
    public void stop()
    {
        if (surface != null && surface.isRunning())
        {
            timer.cancel();
            surface.stop();
            surface.setVisibility(View.INVISIBLE);
        }
    }

    public void spawnChips(int num)
    {
        for (int i = 0; i < num; i++)
        {
            // Zero width means the surface is not laid out yet; the check also keeps
            // Random.nextInt from getting zero, which throws.
            if (surface != null && surface.getWidth() > 0 &&
                chipBitmaps != null && chipBitmaps.size() > 0)
            {
                int x = random.nextInt(surface.getWidth());
                final Bitmap bitmap = chipBitmaps.get(random.nextInt(chipBitmaps.size()));
                surface.spawnSprite(x, 0, bitmap, 50, false, false);
            }
        }
    }

    @Override
    public void onTick(WeakReferenceCountDownTimer timer, long millisUntilFinished)
    {
        // Spawns only while at least twice ANIMATION_MS remain: start(3000) gives a 4000 ms timer
        // that spawns for about the first 2000 ms, then lets chips fall for 2000 ms before
        // onFinish; with msToGrace under 1000 none spawn.
        if (millisUntilFinished - ANIMATION_MS >= ANIMATION_MS)
            spawnChips(chipsPerTick);
    }

    @Override
    public void onFinish(WeakReferenceCountDownTimer timer)
    {
        stop();
    }
}
