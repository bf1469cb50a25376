/*
 * Tournament version of the table-selection screen. onCreate sets up the fast-tourney speed
 * controls only when the layout has them and the experiment is shown. onStart loads nine-player
 * tables and may start one timed run of the speed arrow. updateTableInfo fills in the fee and
 * prize texts and dims the buy-in area when the balance falls short. The speed choice is held in
 * fastSpeedEnabled and saved to Settings as mode 1 or 2, which the next onCreate reads back. The
 * helper listeners and SpeedArrowTask call back into this activity.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.HSMPromptArrowView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

public class TournamentTableSelectionActivity extends TableSelectionActivity
{
    private static final String  LOG_TAG             = "TournamentTableSelectionActivity";

    private static final int     STATE_NONE          = 0;
    private static final int     STATE_PAID          = 1;
    private static final int     STATE_LOCKED        = 2;

    /**
     * The arrow runs only while the saved fast-tourney session count is below this, so with 1 it
     * appears once: a count of 0 shows it and saves 1.
     */
    private static final int     ARROW_VISIBLE       = 1;
    private static final long    ARROW_SHOW_DELAY    = 6000;

    /**
     * Matches the checkbox and speedometer images; setFastSpeed is the only writer, and
     * onSpeedButtonClicked flips it.
     */
    private boolean              fastSpeedEnabled;

    private Button               fastTourneyButton;
    private View                 fastTourneyLayout;
    private ImageView            speedometerView;
    private ImageView            checkboxView;
    private TextView             checkLabelView;
    private ImageView            helpIconView;
    private TextView             helpTextView;
    private TextView             buyInFeeView;
    private TextView             firstPlaceView;
    private TextView             secondPlaceView;
    private TextView             thirdPlaceView;
    private Animation buyInAnimation;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.tournament_tables;
        
    }


    @Override
    public void onPlayerFolded(ZPlayer p)
    {

    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        initFastTourneyViews();
    }

    private void initFastTourneyViews()
    {
        // Dims the buy-in layout when the player can't afford the selected table.
        buyInAnimation = new AlphaAnimation(1.0f, 0.5f);
        // Zero duration with fill-after applies the half opacity at once and keeps it until
        // clearAnimation() runs in updateBuyinState.
        buyInAnimation.setDuration(0);
        buyInAnimation.setFillAfter(true);

        fastTourneyLayout = findViewById(R.id.tableSelector_FastTourneyLayout);

        // Without the layout or the experiment, the fast-tourney view fields stay null, and the
        // button listener that leads to setFastSpeed is never attached.
        if (fastTourneyLayout != null && ExperimentManager.shouldShowExperiment())
        {
            fastTourneyLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.tableSelector_fastTourneyHelpFooter).setVisibility(View.VISIBLE);

            fastTourneyButton = (Button) findViewById(R.id.tableSelector_FastTourneyButton);
            fastTourneyButton.setOnClickListener(new SpeedClickListener(this));

            speedometerView = (ImageView) findViewById(R.id.tableSelector_FastTourneySpeedometer);
            checkLabelView = (TextView) findViewById(R.id.tableSelector_FastTourneyCheckLabel);
            checkboxView = (ImageView) findViewById(R.id.tableSelector_FastTourneyCheckbox);

            helpIconView = (ImageView) findViewById(R.id.tableSelector_FastTourneyHelpIcon);
            helpIconView.setOnClickListener(new SpeedHelpIconListener(this));
            helpTextView = (TextView) findViewById(R.id.tableSelector_FastTourneyHelpText);
            helpTextView.setOnClickListener(new SpeedHelpTextListener(this));

            // Group one sees the checkbox only after paying, and then fast speed is restored when
            // the saved mode is 0 or 1. Group two always sees it with free access, and fast speed
            // is restored only for saved mode 1.
            if (ExperimentManager.isPlayerInTestGroupOne()) {
                if (hasPaidForFast()) {
                    checkLabelView.setText(R.string.fast_tourney_30_day_access);
                    checkLabelView.setVisibility(View.VISIBLE);
                    checkboxView.setVisibility(View.VISIBLE);
                    if(Settings.getInstance(getApplicationContext()).getFastTourneySpeedMode() == 0 ||
                                    Settings.getInstance(getApplicationContext()).getFastTourneySpeedMode() == 1) {
                        setFastSpeed(true);
                    }
                } 
            } else if (ExperimentManager.isPlayerInTestGroupTwo()) {
                checkLabelView.setText(R.string.fast_tourney_free_access);
                checkLabelView.setVisibility(View.VISIBLE);
                checkboxView.setVisibility(View.VISIBLE);
                if (Settings.getInstance(getApplicationContext()).getFastTourneySpeedMode() == 1) {
                    setFastSpeed(true);
                }
            }
        }
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        // popupFrame is not declared in this class; it is set here from this layout's popup_frame
        // view.
        popupFrame = (FrameLayout) findViewById(R.id.popup_frame);
        
        buyInFeeView = (TextView) findViewById(R.id.tournamentTables_buyinfee);
        firstPlaceView = (TextView) findViewById(R.id.tournamentTables_firstPlace);
        secondPlaceView = (TextView) findViewById(R.id.tournamentTables_secondPlace);
        thirdPlaceView = (TextView) findViewById(R.id.tournamentTables_thirdPlace);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Always starts with the nine-player tables, whatever player count was saved by the
        // selector listener.
        populateTables(ZTable.NumberOfPlayers.NINE.getPlayerCount());
        setupSpeedArrow();

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Finishing on every stop means leaving the screen discards it, so coming back recreates
        // it and runs onCreate and onStart again.
        finish();
    }
    
    @Override
    protected void refreshPushNotificationState() {
        // Sent by TableSelectorListener.onTableSelected for the first selected table. It describes
        // the table by buy-in, speed and player count, with the last drip time as the milestone.
        CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.TABLE_SELECT,
                ZTrackEnums.Phylum.fromGameType(GameType.TOURNAMENT), getSelectedTable().getBuyIn());
        event.withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, numberOfPlayers)));
        event.withGenus(ZTrackEnums.Genus.VIEW);
        event.withMilestone(ZTrackEnums.Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())));
        event.send();
    }

    @Override
    protected void isSocialNewsFeedServiceRunning() {
        // Same event as refreshPushNotificationState but with genus CLICK;
        // TableSelectorListener.onPlayNow sends it right after calling onBuyChipsPopupDismissed.
        CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.TABLE_SELECT,
                ZTrackEnums.Phylum.fromGameType(GameType.TOURNAMENT), getSelectedTable().getBuyIn());
        event.withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, numberOfPlayers)));
        event.withGenus(ZTrackEnums.Genus.CLICK);
        event.withMilestone(ZTrackEnums.Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())));
        event.send();
    }
    
    private void setPrizeTexts(int firstPrize, int secondPrize, int thirdPrize) {
        firstPlaceView.setText(PokerUtil.abbreviateNumberWithUnits(firstPrize));
        secondPlaceView.setText(PokerUtil.abbreviateNumberWithUnits(secondPrize));
        thirdPlaceView.setText(PokerUtil.abbreviateNumberWithUnits(thirdPrize));

    }

    @Override
    protected void updateTableInfo(ZTable table)
    {
        if (table != null)
        {

            // The prize and fee texts need a lobby profile; with no session or profile they keep
            // their old values, but the buy-in state below is still updated.
            SessionData session = Device.getInstance().getGameSession();
            UserProfile  user = null;
            if (session != null) {
                user = session.getLobby();
            }
            
            if (user != null && buyInFeeView != null && table != null)
            {
                buyInFeeView.setText(PokerUtil.abbreviateNumberWithUnits(table.getBuyIn())
                                     + " + " + PokerUtil.abbreviateNumberWithUnits(table.getFee()));

                // The pool is buy-in times seats, with fractions dropped by the int casts. Logged
                // out, it is split 50/30/20: a buy-in of 100 at 9 seats gives 900, shown as 450,
                // 270 and 180. Logged in, the fixed multipliers give those same 9-seat figures
                // whatever the table size.
                int buyin = (int)table.getBuyIn();
                int prize = buyin * table.getSize();

                if (!user.isLoggedIn()) {
                    setPrizeTexts((int)(prize * 0.5), (int)(prize * 0.3), (int)(prize * 0.2));

                } else {
                    setPrizeTexts((int)(buyin * 4.5), (int)(buyin * 2.7), (int)(buyin * 1.8));
                }
            }

            // Runs even when the texts above were skipped.
            updateBuyinState(table);
            
        }        
    }

    private void updateBuyinState(ZTable table) {

        if (table == null) {
            AppLog.logDebug(LOG_TAG, "Table is null");
        } else {
            // Compares the value from updateScratcherData() with buy-in plus fee. A value of 900
            // against 100 + 10 clears the dimming and calls showOptions(). A value of 100 against
            // the same dims the layout and calls isGoogleBillingWorking() instead.
            long buyInFee = updateScratcherData();
            if (buyInFee < (table.getBuyIn() + table.getFee())) {
            
                findViewById(R.id.tournamentTables_buyin_layout).startAnimation(buyInAnimation);
                super.isGoogleBillingWorking();
            } else {
                findViewById(R.id.tournamentTables_buyin_layout).clearAnimation();
                super.showOptions();
            }
        }
    }

    @Override
    protected boolean hasEnoughChips(ZTable zt) {
        // Stricter than the check in updateBuyinState. Because of the integer division by 20, a
        // value of 2200 yields 110 and just covers 100 + 10, while 2199 yields 109 and fails.
        long buyIn = updateScratcherData();
        return (buyIn/20) >= (zt.getBuyIn() + zt.getFee());
    }

    /**
     * Has the current user paid for fast Sit n' Go tournaments?
     */
    private boolean hasPaidForFast()
    {
        // Stays false when the session or its lobby profile is missing, so such players count as
        // not paid.
        boolean hasPaidForThisGameType = false;

        SessionData session = Device.getInstance().getGameSession();
        if(session != null)
        {
            UserProfile user = session.getLobby();
            if(user != null)
            {
                hasPaidForThisGameType = user.hasFast5SitNGo();
            }
            else
            {
                AppLog.logDebug(LOG_TAG, "hasPaidForFast5SitNGo ZUser is null");
            }
        }
        else
        {
            AppLog.logDebug(LOG_TAG, "hasPaidForFast5SitNGo ZContent is null");
        }

        return hasPaidForThisGameType;
    }

    /**
     * Toggles the speed on/off when the user may use it, otherwise hands off to
     * startFastFiveTablesPurchase(); then tracks the click.
     */
    protected void onSpeedButtonClicked()
    {
        // Players in neither group get no toggle, but the click is still tracked below.
        if (ExperimentManager.isPlayerInTestGroupOne()) {
            if (hasPaidForFast()) {

                AppLog.logDebug(LOG_TAG, "User has already paid");
                // Flipping the field keeps the toggle in step with what setFastSpeed last applied.
                boolean fastMode = !fastSpeedEnabled;
                setFastSpeed(fastMode);

            } else {
                AppLog.logDebug(LOG_TAG, "User hasn't paid yet");
                startFastFiveTablesPurchase();
            }
        } else if (ExperimentManager.isPlayerInTestGroupTwo()) {
            boolean fastMode = !fastSpeedEnabled;
            setFastSpeed(fastMode);
        }
        
        ZTracker.getInstance().trackEvent("game_action", "", "tournament", "sit_and_go", "click", null, "speed_mode", null, "count");
    }


    private void setFastSpeed(boolean val)
    {
        // Each call saves the mode to Settings, including the restore from initFastTourneyViews,
        // and sets the table speed on the activity.
        fastSpeedEnabled = val;
        // stored speed mode: 1 = fast, 2 = normal
        if(val)
        {
            checkboxView.setImageResource(R.drawable.icon_checkmark_on);
            speedometerView.setImageResource(R.drawable.icon_speedometer_on);
            setTableSpeed(ZTable.TableSpeed.FAST);
            Settings.getInstance(getApplicationContext()).setFastTourneySpeedMode(1);
        }
        else
        {
            checkboxView.setImageResource(R.drawable.icon_checkmark_off);
            speedometerView.setImageResource(R.drawable.icon_speedometer_off);
            setTableSpeed(ZTable.TableSpeed.NORMAL);
            Settings.getInstance(getApplicationContext()).setFastTourneySpeedMode(2);
        }

        if (ExperimentManager.isPlayerInTestGroupOne() && hasPaidForFast() && val) {
            setNumberOfPlayers(ZTable.NumberOfPlayers.NINE);   
        } else {
            setNumberOfPlayers(ZTable.NumberOfPlayers.NINE);            
        }

    }

    /**
     * Set by setupSpeedArrow and read by SpeedArrowTask on the UI thread; it stays null when the
     * layout has no arrow, and both places check for that.
     */
    HSMPromptArrowView speedArrow;
    private void setupSpeedArrow()
    {
        speedArrow = (HSMPromptArrowView) this.findViewById(R.id.TournamentTables_SpeedArrow);
        if (speedArrow != null)
        {
            TextView t = (TextView) speedArrow.findViewById(R.id.hsm_arrow_text);
            if (t != null)
            {
                t.setText(R.string.fast_tourney_arrow_text);
            }
        }
        
        // The count is saved before the task starts, so later starts do not show the arrow again,
        // even if the screen is left before the six-second hide.
        int count = Settings.getInstance(getApplicationContext()).getFastTourneySessionCount();

        if (ExperimentManager.shouldShowExperiment() && count < ARROW_VISIBLE)
        {
            count += 1;
            Settings.getInstance(getApplicationContext()).setFastTourneySessionCount(count);
            new SpeedArrowTask(this).execute();
        }
        else
        {
            // Hidden at once when no arrow run is due.
            if (speedArrow != null) speedArrow.setVisibility(View.INVISIBLE);
        }
    }
}
