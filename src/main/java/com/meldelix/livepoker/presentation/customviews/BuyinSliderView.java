/*
 * Horizontal slider that maps a knob bitmap's x offset onto an index in a list of objects.
 * setDimensions must run before measuring, because onMeasure uses only the width it stores and the
 * knob height. setObjects then splits the track into equal steps and queues a start position,
 * which onDraw applies. Dragging the knob or calling next and previous updates position through
 * onPositionChanged, which notifies the SliderViewListener and plays a tick.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.listeners.SliderViewListener;
import com.meldelix.livepokerclassic.R;

import java.util.List;

public class BuyinSliderView<T> extends View
{

    private SliderViewListener<T> listener;

    private Bitmap knobBitmap;

    /**
     * Knob's position in the list.
     */
    private int position;

    private List<T> objects;
    private boolean dragging;

    /**
     * X offset of the knob measured from the left side of the view.
     */
    private float knobOffsetX;
    /**
     * Y offset of the knob measured from the top of the view. Note: Y coordinate does not change.
     */
    private float knobY;
    /**
     * Minimum offset of the knob.
     */
    private float minOffset;
    /**
     * Maximum offset of the knob.
     */
    private float maxOffset;

    private int count;
    private int knobWidth;
    private int knobHeight;
    private float stepSize;
    private int measuredWidth;
    private float lastTouchX;
    /**
     * Index the knob is moved to on the next draw, or -1 once applied. It starts at 0, so a first
     * draw puts the knob at the left end.
     */
    private int pendingPosition;

    public BuyinSliderView(Context context)
    {
        super(context);
        loadKnob(context);
    }

    public BuyinSliderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadKnob(context);
    }

    public BuyinSliderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        loadKnob(context);
    }

    private void loadKnob(Context context)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        knobBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.selector_knob, opt);
    }

    public void setDimensions(int width)
    {
        knobWidth = knobBitmap.getWidth();
        knobHeight = knobBitmap.getHeight();

        // The view is wider than the given width by a quarter of the knob: 400 px with a 40 px
        // knob measures 410.
        measuredWidth = width + knobWidth/4;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's measure specs are ignored; both sizes come from setDimensions.
        setMeasuredDimension(measuredWidth, knobHeight);
    }

    private void playTickSound()
    {
        SoundManager.playOnce(getContext(), R.raw.betting_wheel_tick);
    }

    public void next()
    {
        int nextPosition = position + 1;
        // At the last index next() does nothing, and previous() likewise stops at index 0.
        if (nextPosition <= objects.size() - 1)
        {
            knobOffsetX += stepSize;
            onPositionChanged(position, nextPosition);

            invalidate();
        }
    }

    public void previous()
    {
        int nextPosition = position - 1;
        if (nextPosition >= 0)
        {
            knobOffsetX -= stepSize;
            onPositionChanged(position, nextPosition);

            invalidate();
        }

    }

    public void setObjects(List<T> objects, int position)
    {
        if (objects != null)
        {
            minOffset =0;
            // The track is the view width minus the knob width. stepSize divides by count rather
            // than count - 1, so with 21 objects and 370 px each step is about 17.6 px and the
            // last index sits about one step before maxOffset.
            maxOffset = measuredWidth - knobWidth;
            this.objects = objects;
            count = objects.size();
            stepSize = (maxOffset - minOffset) / count;

            // set the position
            if (position >= 0)
            {
                pendingPosition = position;
                this.position = pendingPosition;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // move the knob to a position set by setObjects()

        if (pendingPosition >= 0)
        {
            // Applied once and reset, so later moves from dragging or next and previous are not
            // overwritten on redraw.
            knobOffsetX = minOffset + pendingPosition * stepSize;
            pendingPosition = -1;
        }

        canvas.drawBitmap(knobBitmap, knobOffsetX, knobY, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // A drag starts only when the press lands horizontally on the knob, with x in
            // (knobOffsetX, knobOffsetX + knobWidth]; a press anywhere else ends dragging.
            if (x - knobOffsetX > 0 && x - knobOffsetX <= knobWidth)
            {
                dragging = true;
                lastTouchX = x;
            }
            else
            {
                dragging = false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (dragging)
            {
                dragTo(x);
            }
        }
        // Always consuming the event keeps the MOVE events coming after a DOWN.
        return true;

    }

    private void dragTo(float x)
    {
        // check if its within the allowed range, if so, then drag to the new position and call onPositionChanged() if the knob moves to the new position

        float newKnobOffsetX = knobOffsetX + x - lastTouchX;

        // A move that would leave the track is dropped whole and lastTouchX is kept, so the knob
        // waits at the edge until the finger comes back into range.
        if (newKnobOffsetX <= maxOffset && newKnobOffsetX >= minOffset)
        {
            // The listener is called here without a null check, so setListener has to be called
            // before the user can drag.
            this.listener.onScrollChanged(newKnobOffsetX);
            lastTouchX = x;
            knobOffsetX = newKnobOffsetX;

            // Position is the count of whole steps covered, capped at the last index: 100 px with
            // 17.6 px steps gives index 5.
            int newPosition = Math.min((int)((knobOffsetX - minOffset) / stepSize), count - 1);
            if (newPosition > position && position < count - 1)
                onPositionChanged(position, newPosition);
            else if (newPosition < position && position > 0)
                onPositionChanged(position, newPosition);

            this.invalidate();
        }
    }

    private void onPositionChanged(int oldPosition, int newPosition)
    {
        try
        {
            position = newPosition;
            // The listener is notified only when both indices are inside the list, while the tick
            // plays in either case.
            if (listener != null && oldPosition < objects.size() && newPosition < objects.size())
                listener.onSelectionChanged(objects.get(oldPosition), objects.get(newPosition));
            playTickSound();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void setListener(SliderViewListener<T> listener)
    {
        this.listener = listener;
    }

    public int getPosition()
    {
        return position;
    }

    public T getSelected()
    {
        // Null until setObjects has supplied a list.
        return objects==null?null: objects.get(position);
    }

    public void setmBitmap(Bitmap mBitmap)
    {
        this.knobBitmap = mBitmap;
    }
}
