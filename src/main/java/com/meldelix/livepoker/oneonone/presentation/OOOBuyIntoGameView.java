/*
 * A one-on-one version of the buy-in dialog. initViews hides the inherited button panel and note,
 * shows a separate buy-in button and wires it to a BuyIntoGameClickListener. configure must run
 * after initViews, because it writes to titleView. It keeps only the offered amounts that lie
 * within the min/max range, fills the inherited labels and slider from them, and returns false
 * after a toast when no amount fits.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.presentation.customviews.BuyIntoGameView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.List;

public class OOOBuyIntoGameView extends BuyIntoGameView {
    private static final String LOG_TAG = "OOOBuyIntoGameView";
    private TextView titleView;
    private View buyIntoButton;

    public OOOBuyIntoGameView(Context context) {
        super(context);
    }

    public OOOBuyIntoGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OOOBuyIntoGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.buyinto_buttons_panel).setVisibility(View.GONE);
        findViewById(R.id.note).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.title);
        buyIntoButton = findViewById(R.id.ooo_buy_into_game_button);
        buyIntoButton.setVisibility(View.VISIBLE);
        buyIntoButton.setOnClickListener(new BuyIntoGameClickListener(this));
    }

    public boolean configure(long minBuyIn, long maxBuyIn, long buyIn, List<Long> buyInOptions, String yourName, String
            opponentName) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In configure, minBuyIn=" + minBuyIn + ", maxBuyIn=" + maxBuyIn + ", buyInOptions" +
                    "=" +
                    buyInOptions);
        }

        // The buyIn argument sets selectedBuyin and is also shown as the account balance. It is
        // compared with the slider choice to decide whether buying is allowed.
        selectedBuyin = buyIn;
        List<Long> validBuyins = new ArrayList<Long>(buyInOptions.size());
        for (long buyInOption : buyInOptions) {
            // Both bounds are inclusive and the input order is kept. The first and last valid
            // entries become the labelled minimum and maximum, so those labels match the true
            // extremes only when buyInOptions is ascending.
            if (buyInOption >= minBuyIn && buyInOption <= maxBuyIn) {
                validBuyins.add(buyInOption);
            }
        }
        // This also covers an empty buyInOptions list. selectedBuyin has already been overwritten,
        // but the title, labels and slider are left as they were.
        if (validBuyins.size() == 0) {
            Context context = LivePokerApplication.getContext();
            CharSequence text = context.getText(R.string.OOO_buyin_NO_ENOUGH_CHIPS);
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
            return false;
        }
        titleView.setText(new StringBuffer().append(yourName).append(" vs. ").append(opponentName));
        minimumText.setText(PokerUtil.formatWholeNumberUs(validBuyins.get(0)));
        maximumText.setText(PokerUtil.formatWholeNumberUs(validBuyins.get(validBuyins.size() - 1)));
        accountBalanceText.setText(PokerUtil.formatWholeNumberUs(buyIn));
        // The default is the lower-middle entry, with negatives clamped to 0 below. With 5 options
        // it is 5/2-1 = 1; with 4 options it is 1; with 2 options it is 0; with 1 option it is -1,
        // which becomes 0.
        int defaultBuyinIndex = validBuyins.size() / 2 - 1;
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "minBuyIn=" + minBuyIn + ", maxBuyIn=" + maxBuyIn + ", validBuyins=" + validBuyins);
        }
        slider.setObjects(validBuyins, defaultBuyinIndex <= 0 ? 0 : defaultBuyinIndex);
        valueText.setText(PokerUtil.formatWholeNumberUs(slider.getSelectedItem()));
        // Buying is enabled only when the balance covers the selected amount. For example, a
        // balance of 500 against a selection of 1000 disables it.
        setBuyEnabled(selectedBuyin >= slider.getSelectedItem());
        return true;
    }
}
