/*
 * Builds a yellow tooltip bubble with a pointer arrow and places it beside a target view inside a
 * parent layout for tutorial overlays. The four-argument constructor creates the text and arrow
 * children, show() orders them by the chosen side, measures the result and computes left and top
 * margins from the target's screen position, then adds the view to the parent while invisible.
 * showAfter() then fades it in on a background task after an optional delay. position, alignment
 * and arrowAlignment are fixed at construction and read by both show() and setupArrow().
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepokerclassic.R;

public class FtueTutorialTextView extends LinearLayout 
{	
	
	/*This class is for creating a customized textview for FTUE tutorials. It will attach itself to the view it is targeting for each tutorial overlay.*/
	
    // Time used in alpha animations
    public static final long SHORT_DURATION_MS = 500;
    /**
     * Length of the fade-in that showAfter() runs.
     */
    public static final long LONG_DURATION_MS = 1000;
    
	/**
	 * Negative margin, in unscaled dp, that pulls the arrow and bubble into each other so the
	 * arrow's base overlaps the bubble edge instead of leaving a gap.
	 */
	private static float ARROW_OFFSET = -5.7f;
	/**
	 * Distance in unscaled dp from the bubble's edge to the arrow when arrowAlignment puts the
	 * arrow at a side instead of the center.
	 */
	private static float ARROW_INSET = 15f;
	
	private ViewLocationOption position; //position relative to the target view of this textbubble view
	private ViewLocationOption alignment; //Alignment within the set position, relative to target view
	private ViewLocationOption arrowAlignment; //Where the arrow should be positioned, left/right if the target view is above/below this view
	
	private TextView bubbleText;
	private ImageView arrowImage;
	
	/**
	 * Measured size of this whole layout, bubble plus arrow plus margins, in pixels; only valid
	 * after measureContent() has run with both children added.
	 */
	private int contentWidth, contentHeight;
	
	public FtueTutorialTextView(Context context) 
	{
		// This constructor leaves position and both child views null, so show() needs the
		// four-argument constructor.
		super(context);	
	}
	
	public FtueTutorialTextView(Context context, ViewLocationOption position, ViewLocationOption alignment, ViewLocationOption arrowAlignment)
	{
		super(context);
		
		this.position = position;
		this.alignment = alignment;
		this.arrowAlignment = arrowAlignment;
		
        // Text size and padding are multiplied by the tablet scale factor so the bubble grows with
        // the same factor that dpToPx applies to offsets.
        bubbleText = new TextView(LivePokerApplication.getContext());
        bubbleText.setLayoutParams(new LayoutParams(	LayoutParams.WRAP_CONTENT, 
        											LayoutParams.WRAP_CONTENT));
		bubbleText.setTextColor(Color.BLACK);
		bubbleText.setTextSize(15 * TabletHelper.getScaleDefault());
		bubbleText.setGravity(Gravity.CENTER);
		bubbleText.setTypeface(null, Typeface.BOLD);
        bubbleText.setBackgroundResource(R.drawable.tooltip_yellow_bg);
        bubbleText.setVisibility(VISIBLE);
  		
        int dp25= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25 * TabletHelper.getScaleDefault(), LivePokerApplication.getContext().getResources().getDisplayMetrics());
        int dp15= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15 * TabletHelper.getScaleDefault(), LivePokerApplication.getContext().getResources().getDisplayMetrics());
        bubbleText.setPadding(dp25, dp15, dp25, dp15);
        
        // The arrow's drawable and margins are set later by setupArrow(), once show() knows which
        // side it is on.
        arrowImage = new ImageView(context);
        arrowImage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	/*******************************************************************************************************************************************************************
	 * 	public void show()
	 * 
	 * 	Parameters:		text
	 * 					parent
	 * 					target
	 * 					topOffsetDPs
	 * 					leftOffsetDPs
	 * 
	 * 	Returns:		
	 * 
	 * 	Description:		Sets up the text bubble next to the target view and adds it to the parent, initially invisible. Offsets are in dp.
	 * 
	*******************************************************************************************************************************************************************/
	public void show(String text, ViewGroup parent, View target, float topOffsetDPs, float leftOffsetDPs)
	{
		bubbleText.setText(text);
		
		int[] targetPos = new int[2];
		// Screen coordinates and size are read now, so the target must already be laid out; before
		// layout its width and height are 0 and the bubble lands at the wrong spot.
		target.getLocationOnScreen(targetPos); //Get target view's position on the screen
		int targetLeft = targetPos[0];
		int targetTop = targetPos[1];
		int targetWidth = target.getWidth();
		int targetHeight = target.getHeight();
		
		//setup initial layout parameters
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(	FrameLayout.LayoutParams.WRAP_CONTENT, 
      													    FrameLayout.LayoutParams.WRAP_CONTENT,
      													    Gravity.LEFT|Gravity.TOP);
		
	    //Setup linear layout orientation and position based on specified settings
	    if(position.equals(ViewLocationOption.TOP) || position.equals(ViewLocationOption.BOTTOM))
	    {
	    	// Above or below the target the children stack vertically; the arrow is set up before
	    	// measuring because its margins change the measured size.
	    	this.setOrientation(VERTICAL);
	    	
	    	setupArrow();
			
			if(position.equals(ViewLocationOption.TOP))
			{
				addView(bubbleText);
				addView(arrowImage);
				
				measureContent();
				// The bubble's bottom meets the target's top: with targetTop 400, contentHeight
				// 120 and no offset, topMargin is 280.
				params.topMargin = targetTop - contentHeight + dpToPx(topOffsetDPs); //Set Y to above target view
			}
			else
			{
				addView(arrowImage);
				addView(bubbleText);
				
				measureContent();
				params.topMargin = targetTop + targetHeight + dpToPx(topOffsetDPs); //Set Y to below target view
			}
			
			//set horizontal alignment
			switch(alignment)
	    	{
	    		case CENTER:
	    			// Centers the bubble on the target: targetLeft 100, targetWidth 200,
	    			// contentWidth 300 gives 100 + 100 - 150 = 50; alignment values other than
	    			// these three leave leftMargin at 0.
	    			params.leftMargin = targetLeft + (targetWidth/2) - (contentWidth/2) + dpToPx(leftOffsetDPs);
	    			break;
	    	
	    		case LEFT:
	    			// LEFT puts the bubble's right edge on the target's horizontal center, so with
	    			// the numbers above leftMargin is 100 - 300 + 100 = -100; RIGHT below puts its
	    			// left edge there instead.
	    			params.leftMargin = targetLeft - contentWidth + (targetWidth/2) + dpToPx(leftOffsetDPs);
	    			break;
	    			
	    		case RIGHT:
	    			params.leftMargin = targetLeft + (targetWidth/2) + dpToPx(leftOffsetDPs);
	    			break;
	    	}
	    	
	    }
	    else if(position.equals(ViewLocationOption.LEFT) || position.equals(ViewLocationOption.RIGHT))
	    {
	    	this.setOrientation(HORIZONTAL);
	    	
	    	setupArrow();
	    	
	    	if(position.equals(ViewLocationOption.LEFT))
	    	{
	    		addView(bubbleText);
	    		addView(arrowImage);

	    		measureContent();
	    		// The bubble's right edge meets the target's left edge, so contentWidth must be
	    		// measured first.
	    		params.leftMargin = targetLeft - contentWidth + dpToPx(leftOffsetDPs);
	    	}
	    	else
	    	{
	    		addView(arrowImage);
	    		addView(bubbleText);

	    		measureContent();
	    		params.leftMargin = targetLeft + targetWidth + dpToPx(leftOffsetDPs);
	    	}
	    	
	    	//set alignment
	    	switch(this.alignment)
	    	{
	    		case CENTER:
	    			// Vertical counterpart of the horizontal cases: CENTER centers on the target,
	    			// TOP puts the bubble's bottom on the target's middle and BOTTOM puts its top
	    			// there; other values leave topMargin at 0.
	    			params.topMargin = targetTop + targetHeight/2 - contentHeight/2 + dpToPx(topOffsetDPs);
	    			break;
	    	
	    		case TOP:
	    			params.topMargin = targetTop - contentHeight + targetHeight/2 + dpToPx(topOffsetDPs);
	    			break;
	    			
	    		case BOTTOM:
	    			params.topMargin = targetTop + targetHeight/2 + dpToPx(topOffsetDPs);
	    			break;
	    	}
	    }
	    
        // A position of CENTER matches neither branch, so nothing is added and the empty view sits
        // at the parent's top-left. The bubble stays invisible until showAfter() fades it in.
        this.setVisibility(View.INVISIBLE);
        // show() adds the children and this view each time it runs, and Android throws when a view
        // that already has a parent is added again, so call it once per instance.
        parent.addView(this, params);
	} 
	
	/*******************************************************************************************************************************************************************
	 * 	public void showAfter()
	 * 
	 * 	Parameters:		delay time in milliseconds
	 * 
	 * 	Returns:		
	 * 
	 * 	Description:		Shows this text view after the specified time in milliseconds.  
	 * 
	*******************************************************************************************************************************************************************/
	public void showAfter(long delay)
	{
		//This is the runnable class that will display the tut text view
		class FtueTutorialDelayedRunnable implements Runnable
		{
			FtueTutorialTextView textView;
			long displayDelay;
			
			public FtueTutorialDelayedRunnable(FtueTutorialTextView textView, long delay)
			{
				this.textView = textView; 
				this.displayDelay = delay;
			}
			
			@Override
			public void run() 
			{
				// A negative delay skips the sleep; an interrupted sleep is swallowed and the fade
				// still runs.
				if(displayDelay > -1)
				{try { Thread.sleep(displayDelay); } catch (InterruptedException e){}}
				
				//--- Tut text views start at a visibility of INVISIBLE
				AnimationHelper.animateAlpha(textView, 0f, 1f, LONG_DURATION_MS, PokerViewAnimationListener.getFadeInTutAnimationListener(textView), AnimationEffects.getSpeedSlowToFast(), View.VISIBLE, View.INVISIBLE);

			}
		}
		
		// Runs off the calling thread so the sleep does not block it.
		BackgroundExecutor.execute(new FtueTutorialDelayedRunnable(this, delay));
	}
	
	private void setupArrow()
	{
		if(position.equals(ViewLocationOption.TOP) || position.equals(ViewLocationOption.BOTTOM))
		{
			if(position.equals(ViewLocationOption.TOP))
			{
				// Above the target the arrow sits below the bubble and points down, and the
				// negative offset goes on the arrow; below the target the arrow comes first, so
				// the offset goes on the bubble, the second child, instead.
				arrowImage.setImageResource(R.drawable.tooltip_yellow_arrow_down);
				((MarginLayoutParams)arrowImage.getLayoutParams()).topMargin = dpToPx(ARROW_OFFSET);
			}
			else
			{
				arrowImage.setImageResource(R.drawable.tooltip_yellow_arrow_up);
				((MarginLayoutParams)bubbleText.getLayoutParams()).topMargin = dpToPx(ARROW_OFFSET);
			}
			
			// Arrow alignment only acts through gravity and a side margin; a value not handled
			// here leaves the arrow at the layout's default placement.
			switch(arrowAlignment)
			{
				case CENTER:
					((LinearLayout.LayoutParams)arrowImage.getLayoutParams()).gravity = Gravity.CENTER;
					break;
					
				case LEFT:
					((LinearLayout.LayoutParams)arrowImage.getLayoutParams()).gravity = Gravity.LEFT;
					((MarginLayoutParams)arrowImage.getLayoutParams()).leftMargin = dpToPx(ARROW_INSET);
					break;
					
				case RIGHT:
					((LinearLayout.LayoutParams)arrowImage.getLayoutParams()).gravity = Gravity.RIGHT;
					((MarginLayoutParams)arrowImage.getLayoutParams()).rightMargin = dpToPx(ARROW_INSET);
					break;
			}
		}
		else if(position.equals(ViewLocationOption.LEFT) || position.equals(ViewLocationOption.RIGHT))
		{
			if(position.equals(ViewLocationOption.LEFT))
			{
				arrowImage.setImageResource(R.drawable.tooltip_yellow_arrow_right);
				((MarginLayoutParams)arrowImage.getLayoutParams()).leftMargin = dpToPx(ARROW_OFFSET);
			}
			else
			{
				arrowImage.setImageResource(R.drawable.tooltip_yellow_arrow_left);
				((MarginLayoutParams)bubbleText.getLayoutParams()).leftMargin = dpToPx(ARROW_OFFSET);
			}
			
			switch(arrowAlignment)
			{
				case CENTER:
					((LinearLayout.LayoutParams)arrowImage.getLayoutParams()).gravity = Gravity.CENTER;
					break;
					
				case TOP:
					((LinearLayout.LayoutParams)arrowImage.getLayoutParams()).gravity = Gravity.TOP;
					((MarginLayoutParams)arrowImage.getLayoutParams()).topMargin = dpToPx(ARROW_INSET);
					break;
					
				case BOTTOM:
					((LinearLayout.LayoutParams)arrowImage.getLayoutParams()).gravity = Gravity.BOTTOM;
					((MarginLayoutParams)arrowImage.getLayoutParams()).bottomMargin = dpToPx(ARROW_INSET);
					break;
			}
		}
	}
	
	private int dpToPx(float dp)
	{
        // Scales by the tablet factor before the dp-to-pixel conversion and truncates: 15 dp at
        // factor 1 and density 2 gives 30, and -5.7 gives -11.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp * TabletHelper.getScaleDefault(), LivePokerApplication.getContext().getResources().getDisplayMetrics());	
	}
	
	private void measureContent()
	{
		// UNSPECIFIED lets the layout take its natural wrap size with no limit from the parent,
		// which is what the margin math needs before the view is attached.
		measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		contentWidth = this.getMeasuredWidth();
		contentHeight = this.getMeasuredHeight();
	}
	
	/**
	 * show() and setupArrow() read TOP and BOTTOM as sides for vertical placement and LEFT and
	 * RIGHT for horizontal, while alignment uses the opposite axis's values plus CENTER.
	 */
	public enum ViewLocationOption 
	{
		CENTER, //For horizontal and vertical
		LEFT, //For horizontal
		RIGHT, //For horizontal
		TOP, //For vertical
		BOTTOM //For vertical
	}
	
}
