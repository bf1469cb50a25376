/*
 * Consumes a list of purchases on a background thread, one at a time in list order. It then ends
 * the helper's async operation and posts the collected results through the given handler to
 * whichever of the single and multi listeners are set.
 */
package com.meldelix.livepoker.payments;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

class ConsumeTask implements Runnable {
	final IabHelper helper;
	final List purchases;
	final IabHelper.OnConsumeFinishedListener consumeListener;
	final Handler callbackHandler;
	final IabHelper.OnConsumeMultiFinishedListener multiConsumeListener;
	ConsumeTask(final IabHelper helper, List p, final IabHelper.OnConsumeFinishedListener listener, Handler handler,
		final IabHelper.OnConsumeMultiFinishedListener multiListener){
		this.helper = helper;
		this.purchases = p;
		this.consumeListener = listener;
		this.callbackHandler = handler;
		this.multiConsumeListener = multiListener;
	}
	@Override
	public void run() {
		// Collect the result of each consumption.
		List<IabResult> currentResults = new ArrayList();
		// A failed consume adds its exception's result and the loop continues, so results match
		// purchases one to one. For example, three purchases with the second failing give success,
		// failure, success.
		for (Purchase purchase : (List<Purchase>)purchases) {
			try {
				helper.consume(purchase);
				currentResults.add(new IabResult(0, "Successful consume of sku " + purchase.getSku()));
			}
			catch (IabException ex) { currentResults.add(ex.getResult()); }
		}
		helper.endAsync();
		if (consumeListener!=null) callbackHandler.post(new NotifyPurchaseRunnable(this, currentResults));
		if (multiConsumeListener!=null) callbackHandler.post(new NotifyInventoryRunnable(this, currentResults));
	}
	
}
