/*
 * Tooltip offering to tip the dealer, inflated from the tip_the_dealer_now_here_tooltip layout.
 * Construction shows the single-button layout with the first body text, wires the OK button to
 * TipDealerTooltipNextListener and marks the state as shown. Callers attach the yes and later
 * handlers. setFadeOut stores the duration, delay and listener, then posts a TooltipFadeRunnable
 * on the UiHandler after that delay.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepokerclassic.R;

public class TipTheDealerTooltipView extends CustomView
{
    /**
     * Values held in state and returned by getState.
     */
    private static final int STATE_INITIAL = 0;
    private static final int STATE_SHOWN = 1;
    private static final int STATE_FADING = 2;
    
    /**
     * Field initialisers run after the CustomView constructor returns, so these lookups find only
     * views that constructor has already put in place.
     */
    FrameLayout singleButtonLayout = (FrameLayout) findViewById(R.id.TipDealerTooltip_SingleButtonLayout);
    FrameLayout doubleButtonLayout = (FrameLayout) findViewById(R.id.TipDealerTooltip_DoubleButtonLayout);
    
    private Button okButton = (Button) findViewById(R.id.TipDealerTooltip_Button_Ok);
    
    private Button yesButton = (Button) findViewById(R.id.TipDealerTooltip_Button_Yes);
    private Button laterButton = (Button) findViewById(R.id.TipDealerTooltip_Button_Later);
    
    TextView bodyText = (TextView) findViewById(R.id.TipDealerTooltip_TextBody);
    
    int state = STATE_INITIAL;
    
    /**
     * Zero until setFadeOut, so a fade scheduled before that posts with no delay and zero
     * duration.
     */
    private long fadeOutDuration = 0;
    private long fadeOutDelay = 0;
    private Animation.AnimationListener fadeOutListener;
    
    public TipTheDealerTooltipView(Context context)
    {
        super(context);
        setupLayout();
    }
    
    public TipTheDealerTooltipView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupLayout();
    }
    
    private void setupLayout()
    {
        UiHandler.getInstance();
        this.bindListeners();
        
        bodyText.setText(R.string.TipDealerTooltip_Body1);
        
        singleButtonLayout.setVisibility(View.VISIBLE);
        doubleButtonLayout.setVisibility(View.INVISIBLE);
        state = STATE_SHOWN;
    }
    
    public int getState()
    {
        return state;
    }
    
    public void setTipButtonListener(View.OnClickListener listener)
    {
        yesButton.setOnClickListener(listener);
    }
    
    public void setLaterButtonListener(View.OnClickListener listener)
    {
        laterButton.setOnClickListener(listener);
    }
    
    public void setFadeOut(long fadeOutDuration, long fadeOutDelay, Animation.AnimationListener listener)
    {
        this.fadeOutDuration = fadeOutDuration;
        this.fadeOutDelay = fadeOutDelay;
        this.fadeOutListener = listener;
        // Each call posts another runnable; earlier ones are not removed.
        scheduleFadeOut(STATE_SHOWN);
    }
    
    
    final void scheduleFadeOut(int state)
    {
        // Fields are read now, so later setFadeOut calls do not change a fade that is already
        // scheduled.
        TooltipFadeRunnable toolTipFadeRunnable = new TooltipFadeRunnable(this, this, state, fadeOutDuration, fadeOutListener);
        UiHandler.getInstance().postDelayed(toolTipFadeRunnable, fadeOutDelay);
    }
    
    
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.tip_the_dealer_now_here_tooltip;
    }

    private void bindListeners()
    {
    	okButton.setOnClickListener(new TipDealerTooltipNextListener(this));
    }
}
