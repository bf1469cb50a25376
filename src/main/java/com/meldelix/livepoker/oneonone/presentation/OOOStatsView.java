/*
 * Popup view showing an opponent's games won, win percentage and chips won, laid out from
 * ooo_stats_popup. initViews binds the three value fields and applies the same typeface to them,
 * the title and the labels; setStats then writes into those bound fields, so it works only after
 * initViews has run.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class OOOStatsView extends CustomView {
    public OOOStatsView(Context context) {
        super(context);
    }

    public OOOStatsView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    private TextView gamesWonView;
    private TextView winRateView;
    private TextView chipsWonView;

    @Override
    protected int getLayoutId() {
        return R.layout.ooo_stats_popup;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.gamesWonView = (TextView) findViewById(R.id.games_won);
        this.winRateView = (TextView) findViewById(R.id.win_rate);
        this.chipsWonView = (TextView) findViewById(R.id.chips_won);

        this.gamesWonView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        this.winRateView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        this.chipsWonView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        TextView titleView = (TextView) findViewById(R.id.ooo_stats_title);
        titleView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        TextView gamesWonLabel = (TextView) findViewById(R.id.games_won_Text);
        gamesWonLabel.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        TextView winRateLabelView = (TextView) findViewById(R.id.win_rate_Text);
        winRateLabelView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        TextView chipsWonLabelView = (TextView) findViewById(R.id.chips_won_Text);
        chipsWonLabelView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
    }

    /**
     * Win rate is gamesWon / gamesPlayed * 100, truncated to an int: 7 wins of 9 games gives 77.7
     * and shows "77%".
     */
    public void setStats(int gamesWon, int gamesPlayed, long chipsWon) {
        this.gamesWonView.setText("" + gamesWon);
        // With zero or negative games played the win-rate text is left unchanged, avoiding a
        // division by zero.
        if (gamesPlayed > 0) {
            this.winRateView.setText("" + (int) (100f * ((float) gamesWon / (float) gamesPlayed)) + "%");
        }
        this.chipsWonView.setText(PokerUtil.formatDollars(chipsWon));
    }
}
