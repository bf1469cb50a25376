/*
 * Wraps a vertical RaiseSliderView of bet amounts with a floating bubble label, plus and minus
 * buttons and an all-in image. initViews finds the child views in the layout named by getLayoutId,
 * registers this view as the slider's listener, and then calls inflateLayout to wire the plus and
 * minus buttons. Whenever the slider selects an index it calls onSelectedObjectChanged, which
 * updates the bubble text and plays the show or hide all-in animation. On each draw it calls
 * onSliderPositionChanged, which moves the bubble to follow the thumb. Callers supply amounts
 * through setValues and read the choice back through getSelectedIndex or getSelectedValue, both of
 * which delegate to the slider.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.listeners.RaiseSliderViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.util.List;

/**
 * The RaiseSelectorView presents the user with a raise slider
 */
public class RaiseSelectorView extends CustomView 
implements RaiseSliderViewListener<Long> {

    ////////////////////////////////////////////////////////////////////////////
    //   Data Members                                                         //
    ////////////////////////////////////////////////////////////////////////////

    protected Button bubbleButton;

    /**
     * Can be replaced through setSlider, which does not register this view as the new slider's
     * listener; only initViews does that, and only for the slider found in the layout.
     */
    protected RaiseSliderView<Long> slider;

    private static String tag = "RaiseSelectorView";
    
    private ImageView allInImage;
    
    /**
     * False until setValues(List, boolean) sets it, so the all-in image animates in only after
     * that call, and only when the caller allowed all-in.
     */
    private boolean allInAllowed;
    
    ////////////////////////////////////////////////////////////////////////////
    //   Construction                                                         //
    ////////////////////////////////////////////////////////////////////////////

    public RaiseSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RaiseSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiseSelectorView(Context context) {
        super(context);
    }

    ////////////////////////////////////////////////////////////////////////////
    //   Initialization                                                       //
    ////////////////////////////////////////////////////////////////////////////

    @Override
    protected void initViews() {
        
        // get references to the different buttons
        this.bubbleButton = (Button)findViewById(R.id.RaiseSliderBubble);
        this.allInImage = (ImageView) findViewById(R.id.RaiseSliderAllIn);

        // get the raise slider
        this.slider = (RaiseSliderView<Long>)findViewById(R.id.RaiseSlider);
        AppLog.logVerbose(tag, "Height: " + slider.getLayoutParams().height);
        // The listener is set before the buttons are wired, so selections made by button taps or
        // drags are reported back to this view.
        this.slider.setListener(this);

        // Subclasses can override this step; RaiseSelectorViewOld makes it do nothing, so its plus
        // and minus buttons are not wired here.
        inflateLayout();
    }
    
    /**
     * Registers the plus/minus button listeners.
     */
    protected void inflateLayout() {
        
        // register the plus/minus listener used to increment/decrement the slider value
        final RaiseSelectorIncrementListener incrementListener = new RaiseSelectorIncrementListener(this);
        final RaiseSelectorDecrementListener decrementListener = new RaiseSelectorDecrementListener(this);
        
        View view = findViewById(R.id.RaisePlusButton);
        view.setOnClickListener(incrementListener);
        view = findViewById(R.id.RaiseMinusButton);
        view.setOnClickListener(decrementListener);
       
    }
    
    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.raise_selector;
    }

    ////////////////////////////////////////////////////////////////////////////
    //   Setters and Getters                                                  //
    ////////////////////////////////////////////////////////////////////////////

    public void setValues(List<Long> values, boolean allowAllIn) {

    	if (values != null) {
    		allInAllowed = allowAllIn;

    		// Keeps the thumb near the same slot: the value at the current index, clipped to the
    		// new list's last index, becomes the start value. Example: index 3 with a two-item
    		// list picks values.get(1). With an empty list the index is -1 and get throws.
    		setValues(values, values.get(Math.min(slider.getSelectedIndex(), values.size() - 1)));
    	}
    }

    public void setValues(List<Long> values, Long value) {

        // Values below 1 are passed as 0, and the slider keeps its previous start value whenever
        // the default is not positive.
        slider.setObjects(values, value < 1 ? 0 : value);
    }

    public int getSelectedIndex() {

        return this.slider.getSelectedIndex();
    }
    
    public Long getSelectedValue() {
        return this.slider.getSelectedObject();
    }

    public RaiseSliderView<Long> getSlider() {

        return this.slider;
    }

    public void setSlider(RaiseSliderView<Long> slider) {

        this.slider = slider;
    }

    ////////////////////////////////////////////////////////////////////////////
    //   RaiseSliderViewListener Implementation                               //
    ////////////////////////////////////////////////////////////////////////////
    
    /** 
     * Updates the value shown in the slider view
     *  
     * @param newObject The new object which has been selected by the slider
     */
    @Override
    public void onSelectedObjectChanged(Long newObject, boolean isAllIn) {

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(tag, "In onSelectedObjectChanged, newObject=" + newObject + ", isAllIn=" + isAllIn);
        }
        bubbleButton.setText(PokerUtil.abbreviateCountWithUnits(newObject));
        // The slider sets isAllIn when the selected value equals the list's last value; the show
        // animation plays only when setValues also allowed all-in.
        if (isAllIn && allInAllowed) {
        	allInImage.setImageResource(R.drawable.allin_raise_show_animation);
	    	allInImage.setVisibility(View.VISIBLE);
			// The cast expects both all-in drawables to be frame animations; getDrawable returns
			// the one that was just set.
			AnimationDrawable frameAnimation = (AnimationDrawable) allInImage.getDrawable();
			if (frameAnimation != null) {
				frameAnimation.start();
			}
        } else {
        	allInImage.setImageResource(R.drawable.allin_raise_hide_animation);
			AnimationDrawable frameAnimation = (AnimationDrawable) allInImage.getDrawable();
			if (frameAnimation != null) {
				frameAnimation.start();
			}
        }
    }

    /** 
     * Moves the Chip Raise slider view to the provided position
     *  
     * @param newPosition The new position to be set for the slider
     */
    @Override
    public void onSliderPositionChanged(Float newPosition) {
        
        // set the new position
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.bubbleButton.getLayoutParams();
        // The slider passes the thumb's distance from its bottom edge, so the bubble's bottom
        // margin tracks the thumb. Example: a layout height of 400 with the thumb bottom at 300
        // gives a margin of 100. The cast needs the bubble's parent to be a FrameLayout.
        params.bottomMargin = newPosition.intValue();
        this.bubbleButton.setLayoutParams(params);
        this.bubbleButton.setVisibility(View.VISIBLE);
        this.bubbleButton.invalidate();
    }

    ////////////////////////////////////////////////////////////////////////////
    //   Event Handlers                                                       //
    ////////////////////////////////////////////////////////////////////////////    
    
    public void onPlusClicked() {
        // The click sound plays even when the slider ignores the move at either end of the range.
        SoundManager.playOnce(getContext(), R.raw.button_raise_click);

        this.slider.moveSliderBy(1);
    }

    public void onMinusClicked() {
        SoundManager.playOnce(getContext(), R.raw.button_raise_click);

        this.slider.moveSliderBy(-1);
    }
}
