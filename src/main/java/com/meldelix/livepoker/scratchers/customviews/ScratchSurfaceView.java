/*
 * Implements a scratch-off layer: a copy of the cover bitmap is stretched over the parent view,
 * and touch strokes are mapped into bitmap pixels and erased from that copy with a clearing paint.
 * After each stroke step, sample points in the eight text cells built by createRegions are read
 * back from the bitmap. A point whose pixel has become zero is marked, each region reports when it
 * is fully uncovered, and onComplete goes to the listener once all regions are done. A timer task
 * plays a scratch sound while scratching continues.
 */
package com.meldelix.livepoker.scratchers.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.scratchers.customviews.listeners.ScratchStatusListener;
import com.meldelix.livepoker.scratchers.presentation.ScratchersAssets;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class ScratchSurfaceView extends View implements ScratchStatusListener {

    /**
     * Brush width in density-independent pixels; the constructor scales it by display density,
     * e.g. 36 px at density 2.
     */
    private static final float STROKE_WIDTH_DP = 18;
    /**
     * Minimum travel in bitmap pixels, along either axis, before a move extends the stroke; this
     * filters out jitter.
     */
    private static final float MIN_MOVE_DISTANCE = 4f;

    private WeakReference<ScratchStatusListener> listenerRef;

    private Bitmap scratchBitmap;
    private Path strokePath;
    private Paint erasePaint, bitmapPaint;
    private float strokeWidth, scaleX, scaleY;
    private ArrayList<ScratchRegion> regions;
    private Canvas scratchCanvas;

    private Timer timer;
    private static final long TIMER_PERIOD_MS = 322;
    /**
     * scratchedRecently is set by touch handling and read and cleared by the timer task on its own
     * thread; analyticsSent limits the start event to one per view.
     */
    boolean scratchedRecently = false, analyticsSent = false;

    public ScratchSurfaceView(Context context)
    {
        this(context, null);
    }

    public ScratchSurfaceView(Context context, AttributeSet attrSet)
    {
        super(context, attrSet);

        strokeWidth = STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density;

        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(strokeWidth);
        // CLEAR writes fully transparent pixels, value 0, which continueStroke and checkRegions
        // test for.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePath = new Path();

        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        Bitmap tmpBitmap = null;
        if (ScratchersAssets.getInstance() != null) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) ScratchersAssets.getInstance().getScratchArea(null);
            if (bmpDrawable != null) {
                tmpBitmap = bmpDrawable.getBitmap();
            }
        }

        if (tmpBitmap == null) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;
            tmpBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_scratch_area_gold, bitmapOptions);
        }

        // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap,
        // and erasing needs an alpha channel.
        scratchBitmap = tmpBitmap.copy(Bitmap.Config.ARGB_8888, true);
        scratchCanvas = new Canvas(scratchBitmap);
    }

    public void setListener(ScratchStatusListener listener)
    {
        listenerRef = new WeakReference<>(listener);
    }

    protected void onDraw(Canvas canvas)
    {
        // These are the scale factors from bitmap pixels to the parent's size, and onTouchEvent
        // divides by them, so touches map correctly only after a first draw. E.g. a 200 px wide
        // bitmap in a 600 px parent gives scaleX 3, so a touch at x 300 hits bitmap x 100.
        scaleX = (float) ((View) getParent()).getWidth() / (float) scratchBitmap.getWidth();
        scaleY = (float) ((View) getParent()).getHeight() / (float) scratchBitmap.getHeight();

        canvas.drawBitmap(scratchBitmap, null, new Rect(0, 0, ((View) getParent()).getWidth(), ((View) getParent()).getHeight()), bitmapPaint);
        if (scratchCanvas != null) {
            scratchCanvas.drawPath(strokePath, erasePaint);
        }
    }

    private float lastX, lastY;
    private void startStroke(float x, float y) {
        if (strokePath != null) {
            strokePath.reset();
            strokePath.moveTo(x, y);
            lastX = x;
            lastY = y;
        }
    }
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX), dy = Math.abs(y - lastY);
        if (dx >= MIN_MOVE_DISTANCE || dy >= MIN_MOVE_DISTANCE) {
            if (strokePath != null) {
                // Curves to the midpoint of the old and new positions to smooth the path; e.g.
                // moving from (10,10) to (20,14) ends the curve at (15,12).
                strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
            }

            if (listenerRef != null && listenerRef.get() != null) {
                // The listener hears onScratched only when the touch lies inside the bitmap on a
                // pixel not yet cleared, so rubbing bare areas neither counts nor triggers sound.
                if ((x > 0 && y > 0 && x < scratchBitmap.getWidth() && y < scratchBitmap.getHeight())
                        && (scratchBitmap.getPixel((int) x, (int) y) != 0)) {
                    listenerRef.get().onScratched(x, y);
                    scratchedRecently = true;
                }
            }
            checkRegions();
        }
    }
    /**
     * Cancels any running timer first so only one task plays sounds; the new task fires at once
     * and then every 322 ms.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new ScratchTimerTask(this), 0, TIMER_PERIOD_MS);
    }
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
    private void endStroke() {
        if (strokePath != null && scratchCanvas != null) {
            // Closes the path at the last accepted point and erases it immediately, since no
            // further move will arrive, then resets it for the next touch.
            strokePath.lineTo(lastX, lastY);
            scratchCanvas.drawPath(strokePath, erasePaint);
            checkRegions();
            strokePath.reset();
        }
    }

    private void checkRegions() {
        if (regions != null) {
            // The first region check after regions exist sends one start event, and only when the
            // experiment toggle is on.
            if (!analyticsSent) {
                analyticsSent = true;
                // First scratch of a scratcher .. track analytic
                boolean isSilver = Device.getInstance().getGameSession().getSessionHandler().isHappyHourSilver();
                boolean ftue = Device.getInstance().getGameSession().getSessionHandler().isFtue();
                if (ExperimentManager.getInstance().isScratcherToggleEnabled()) {
                    ZTracker.getInstance().trackEvent(
                            "game_action",
                            "1",
                            "hh_scratchers",
                            isSilver ? "scratcher_silver" : "scratcher_golden",
                            null,
                            "start",
                            ftue ? "ftue" : null,
                            null,
                            "count");
                }
            }

            for (ScratchRegion r : regions) {
                if (!r.isComplete()) {
                    for (Point p : r.getPoints().keySet()) {
                        // Sample points are clamped into the bitmap so an edge point cannot fall
                        // outside it; a pixel value of 0 means the CLEAR paint reached it.
                        int c = scratchBitmap.getPixel(Math.min(Math.max(p.x, 0), scratchBitmap.getWidth() - 1),
                                Math.min(Math.max(p.y, 0), scratchBitmap.getHeight() - 1));
                        if (c == 0) {
                            if (!r.isComplete()) {
                                r.markPointScratched(p);
                                notifyIfComplete();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends onComplete once all regions are complete; since it runs after each mark, it fires when
     * a mark finishes the last open region.
     */
    private void notifyIfComplete()
    {
        if (regions != null) {
            boolean shouldNotify = true;
            for(ScratchRegion r : regions) {
                if(!r.isComplete()) {
                    shouldNotify = false;
                    break;
                }
            }
            if (shouldNotify) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onComplete();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        float x = e.getX() / scaleX;
        float y = e.getY() / scaleY;

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endStroke();
                invalidate();
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    private Rect[] cellRects;
    private int[] textWidths;
    private int textHeight;

    public void setTextHeight(int height) {
        this.textHeight = height;
    }

    public void setTextWidth(int[] widths) {
        textWidths = widths;
    }

    /**
     * Splits the bitmap into a 2 by 4 grid, row by row, and centres a rectangle the size of each
     * text in its cell; textWidths needs at least eight entries and textHeight must be set.
     */
    public void createRegions()
    {
        if (scratchCanvas != null) {

            // For a canvas backed by a bitmap, the clip covers the whole bitmap, so right and
            // bottom give its size in pixels.
            Rect clipBounds = scratchCanvas.getClipBounds();
            int clipHeight = clipBounds.bottom;
            int clipWidth = clipBounds.right;

            int col = 2;
            int row = 4;

            int textAreaWidth = clipWidth / col;
            int textAreaHeight = clipHeight / row;

            cellRects = new Rect[(row) * (col)];

            int i = 0;
            for (int y = 0; y < row; y++) {
                for (int x = 0; x < col; x++) {
                    // E.g. a 400 px wide bitmap gives 200 px cells; a text width of 120 leaves a
                    // 40 px margin on each side, so cell 0 spans 40 to 160.
                    cellRects[i] = new Rect(
                            x * textAreaWidth + (textAreaWidth - textWidths[i]) / 2,
                            y * textAreaHeight + (textAreaHeight - textHeight) / 2,
                            (x + 1) * textAreaWidth - (textAreaWidth - textWidths[i]) / 2,
                            (y + 1) * textAreaHeight - (textAreaHeight - textHeight) / 2
                    );
                    i++;
                }
            }

            regions = new ArrayList<>();
            for (int r = 0; r < cellRects.length; r++) {
                HashMap<Point, Boolean> points = new HashMap<>();
                float width = cellRects[r].width();
                // Points are spaced about three quarters of a brush width apart along the
                // rectangle's vertical middle. E.g. 120 px with a 36 px brush gives round(4.44) =
                // 4 points, 120 / 5 = 24 apart.
                float numPoints = Math.round(width / (strokeWidth * 0.75));
                float pointSep = width / (1.0f + numPoints);
                for (int p = 1; p <= numPoints; p++) {
                    points.put(new Point(Math.round(cellRects[r].left + p * pointSep),
                            cellRects[r].centerY()), false);
                }
                // The view passes itself as listener so each region's reveal is forwarded through
                // onRevealed.
                regions.add(new ScratchRegion(points, r, this));
            }
        }
    }

    @Override
    public void onRevealed(int region)
    {
        if (this.listenerRef != null && listenerRef.get() != null) {
            this.listenerRef.get().onRevealed(region);
        }
    }

    @Override
    public void onComplete() // No-op
    {}

    @Override
    public void onScratched(float x, float y) // No-op
    {}
}
