/*
 * Callback that receives one boolean outcome, passed in as broken.
 */
package com.meldelix.sdk.util;

public interface BridgeTestListener {
	void testResult(boolean broken);
}
