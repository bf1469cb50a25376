/*
 * Callback that receives a count as a plain int, without a timestamp.
 */
package com.meldelix.sdk.msc;

public interface XPromoCountListener {
	void updateCount(int count);
}
