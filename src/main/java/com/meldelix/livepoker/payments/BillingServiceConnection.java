/*
 * Binds the billing helper to the platform billing service. On connect it stores the service
 * interface on the helper and hands the version check to a background thread. On disconnect it
 * clears that reference, so later checks see no service.
 */
package com.meldelix.livepoker.payments;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;

class BillingServiceConnection implements ServiceConnection{
	final IabHelper helper;
	final IabHelper.OnIabSetupFinishedListener listener;
	BillingServiceConnection(final IabHelper helper, final IabHelper.OnIabSetupFinishedListener listener){
		this.helper = helper;
		this.listener = listener;
	}
	
	public void onServiceDisconnected(ComponentName name) {
		AppLog.logDebug("IabHelper", "Billing service disconnected.");
		helper.billingService = null;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		AppLog.logDebug("IabHelper", "Billing service connected.");
		helper.billingService = IInAppBillingService.Stub.asInterface(service);
		String packageName = helper.context.getPackageName();
		// The support check is a remote call that can throw RemoteException, so it runs off the
		// calling thread.
		BackgroundExecutor.execute(new BillingSupportCheckTask(this, packageName));
	}
	
};
