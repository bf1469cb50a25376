/*
 * Receives purchase outcomes for one GoogleBillingRequest and turns them into UI and tracking
 * actions. Cancellations and verification failures become error popups, while chip or gold updates
 * and purchased items go to the request's listener. Handled outcomes unregister the observer from
 * ResponseHandler. It reads and clears the request's loading dialog and reads its product id and
 * payload fields. Its game-info listener callbacks are empty, so the HiLo status fetch it starts
 * has no visible effect here.
 */
package com.meldelix.livepoker.payments;

import android.os.Handler;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.HiLoGameInfoRequestListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.HiLoGameInfoRequest;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ZTracker;

import unnamed.CounterEventBuilder;

/**
* A {@link PurchaseObserver} that observes the state of in-app billing
* purchases.
*/
class BuyChipsPurchaseObserver extends PurchaseObserver implements HiLoGameInfoRequestListener{
	final GoogleBillingRequest owner;
	
	public BuyChipsPurchaseObserver(final GoogleBillingRequest billingRequest,
			Handler handler) {
		super(handler);
		this.owner = billingRequest;
	}

	@Override
	public void onPurchaseStateChanged(Consts.PurchaseState purchaseState, String productId,
			int quantity, long purchaseTime, String developerPayload) {
		AppLog.logInfo("GoogleBillingRequest", "onPurchaseStateChange() itemId: " + productId + " " + purchaseState);
		// Only CANCELED is acted on; other states are just logged and leave the observer
		// registered.
		if(purchaseState == Consts.PurchaseState.CANCELED){
			owner.handleError("Purchase Canceled", BaseBillingRequest.PopupMessage.PURCHASE_ERROR);
			owner.unregisterPurchaseObserver();
			// Cancellation is tracked only for this one scratcher SKU.
			if(productId!=null && productId.equals("lp_scratcher_0099_5cards")) ZTracker.getInstance().trackEvent("dialog", "1", "iap", "scratchers_paid", null, null, "cancel", null, "count");
		}
	}

	@Override
	public void onRestoreResponse(long chips, long newChipTotal,
			boolean isUpgrade, boolean isGold, PurchaseFlags flags) {
		String buyCurrencyVar="chip";
		if(isGold) buyCurrencyVar="gold";
		if(AppLog.DEBUG_BUILD) AppLog.logError("GoogleBillingRequest", "BuyChipsPurchaseObserver recieved a "+buyCurrencyVar+" amount update of: " + chips+", totalAmount="+newChipTotal);
		if(owner.loadingDialog!=null){
			// Any failure in dismiss is logged and swallowed so the update still reaches the
			// listener.
			try{owner.loadingDialog.dismiss();
			}catch(Throwable t){AppLog.logError("GoogleBillingRequest", "Exception caught in mLoadingDialog.dismiss()",t);}
			owner.loadingDialog=null;
		}
		// The status fetch happens only for upgrades on non-tablet devices with the experiment
		// enabled.
		if(ExperimentManager.getInstance().isHiloEnable() && isUpgrade && !TabletHelper.isTabletDevice()){
			HiLoGameInfoRequest hiLoRequest = new HiLoGameInfoRequest(this);
			hiLoRequest.fetchStatus();
		}
		if(owner.listener!=null){
			AppLog.logDebug("GoogleBillingRequest", "sending  "+buyCurrencyVar+"  update to listener. pid = "+owner.productId);
			AppLog.logDebug("GoogleBillingRequest", "Success tracking source: "+owner.developerPayload);
			// The payload is used as the phylum, the product id as the family and the package
			// amount as the value. The milestone is newChipTotal minus chips, e.g. 1500 and 500
			// give "1000".
			new CounterEventBuilder(
					ZTrackEnums.Counter.PURCHASES, 
					ZTrackEnums.Kingdom.BUY, 
					ZTrackEnums.Phylum.ofCustom(owner.developerPayload)
			).withZClass(
					ZTrackEnums.ZClass.fromCurrencyType(PurchasePackageManager.getInstance().getCurrencyType(owner.productId)))
			.withFamily(ZTrackEnums.Family.ofCustom(owner.productId))
			.withGenus(ZTrackEnums.Genus.SUCCESS)
			.withValue(PurchasePackageManager.getInstance().getAmount(owner.productId))
			.withMilestone(ZTrackEnums.Milestone.ofCustom(Long.toString( newChipTotal - (chips) )))
			.send();
			
			owner.listener.onPurchaseSuccess(chips, newChipTotal, isGold, owner.productId, flags);
			owner.listener.onPurchaseFinished(false);
			owner.unregisterPurchaseObserver();
		}else{
			// With no listener the update is only logged, and the observer stays registered.
			AppLog.logError("GoogleBillingRequest", "no listener for the chip update UI message");
		}
	}


	/**
	 * Uses the same dismiss, notify and unregister sequence as a currency update, but passes the
	 * purchased item instead of amounts.
	 */
	@Override
	public void onItemPurchased(PurchaseItem purchaseItem) {
		AppLog.logError("GoogleBillingRequest", "BuyChipsPurchaseObserver recieved a purchase item");
		if(owner.loadingDialog!=null){
			try{owner.loadingDialog.dismiss();
			}catch(Throwable t){AppLog.logError("GoogleBillingRequest", "Exception caught in mLoadingDialog.dismiss()",t);}
			owner.loadingDialog=null;
		}
		if(owner.listener!=null){
			AppLog.logDebug("GoogleBillingRequest", "sending item purchase update to listener.");
			owner.listener.onItemPurchased(purchaseItem);
			owner.listener.onPurchaseFinished(false);
			owner.unregisterPurchaseObserver();
		}else{
			AppLog.logError("GoogleBillingRequest", "no listener for the chip update UI message");
		}
	}

	/**
	 * Treated as a receipt verification failure: it shows the verify error popup, unregisters, and
	 * sends a server-fail purchase counter.
	 */
	@Override
	public void onRestoreStarted(){
		owner.handleError("Examplesoft receipt verification error.",BaseBillingRequest.PopupMessage.ZVERIFY_ERROR);
		// unregister observer
		owner.unregisterPurchaseObserver();
		ZTrackEnums.CurrencyType curType=null;
		GameType gameType=null;
		// The game type stays null when no poker service exists, and the phylum is then built from
		// null.
		if(Device.getInstance().getPokerService()!=null){
			gameType=Device.getInstance().getPokerService().getGameType();
		}
		// The currency type is looked up by product and quantity here, unlike the success path,
		// which uses the product only.
		curType=PurchasePackageManager.getInstance().getCurrencyType(owner.productId,owner.quantity);
		new CounterEventBuilder(
				ZTrackEnums.Counter.PURCHASES, 
				ZTrackEnums.Kingdom.PERFORMANCE, 
				ZTrackEnums.Phylum.fromGameType( gameType ),
				owner.itemId
		).withZClass(ZTrackEnums.ZClass.fromCurrencyType(curType))
		.withGenus(ZTrackEnums.Genus.SERVER_FAIL)
		.withFamily(ZTrackEnums.Family.ofCustom(owner.productId))
		.send();
	}

	/**
	 * A failed restore is reported as a cancelled purchase.
	 */
	@Override
	public void onRestoreFailed() {
		owner.onPurchaseCancelled();
		owner.unregisterPurchaseObserver();
		
	}
	
	/**
	 * These are empty callbacks from the game-info listener interface, so the HiLo request's
	 * results are ignored.
	 */
	@Override
	public void onMessage(String connectionResponse) { }
	@Override
	public void onResult(boolean success, String debugTextStatus) { }
	@Override
	public void onNetworkError(String message) { }
	@Override
	public void onWarning(String message) { }
	@Override
	public void onGameInfoFailed(boolean success, String message) { }
	@Override
	public void onGameInfoReceived(boolean success,
			int numberOfVideoAdditionalHands, long frequencyInSeconds) { }
}
