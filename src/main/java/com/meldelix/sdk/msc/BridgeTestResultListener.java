/*
 * Stores each bridge test result in the static XPromoActivity.sJSBroken flag.
 */
package com.meldelix.sdk.msc;

import com.meldelix.sdk.util.BridgeTestListener;

final class BridgeTestResultListener implements BridgeTestListener
{
	@Override
	public void testResult(boolean result)
	{
		XPromoActivity.sJSBroken = result;
	}
}
