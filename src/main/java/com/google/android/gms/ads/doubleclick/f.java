/*
 * Builder for d: every setter passes its value to the shared ck and returns this for chaining, and
 * a() wraps that ck in a new d. Only c(String) checks its input before forwarding. a() may be
 * called more than once, and each call constructs a new d from the same ck.
 */
package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.common.internal.o;
import com.google.android.gms.internal.ck;

import java.util.Date;

/**
 * Builder for {@link d}; every setter forwards to the wrapped {@link ck}.
 */
public final class f {

    /**
     * Package-visible so that d's constructor can read it.
     */
    final ck a = new ck();

    public d a() {
        return new d(this);
    }

    public f a(Location location) {
        a.a(location);
        return this;
    }

    public f a(NetworkExtras networkExtras) {
        a.a(networkExtras);
        return this;
    }

    public f a(Class<? extends MediationAdapter> adapterClass,
                                                            Bundle networkExtras) {
        a.a(adapterClass, networkExtras);
        return this;
    }

    public f a(String keyword) {
        a.a(keyword);
        return this;
    }

    public f a(Date birthday) {
        a.a(birthday);
        return this;
    }

    public f a(boolean testing) {
        a.a(testing);
        return this;
    }

    /**
     * Custom events go to ck.b, while mediation adapters go through a(Class, Bundle) to ck.a.
     */
    public f b(
            Class<? extends CustomEvent> adapterClass,
            Bundle customEventExtras) {
        a.b(adapterClass, customEventExtras);
        return this;
    }

    public f a(int gender) {
        a.a(gender);
        return this;
    }

    public f c(String contentUrl) {
        o.b((Object) contentUrl, "Content URL must be non-null.");
        o.b(contentUrl, "Content URL must be non-empty.");
        // The limit is inclusive: a 512-character URL keeps the comparison true, while a
        // 513-character one makes it false, with 512 and 513 as the two format arguments.
        o.b(contentUrl.length() <= 512, "Content URL must not exceed %d in length.  " +
                "Provided length was %d.", 512, contentUrl.length());
        a.c(contentUrl);
        return this;
    }

    public f d(String publisherProvidedId) {
        a.d(publisherProvidedId);
        return this;
    }

    public f b(String requestAgent) {
        a.b(requestAgent);
        return this;
    }

    /**
     * Both b overloads forward to ck.b, one with a String and one with a boolean.
     */
    public f b(boolean enable) {
        a.b(enable);
        return this;
    }
}
