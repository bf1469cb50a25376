/*
 * Callback that receives a count along with a last-modified time string.
 */
package com.meldelix.sdk.msc;

public interface XPromoBadgeCountListener {
	void updateCount(int count, String lastModifyTime);
}
