/*
 * A Hi-Lo offer panel with two buttons, one leading to the lobby and one to a purchase. Its logo,
 * title, body and purchase-button texts depend on the offer type. The constructor turns the Hi-Lo
 * offer off on the poker service, fills in the content, and then gives both buttons click
 * listeners that hold this view.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.listeners.HiLoDirectSellListener;
import com.meldelix.livepokerclassic.R;

public class HiLoDirectSellView
    extends CustomView {

    HiLoDirectSellListener listener;
    HiLoDirectSellView.OfferType offerType;

    public HiLoDirectSellView(Context context, AttributeSet attrs, HiLoDirectSellView.OfferType type) {
        super(context, attrs);
        offerType = type;
        // The poker service is used here without a null check, so one must exist whenever this
        // view is built.
        Device.getInstance().getPokerService().setHiLoOfferEnabled(false);
        // Must run after offerType is assigned, because it picks the texts from it. Despite its
        // name, it only looks up views already in the layout and sets their images and texts.
        inflateLayout();
        Button goToLobby = (Button) findViewById(R.id.HiloPromoButton_GoToLobby);
        goToLobby.setOnClickListener(new HiLoDirectSellClickListener(this));
        Button tryFTUE = (Button) findViewById(R.id.HiloPromoButton_PlayFTUE);
        // This is the same button whose label inflateLayout set according to the offer type.
        tryFTUE.setOnClickListener(new HiLoDirectSellPurchaseClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hilo_offer_break_view;
    }

    public void setListener(HiLoDirectSellListener l) {
        listener = l;
    }

    private void inflateLayout() {
        ImageView logoView = (ImageView)findViewById(R.id.hilo_reg_chip_stack);
        TextView titleText = (TextView) findViewById(R.id.Hilo_Offer_Break_Title);
        TextView bodyText = (TextView) findViewById(R.id.Hilo_Offer_Break_Body);
        Button purchaseButton = (Button) findViewById(R.id.HiloPromoButton_PlayFTUE);
        // MEGA gets the mega logo and texts; BREAK, and also a null type, fall through to the
        // break versions.
        if (offerType == HiLoDirectSellView.OfferType.MEGA) {
            logoView.setImageResource(R.drawable.hilo_mega_logo);
            titleText.setText(getResources().getString(R.string.HiLoPromo_Popup_Title_Mega));
            bodyText.setText(getResources().getString(R.string.HiLoPromo_Popup_Text_Mega));
            purchaseButton.setText(getResources().getString(R.string.HiLoPromo_Popup_ConfirmButton_Mega));
        } else {
            logoView.setImageResource(R.drawable.hilo_norm_logo);
            titleText.setText(getResources().getString(R.string.HiLoPromo_Popup_Title_Break));
            bodyText.setText(getResources().getString(R.string.HiLoPromo_Popup_Text_Break));
            purchaseButton.setText(getResources().getString(R.string.HiLoPromo_Popup_ConfirmButton_Break));
        }
    }

    public enum OfferType { BREAK, MEGA };
}
