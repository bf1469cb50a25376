/*
 * Confirmation popup shown after a chips or gold purchase. The constructor stores the flags, the
 * amount and the friend name, then fills the image, the message and the thanks text and decides
 * which buttons and notes show. That step uses views bound in initViews, so initViews must already
 * have run during super(context). Taps on the close button or anywhere on the popup go to the same
 * close listener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepokerclassic.R;

public class PurchasePopupView extends GamePopupView {
    protected String amount;
    protected String friendName;
    protected boolean sweepstakes;
    protected boolean isGold;
    protected ImageView currencyImage;
    protected TextView amountText;
    protected TextView thankText;

    /**
     * The fields are assigned before getWelcomeMessageId, which reads all four of them.
     */
    protected PurchasePopupView(Context context, boolean isGold, boolean sweepstakes, String amount, String friendName) {
        super(context);
        this.sweepstakes = sweepstakes;
        this.amount = amount;
        this.friendName = friendName;
        this.isGold = isGold;
        this.getWelcomeMessageId();
    }

    @Override
    protected void initViews() {
        this.currencyImage = (ImageView)this.findViewById(R.id.PurchasePopup_currencyImage);
        this.amountText = (TextView)this.findViewById(R.id.PurchasePopup_amountText);
        this.thankText = (TextView)this.findViewById(R.id.PurchasePopup_thankText);
        this.setClickable(true);
        PurchasePopupCloseClickListener closeListener = new PurchasePopupCloseClickListener(this);
        this.findViewById(R.id.GamePopup_closeButton).setOnClickListener(closeListener);
        // The whole popup is made clickable and given the close listener, so a tap outside any
        // button also closes it.
        this.setOnClickListener(closeListener);
    }

    public void setContinueButtonListener(View.OnClickListener listener) {
        View button = this.findViewById(R.id.PurchasePopup_button);
        if(button != null) {
            button.setOnClickListener(listener);
        }

    }

    public void setPurchaseButtonListener(View.OnClickListener listener) {
        View button = this.findViewById(R.id.PurchasePopup_purchaseButton);
        if(button != null) {
            button.setOnClickListener(listener);
        }

    }

    /**
     * Gold purchases get the gold image and message; otherwise the chip stack is used. Sweepstakes
     * show the purchase button and the sweepstakes note and hide the continue button. The
     * daily-drip note appears only when the experiment value is 4, the drip should not show and
     * the level is 5 or more. Every other case, such as level 3, shows only the continue button.
     */
    private void getWelcomeMessageId() {
        int imageId;
        int messageId;
        if(this.isGold) {
            imageId = R.drawable.modal_gold;
            messageId = R.string.new_gold_purchase_success;
        } else {
            imageId = R.drawable.modal_chipstack2;
            messageId = R.string.new_chip_purchase_success;
        }

        int level = Device.getInstance().getGameSession().getLobby().getStats().getLevel();
        if(this.sweepstakes) {
            this.findViewById(R.id.PurchasePopup_purchaseButton).setVisibility(0);
            this.findViewById(R.id.PurchasePopup_sweepstakesText).setVisibility(0);
            this.findViewById(R.id.PurchasePopup_button).setVisibility(4);
        } else if(ExperimentManager.getInstance().getDailyDrip() != 4 || Device.getInstance().getDailyDrip().shouldShowDrip() || level < 5) {
            this.findViewById(R.id.PurchasePopup_purchaseButton).setVisibility(4);
            // Visibility 8 is GONE, so the note takes no space, unlike the INVISIBLE purchase
            // button.
            this.findViewById(R.id.PurchasePopup_sweepstakesText).setVisibility(8);
            this.findViewById(R.id.PurchasePopup_button).setVisibility(0);
        } else {
            ((TextView)this.findViewById(R.id.PurchasePopup_sweepstakesText)).setText(this.getResources().getString(R.string.DailyDrip_Purchase_Confirm));
            this.findViewById(R.id.PurchasePopup_sweepstakesText).setVisibility(0);
            this.findViewById(R.id.PurchasePopup_purchaseButton).setVisibility(4);
            this.findViewById(R.id.PurchasePopup_button).setVisibility(0);
        }

        // The thanks line is replaced only when a friend name is given; otherwise the layout's own
        // text stays.
        if(this.friendName != null) {
            String thanks = this.getResources().getString(R.string.PurchasePopup_thanks_twiceisnice, new Object[]{this.friendName});
            this.thankText.setText(thanks);
        }

        this.currencyImage.setImageResource(imageId);
        // The purchased amount string is inserted into the chip or gold success message.
        this.amountText.setText(this.getResources().getString(messageId, new Object[]{this.amount}));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_purchase_confirmation_popup;
    }
}
