package com.meldelix.livepoker.slots.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsAnimationListener;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

/**
 * This handle for player use to pull the lever and control the spinning
 * animation of slots reels.
 */
public class SlotsSurfaceView extends View
{
  /** The listener ref. */
  private WeakReference<SlotsAnimationListener> listenerRef;

  /** The base x. */
  private float                                 baseX, baseY;

  /** The base width. */
  private float                                 baseWidth, baseHeight;

  /** The handle height. */
  float                                         handleHeight, handleTop;

  /** The touch left. */
  private float                                 touchLeft;

  /** The touch top. */
  float                                         touchTop;

  /** The touch bottom. */
  private float                                 touchRight, touchBottom;

  /** The handle center y. */
  float                                         handleCenterY;

  /** The connector y. */
  private float                                 handleLeft, connectorX, connectorY;

  /** The drag start y. */
  private float                                 dragStartY, connectorHomeY, midY;

  /** The swing offset. */
  private float                                 swingRange, swingOffset;

  /** The dragging. */
  private boolean                               dragging, pulled;

  /** The connector height. */
  private int                                   connectorHeight, connectorWidth;

  /** The touch slop. */
  float                                         touchSlop;
  /**
   * Minimum drag in density-independent units. At density 2.0, 4 becomes 8 px; tablets use a fixed
   * 8 px instead.
   */
  private final static float                    minDragDistance   = 4;

  /** The ftu. */
  boolean                                       ftu;

  /** The handle disabled. */
  private boolean                               handleDisabled    = false;

  /** The connector bitmap. */
  private Bitmap                                connectorBitmap, connectorInvertedBitmap,
                                                connectorCurrentBitmap, handleBitmap, handleGlowBitmap;

  /** The connector paint. */
  private Paint                                 connectorPaint;

  /** The glow paint. */
  Paint                                         glowPaint;

  /**
   * Instantiates a new slots surface view.
   * 
   * @param context
   *          the context
   */
  public SlotsSurfaceView(Context context)
  {
    super(context);
  }

  /**
   * Note: this constructor is being used since SlotsSurfaceView is part of xml.
   * do not remove!!
   * 
   * @param context
   *          the context
   * @param attrs
   *          the attrs
   */
  public SlotsSurfaceView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
    // Lets the platform purge and re-decode these pixels under memory pressure where the flags are
    // honoured.
    bitmapFactoryOptions.inPurgeable = true;
    bitmapFactoryOptions.inInputShareable = true;
    this.connectorBitmap = BitmapFactory.decodeResource(this.getResources(),
        R.drawable.ps_leaver_connecter, bitmapFactoryOptions);
    this.connectorInvertedBitmap = BitmapFactory.decodeResource(this.getResources(),
        R.drawable.ps_leaver_connecter_inverted, bitmapFactoryOptions);
    // The drawn connector starts as the plain bitmap. updateConnector swaps in scaled copies.
    this.connectorCurrentBitmap = BitmapFactory.decodeResource(this.getResources(),
        R.drawable.ps_leaver_connecter, bitmapFactoryOptions);
    this.handleBitmap = BitmapFactory.decodeResource(this.getResources(),
        R.drawable.ps_leaver_handel, bitmapFactoryOptions);
    this.handleGlowBitmap = BitmapFactory.decodeResource(this.getResources(),
        R.drawable.ps_leaver_handel_glow, bitmapFactoryOptions);
    this.connectorPaint = new Paint();
    this.glowPaint = new Paint();

    // In the layout editor the app helpers are skipped and touchSlop stays 0.
    if (!this.isInEditMode())
    {
      if (TabletHelper.isTabletDevice())
      {
        this.touchSlop = 8.0f;
      }
      else
      {
        // Scale the minimum drag distance by the screen density
        this.touchSlop = minDragDistance
            * context.getResources().getDisplayMetrics().density;
      }
    }

  }

  /**
   * Sets the listener.
   * 
   * @param listener
   *          the new listener
   */
  public void setListener(SlotsAnimationListener listener)
  {
    // Held weakly so the view does not keep the listener alive. The caller must keep its own
    // reference.
    this.listenerRef = new WeakReference<SlotsAnimationListener>(listener);
  }

  /**
   * Sets the base image. used from the onGlobalLayout
   * 
   * @param baseLever
   *          the base lever
   * @param ftu
   *          the ftu
   */
  public void setBaseImage(ImageView baseLever, boolean ftu)
  {
    // Must be called after the base lever is laid out, otherwise every position below is 0.
    this.ftu = ftu;

    BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
    bitmapFactoryOptions.inPurgeable = true;
    bitmapFactoryOptions.inInputShareable = true;
    // Resets the drawn connector to its unscaled resting shape.
    this.connectorCurrentBitmap = BitmapFactory.decodeResource(this.getResources(),
        R.drawable.ps_leaver_connecter, bitmapFactoryOptions);
    this.baseX = baseLever.getLeft();
    this.baseY = baseLever.getTop();
    this.baseWidth = baseLever.getWidth();
    this.baseHeight = baseLever.getHeight();
    // The handle sits half the base width left of the base's left edge.
    this.handleLeft = this.baseX - (this.baseWidth / 2.0f);
    // note: that we are offseting the top by a factor of the scale of the base
    // image to account for the offset image itself.
    this.handleTop = (float)(this.baseY - (this.baseHeight * 1.25));
    this.handleHeight = this.handleBitmap.getHeight();
    this.handleCenterY = this.handleTop + (this.handleHeight / 2.0f);
    this.connectorX = this.baseX;
    // The connector rests half the base height above the base top, so with the numbers above it
    // rests at 360.
    this.connectorHomeY = this.baseY - (this.baseHeight / 2.0f);
    this.connectorY = this.connectorHomeY;
    this.connectorHeight = this.connectorBitmap.getHeight();
    this.connectorWidth = this.connectorBitmap.getWidth();
    this.touchTop = this.handleTop;
    this.touchLeft = this.handleLeft;
    // Include twice the base height to get continued click handling as the
    // lever moves
    this.touchBottom = ((baseLever.getBottom() - (this.baseHeight / 2.0f) - this.touchTop) * 2.0f)
        + this.touchTop;
    this.touchRight = this.handleLeft + this.handleBitmap.getWidth();

    // The midpoint of the touch area, 440 in the example. The handle counts as pulled once its
    // centre passes it.
    this.midY = this.touchTop + ((this.touchBottom - this.touchTop) / 2.0f);
    // swingRange is the distance from the resting handle centre to the midpoint. swingOffset is
    // the distance from the handle centre to the connector's rest position.
    this.swingRange = this.midY - this.handleCenterY;
    this.swingOffset = this.connectorHomeY - this.handleCenterY;

    if (this.ftu)
    {
      // First-time users get the blinking glow hint.
      this.startReturnAnimation();
    }
    else
    {
      // Hide the glow when we stop animating
      this.glowPaint.setAlpha(0);
    }

    // Redraws with the new geometry.
    this.invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (!isInEditMode())
    {
      // The connector is drawn first, then the handle, then the glow on top through glowPaint's
      // alpha.
      canvas.drawBitmap(this.connectorCurrentBitmap, this.connectorX, this.connectorY,
          this.connectorPaint);
      canvas.drawBitmap(this.handleBitmap, this.handleLeft, this.handleTop, this.connectorPaint);
      canvas.drawBitmap(this.handleGlowBitmap, this.handleLeft, this.handleTop, this.glowPaint);
    }
  }

  /**
   * On handle down.
   * 
   * @param x
   *          the x
   * @param y
   *          the y
   */
  private void onHandleDown(float x, float y)
  {
    if (!this.handleDisabled)
    {
      // ftu is cleared before notifying, so onLeverPulled fires once per hint.
      if (this.ftu)
      {
        this.ftu = false;
        // Hide the glow when we stop animating
        this.glowPaint.setAlpha(0);
        this.listenerRef.get().onLeverPulled();
      }

      // Each press starts unpulled. Dragging starts only if the press lands within the handle's
      // height.
      this.pulled = false;
      this.dragStartY = y;
      if ((y < (this.handleTop + this.handleHeight)) && (y > this.handleTop))
      {
        this.dragging = true;
      }
      else
      {
        this.dragging = false;
      }
    }
  }

  /**
   * On handle drag.
   * 
   * @param x
   *          the x
   * @param y
   *          the y
   */
  private void onHandleDrag(float x, float y)
  {
    // Only perform the action while the handle is being dragged
    if (this.dragging)
    {
      float dY = y - this.dragStartY;
      // Moves apply only while the handle stays inside the touch area. Going past either edge ends
      // the pull as if released.
      if (((this.handleTop + dY) > this.touchTop)
          && ((this.handleTop + dY) < (this.touchBottom - this.handleHeight)))
      {
        // dragStartY is reset so each move adds only the change since the last event.
        this.dragStartY = y;
        this.handleTop += dY;
        this.handleCenterY += dY;

        // updateConnector recomputes pulled from the midpoint as well.
        if (this.handleCenterY > this.midY)
        {
          this.pulled = true;
        }

        this.updateConnector();
      }
      else
      {
        this.finishPull();
      }
    }
  }

  /**
   * On handle up.
   */
  private void onHandleUp()
  {
    // Every release ends the pull, whether or not a drag started.
    this.dragging = false;
    this.finishPull();
  }

  /**
   * Sets the ftu.
   * 
   * @param isFtu
   *          the new ftu
   */
  public void setFtu(boolean isFtu)
  {
    this.ftu = isFtu;
  }

  /**
   * Sets the handle status.
   * 
   * @param disabled
   *          the new handle status
   */
  public void setHandleStatus(boolean disabled)
  {
    this.handleDisabled = disabled;
  }

  /**
   * Finish pull.
   */
  private void finishPull()
  {
    // Ignored while an animation runs. Past the midpoint it plays the sound and notifies the
    // listener. The return animation starts either way, on its own thread.
    if (!this.animating)
    {
      if (this.pulled)
      {
        SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.slots_lever_pull);
        this.listenerRef.get().onLeverReleased();
      }

      Thread animationThread = new Thread(new SpinAnimator(this));
      animationThread.start();
    }
  }

  /**
   * Start return animation.
   */
  private void startReturnAnimation()
  {
    // The hint glow animates on its own thread.
    Thread animationThread = new Thread(new BlinkAnimator(this));
    animationThread.start();
  }

  /** The animating. */
  boolean animating = false;

  /**
   * Update connector.
   */
  final void updateConnector()
  {
    // Above the midpoint the normal connector follows the handle. factor adds 20% of the travel
    // from rest: with swingRange 100 and the handle 40 above the midpoint, factor is (100 - 40) *
    // 0.2 = 12.
    if (((float)this.midY - this.handleCenterY) > 0)
    {
      this.pulled = false;
      float factor = (float)this.swingRange - (this.midY - this.handleCenterY);
      factor *= 0.2f;
      this.connectorY = this.handleCenterY + this.swingOffset;
      this.connectorHeight = (int)(this.midY - (this.handleHeight / 2.0f) - this.handleTop
          - (this.handleTop + this.handleHeight - this.connectorY) + factor);
      // createScaledBitmap needs a positive height, so the height is held at 1 px minimum.
      if (this.connectorHeight > 0)
      {
        this.connectorCurrentBitmap = Bitmap.createScaledBitmap(this.connectorBitmap,
            this.connectorWidth, this.connectorHeight, true);
      }
      else
      {
        this.connectorCurrentBitmap = Bitmap.createScaledBitmap(this.connectorBitmap,
            this.connectorWidth, 1, true);
      }
    }
    else
    {
      // At or below the midpoint the inverted connector is used, placed relative to the midpoint.
      // factor shrinks the further the handle goes.
      this.pulled = true;
      float factor = (float)this.swingRange - (this.handleCenterY - this.midY);
      factor *= 0.2f;
      this.connectorY = this.midY + ((this.midY - this.connectorHomeY) - this.connectorBitmap
          .getHeight()) - factor;
      this.connectorHeight = (int)(this.handleCenterY - this.connectorY - this.swingOffset);
      if (this.connectorHeight > 0)
      {
        this.connectorCurrentBitmap = Bitmap.createScaledBitmap(this.connectorInvertedBitmap,
            this.connectorWidth, this.connectorHeight, true);
      }
      else
      {
        this.connectorCurrentBitmap = Bitmap.createScaledBitmap(this.connectorInvertedBitmap,
            this.connectorWidth, 1, true);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Touches outside the lever area return false, so they are not consumed here.
    boolean retVal = true;

    if (!this.handleDisabled)
    {
      float x = event.getX();
      float y = event.getY();

      // Leaving the lever area during a drag ends the pull.
      if ((y < this.touchTop) || (y > this.touchBottom) || (x < this.touchLeft)
          || (x > this.touchRight))
      {
        if (this.dragging)
        {
          this.finishPull();
        }

        this.invalidate();
        this.dragging = false;
        retVal = false;
      }
      else
      {
        switch (event.getAction())
        {

          // Action: Action down
          case MotionEvent.ACTION_DOWN:
          {
            this.onHandleDown(x, y);
            this.invalidate();
            break;
          }

          // Action: Handle the touch motion (move) event
          case MotionEvent.ACTION_MOVE:
          {
            // Moves during an animation cancel the drag, so the user must lift and press again.
            if (this.animating)
            {
              // We don't allow slot animation if the user has not "let go" of the
              // slot handle
              this.dragging = false;
              retVal = false;
            }
            else
            {
              this.onHandleDrag(x, y);
              this.invalidate();
            }
            break;
          }

          // Action: a cancel from a parent taking the gesture returns the handle without a spin
          case MotionEvent.ACTION_CANCEL:
            this.pulled = false;
          // Action: handle Action up event
          case MotionEvent.ACTION_UP:
          {
            this.onHandleUp();
            this.invalidate();
            break;
          }
        }
      }
    }

    return retVal;
  }
}
