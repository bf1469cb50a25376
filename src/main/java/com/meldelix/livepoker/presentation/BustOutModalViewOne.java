/*
 * Shows a bust-out modal for one chip package. The base view asks for the layout resource and the
 * modal id, `initViews` wires the close, buy and show-more buttons, and `applyData` fills the
 * header and the buy button from the modal JSON.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

/**
 * Bust-out modal with a single offer. Its buy button and "see more" both open the buy chips page;
 * the header shows the chips of package "1" of the modal data.
 */
public class BustOutModalViewOne extends BustOutModalView {

    /**
     * Returned by `inflateLayout`. Because it is static and not final, every instance shares this
     * one value.
     */
    static String modalId = "modal_1";

    public BustOutModalViewOne(Context context) {
        super(context);
    }

    @Override
    protected String inflateLayout() {
        return modalId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bust_out_modal_view_one;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.closeButton).setOnClickListener(new BustOutCloseListener(this));
        // The same listener instance handles both the buy button and show-more, so a change to it
        // affects both.
        BustOutBuyInListener buyIn = new BustOutBuyInListener(this);
        findViewById(R.id.purchasePackageA).setOnClickListener(buyIn);
        findViewById(R.id.showMorePackages).setOnClickListener(buyIn);
        // A clickable view consumes the touches it receives, so taps on the modal do not pass
        // through to views behind it.
        setClickable(true);
    }

    @Override
    public void applyData(JSONObject modalData) {
        JSONObject packages = modalData.optJSONObject("packages");
        // If `packages` or its key "1" is missing, nothing is changed and the layout keeps its own
        // text. A missing `chips` reads as 0 through `optLong`, and a missing `price` reads as NaN
        // through `optDouble`.
        JSONObject offer = packages == null ? null : packages.optJSONObject("1");
        if (offer != null) {
            ((TextView) findViewById(R.id.packageOneHeader)).setText(getResources().getString(
                    R.string.BustOutModalView_packageheader, PokerUtil.abbreviateCount(offer.optLong("chips"), false)));
            ((Button) findViewById(R.id.purchasePackageA)).setText(PokerUtil.formatDecimalCurrency(offer.optDouble("price")));
        }
    }
}
