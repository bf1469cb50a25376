/*
 * Shows a pot as an abbreviated amount label over a chip-stack image, both taken from the pot_view
 * layout that either constructor inflates. setAmount stores the amount and updates both views,
 * while setImageForChips changes only the image and leaves the label and the stored amount as they
 * were.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class PotView extends FrameLayout {
    private TextView amountLabel;
    private ChipsView chipsView;
    /**
     * Changed only by setAmount; getAmount returns it.
     */
    private long amount;

    public PotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews(context);
    }

    public PotView(Context context) {
        super(context);
        this.setupViews(context);
    }

    private void setupViews(Context context) {
        inflate(context, R.layout.pot_view, this);
        this.amountLabel = (TextView)this.findViewById(R.id.PotView_PotAmountLabel);
        this.amountLabel.getPaint().setAntiAlias(true);
        this.chipsView = (ChipsView)this.findViewById(R.id.PotView_PotChipsView);
    }

    public void setAmount(long amount) {
        this.amount = amount;
        // The label gets an abbreviated count with units, and the chip image is picked from the
        // same amount.
        this.amountLabel.setText(PokerUtil.abbreviateCountWithUnits(amount));
        this.chipsView.setImageForChips(amount);
    }

    public void setImageForChips(long chips) {
        this.chipsView.setImageForChips(chips);
    }

    public long getAmount() {
        return this.amount;
    }

    // Reports the chip stack's position instead of the whole view's
    @Override
    public void getLocationOnScreen(int[] location) {
        this.chipsView.getLocationOnScreen(location);
    }

    /**
     * Does nothing; the amount, label and image keep their values.
     */
    public void reset() {
    }

    public TextView getAmountLabel() {
        return this.amountLabel;
    }
}
