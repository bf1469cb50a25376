/*
 * Runs on the handler's thread and hands the query result and inventory, which is null after a
 * failure, to the refresh task's listener.
 */
package com.meldelix.livepoker.payments;

class InventoryResultNotifier implements Runnable {
	final InventoryRefreshTask task;
	final IabResult result;
	final Inventory inventory;
	InventoryResultNotifier(final InventoryRefreshTask task, IabResult result, final Inventory inv){
		this.task = task;
		this.result = result;
		this.inventory = inv;
	}
	@Override
	public void run() {
		task.listener.onQueryInventoryFinished(result, inventory); }
	
}
