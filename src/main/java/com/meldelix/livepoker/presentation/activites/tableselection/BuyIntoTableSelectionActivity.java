/*
 * Challenge-table picker that adds an auto buy-in-for-max preference on top of
 * ChallengeTableSelectionActivity. setupViews stores true on Device when no choice is saved, then
 * binds the checkbox to the stored value. The two tracking hooks send the same VIEW and CLICK
 * counter events as the parent, plus a MAX or NO_MAX family taken from the checkbox.
 * addIntentExtras marks the game intent when the preference is on. Like its parents, it finishes
 * itself in onStop, so it never stays in the back stack.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

public class BuyIntoTableSelectionActivity
    extends ChallengeTableSelectionActivity
{
    /**
     * Intent extra key written by addIntentExtras; it is only ever put with the value true, so a
     * missing extra means the preference was off.
     */
    public static final String AUTO_BUY_IN_FOR_MAX_KEY = "autoBuyInForMax";

    CheckBox buyInCheckBox;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.buy_into_table_selector;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        // With no saved choice yet, the preference defaults to buying in for the maximum before
        // the checkbox reads it, so a first run shows the box ticked.
        if (!Device.getInstance().hasAutoBuyInSetting())
        {
            Device.getInstance().setShouldAutoBuyInForMax(true);
        }

        buyInCheckBox = (CheckBox) findViewById(R.id.BuyIntoTableSelector_buyInPref);
        buyInCheckBox.setChecked(Device.getInstance().shouldAutoBuyInForMax());
        // Clicks are handed to BuyIntoClickListener, which receives this activity.
        buyInCheckBox.setOnClickListener(new BuyIntoClickListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();

        finish();
    }

    @Override
    public void onPlayerFolded(ZPlayer player)
    {
        //Not interested in this message
    }



    /*
     * TableSelectionActivity Template Methods
     */
    @Override
    protected void refreshPushNotificationState()
    {
        new CounterEventBuilder(Counter.TABLE, Kingdom.TABLE_SELECT, Phylum.fromGameType(GameType.CHALLENGE), getSelectedTable().getBigBlind())
        .withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, numberOfPlayers)))
        .withFamily(buyInCheckBox.isChecked() ? Family.MAX : Family.NO_MAX)
        .withGenus(Genus.VIEW)
        .withMilestone(Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())))
        .send();
    }

    @Override
    protected void isSocialNewsFeedServiceRunning()
    {
        new CounterEventBuilder(Counter.TABLE, Kingdom.TABLE_SELECT, Phylum.fromGameType(GameType.CHALLENGE), getSelectedTable().getBigBlind())
        .withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, numberOfPlayers)))
        .withFamily(buyInCheckBox.isChecked() ? Family.MAX : Family.NO_MAX)
        .withGenus(Genus.CLICK)
        .withMilestone(Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())))
        .send();
    }

    @Override
    protected void addIntentExtras(Intent intent)
    {
        // Only a true preference adds the extra; when it is off the intent is left untouched.
        if (Device.getInstance().shouldAutoBuyInForMax())
        {
            intent.putExtra(AUTO_BUY_IN_FOR_MAX_KEY, true);
        }
    }
}
