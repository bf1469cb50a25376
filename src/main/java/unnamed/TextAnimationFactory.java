/*
 * Builds small floating text labels and the animation that slides each one up, fades it in, holds
 * it, then drops and fades it out. createSequence places a label by the count already showing:
 * each existing label delays the new one by one step and starts it one step higher. Positions are
 * fractions of the parent's height, and each step lasts stepDuration milliseconds.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepokerclassic.R;

public class TextAnimationFactory {

    /**
     * Vertical move per step as a fraction of the parent's height; at 0.2, five steps span the
     * parent.
     */
    private static float stepFraction = 0.2f;
    private static long stepDuration = 200; //# of ms per each qrt of animation
    
    public static TextView createLabel() {
        TextView xp = new TextView(LivePokerApplication.getContext().getApplicationContext());
        xp.setTextColor(LivePokerApplication.getContext().getResources().getColor(R.color.Yellow));
        xp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        xp.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        xp.setTypeface(null, Typeface.BOLD);
        xp.setBackgroundResource(R.drawable.xp_text_bg);
        xp.setVisibility(View.INVISIBLE);
    
        return xp;
    }
    
    public static TranslateAnimation createTranslation(float fromY, float toY, long startOffet, long duration) {
        // X stays at 0, and Y moves between fractions of the parent's height. For example, fromY
        // -0.2 starts the label 20% of the parent's height above its laid-out place.
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        
        // fillAfter holds the end position after the run, and fillBefore false keeps the start
        // position from applying during the start offset.
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        slide.setFillBefore(false);
        slide.setStartOffset(startOffet);
        slide.setDuration(duration);
        
        return slide;
    }

    public static AlphaAnimation createFade(float fromAlpha, float toAlpha, long startOffset, long duration) {
        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setStartOffset(startOffset);
        fade.setDuration(duration);
        
        return fade;
    }
    
    public static AnimationSet createSequence(int numExistingLabels) {
        // true makes every child use the set's linear interpolator.
        AnimationSet anim = new AnimationSet(true);        
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        
        int numLabels = numExistingLabels;
        // For two existing labels, the slide from -0.4 to -0.6 and the fade-in both run from 400
        // ms to 600 ms.
        long stepDelay = numLabels * stepDuration;
        anim.addAnimation(createTranslation(-numLabels * stepFraction, (-numLabels - 1) * stepFraction, stepDelay, stepDuration));
        anim.addAnimation(createFade(0f, 1f, stepDelay, stepDuration));
        
        //# of steps * length per step + 1 extra step of delay before removing...
        stepDelay = (numLabels + 3) * stepDuration;
        // For two labels stepDelay becomes 1000, so the 0.2 drop and the fade-out run from 1200 ms
        // to 1400 ms, leaving the label fully shown for 600 ms.
        anim.addAnimation(createTranslation(0f, 1f * stepFraction, stepDelay + stepDuration, stepDuration));
        anim.addAnimation(createFade(1f, 0f, stepDelay + stepDuration, stepDuration));
        
        return anim;
    }
    
}
