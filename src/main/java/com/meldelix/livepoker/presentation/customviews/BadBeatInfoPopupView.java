/*
 * Builds on the game popup base: initViews wires the optional OK button, then fills six text lines
 * by formatting the table's bad beat settings into string resources. The values are read when
 * initViews runs, so the text does not follow later changes to the settings.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

/**
 * Explains the bad beat bonus rules with the table's settings; it is opened only from the game
 * table, after those settings have arrived. Its OK button closes it the same way as the close button.
 */
public class BadBeatInfoPopupView extends GamePopupView {

    public BadBeatInfoPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Because of this null check, a layout without this button still opens; it just has no OK
        // button wired.
        View okButton = findViewById(R.id.GamePopup_Button1);
        if (okButton != null) {
            okButton.setOnClickListener(new GamePopupClickListener(this));
        }
        // The cast needs the popup's context to be the game activity, and any other context throws
        // ClassCastException. Only the min stake goes through PokerUtil's whole-number formatting;
        // the other values go into the format strings as the settings return them.
        SmartFoxTableSettings data = ((LivePokerGameActivity) getContext()).getSmartFoxData();
        ((TextView) findViewById(R.id.BadBeatInfo_HandRequirement)).setText(getContext().getString(R.string.BadBeatInfo_text1, data.getMinHand()));
        ((TextView) findViewById(R.id.BadBeatInfo_BadBeatWinner)).setText(getContext().getString(R.string.BadBeatInfo_text4_1, data.getBadBeatPercentage()));
        ((TextView) findViewById(R.id.BadBeatInfo_HandWinner)).setText(getContext().getString(R.string.BadBeatInfo_text4_2, data.getBestHandPercentage()));
        ((TextView) findViewById(R.id.BadBeatInfo_SplitPercent)).setText(getContext().getString(R.string.BadBeatInfo_text4_3, data.getRestOfTablePercentage()));
        ((TextView) findViewById(R.id.BadBeatInfo_BigBlinds)).setText(getContext().getString(R.string.BadBeatInfo_text5_1, data.getMaxRake()));
        ((TextView) findViewById(R.id.BadBeatInfo_Stakes)).setText(getContext().getString(R.string.BadBeatInfo_text5_2, PokerUtil.formatWholeNumberUs(data.getMinStake())));
    }

    /**
     * This layout must hold GamePopup_Button1 and the six BadBeatInfo text views looked up in
     * initViews.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.bad_beat_info_popup;
    }
}
