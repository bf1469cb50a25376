/*
 * Draws a countdown border, a rounded-rectangle stroke that is erased bit by bit along its outline
 * as timeoutMillis elapses. It shifts from green to yellow to red, then fades out. setTimeout must
 * come first. A landscape layout pass then builds the outline points in updateLayout, and start
 * resets state, creates one timestamp per point and hands the view weakly to an IntervalTicker and
 * a FastTicker. Each drawFrame, reached through redraw, paints into an offscreen bitmap. onDraw
 * copies that bitmap to the screen, and invalidateView can be called from any thread. The
 * geometry, path builder and bounds are static, so all instances share them.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.RoundedRectangle;
import com.meldelix.livepoker.util.TabletHelper;

import java.lang.ref.WeakReference;

import unnamed.FastTicker;
import unnamed.IntervalTicker;

public class FrameTimeout extends View {

  public static final int DEFAULT_INTERVAL = 20;
  
  public static final String LOG_TAG = "FrameTimeout";
  private static final int DEFAULT_SAMPLE_DELAY = 20;
  private static final int DEFAULT_SEGMENTS = 10;

  /**
   * Static geometry fields are overwritten by every constructor and every outline rebuild, so the
   * last writer wins for all instances.
   */
  private static RoundedRectangle pathBuilder = null;
  private static int radius;
  private static int horizontalPadding;
  private static int verticalPadding;
  private static int leftInset;
  private static int topInset;
  private static int strokeWidth;
  private static float[] points;

  private static final long startDelay = 0;
  private static final long startOffset = 0;

  private static Paint trailPaint = null;
  /**
   * A point is drawn only once the clock is at least this far past its scheduled time.
   */
  private static int minLagMillis = 100;

  private static final int TABLET_WIDTH_THRESHOLD = 1280;
  
  private int timeoutMillis;
  private long startTimeMillis = 0;

  private static int lastInnerHeight;
  private static int lastInnerWidth;
  private int lastHeight = 0;
  private int lastWidth = 0;
  private int totalSteps = 0;
  /**
   * Measured in floats of the x,y array, so the default of 4 advances two points per step.
   */
  private int stepSize = 4;

  private Thread timerThread = null;
  private Thread drawThread = null;
  private static RectF boundsRect = null;

  private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int stepIndex = 0;
  private float[] pathPoints = null;
  private long[] timeChecks = null;
  private int pointCount = 0;
  boolean finished = false;
  boolean fadedOut = true;
  boolean running = false;
  boolean paused = false;
  int alpha = 255;
  int red = 0;
  int green = 255;
  int blue = 0;

  private Canvas offscreenCanvas = null;
  private Bitmap offscreenBitmap = null;

  private FastTicker drawRunnable = null;
  private IntervalTicker timerRunnable = null;

  Path trailPath = new Path();

  static {
    trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    trailPaint.setColor(Color.TRANSPARENT);
    // SRC with a transparent color replaces pixels with transparency, so drawing the trail erases
    // the stroke already drawn under it.
    trailPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    trailPaint.setStyle(Paint.Style.STROKE);
    trailPaint.setDither(true);
    trailPaint.setStrokeWidth(20);
    boundsRect = null;
  }

  public FrameTimeout(Context context, float startDelay, float startOffset, int timeoutMillis) {
    super(context);
  }

  public FrameTimeout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Sizes depend on device class and screen width. Example: a phone 720 px wide gets radius 8,
    // padding 2 and stroke 3.
    if(TabletHelper.isTabletDevice())
    {
      int screenWidth = LivePokerApplication.getContext().getResources().getDisplayMetrics().widthPixels;

      if(screenWidth <= TABLET_WIDTH_THRESHOLD)
      {
        radius = 6;
        horizontalPadding = 2;
        verticalPadding = 2;
        leftInset = 2;
        topInset = 2;
        strokeWidth = 4;  
      }
      else
      {
        radius = 14;
        leftInset = 7;
        topInset = 3;
        horizontalPadding = 6;
        verticalPadding = 8;
        strokeWidth = 7;
      }
    }
    else
    {
      int screenWidth = LivePokerApplication.getContext().getResources().getDisplayMetrics().widthPixels;
  
      //Set based on device width.
      if(screenWidth <= 480)
      {
        radius = 6;
        horizontalPadding = 1;
        verticalPadding = 1;
        leftInset = 1;
        topInset = 1;
        strokeWidth = 2;
      }
      else if(screenWidth <= 960)
      {
        radius = 8;
        horizontalPadding = 2;
        verticalPadding = 2;
        leftInset = 2;
        topInset = 2;
        strokeWidth = 3;  
      }
      else
      {
        radius = 10;
        horizontalPadding = 3;
        verticalPadding = 3;
        leftInset = 3;
        topInset = 3;
        strokeWidth = 4;  
      }
    }

    fillPaint.setARGB(alpha, red, green, blue);
    fillPaint.setStyle(Paint.Style.STROKE);
    fillPaint.setDither(true);
    fillPaint.setStrokeWidth(strokeWidth);
  }

  public void finish() {
    finished = true;
  }

  public void start() {
    // totalSteps is non-zero only after setTimeout and an outline rebuild in updateLayout, so
    // calling start before that does nothing.
    if (totalSteps != 0) {
      if (offscreenCanvas == null) {
        offscreenBitmap = Bitmap.createBitmap(lastWidth, lastHeight, Bitmap.Config.ARGB_8888);
        offscreenCanvas = new Canvas(offscreenBitmap);
      }
      stepIndex = 0;
      finished = false;
      fadedOut = false;
      paused = false;
      startTimeMillis = System.currentTimeMillis();
      initTimeChecks(startTimeMillis);

      if (fillPaint != null) {
        alpha = 255;
        red = 0;
        green = 255;
        blue = 0;
        fillPaint.setARGB(alpha, red, green, blue);
        fillPaint.setColor(Color.GREEN);
      }

      running = true;

      if (timerRunnable == null)
        timerRunnable = new IntervalTicker(new WeakReference<FrameTimeout>(this), totalSteps);
      if (timerThread == null)
        timerThread = new Thread(timerRunnable);
      // Thread.run, not start, runs the ticker's run method on the calling thread before start
      // continues.
      timerThread.run();

      if (drawRunnable == null)
        drawRunnable = new FastTicker(new WeakReference<FrameTimeout>(this));
      if (drawThread == null)
        drawThread = new Thread(drawRunnable);
      drawThread.run();

      // Clears the erased trail from any earlier countdown.
      trailPath.reset();
    }
  }

  private void initTimeChecks(Long startTimeMillis) {
    if (pointCount > 0) {
      AppLog.logDebug(LOG_TAG, "creating mTimeCheckArray");
      // One check time per point. Example: 400 floats make 200 checks, and a 20000 ms timeout
      // gives a 100 ms interval, so the checks fall at start, start+100 ... start+19900. The
      // interval uses integer division.
      timeChecks = new long[pointCount / 2];
      long arrayInterval = timeoutMillis / timeChecks.length;
      AppLog.logDebug(LOG_TAG, "timeout: " + this.timeoutMillis);
      AppLog.logDebug(LOG_TAG, "arrayInterval: " + arrayInterval);
      for (int i = 0; i < timeChecks.length; i++)
        timeChecks[i] = (startTimeMillis + i * arrayInterval);
    }
  }

  public void invalidateView() {
    // postInvalidate can be called from a non-UI thread, unlike invalidate.
    postInvalidate();
  }

  public void release() {
    // The tickers are deactivated and cancelled before the bitmap is recycled. A later start
    // creates a new bitmap and new tickers, because the canvas and tickers are set to null.
    if (timerRunnable != null)
      timerRunnable.deactivate();
    if (drawRunnable != null)
      drawRunnable.deactivate();

    stopTimers();

    if ((offscreenBitmap != null) && (!offscreenBitmap.isRecycled()))
      offscreenBitmap.recycle();
    offscreenCanvas = null;

    timerThread = null;
    drawThread = null;
    drawRunnable = null;
    timerRunnable = null;
  }

  public void stopTimers() {
    if (timerRunnable != null)
      timerRunnable.cancel();
    if (drawRunnable != null)
      drawRunnable.cancel();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // updateLayout returns true on every path, so the copy happens only while running and once an
    // offscreen canvas exists.
    if (updateLayout() && running && (offscreenCanvas != null))
      canvas.drawBitmap(offscreenBitmap, 0.0F, 0.0F, null);
  }

  public boolean updateLayout() {
    ViewGroup.LayoutParams parameters = getLayoutParams();

    // The rebuild below runs only when both height and width differ from the last values.
    if ((lastHeight == parameters.height) || (lastWidth == parameters.width)) {
      return true;
    }
    
    // Outside landscape, the outline and bitmap keep their previous values.
    if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
      return true;

    lastHeight = parameters.height;
    lastWidth = parameters.width;
    setLayoutParams(parameters);

    // Example: a 200x100 frame with padding 2 gives an inner area of 198x98.
    int innerHeight = lastHeight - verticalPadding;
    int innerWidth = lastWidth - horizontalPadding;

    // The shared path builder and bounds are rebuilt only when the inner size changes, so
    // instances of the same size reuse them.
    if ((innerHeight != lastInnerHeight) || (innerWidth != lastInnerWidth)) {
      lastInnerHeight = innerHeight;
      lastInnerWidth = innerWidth;

      pathBuilder = new RoundedRectangle(leftInset, topInset, lastInnerWidth, lastInnerHeight, radius, DEFAULT_SEGMENTS);
      boundsRect = new RectF(leftInset, topInset, lastInnerWidth, lastInnerHeight);
      setPoints(pathBuilder.getPoints());
    }

    this.pathPoints = pathBuilder.getOutline();
    this.pointCount = pathPoints.length;

    // Example: timeout 20000 ms over a 400-float outline (200 points) gives totalSteps = 100.
    computeSteps(this.pathPoints.length / 2);

    // A fresh bitmap matching the new size.
    offscreenBitmap = Bitmap.createBitmap(lastWidth, lastHeight, Bitmap.Config.ARGB_8888);
    offscreenCanvas = new Canvas(offscreenBitmap);

    return true;
  }

  private void computeSteps(float stepCount) {
    this.totalSteps = (int)(this.timeoutMillis / stepCount);
  }

  private void drawFrame(Canvas canvas) {
    int currentPointIndex = stepIndex;
    long lag = 0;

    // With no outline, or once the fade is complete, the tickers stop and the view is invalidated
    // one last time.
    if ((this.pathPoints == null) || (this.pointCount <= 0) || (this.fadedOut)) {
      stopTimers();
      invalidateView();
      return;
    }

    if (!finished) {
      int nextPointIndex = stepIndex + this.stepSize;
      // Halving turns a float index into a point index, which matches the timeChecks index.
      int currentCheckIndex = nextPointIndex / 2;
      long currentTimeMillis = System.currentTimeMillis();

      // Past the last check there is no waiting, and every call advances.
      if (currentCheckIndex < timeChecks.length) {
        lag = currentTimeMillis - timeChecks[currentCheckIndex];
        if (lag < minLagMillis) {
          // Too early: returns without drawing, so the bitmap keeps the previous frame.
          return;
        }
      }

      stepIndex = nextPointIndex;

      // catch up if timer is too far behind
      if ((lag > 100) && (stepIndex < pointCount)) {
        AppLog.logDebug(LOG_TAG, "##### timer is " + lag + " behind. Catching up...");

        while (true) {
          nextPointIndex = stepIndex + this.stepSize;
          currentCheckIndex = nextPointIndex / 2;

          if ((currentCheckIndex < timeChecks.length) && (currentTimeMillis - timeChecks[currentCheckIndex] < minLagMillis))
            break;
          stepIndex = nextPointIndex;
          if (stepIndex >= this.pointCount)
            break;
        }
      }

      // advance the color
      for (int i = 0; i < (stepIndex - currentPointIndex) / this.stepSize; i++) {
        // Example: pointCount 400 and stepSize 4 add 255/50 = 5 to red per step, so red reaches
        // 255 about halfway along the outline.
        red += 255 / (pointCount / (this.stepSize * 2));
      }
      if (red > 255) {
        red = 255;
      }
      if (stepIndex < pointCount / 2) {
        // Through the first half, green stays 255 while red rises, which moves from green to
        // yellow.
        fillPaint.setARGB(alpha, red, 255, blue);
      } else if (stepIndex < pointCount - pointCount / 4) {
        for (int i = 0; i < (stepIndex - currentPointIndex) / this.stepSize; i++) {
          // Example: 400 points with stepSize 4 subtract 255/25 = 10 per step, so the color moves
          // to red during the third quarter. After three quarters the color stops changing.
          green -= 255 / (pointCount / (this.stepSize * 4));
        }
        if (green < 0) {
          green = 0;
        }
        fillPaint.setARGB(alpha, 255, green, blue);
      }
    } else {
      // fade out
      offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      // Drops by 20 per frame, reaching 0 after 13 frames. The next frame then marks the fade
      // done, and the call after that stops the tickers.
      if (alpha > 0) {
        alpha -= 20;
        if (alpha < 0) {
          alpha = 0;
        }
      } else {
        fadedOut = true;
        running = false;
      }

      fillPaint.setAlpha(alpha);
    }

    // outer box
    float currentX = pathPoints[(pointCount - 4)];
    float currentY = pathPoints[(pointCount - 3)];
    // The full box is stroked every frame, and the trail drawn after it erases the part already
    // used up.
    canvas.drawRoundRect(boundsRect, radius, radius, fillPaint);

    // trail
    if (stepIndex < pathPoints.length) {
      currentX = pathPoints[stepIndex];
    }
    if (stepIndex + 1 < pathPoints.length) {
      currentY = pathPoints[stepIndex + 1];
    }

    if ((currentPointIndex >= 0) && (currentPointIndex + 1 < pathPoints.length)) {
      if (currentPointIndex < DEFAULT_SEGMENTS) {
        // Near the start of the outline the pen moves to the current point first. After that, each
        // relative line continues from where the last one ended.
        trailPath.moveTo(pathPoints[currentPointIndex], pathPoints[(currentPointIndex + 1)]);
      }
      trailPath.rLineTo(currentX - pathPoints[currentPointIndex], currentY - pathPoints[(currentPointIndex + 1)]);
    }
    canvas.drawPath(trailPath, trailPaint);

    // Later calls take the fade-out branch. The log prints whole seconds.
    if (stepIndex >= pointCount) {
      finished = true;
      AppLog.logDebug(LOG_TAG, "Timer finished in: " + (System.currentTimeMillis() - startTimeMillis) / 1000);
    }
  }

  public void redraw() {
    // Does nothing until start or an outline rebuild has created the offscreen canvas.
    if (offscreenCanvas != null)
      drawFrame(offscreenCanvas);
  }

  public void setPoints(float[] pathPoints) {
    points = pathPoints;
  }

  public void setTimeout(int timeoutMillis, int stepSize) {
    // Must be set before the landscape layout rebuild, because computeSteps reads timeoutMillis
    // there.
    this.timeoutMillis = timeoutMillis;
    this.stepSize = stepSize;
  }
}
