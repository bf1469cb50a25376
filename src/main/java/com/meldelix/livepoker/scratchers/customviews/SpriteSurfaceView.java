/*
 * Runs a background render thread that draws short-lived sprites on a transparent surface layered
 * above other views. Sprites can be spawned from other threads. Each loop pass sleeps for
 * threadDelay, advances every sprite, drops finished ones, clears the surface and draws the rest.
 * Spawning and rendering share the sprite list by synchronizing on it. start launches the thread,
 * and stop clears running and waits for the thread to end.
 */
package com.meldelix.livepoker.scratchers.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

public class SpriteSurfaceView extends SurfaceView implements Runnable
{
    // private member variables
    private Thread thread = null;
    private SurfaceHolder surfaceHolder = getHolder();
    private long threadDelay;
    /**
     * Loop condition for the render thread; start sets it before the thread runs, and stop clears
     * it before joining.
     */
    boolean running;

    private ArrayList<Sprite> sprites, finishedSprites;

    private Random randomX, randomY;

    private int spriteMode;
    private static final int MODE_A = 2, MODE_B = 7, MODE_C = 1, MODE_D = 10;

    public SpriteSurfaceView(Context context, AttributeSet attrSet)
    {
        super(context, attrSet);
        // Placing the surface on top with a translucent format lets cleared pixels show the views
        // beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(false);

        sprites = new ArrayList<Sprite>();
        finishedSprites = new ArrayList<Sprite>();

        randomX = new Random();
        randomY = new Random();
    }

    public void setID(int sprite)
    {
        spriteMode = sprite;
    }

    public void spawnSprite(float x, float y, Bitmap bitmap, int frames, boolean fade, boolean jitter)
    {
        if (jitter)
        {
            // Jitter adds 2 to 6 pixels to x and 1 to 9 to y; e.g. (100,50) lands anywhere from
            // (102,51) to (106,59).
            addSprite(2 + (randomX.nextInt(5) + x), 1 + (randomY.nextInt(9) + y), bitmap, frames, fade);
        }
        else
        {
            addSprite(x, y, bitmap, frames, fade);
        }
    }

    public void setThreadDelay(long delay)
    {
        threadDelay = delay;
    }

    public void run()
    {
        Canvas canvas = null;

        while (running)
        {
            if (surfaceHolder == null || surfaceHolder.getSurface().isValid())
            {
                canvas = null;
                try
                {
                    // The sleep sets the pace, e.g. a 33 ms delay gives at most about 30 passes a
                    // second; an interrupt skips that frame.
                    Thread.sleep(threadDelay);
                    canvas = surfaceHolder.lockCanvas(null);
                    removeFinishedSprites();
                    drawSprites(canvas);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (canvas != null)
                    {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    private void drawSprites(Canvas canvas)
    {
        if (canvas != null)
        {
            // Wipes the previous frame to full transparency before redrawing.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            synchronized (sprites)
            {
                for (Sprite sprite : sprites)
                {
                    sprite.draw(canvas);
                }
            }
        }
    }

    private void removeFinishedSprites()
    {
        if (sprites != null && finishedSprites != null)
        {
            synchronized (sprites)
            {
                for (Sprite sprite : sprites)
                {
                    // Because sprites advance before removal, a sprite is dropped on the tick its
                    // frame count wraps and is never drawn at the reset frame.
                    sprite.advance();
                    if (sprite.isFinished())
                    {
                        finishedSprites.add(sprite);
                    }
                }
                synchronized (finishedSprites)
                {
                    sprites.removeAll(finishedSprites);
                    finishedSprites.clear();
                }
            }
        }
    }

    private void addSprite(float x, float y, Bitmap spriteBitmap, int frameCount, boolean fading)
    {
        Sprite sprite = new Sprite();
        // The whole bitmap is one frame, so its size becomes the sprite's size and the centring
        // offset used by setX and setY.
        sprite.initialize(spriteBitmap, spriteBitmap.getHeight(), spriteBitmap.getWidth(), frameCount, fading);
        if (spriteMode == MODE_C)
        {
            sprite.setSpriteType(1);
        }
        sprite.setX((int) x);
        sprite.setY((int) y);
        if (sprites != null)
        {
            synchronized (sprites)
            {
                sprites.add(sprite);
            }
        }
    }

    public void stop()
    {
        running = false;
        try
        {
            if (thread != null)
            {
                // Blocks the caller until the render loop sees running cleared and exits.
                thread.join();
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        thread = null;
    }

    public void start()
    {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public boolean isRunning()
    {
        return this.running;
    }
}
