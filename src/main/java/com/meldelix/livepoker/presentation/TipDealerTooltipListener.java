/*
 * Handles a tap on the tip-the-dealer tooltip. It hides the tooltip and, when both a table and a
 * player were supplied, animates a tip of twice the table's big blind for that player.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.presentation.customviews.TipTheDealerTooltipView;

class TipDealerTooltipListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final TipTheDealerTooltipView view;
    final TableInfo buddy;
    final ZPlayer player;

    TipDealerTooltipListener(LivePokerGameActivity activity, TipTheDealerTooltipView view, TableInfo buddy, ZPlayer player) {
        this.activity = activity;
        this.view = view;
        this.buddy = buddy;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        this.view.setVisibility(View.GONE);

        if (buddy != null && player != null) {
            // The cast to int applies before doubling; a big blind of 50 gives a tip of 100.
            activity.animateTipChips((int)buddy.getBigBlind()*2, player);
        }
    }
}
