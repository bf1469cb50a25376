package com.meldelix.livepoker.slots.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.TabletHelper;

import java.util.ArrayList;

/**
 * The Class SpinSurfaceView draws a set of bitmap symbols and spins them on a
 * background thread while the spinning state is set.
 */
public class SpinSurfaceView extends SurfaceView implements Runnable
{
  
  /** The Constant SYMBOL_ANGLE, the angle adjustment of the symbols, scaled by
   *  screen density on phones. */
  public static final int SYMBOL_ANGLE   = 45;
  
  /** The surface holder. */
  private SurfaceHolder  surfaceHolder = this.getHolder();
  
  /** The thread. */
  private Thread         thread        = null;
  
  /** The running. */
  private volatile boolean running     = false;
  
  /** The spinning. */
  private volatile boolean spinning    = false;
  
  /** The thread delay. */
  private long           threadDelay;
  
  /** The symbols. */
  private ArrayList<SlotReel> symbols       = null;

  /** The view height. */
  private int            viewHeight    = 0;
  
  /** The view width. */
  private int            viewWidth     = 0;


  /**
   * Instantiates a new spin surface view.
   *
   * @param context the context
   * @param attrs the attrs
   */
  public SpinSurfaceView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // In edit mode symbols stays null, which is why onLayout skips setSymbolsXYPos there.
    if (!this.isInEditMode())
    {
      this.setFocusable(false);
      this.symbols = new ArrayList<SlotReel>();
    }
  }

  /**
   * Sets the thread delay.
   *
   * @param threadDelay the new thread delay
   */
  public void setThreadDelay(long threadDelay)
  {
    this.threadDelay = threadDelay;
  }
  
  /**
   * Sets the spinnng state.
   *
   * @param spinning the new spinnng state
   */
  public void setSpinnngState(boolean spinning)
  {
    this.spinning = spinning;
  }
  
  @Override
  public void run()
  {
    // The loop ends when stopThread clears running, or after the first frame drawn once spinning
    // is off.
    while (running)
    {
      // Frames are drawn only while the surface is valid.
      if ((surfaceHolder == null) || (surfaceHolder.getSurface().isValid()))
      {
        Canvas careAbout = null;
        try
        {
          // threadDelay paces the frames; 16 ms gives about 60 frames a second.
          Thread.sleep(this.threadDelay);
          careAbout = surfaceHolder.lockCanvas(null);
          this.updateSymbols();
          this.drawSymbols(careAbout); 
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        finally
        {
          // do this in a finally so that if an exception is thrown
          // during the above, we don't leave the Surface in an
          // inconsistent state
          if (careAbout != null)
          {
            surfaceHolder.unlockCanvasAndPost(careAbout);
          }
          
          if (!spinning)
          {
            running = false;
          }
        }
      }
    }
  }

  /**
   * Draw symbols.
   *
   * @param canvas the canvas
   */
  private void drawSymbols(Canvas canvas)
  {
    if (canvas != null)
    {
      canvas.drawColor(Color.GRAY);
      // Locked on the same list as setup, which rebuilds it from another thread.
      synchronized (symbols)
      {
        for (SlotReel curSym : symbols)
        {
          curSym.draw(canvas);
        }
      }
    }
  }

  /**
   * Update symbols.
   */
  private void updateSymbols()
  {
    synchronized (symbols)
    {
      for (SlotReel curSym : symbols)
      {
        if (this.spinning)
        {
          curSym.advance();
        }
        else
        {
          // Once spinning is cleared, each reel wraps instead of advancing for the final frame.
          curSym.wrap();
          
        }
      }
    }
  }

  /**
   * Setup.
   *
   * @param symbolIndex the symbol index
   * @param symbolBitmaps the symbol bitmaps
   */
  public void setup(int symbolIndex, ArrayList<Bitmap> symbolBitmaps)
  {
    synchronized (this.symbols)
    {
      // Clears first so repeated setup calls do not stack reels.
      if (this.symbolCount() > 0)
      {
        this.clearSymbols();
      }
      
      int angleAdjustment = 0;
      if (TabletHelper.isTabletDevice())
      {
        // Tablets use a fixed 315. Phones scale 45 by density, so density 2.0 gives 90.
        angleAdjustment = 315;
      }
      else
      {
        angleAdjustment = (int) (SpinSurfaceView.SYMBOL_ANGLE * 
            LivePokerApplication.getContext().getResources().getDisplayMetrics().density);
      }
      
      for (int idx = 0; idx < symbolBitmaps.size(); idx++)
      {
        // Rotates the bitmap order so position 0 shows symbolIndex. With size 5 and index 3,
        // positions 0 to 4 get bitmaps 3, 4, 0, 1, 2.
        this.addSymbol(idx, angleAdjustment, symbolBitmaps.get(this.wrapIndex(idx, symbolIndex, symbolBitmaps.size())));
      }
    }
  }
  
  /**
   * Checks if is spinning.
   *
   * @return true, if is spinning
   */
  public boolean isSpinning()
  {
    return this.spinning;
  }

  /**
   * Wrap index.
   *
   * @param index the index
   * @param targetIndex the target index
   * @param size the size
   * @return the int
   */
  private int wrapIndex(int index, int targetIndex, int size)
  {
    
    int ret = (index + targetIndex);
    
    if (ret >= size)
    {
      // Values below size are kept as they are.
      ret = ret % size;
    }
    return ret;
  }

  @Override
  protected void onLayout (boolean changed, int left, int top, int right, int bottom)
  {
    
    // The size is stored before positioning because setSymbolsXYPos reads it.
    this.viewHeight = bottom - top;
    this.viewWidth = right - left;
    super.onLayout(changed, left, top, right, bottom);
    if(!this.isInEditMode())
    {
      this.setSymbolsXYPos();
    }
  }

  /**
   * Sets the symbols xy pos.
   */
  public void setSymbolsXYPos()
  {
    // Each reel is centred horizontally and given its spin geometry from the view height and reel
    // count.
    synchronized (this.symbols)
    {
      for (SlotReel symbol : this.symbols)
      {
        symbol.centerX(this.viewWidth);
        symbol.configureSpin(this.viewHeight, this.symbols.size());
      }
    }
  }

  /**
   * Stop thread.
   */
  public void stopThread()
  {
    // The flag is cleared before joining so the loop can exit and the join can return.
    this.running = false;
    try
    {
      if (this.thread != null)
      {
        this.thread.join();
      }
    }
    catch (InterruptedException ie)
    {
      ie.printStackTrace();
    }
    this.thread = null;
  }
  
  /**
   * Start thread.
   */
  public void startThread()
  {
    // running is set before the thread starts so the loop does not exit at once.
    this.running = true;
    this.thread = new Thread(this);
    thread.start();
  }
  
  /**
   * Symbol count.
   *
   * @return the int
   */
  private int symbolCount()
  {
    return this.symbols.size();
  }

  /**
   * Clear symbols.
   */
  private void clearSymbols()
  {
    this.symbols.clear();
  }

  /**
   * Adds the symbol.
   *
   * @param index the index
   * @param angleAdjustment the angle adjustment
   * @param spinnerBitmap the spinner bitmap
   */
  private void addSymbol(int index, int angleAdjustment, Bitmap spinnerBitmap)
  {
    SlotReel symbol = new SlotReel();
    // Height and width come from the bitmap itself.
    symbol.setup(spinnerBitmap, spinnerBitmap.getHeight(), spinnerBitmap.getWidth(), index, angleAdjustment);

    if (this.symbols != null)
    {
      this.symbols.add(symbol);
    }

  }

}
