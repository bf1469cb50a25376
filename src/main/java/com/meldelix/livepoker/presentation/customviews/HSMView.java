/*
 * Shows a hand-strength meter as a progress bar that switches between two states. When enabled,
 * the bar is visible and the dim overlay is hidden; when disabled, the bar is hidden and the
 * overlay is shown. initViews binds the child views, wires the toggle button and sets the initial
 * visibility from Settings. enable and disable save the choice to Settings and tell the poker
 * service when one exists. While enabled, setValue maps a 0-to-1 strength onto one of ten fixed
 * bar positions. setListener must be called before enable, because enable calls the listener
 * without a null check.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepokerclassic.R;

public class HSMView extends CustomView{
    private ProgressBar progressBar;
    private View progressContainer;
    private Button actionButton;
    private ImageView disableImage;
    HSMView.HSMViewListener listener;
    private final int levelCount = 10;
    private final String tag = "HSM";
    /**
     * Bar positions for the ten levels, on the 0–100 scale set in initViews. setValue indexes this
     * array from 0 to levelCount - 1, so it must keep exactly levelCount entries.
     */
    private int[] progressLevels = { 16, 24, 32, 41, 50, 58, 67, 74, 83, 100};
    /**
     * Starts true and is not read from Settings in this class, so the meter begins enabled until
     * disable is called.
     */
    boolean hsmEnabled = true;

    public HSMView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(HSMView.HSMViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        progressBar = (ProgressBar) findViewById(R.id.hsm_pb);
        progressBar.setMax(100);
        progressContainer = findViewById(R.id.hsm_pb_container);
        actionButton = (Button) findViewById(R.id.hsm_button);
        actionButton.setOnClickListener(new HSMToggleClickListener(this));
        disableImage = (ImageView) findViewById(R.id.hsm_disable_image);

        // On tablets the overlay image is sized to 42 by 127 dp and pinned to the bottom-left of
        // its frame with a 17 dp bottom margin. FIT_XY stretches the image to fill that box.
        if (TabletHelper.isTabletDevice()) {

            FrameLayout.LayoutParams disableImageLP = new FrameLayout.LayoutParams
                (PokerUtil.dpToPx(getContext(), 42), PokerUtil.dpToPx(getContext(), 127),
                 Gravity.BOTTOM | Gravity.LEFT);
            disableImageLP.setMargins(0, 0, 0, PokerUtil.dpToPx(getContext(), 17));

            disableImage.setScaleType(ImageView.ScaleType.FIT_XY);
            disableImage.setLayoutParams(disableImageLP);
        }
        // ImageView's int setAlpha uses a 0–255 scale, so 125 draws the overlay at roughly half
        // opacity.
        disableImage.setAlpha(125);

        // This setting only controls the visibility of the whole view; the enabled state is kept
        // separately in hsmEnabled.
        if (Settings.getInstance(getContext()).isHideHandStrengthMeter()) {
            hide();
        } else {
            show();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hsm_view;

    }

    /**
     * Returns the meter's own flag rather than the View's enabled state, so calling setEnabled
     * does not change what this reports.
     */
    @Override
    public boolean isEnabled() {
        return hsmEnabled;
    }

    public void enable(){
        AppLog.logDebug(tag, "enable");
        hsmEnabled = true;
        progressContainer.setVisibility(VISIBLE);
        // The bar is cleared, so the last value shown before disabling does not come back;
        // setValue has to run again to show a strength.
        progressBar.setProgress(0);
        disableImage.setVisibility(INVISIBLE);
        Settings.getInstance(LivePokerApplication.getContext()).setHsmEnabled(true);
        Settings.getInstance(LivePokerApplication.getContext()).save();
        listener.onEnabled();
        // The service is only told to enable the meter when the player has not bought it and no
        // trial is available.
        if (Device.getInstance().getGameSession() != null
            && Device.getInstance().getGameSession().getLobby() != null
            && !Device.getInstance().getGameSession().getLobby().hasHandStrengthMeter()
            && !Settings.getInstance(LivePokerApplication.getContext())
            .isHandStrengthMeterTrialAvailable()) {
            if (Device.getInstance().getPokerService() != null) {
                Device.getInstance().getPokerService().enableHsm();
            }
        }
    }

    public void disable(){
        AppLog.logDebug(tag, "disable");
        hsmEnabled = false;
        progressBar.setProgress(0);
        progressContainer.setVisibility(INVISIBLE);
        disableImage.setVisibility(VISIBLE);
        Settings.getInstance(LivePokerApplication.getContext()).setHsmEnabled(false);
        Settings.getInstance(LivePokerApplication.getContext()).save();
        if (Device.getInstance().getPokerService() != null) {
            Device.getInstance().getPokerService().disableHsm();
        }
    }

    public void show(){
        AppLog.logDebug(tag, "show");
        this.setVisibility(VISIBLE);
    }

    public void hide(){
        AppLog.logDebug(tag, "hide");
        this.setVisibility(INVISIBLE);
    }

    public void resetProgress(){
        progressBar.setProgress(0);
    }

    /**
     * Rounds the hand strength to one of the progress levels and shows it.
     */
    public void setValue(float value){
        // Values that arrive while the meter is disabled are dropped, so the bar stays at the zero
        // that disable set.
        if(hsmEnabled){
            AppLog.logDebug(tag, "setValue " + value);
            // Rounds 10 × value half up by comparing its first decimal digit with 5. For 0.47, 4.7
            // gives 4 with a rest of 7, so the level becomes 5; after the decrement, index 4 shows
            // 50.
            int realValue = (int)(10.0f*value);
            AppLog.logDebug(tag, "realValue " + realValue + " rest " +
                        (10.0f*value - (float)realValue)*10.0f);
            if((10.0f*value - (float)realValue)*10.0f >= 5.0f){
                realValue++;
            }
            // Clamps the level to 1..10 so that zero, negative and above-one inputs all land in
            // the table. For example, 0.02 rounds to 0 and becomes 1, showing 16; 1.2 rounds to 12
            // and becomes 10, showing 100.
            if(realValue > 0){
                if(realValue >= levelCount){
                    realValue = levelCount;
                }
            } else {
                realValue = 1;
            }
            // Converts the 1-based level into a 0-based index into progressLevels.
            realValue--;
            AppLog.logDebug(tag, "value " + realValue + "(" + progressLevels[realValue] + ")");
            progressBar.setProgress(progressLevels[realValue]);
        }
    }

    @Override
    public void recycle() {
        // Detaches the click listener before the layout's views are released, so the button no
        // longer refers to this view.
        if (actionButton != null) {
            actionButton.setOnClickListener(null);
        }
        releaseViews(findViewById(R.id.hsm_view_root));
    }

public interface HSMViewListener {
    public void onDismissed();
    /**
     * Called after the meter was enabled.
     */
    public void onEnabled();
}
}
