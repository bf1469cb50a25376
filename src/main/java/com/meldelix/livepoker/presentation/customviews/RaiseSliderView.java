package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.listeners.RaiseSliderViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import java.util.List;

/**
 * A RaiseSliderView lets the user slide up and down over a list of values. Whenever the slider
 * moves to another value, the selected value is updated.
 */
public class RaiseSliderView<T> extends ImageView {

    ////////////////////////////////////////////////////////////////////////////
    //   Data Members                                                         //
    ////////////////////////////////////////////////////////////////////////////

    private RaiseSliderViewListener<T> listener;
    
    /**
     * The height of our layout
     */
    private int layoutHeight;

    /**
     * The width of our background bitmap.
     */
    private int bitmapWidth;

    /**
     * The height of our background bitmap.
     */
    private int bitmapHeight;

    /**
     *  A reference to the drawable object.
     */
    private Drawable thumbDrawable;

    /**
     * Vertical position of the bottom edge of the thumb.
     */
    private float sliderY;

    /**
     * Tracks whether we've touched the thumb.
     */
    private boolean dragging;

    /**
     * Vertical coordinate where we first significantly touch the screen.
     */
    private float touchStartY;

    /**
     * The objects the slider selects from.
     */
    private List<T> objects;

    /**
     * Index of the currently selected object.
     */
    private int selectedIndex;

    /**
     * The total number of movements.
     */
    private int totalMovements;

    /**
     * The value to select when the objects are set.
     */
    private Long startValue;

    /**
     * An object representing the pixel size of one movement.
     */
    private float movementUnit;
    private static final String tag = "RaiseSliderView";

    ////////////////////////////////////////////////////////////////////////////
    //   Construction                                                         //
    ////////////////////////////////////////////////////////////////////////////

    public RaiseSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RaiseSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RaiseSliderView(Context context) {
        super(context);
        init();
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //   Initialization                                                       //
    ////////////////////////////////////////////////////////////////////////////

    private void init() {
        // Runs in every constructor, so the thumb image must come from the view's src. An image
        // set later does not change thumbDrawable or the sizes read here.
        thumbDrawable = getDrawable();
        bitmapWidth = thumbDrawable.getIntrinsicWidth();
        bitmapHeight = thumbDrawable.getIntrinsicHeight();
        // 0 means no start value yet. setObjects replaces it only with a positive value.
        startValue = 0L;
    }

    @Override
    protected void onFinishInflate() {
        
        // make sure we call the base class
        super.onFinishInflate();
    }

    ////////////////////////////////////////////////////////////////////////////
    //   Rendering                                                            //
    ////////////////////////////////////////////////////////////////////////////
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The width is always the thumb width. The width spec is ignored.
        setMeasuredDimension(bitmapWidth, layoutHeight);

        // calculate the size of the movement unit based on the number of movements and the thumb size
        movementUnit = (float)(layoutHeight - bitmapHeight) / (totalMovements - 1);

        // Every measure pass puts the thumb at the position of selectedIndex.
        placeThumb();
    }

    private void playTickSound() {
        SoundManager.playOnce(this.getContext(), R.raw.betting_wheel_tick);
    }

    private void placeThumb() {
        sliderY = selectedIndex > 0 ? layoutHeight - selectedIndex * movementUnit : layoutHeight;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //   Property Accessors                                                   //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Populates the set of objects backing the slider.
     * 
     * @param objects The objects backing the slider
     * @param defaultValue The default value expected to be selected on the index.
     */
    public void setObjects(List<T> objects, Long defaultValue) {

        if (objects != null) {
        
            // set the list of objects to display
            this.objects = objects;
            // movementUnit spreads the travel of the thumb's bottom edge (layoutHeight -
            // bitmapHeight) over size - 1 gaps. E.g. height 300, thumb 60 and 5 values give 240 /
            // 4 = 60 px per value. onMeasure recomputes it once layoutHeight is known.
            totalMovements = objects.size();
            
            // allocate a new unit size
            movementUnit = (float)(layoutHeight - bitmapHeight) / (totalMovements - 1);
            
            // keep the previous start value unless a positive one is given
            if (defaultValue > 0) {
                this.startValue = defaultValue;
            }
            
            if (AppLog.DEBUG_BUILD) {
                AppLog.logDebug(tag, "In setObjects, mLayoutHeight=" + layoutHeight
                        + ", mBitmapHeight=" + bitmapHeight + ", mTotalMovements=" + totalMovements + ", mLocationY="
                        + sliderY + ", mMovementUnit=" + movementUnit + ", mStartValue=" + startValue + ", mSelectedObjectIdx=" + selectedIndex);
            }
            
            // update the selected index
            int index = objects.indexOf(startValue);
            // indexOf compares a Long with equals, so a match needs T to be Long. No match gives
            // -1. selectIndex stores it without notifying, and getSelectedIndex later clips it to
            // 0. The thumb is moved to the selected position.
            selectIndex(index);
            placeThumb();
            
            invalidate();
        }
    }
    
    /**
     * Moves the slider by the provided delta
     *  
     * @param deltaOfUnit number of units to move the slider - positive values cause slider to move up, negative down
     */
    public void moveSliderBy(int deltaOfUnit) {
        
        if (AppLog.DEBUG_BUILD) AppLog.logDebug(tag, "In moveSliderBy, " +
        		"deltaOfUnit=" + deltaOfUnit);
        
        // bail if there is no amount
        int numberOfUnits = selectedIndex + deltaOfUnit;
        // objects must already be set. Zero steps and steps past either end are ignored.
        if (deltaOfUnit == 0 || numberOfUnits < 0 || numberOfUnits >= objects.size()) {
            return ;
        }
        
        // calculate the new position
        float newY = layoutHeight - (numberOfUnits * movementUnit);

        // make some exceptions at the top and bottom of the range
        if (numberOfUnits == objects.size() - 1) {
            
            // special case when selectedObjectIdx near the top
            newY = 0 + bitmapHeight;
        }
        
        // only set the position if it's valid
        if (newY > layoutHeight || newY < bitmapHeight) {
            // Values below the top sit at layoutHeight - index * movementUnit, e.g. index 2 with
            // unit 60 and height 300 gives 180. The top value is pinned at bitmapHeight so the
            // thumb meets the top edge. A position outside the thumb's range is dropped without
            // selecting.
            return ;
        }
        
        // update the new y position
        sliderY = newY;
        
        // select the new index
        selectIndex(numberOfUnits);
        
        // set the new view position
        invalidate();
    }

    /**
     * Draws the slider thumb at the currently selected height on the screen
     * 
     * @param canvas The canvas to draw on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        
        // make sure locationY is within the valid range
        if (sliderY > layoutHeight) {
            // Keeps the thumb's bottom edge between bitmapHeight and layoutHeight so the whole
            // thumb stays inside the view.
            sliderY = layoutHeight;
        } 
        if (sliderY < bitmapHeight) {
            sliderY = bitmapHeight;
        }
        
        // draw the thumb
        thumbDrawable.setBounds(0, (int)sliderY - bitmapHeight, bitmapWidth, (int)sliderY);
        thumbDrawable.draw(canvas);
        // The listener gets the height measured from the bottom, e.g. sliderY 180 in a 300 px view
        // reports 120.
        if (listener != null) {
            // notify the listener about where it's supposed to be
            listener.onSliderPositionChanged(layoutHeight - sliderY);
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //   Touch Handlers                                                       //
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Invoked when the user touches the view
     * 
     * @param event The event object
     * @return always true, the touch event is consumed
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The thumb covers y from sliderY - bitmapHeight up to, but not including, sliderY. Only a
        // down event inside that range starts a drag.
        float current = event.getY();
        
        // set dragging if the touchpoint is on the thumb
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // are we touching the thumb now?
            if (sliderY > current && (sliderY - bitmapHeight) <= current) {

                // yes, we are - we'll process this as current thumb point
                dragging = true;
                touchStartY = current;
            } else {

                // no, we are not - we'll ignore this current thumb point
                dragging = false;
            }
        }
               
        // if we're dragging, move the slider position
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragging) {
	        	moveSliderTo(current);
            }
        }
        
        // Returning true keeps move events coming after a down that missed the thumb. They are
        // ignored while dragging is false.
        return true;
    }
    
    private void moveSliderTo(float touchY) {
        // The new position is the old one plus the finger movement since touchStartY. The anchor
        // advances only when no clamp applied, so after hitting an end the thumb resumes only once
        // the finger moves back past that anchor.
        float sliderY = this.sliderY + touchY - touchStartY;
        
        // make sure the y position is within the valid range
        if (sliderY < bitmapHeight) {

            // make sure we're at least above the bottom
            sliderY = bitmapHeight;
        } else if (sliderY >= layoutHeight) {

            // make sure we're at or below the top
            sliderY = layoutHeight;
        }
        
        // did we hit a limit?
        if (sliderY == this.sliderY + touchY - touchStartY) {

            // no, there was no limit - update the start point
            touchStartY = touchY;
        }
        
        // update the slider position
        this.sliderY = sliderY;
        
        // update the selected index
        int selectedIndex = (int)((layoutHeight - this.sliderY) / movementUnit);
        // The index is the distance from the bottom divided by movementUnit, truncated: height
        // 300, sliderY 170 and unit 60 give 130 / 60 = 2. The selection changes only when the
        // index differs and is in range.
        if (selectedIndex != this.selectedIndex && selectedIndex >= 0 && selectedIndex < totalMovements) {
            selectIndex(selectedIndex);
        }
        
        // redraw the view
        invalidate();
    }
    
    /**
     * Selects the object specified by the provided index, and notifies the listener, if appropriate
     *  
     * @param index Index of the object to select
     */
    private void selectIndex(int index) {
        // Stored even when out of range; getSelectedIndex clips it. The tick plays on every call,
        // including calls from setObjects.
        selectedIndex = index;
        
        // notify the listener
        if (listener != null && objects != null && index >= 0 && index < objects.size()) {
            // isAllIn is true when the selected value equals the last one, so an equal earlier
            // duplicate also counts.
            listener.onSelectedObjectChanged(objects.get(index), objects.get(index).equals(objects.get(totalMovements - 1)));
        }
        
        // play the tick sound
        playTickSound();
    }
    
    /**
     * Set the listener we will notify about currently selected objects.
     * 
     * @param listener The listener to set
     */
    public void setListener(RaiseSliderViewListener<T> listener) {
        this.listener = listener;
    }
    
    /**
     * Gets the index of the currently selected object. Note that this index is dynamically
     * clipped so callers do not have to be concerned about hidden values.
     */
    public int getSelectedIndex() {
        
        // clip the selected index so we return a valid index to the caller
        if (objects != null) {
            // The clipped value is written back. An empty list gives 0.
            selectedIndex = Math.max(Math.min(selectedIndex, objects.size() - 1), 0);
        }
        
        return selectedIndex;
    }
    
    public T getSelectedObject() {
        
        // Null until setObjects runs. Once set, the list must hold at least one value for get to
        // succeed.
        return objects != null ? objects.get(getSelectedIndex()) : null;
    }

}
