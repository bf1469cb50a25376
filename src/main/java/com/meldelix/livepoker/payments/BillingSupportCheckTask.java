/*
 * Runs on a background thread to ask the billing service whether in-app billing version 3 is
 * supported for the package. It records the answer on the helper, reports errors to the setup
 * listener, and posts the success report to the UI handler.
 */
package com.meldelix.livepoker.payments;

import android.os.RemoteException;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;

class BillingSupportCheckTask implements Runnable {
	final BillingServiceConnection connection;
	final String packageName;
	BillingSupportCheckTask(final BillingServiceConnection conn, final String packageNm){
		connection = conn;
		packageName = packageNm;
	}
	@Override
	public void run() {
		try {
			AppLog.logDebug("IabHelper", "Checking for in-app billing 3 support.");
			// The service may have disconnected before this task ran; then setup is marked not
			// done and the listener is not called.
			if(connection.helper.billingService == null) {
				connection.helper.setupDone = false;
				return;
			}
			// check for in-app billing v3 support
			int response = connection.helper.billingService.isBillingSupported(3, packageName, "inapp");
			// Any nonzero response counts as unsupported and is passed to the listener as the
			// result code.
			if (response != 0) {
				if (connection.listener != null) connection.listener.onIabSetupFinished(new IabResult(response,
					"Error checking for billing v3 support."));
				connection.helper.setupDone=false;
				return;
			}
			AppLog.logDebug("IabHelper", "In-app billing version 3 supported for " + packageName);
			connection.helper.inAppV3Supported =true;

		}
		catch (RemoteException e) {
			connection.helper.setupDone=false;
			if(connection.listener!=null)connection.listener.onIabSetupFinished(new IabResult(-1001,
				"RemoteException while setting up in-app billing."));
			e.printStackTrace();
		}
		if(connection.listener!=null) UiHandler.getInstance().post(new SetupSuccessNotifier(this));
	}
}
