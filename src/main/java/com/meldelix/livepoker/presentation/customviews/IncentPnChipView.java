/*
 * Inflates the bonus chip layout and attaches it to itself as a child; the incentive popup adds
 * one of these views into its chip frame.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meldelix.livepokerclassic.R;

public class IncentPnChipView extends FrameLayout {

    public IncentPnChipView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.incent_pn_bonus_chip_view, this, true);
    }
}
