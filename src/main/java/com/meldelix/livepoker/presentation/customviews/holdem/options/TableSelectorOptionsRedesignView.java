/*
 * Redesigned table picker panel with two ToggleTextButton controls for player count and speed, a
 * slider of tables, a balance label and a play-now button. Each control gets a small listener
 * class that reads this view's package-visible fields and reports to the single
 * TableSelectorViewListener. The slider listener keeps sliderValue current, so player-count
 * reports can pass along the last scroll position. setPlayerButtons pushes a state into the
 * toggles and reports it, while the toggle listeners report the state the user picked.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.FrameButton;
import com.meldelix.livepoker.presentation.customviews.SliderView;
import com.meldelix.livepoker.presentation.customviews.buttons.ToggleTextButton;
import com.meldelix.livepoker.presentation.customviews.listeners.TableSelectorViewListener;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTable.NumberOfPlayers;
import com.meldelix.livepoker.zlib.ZTable.TableSpeed;
import com.meldelix.livepokerclassic.R;

public class TableSelectorOptionsRedesignView extends TableSelectorOptionsBaseView {

    private SliderView<ZTable> slider;
    ToggleTextButton playersButton;
    ToggleTextButton speedButton;
    private TextView accountBalanceLabel;
    FrameButton playNowButton;
    TableSelectorViewListener listener;
    /**
     * Last scroll position, written by the slider listener; 0 until the first scroll.
     */
    float sliderValue;

    public TableSelectorOptionsRedesignView(Context context) {
        super(context);
    }

    public TableSelectorOptionsRedesignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableSelectorOptionsRedesignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_into_table_selector_options_view;
    }

    @Override
    protected void initViews() {
        slider = (SliderView<ZTable>) findViewById(R.id.tableSelector_slider);
        playersButton = (ToggleTextButton) findViewById(R.id.BuyIntoTableSelector_playersBtn);
        speedButton = (ToggleTextButton) findViewById(R.id.BuyIntoTableSelector_speedBtn);
        accountBalanceLabel = (TextView) findViewById(R.id.BuyIntoTableSelector_accountBalanceLabel);
        playNowButton = (FrameButton) findViewById(R.id.tableSelector_playNowBtn);
    }

    @Override
    protected void afterInit() {

        slider.setListener(new TableSelectorRedesignSliderListener(this));
        playersButton.setOnClickListener(new TableSelectorRedesignPlayersListener(this));
        speedButton.setOnClickListener(new TableSelectorRedesignSpeedListener(this));
        setAccountBalance(Device.getInstance().getLastDripTime());
        // Starts enabled, which also installs the play-now listener; enablePlayNow creates a new
        // one each time.
        enablePlayNow();
    }

    @Override
    public SliderView<ZTable> getSlider() {
        return slider;
    }

    @Override
    public void setListener(TableSelectorViewListener listener) {
        this.listener = listener;
    }

    @Override
    public TableSelectorViewListener getListener() {
        return listener;
    }

    @Override
    public void disablePlayNow() {
        playNowButton.setClickable(false);
        playNowButton.setEnabled(false);
        playNowButton.startAnimation(dimAnimation);
        // Removing the listener as well as disabling means no tap can reach onPlayNow until
        // enablePlayNow attaches a new one.
        playNowButton.setOnClickListener(null);
    }

    @Override
    public void enablePlayNow() {
        try {
            playNowButton.startAnimation(brightAnimation);
        } catch (Exception e) {
            // a failed animation must not keep the button disabled
        }
        playNowButton.setClickable(true);
        playNowButton.setEnabled(true);
        // Restores the play-now label each time the button is enabled.
        playNowButton.setText(getContext().getString(R.string.BuyIntoTableSelector_playNow));
        playNowButton.setOnClickListener(new TableSelectorRedesignPlayNowListener(this));
    }

    @Override
    public void hidePlayersButton() {
        findViewById(R.id.tableSelector_playersBtnLayout).setVisibility(View.GONE);
    }

    @Override
    public void setPlayerButtons(NumberOfPlayers players, TableSpeed speed) {

        // Fast is always the left side and normal the right, matching the branch below.
        speedButton.setButtonText(getStringSafe(R.string.HoldemTable_FastSpeed),
                getStringSafe(R.string.HoldemTable_NormalSpeed));
        if (speed.equals(TableSpeed.FAST)) {
            speedButton.selectLeft();
        } else {
            speedButton.selectRight();
        }

        // The labels are the FIVE and NINE names, which the players listener parses with
        // Integer.valueOf, so they have to be numeric text.
        playersButton.setButtonText(NumberOfPlayers.FIVE.toString(), NumberOfPlayers.NINE.toString());
        // Any count other than NINE shows as the left, FIVE side.
        if (players.equals(NumberOfPlayers.NINE)) {
            playersButton.selectRight();
        } else {
            playersButton.selectLeft();
        }

        // Reports speed before players even though no user action happened, so the listener stays
        // in step with the pushed state.
        if (listener != null) {
            listener.onSpeedChanged(speed);
            listener.onPlayersChanged(players.getPlayerCount(), getSelectedIndex(), sliderValue);
        }
    }

    public void setAccountBalance(long balance) {
        String balanceFormatted = PokerUtil.formatWholeNumber(balance, true);
        // Without an application context the label keeps its previous text.
        if (LivePokerApplication.getContext() != null) {
            accountBalanceLabel.setText(LivePokerApplication.getContext().getString(
                    R.string.BuyIntoTableSelector_accountBalance, balanceFormatted));
        }
    }

}
