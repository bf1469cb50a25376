/*
 * Draws one slot reel: the top-left symbolWidth by symbolHeight region of the bitmap, placed at
 * offsetX and at a vertical scrollPosition that advance() moves by speed and wrap() folds back.
 * setup must run first, since centerX and configureSpin read the sizes and stop index it stores.
 * configureSpin sets the start position and loopLength; until it runs, loopLength is 0 and wrap()
 * does nothing.
 */
package com.meldelix.livepoker.slots.presentation.customviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class SlotReel {
    private Bitmap bitmap;
    private Rect sourceRect;
    private int offsetX;
    private int symbolHeight;
    private int symbolWidth;
    private int scrollPosition;
    private int speed;
    private int stopIndex;
    private boolean running;
    private int loopLength;
    private Paint paint;

    public SlotReel() {
        this.sourceRect = new Rect(0, 0, 0, 0);
        this.offsetX = 0;
        this.scrollPosition = 0;
        this.running = false;
        this.paint = new Paint();
    }

    public void setup(Bitmap slotBitmap, int singleObjectHeight, int singleObjectWidth, int stopAt, int speed) {
        bitmap = slotBitmap;
        symbolHeight = singleObjectHeight;
        symbolWidth = singleObjectWidth;
        sourceRect.top = 0;
        sourceRect.bottom = symbolHeight;
        sourceRect.left = 0;
        sourceRect.right = symbolWidth;
        this.speed = speed;
        stopIndex = stopAt;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public int getStopIndex() {
        return stopIndex;
    }

    public void advance() {
        scrollPosition += speed;
        wrap();
    }

    public void wrap() {
        if (loopLength > 0) {
            if (scrollPosition > loopLength) {
                // Example: with loopLength 750 and symbolHeight 100, a scrollPosition of 760
                // becomes 760 % 750 - 100 = -90, so the symbol re-enters one symbol height above
                // the top.
                scrollPosition = (scrollPosition % loopLength) - symbolHeight;
            }
        }
    }

    public void centerX(int parentObjectWidth) {
        offsetX = ((parentObjectWidth / 2) - (symbolWidth / 2));
    }

    public void configureSpin(int parentObjectHeight, int numberOfRounds) {
        // Example: parent height 600, stopIndex 1, symbolHeight 100 and 3 rounds give stopPosition
        // = 100 * 4 = 400 and loopLength = (200 + 50) * 3 = 750, and scrollPosition starts at 300.
        int stopPosition = (parentObjectHeight / 6) * ((3 * stopIndex) + 1);
        loopLength = ((parentObjectHeight / 3) + (symbolHeight / 2)) * numberOfRounds;
        scrollPosition = stopPosition - symbolHeight;
    }

    public void draw(Canvas canvas) {
        Rect rect = new Rect(getOffsetX(), getScrollPosition(), getOffsetX() + symbolWidth, getScrollPosition() + symbolHeight);
        // Nothing is drawn when there is no canvas, or the bitmap is unset or recycled.
        if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, sourceRect, rect, paint);
        }
    }

    public boolean isRunning() {
        return running;
    }
}
