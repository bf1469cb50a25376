/*
 * Hosts the social screen and hands each lifecycle step to a SocialScreen controller. The
 * controller sets up its tabs in onCreate from the saved state and the intent extras, binds its
 * views in setupViews, refreshes the leaderboard on every start, registers for chip gifts on
 * resume and unregisters on stop, and cleans up on destroy. Closing the screen with the back
 * button records a gifts-tray close event.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.view.View;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

public class SocialActivity extends ScreenActivity
{
    private SocialScreen socialController = new SocialScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The intent extras are passed on, so the screen that opened this activity can choose how
        // the tabs start.
        socialController.setupTabs(savedInstanceState, getIntent().getExtras());
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.social;
    }

    @Override
    public void backButtonOnClick(View view)
    {
        super.backButtonOnClick(view);


        // The close event is sent after super.backButtonOnClick, the reverse of the shootout
        // screen's order.
        CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_CHIPS, ZTrackEnums.Phylum.GIFTS_TRAY);
        builder.withGenus(ZTrackEnums.Genus.CLOSE);
        builder.send();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        socialController.registerForChipGifts();
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();
        socialController.initViews(findViewById(R.id.social), this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        socialController.refreshLeaderboard();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        socialController.unregisterForChipGifts();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        socialController.cleanUp();
    }
}
