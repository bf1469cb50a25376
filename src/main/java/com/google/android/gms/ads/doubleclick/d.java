/*
 * Read-only ad request. The package-private constructor wraps the builder's ck in a new cj, and
 * every getter, including the deprecated extras lookup, forwards to that cj. h() hands out the cj
 * itself, which g.a(d) passes on to cm.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.internal.cj;

import java.util.Date;
import java.util.Set;

/**
 * Ad request built by {@link f}; all values are read from the wrapped {@link cj}.
 */
public final class d {

    /**
     * Two independent groups of int constants share values: a to d run 0 to 3 and e to g run 0 to
     * 2, so the same number appears in both groups.
     */
    public static final int a = 0;

    public static final int b = 1;

    public static final int c = 2;

    public static final int d = 3;

    public static final int e = 0;

    public static final int f_2 = 1;

    public static final int g = 2;

    public static final String h = cj.a;

    private final cj i;

    // Only the builder in this package creates instances.
    d(f builder) {
        // Built from the builder's state at the moment f.a() is called.
        i = new cj(builder.a);
    }

    @Deprecated
    public <T extends NetworkExtras> T a(Class<T> networkExtrasClass) {
        return i.a(networkExtrasClass);
    }

    public Date a() {
        return i.a();
    }

    public boolean a(Context context) {
        return i.a(context);
    }

    public <T extends MediationAdapter> Bundle b(Class<T> adapterClass) {
        return i.b(adapterClass);
    }

    public String b() {
        return i.b();
    }

    public int c() {
        return i.c();
    }

    public <T extends CustomEvent> Bundle c(Class<T> adapterClass) {
        return i.c(adapterClass);
    }

    public Set<String> d() {
        return i.d();
    }

    public Location e() {
        return i.e();
    }

    public boolean f() {
        return i.f();
    }

    public String g() {
        return i.g();
    }

    /**
     * Returns the wrapped cj reference itself rather than a new object.
     */
    public cj h() {
        return i;
    }
}
