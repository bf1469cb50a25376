/*
 * Builder for search a requests. Styling and query values go into package-visible fields that a's
 * constructor copies. Location, extras and two other setters pass straight to the ck that a wraps.
 * Every setter returns this, and unset fields keep their defaults: 0 for ints and null for
 * strings. The single-color b(int) and the two-color a(int, int) zero each other's fields, so
 * whichever is called last wins.
 */
package com.google.android.gms.ads.search;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.internal.ck;

/**
 * Builder for {@link a} objects.
 */
public final class c {

    int b;
    int c;
    int d;
    int e;
    int f;
    int g;
    int h;
    int i;
    String j;
    int k;
    String l;
    int m;
    int n;
    String o;
    /**
     * Shared with a's constructor, which wraps it in a cj.
     */
    final ck a = new ck();

    public c() {
        // e(int) is the only setter that replaces this starting value of 0.
        this.h = 0;
    }

    public a a() {
        return new a(this);
    }

    public c a(int borderType) {
        this.b = borderType;
        return this;
    }

    public c a(Location location) {
        this.a.a(location);
        return this;
    }

    public c a(NetworkExtras networkExtras) {
        this.a.a(networkExtras);
        return this;
    }

    public c a(
            Class<? extends MediationAdapter> adapterClass, Bundle networkExtras) {
        this.a.a(adapterClass, networkExtras);
        return this;
    }

    /**
     * Forwards to ck.b, the same ck method that f.b(String) uses.
     */
    public c a(String deviceId) {
        this.a.b(deviceId);
        return this;
    }

    public c a(boolean manualImpressionsEnabled) {
        this.a.b(manualImpressionsEnabled);
        return this;
    }

    /**
     * Sets a single color and clears the two colors set by {@link #a(int, int)}.
     */
    public c b(int backgroundColor) {
        this.c = backgroundColor;
        // Color.argb(0, 0, 0, 0) equals 0, so both two-color fields return to their unset value;
        // for example, a(X, Y) then b(Z) leaves c = Z, d = 0 and e = 0.
        this.d = Color.argb(0, 0, 0, 0);
        this.e = Color.argb(0, 0, 0, 0);
        return this;
    }

    public c b(
            Class<? extends CustomEvent> adapterClass, Bundle customEventExtras) {
        this.a.b(adapterClass, customEventExtras);
        return this;
    }

    public c b(String fontFace) {
        this.j = fontFace;
        return this;
    }

    /**
     * Sets two colors and clears the color set by {@link #b(int)}.
     */
    public c a(int startColor, int endColor) {
        this.c = Color.argb(0, 0, 0, 0);
        // The end color goes into d and the start color into e, so a.c() returns endColor and
        // a.d() returns startColor.
        this.d = endColor;
        this.e = startColor;
        return this;
    }

    public c c(int borderColor) {
        this.f = borderColor;
        return this;
    }

    public c c(String customChannels) {
        this.l = customChannels;
        return this;
    }

    public c d(int borderThickness) {
        this.g = borderThickness;
        return this;
    }

    public c d(String query) {
        this.o = query;
        return this;
    }

    public c e(int descriptionTextColor) {
        this.h = descriptionTextColor;
        return this;
    }

    public c f(int anchorTextColor) {
        this.i = anchorTextColor;
        return this;
    }

    public c g(int callButtonColor) {
        this.k = callButtonColor;
        return this;
    }

    public c h(int headerTextColor) {
        this.m = headerTextColor;
        return this;
    }

    public c i(int locationColor) {
        this.n = locationColor;
        return this;
    }
}
