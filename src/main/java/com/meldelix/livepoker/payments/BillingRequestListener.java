/*
 * Receives a billing request's outcomes: a finish (true when cancelled), a success with chip and
 * gold amounts, a purchased item, or an error with its popup type.
 */
package com.meldelix.livepoker.payments;

public interface BillingRequestListener {
	public void onPurchaseFinished(boolean purchaseCanceled);
	public void onPurchaseSuccess(final long orderedChips, final long orderedGold, 
			final boolean twiceIsNice,final String skuName, PurchaseFlags purchaseFlags);
	public void onItemPurchased(final PurchaseItem item);
	public void onError(final String error, BaseBillingRequest.PopupMessage msgType);
}
