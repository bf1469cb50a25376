/*
 * Challenge-game table picker that shows the buy-in range and stakes of the chosen table and greys
 * them out when the player can't afford it. updateTableInfo fills the two text views, then calls
 * updateAnimation. updateAnimation compares the balance from updateScratcherData with buy-in plus
 * fee, and either applies the half-alpha fade and disables play now, or clears the fade and
 * enables play now. A static play-now-pending flag on LobbyActivity ties the lifecycle together:
 * onResume sets it, onStart finishes the screen when it is set, and isNewsRequestAllowed and
 * onBuyChipsPopupDismissed clear it.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

public class ChallengeTableSelectionActivity
    extends TableSelectionActivity
{
     private View stakesView; // stakes scratcher.
     private View buyinView; // buy-in scratcher.
     /**
      * Built once in setupViews and shared by both views on every updateAnimation call.
      */
     private Animation fadeAnimation;

    @Override
    protected int getLayoutResId() {
        return R.layout.holdem_tables;
    };

    @Override
    protected void setupViews() {
        super.setupViews();

        stakesView = findViewById(R.id.holdemTables_stakes);
        buyinView = findViewById(R.id.holdemTables_buyin);

        View playNowLayout = findViewById(R.id.tableSelector_playNowLayout);
        if (playNowLayout != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)playNowLayout.getLayoutParams();
            // The top margin is scaled for the display; the step is skipped when the layout has no
            // play-now view.
            params.topMargin = PokerUtil.scaleForDisplay(getApplicationContext(), 5);
        }

        // Builds a fade animation to be taken from half way to half way. (no change)
        fadeAnimation = new AlphaAnimation(.5f, .5f);
        fadeAnimation.setDuration(0);
        // With zero duration, fillAfter is what keeps the views at half alpha after the animation
        // ends; without it they would return to full opacity at once.
        fadeAnimation.setFillAfter(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The flag is still set from an earlier onResume unless isNewsRequestAllowed or
        // onBuyChipsPopupDismissed cleared it in between; in that case the screen closes instead
        // of showing again.
        if (LobbyActivity.isPlayNowPending()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the selector's player buttons from the speed and player count chosen in
        // onCreate.
        tableSelector.setPlayerButtons(numberOfPlayers, tableSpeed);

        // This runs after super.onResume, so a forced play now that starts there clears the flag
        // first, and the flag is set again here.
        LobbyActivity.markPlayNowPending();
    }

    @Override
    protected void onStop() {
        super.onStop();

        finish();
    }

    /*
     * SelectionActivity Implementation
     */
    @Override
    public void isNewsRequestAllowed()
    {
        super.isNewsRequestAllowed();

        LobbyActivity.clearPlayNowPending();
    }

    /*
     * TableSelectionActivity Template Methods
     */
    @Override
    protected void refreshPushNotificationState()
    {
        // Setting clear attributes
        CounterEventBuilder b =
        new CounterEventBuilder(Counter.TABLE, Kingdom.TABLE_SELECT, Phylum.fromGameType(GameType.CHALLENGE), getSelectedTable().getBigBlind());
        b.withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, numberOfPlayers)));
        b.withGenus(Genus.VIEW);
        b.withMilestone(Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())));

        // Send Event
        b.send();
    }

    @Override
    protected void isSocialNewsFeedServiceRunning()
    {
        CounterEventBuilder b =
        new CounterEventBuilder(Counter.TABLE, Kingdom.TABLE_SELECT, Phylum.fromGameType(GameType.CHALLENGE), getSelectedTable().getBigBlind());
        b.withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, numberOfPlayers)));
        b.withGenus(Genus.CLICK);
        b.withMilestone(Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())));

        // Send Event
        b.send();
    }

    private void updateAnimation(ZTable table)
    {
        // Greys out the stakes and buy-in views and disables play now
        // when the balance can't cover the buy-in plus fee.
        long balance = updateScratcherData();
        boolean canPlay;
        // Example: a buy-in of 1000 and a fee of 50 need a balance of at least 1050; a balance of
        // 1049 greys the views out.
        canPlay = balance >= (table.getBuyIn() + table.getFee());

        if (!canPlay)
        {
            // not enough chips to play this table.
            buyinView.startAnimation(fadeAnimation);
            stakesView.startAnimation(fadeAnimation);
            // isGoogleBillingWorking disables play now only when it is currently enabled, so
            // repeated calls do nothing.
            super.isGoogleBillingWorking();

        }
        else
        {
            buyinView.clearAnimation();
            stakesView.clearAnimation();
            // showOptions turns play now back on only if it was disabled.
            super.showOptions();
        }
    }

    @Override
    protected void updateTableInfo(ZTable table)
    {
        if (table != null)
        {
            long buyIn = table.getBuyIn();
            // Index 0 of the selector caps the buy-in at twice the minimum, and any other index
            // caps it at twenty times: a 1000 buy-in shows 1000 over 2000, or 1000 over 20000,
            // before abbreviation.
            long maxBuyInMultiplier = tableSelector.getSelectedIndex() == 0 ? 2 : 20;
            long maxBuyIn = buyIn * maxBuyInMultiplier;
            String buyInString = PokerUtil.abbreviateNumberWithUnits(buyIn) + "/" + PokerUtil.abbreviateNumberWithUnits(maxBuyIn);

            TextView buyInText = (TextView)findViewById(R.id.holdemTables_buyinText);
            buyInText.setText(buyInString);

            String stakesString = PokerUtil.abbreviateNumberWithUnits(table.getSmallBlind()) + "/" +
                PokerUtil.abbreviateNumberWithUnits(table.getBigBlind());
            TextView stakesText = (TextView)findViewById(R.id.holdemTables_stakesText);
            stakesText.setText(stakesString);

            updateAnimation(table);
        }
    }

    @Override
    protected boolean hasEnoughChips(ZTable table)
    {
        // This is stricter than updateAnimation, because the balance must cover twenty times the
        // buy-in: a 500 buy-in needs 10000 chips. populateTables uses this check to count the
        // affordable tables.
        return updateScratcherData() >= (table.getBuyIn() * 20L);
    }

    @Override
    public void onPlayerFolded(ZPlayer player)
    {
        //Not interested in this message
    }
    
    @Override
    protected void onBuyChipsPopupDismissed()
    {
        super.onBuyChipsPopupDismissed();
        // The flag is cleared even when the parent returned early because no table was selected.
        LobbyActivity.clearPlayNowPending();
    }
}
