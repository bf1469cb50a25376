/*
 * Blocks its thread for a fixed duration while spawning confetti, then posts a completion task to
 * the UI handler. Every 50 ms it drops one sprite per bitmap in the list, at a random x across the
 * sprite view's width and a random y below twice the bitmap's height.
 */
package com.meldelix.livepoker.presentation;

import android.graphics.Bitmap;

import com.meldelix.livepoker.util.UiHandler;

import java.util.Iterator;
import java.util.Random;

class ConfettiRunnable implements Runnable {

    final BuyChipsPopupViewList list;
    final Random random;
    final Random random1;

    ConfettiRunnable(BuyChipsPopupViewList buychipspopupviewlist,Random random,Random random1)
    {

        list = buychipspopupviewlist;
        this.random = random;
        this.random1 = random1;
    }

    @Override
    public void run()
    {
        long l = System.currentTimeMillis();
        // The end time is fixed at the start, so with a duration of 2000 ms the loop keeps
        // spawning until two seconds after run began.
        long l1 = BuyChipsPopupViewList.animationDuration + l;

        while(System.currentTimeMillis() < l1)
        {
            Iterator iterator = list.bitmaps.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Bitmap bitmap = (Bitmap)iterator.next();
                // The bitmap is skipped when the view has no width yet or the bitmap is empty,
                // because nextInt throws on a bound of zero.
                if(list.spriteView != null && list.spriteView.getWidth() > 0 && bitmap != null && bitmap.getHeight() > 0)
                {
                    float f = random.nextInt(list.spriteView.getWidth());
                    float f1 = random1.nextInt(bitmap.getHeight() * 2);
                    list.spriteView.spawnSprite(f, f1, bitmap, 25, false, false);
                }
            } while(true);
        try
        {
            Thread.sleep(50L);
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
    }

    // Posting hands refreshDailyDrip to the UI handler's thread instead of running it on this one.
    UiHandler.getInstance().post(new ConfettiEndRunnable(this));
}
}
