/*
 * Receives a risk check's verdict with the product and quantity, or an error code with the SKU.
 */
package com.meldelix.livepoker.payments;

public interface ChipRiskListener {
	public static enum RiskCheckResult {
		ACCEPT,
		REJECT
	}

	public void onRiskCheckResult(RiskCheckResult result, String productId, int quantity);
	public void onRiskCheckError(int errno, String skuName);
}
