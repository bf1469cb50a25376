/*
 * Callbacks that take a g ad with either an event type or a named asset's data.
 */
package com.google.android.gms.ads.doubleclick;

public interface c {

    public void a(g ad, a eventType);

    public boolean a(g ad, String assetName, String assetData);
}
