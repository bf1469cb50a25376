/*
 * Popup offering a repeat purchase with bonus chips. initViews wires the buy and no-thanks buttons
 * to listeners that each receive this popup. setPurchaseInfo stores the chips, money, price
 * string, currency and percent, then shows a description with the price to two decimals and the
 * bonus. The popup type is set at construction, and getChipsToAward and getPercent return the
 * stored values.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class PurchaseTwiceIsNicePopupView extends GamePopupView {
   BuyChipsMenu buyChipsMenu;
   private FrameButton closeButton;
   private FrameButton buyButton;
   private TextView sweepstakesText;
   long chips;
   long money;
   String amountString;
   String formattedAmount;
   String currency;
   private int percent;

   public PurchaseTwiceIsNicePopupView(Context context) {
      super(context);
      this.setType(GamePopupView.GamePopupType.TWICE_IS_NICE_POPUP_NOTICE);
   }

   @Override
   protected void initViews() {
      this.buyButton = (FrameButton)this.findViewById(R.id.PurchaseTwiceIsNicePopup_buyButton);
      this.closeButton = (FrameButton)this.findViewById(R.id.PurchaseTwiceIsNicePopup_closeButton);
      this.sweepstakesText = (TextView)this.findViewById(R.id.PurchasePopup_sweepstakesText);
      this.setClickable(true);
      PurchaseTwiceNoThanksListener closeListener = new PurchaseTwiceNoThanksListener(this);
      PurchaseTwiceBuyNowListener buyListener = new PurchaseTwiceBuyNowListener(this);
      this.closeButton.setOnClickListener(closeListener);
      this.buyButton.setOnClickListener(buyListener);
   }

   private void updateDescription() {
      // Makes the note visible (0) before filling it with the price and the bonus.
      this.findViewById(R.id.PurchasePopup_sweepstakesText).setVisibility(0);
      String bonus = this.formatBonus(this.percent, this.chips);
      this.sweepstakesText.setText(this.getResources().getString(R.string.PurchasePopupTwiceIsNiceDescription, new Object[]{this.formattedAmount, bonus}));
   }

   @Override
   protected int getLayoutId() {
      return R.layout.view_purchase_twice_is_nice;
   }

   /**
    * amountString must parse as a double, or Double.valueOf throws NumberFormatException. This
    * must be called after initViews, since the description writes into sweepstakesText.
    */
   public void setPurchaseInfo(long chips, long money, String amountString, String currency, int percent) {
      this.chips = chips;
      this.money = money;
      this.amountString = amountString;
      this.formattedAmount = PokerUtil.formatDecimalWithDigits(Double.valueOf(amountString).doubleValue(), 2);
      this.currency = currency;
      this.percent = percent;
      this.updateDescription();
   }

   // Bonus chips: the given percentage of the purchased amount
   private String formatBonus(int percent, long chips) {
      // For example, 20 percent of 1,000,000 chips gives 200000; the cast to long drops any
      // fraction before the number is abbreviated for the locale.
      double fraction = (double)percent / 100.0D;
      String bonus = PokerUtil.abbreviateNumberLocale((long)(fraction * (double)chips), false);
      return bonus;
   }

   public long getChipsToAward() {
      return this.chips;
   }

   public int getPercent() {
      return this.percent;
   }

   public void setBuyChipsMenu(BuyChipsMenu buyChipsMenu) {
      this.buyChipsMenu = buyChipsMenu;
   }
}
