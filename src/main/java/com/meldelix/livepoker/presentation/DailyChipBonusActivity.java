/*
 * Shows the awarded daily chip amount with rays, chip and glint animations, plays a bonus sound
 * and starts a timer of fixed length. onCreate reads the bonus and a scratchers flag from the
 * launching Intent. The flag is kept in a field until onStop, which may open the scratchers game
 * and then always finishes this screen. onWindowFocusChanged starts the animations when the window
 * gains focus and stops them when it loses focus.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.HashSet;
import java.util.Set;

/*

  Popup shown after the daily chip bonus is awarded

  **/

public class DailyChipBonusActivity extends ScreenActivity {

    static final String BONUS_EXTRA_KEY = "bonus";
    static final String CHECK_SCRATCHERS_FTUE_KEY = "checkScratchersFtue";

    private boolean checkScratchersFtue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sound is off only while the base class creates the screen, and it is back on before
        // onStart plays the bonus sound.
        SoundManager.setEnabled(false);
        super.onCreate(savedInstanceState);
        SoundManager.setEnabled(true);

        Intent pendingIntent = getIntent();
        // A missing extra yields 0, which is then formatted and shown like any other amount.
        long bonus = pendingIntent.getLongExtra(BONUS_EXTRA_KEY, 0);
        checkScratchersFtue = pendingIntent.getBooleanExtra(CHECK_SCRATCHERS_FTUE_KEY, false);
        
        TextView bonusView = (TextView)findViewById(R.id.bonus_amount);
        bonusView.setText(PokerUtil.formatWholeNumberUs(bonus));

        // The formatted amount, not the raw long, is what gets tracked.
        ZTracker.getInstance().trackCount("user_info", PokerUtil.formatWholeNumberUs(bonus),
                "daily_lottery", null, null);

        final long BONUS_DISPLAY_MS = 4000L;
        // Both the total length and the tick interval are BONUS_DISPLAY_MS, which is 4000 ms.
        DailyBonusCountdownTimer tmr = new DailyBonusCountdownTimer(this, BONUS_DISPLAY_MS, BONUS_DISPLAY_MS);
        tmr.start();
    }

    @Override
    protected boolean needsRestart() { return false; }

    @Override
    protected int getLayoutResId() { return R.layout.daily_chip_bonus; }

    @Override
    protected void onStart() {
        super.onStart();

        SoundManager.playOnce(getApplication(), R.raw.daily_bonus);
    }

    @Override
    protected void onStop() {
        super.onStop();

        /**
          Launch the scratchers game if it was requested and the scratchers check passes.
          **/
        if( checkScratchersFtue ) {
            // The manager can be null, so it is checked before tryConsumePop is called.
            if (Device.getInstance().getGameSession().getSessionHandler() != null
                    && Device.getInstance().getGameSession().getSessionHandler().tryConsumePop(true, this.getApplicationContext())) {
                Intent intent = new Intent(getApplicationContext(), ScratchersGameActivity.class);
                startActivity(intent);
            }
        }

        // Finishing on every stop closes this popup whenever it leaves the screen, whether or not
        // the scratchers game was started.
        finish();
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		final View rays = (View) this.findViewById(R.id.rays);        
		final View chip = (View) this.findViewById(R.id.chip);
		final Set<AnimationDrawable> glintsList = new HashSet<AnimationDrawable>();
		glintsList.add((AnimationDrawable)((ImageView)this.findViewById(R.id.glint1)).getDrawable());
		glintsList.add((AnimationDrawable)((ImageView)this.findViewById(R.id.glint2)).getDrawable());
		glintsList.add((AnimationDrawable)((ImageView)this.findViewById(R.id.glint3)).getDrawable());
		glintsList.add((AnimationDrawable)((ImageView)this.findViewById(R.id.glint4)).getDrawable());
		glintsList.add((AnimationDrawable)((ImageView)this.findViewById(R.id.glint5)).getDrawable());

		//begin rays fade-in
		AlphaAnimation animation = new AlphaAnimation(0f, 0.2f);
		// The same 200 ms fade to 0.2 alpha runs on every focus change, whether focus is gained or
		// lost; fill-after keeps the rays and the shadow at 0.2 once it ends.
		animation.setDuration(200L);
		animation.setFillAfter(true);
		rays.startAnimation(animation);
		this.findViewById(R.id.BackgroundShadow).startAnimation(animation);

		if(hasFocus)
		{
			//begin rays rotation
			final AnimationSet animSet = new AnimationSet(true);
			animSet.addAnimation(animation);
			animSet.addAnimation(AnimationUtils.loadAnimation(this, R.anim.rays));
			// Starting the set replaces the lone fade just begun on the rays, so rotation and fade
			// run together.
			rays.startAnimation(animSet);

			//begin chip animation
			chip.startAnimation(AnimationUtils.loadAnimation(this, R.anim.chip));

			//begin glint animations
			final int chipWidthHeight[] = { chip.getWidth(), chip.getHeight() };
			final int numGlints = 5;
			final int glintOffset = 159;
			final int glintSpeed = 500;
			AlphaAnimation glint;
			// The views are looked up by the name glint plus idx, so numGlints must match the
			// glint1 to glint5 views in the layout.
			for( int idx=1; idx <= numGlints; ++idx ) {
				glint = new AlphaAnimation(0f, 0.8f);
				glint.setRepeatCount(Animation.INFINITE);
				glint.setRepeatMode(Animation.REVERSE);
				// For idx 1 to 5 the start offsets are 159, 318, 477, 636 and 795 ms. The
				// durations cycle 500, 1000, 0, 500, 1000 ms because of idx%3.
				glint.setStartOffset(idx*glintOffset);
				glint.setDuration((idx%3)*glintSpeed);
				// Look up the glint view by its resource name
				this.findViewById(getResources().getIdentifier("glint" + idx, "id", getPackageName())).startAnimation(glint);
			}

			//begin glint sprites
			for(final AnimationDrawable glintSprite : glintsList){glintSprite.start();}
		}
		else
		{
			chip.clearAnimation();
			rays.clearAnimation();;

			// Without focus the rays fall back to the plain fade, which holds them at 0.2 alpha,
			// and the frame animations of all five glint sprites stop.
			rays.startAnimation(animation);
			for(final AnimationDrawable glint : glintsList){glint.stop();}
		}
	}

    /** XML onClick callback when the dismiss button is clicked **/
    public void dismissButtonOnClick(View view) { backButtonOnClick(view); }
}
