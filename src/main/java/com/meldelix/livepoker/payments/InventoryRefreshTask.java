/*
 * Queries inventory on a background thread, ends the helper's async operation, and posts the
 * result and inventory through the given handler to the listener.
 */
package com.meldelix.livepoker.payments;

import android.os.Handler;

import java.util.List;

class InventoryRefreshTask implements Runnable {
	final IabHelper helper;
	final boolean queryDetails;
	final List skus;
	final Handler callbackHandler;
	final IabHelper.QueryInventoryFinishedListener listener;
	InventoryRefreshTask(final IabHelper helper, boolean queryDetails, List moreSkus, Handler handler, final IabHelper.QueryInventoryFinishedListener listener){
		this.helper = helper;
		this.queryDetails = queryDetails;
		this.skus = moreSkus;
		this.callbackHandler = handler;
		this.listener = listener;
	}
	@Override
	public void run() {
		IabResult result = new IabResult(0,"Inventory refresh successful.");
		Inventory inv = null;
		// On IabException the result becomes the exception's and inv stays null, so the listener
		// gets a null inventory together with the failure.
		try{ inv = helper.queryInventory(queryDetails, skus);}
		catch (IabException ex) { result = ex.getResult(); }
		helper.endAsync();
		callbackHandler.post(new InventoryResultNotifier(this, result, inv));
	}
}
