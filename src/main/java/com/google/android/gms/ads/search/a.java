/*
 * Immutable search ad request. The package-private constructor copies fourteen values out of the c
 * builder into final fields. It also wraps the builder's ck in a cj that receives this request as
 * well. The int and String getters return those copies. The extras lookups, a(Context) and n()
 * forward to the cj, which p() exposes within the package.
 */
package com.google.android.gms.ads.search;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.internal.cj;

/**
 * Search ad request built by {@link c}.
 */
public final class a {

    /**
     * Three independent constant groups: a to d are 0 to 3, f to i are 0 to 3, and j to l are 0 to
     * 2; e mirrors cj.a.
     */
    public static final int a = 0;

    public static final int b = 1;

    public static final int c_2 = 2;

    public static final int d = 3;

    public static final int f = 0;

    public static final int g = 1;

    public static final int h = 2;

    public static final int i = 3;

    public static final int j = 0;
    public static final int k = 1;
    public static final int l = 2;

    public static final String e = cj.a;

    private final int n;
    private final int o;
    private final int p;
    private final int q;
    private final int r;
    private final int s;
    private final int t;
    private final int u;
    private final String v;
    private final int w;
    private final String x;
    private final int y;
    private final int z;
    private final String A;
    private final cj m;

    // Only the builder in this package creates instances.
    a(c builder) {
        // Builder fields are one letter ahead of these fields. For example, builder.b, set by
        // c.a(int), lands in n and is read by a(); builder.o, set by c.d(String), ends in A and is
        // read by o().
        n = builder.b;
        o = builder.c;
        p = builder.d;
        q = builder.e;
        r = builder.f;
        s = builder.g;
        t = builder.h;
        u = builder.i;
        v = builder.j;
        w = builder.k;
        x = builder.l;
        y = builder.m;
        z = builder.n;
        A = builder.o;
        // Runs last, so every field is already assigned when this request is handed to the cj.
        m = new cj(builder.a, this);
    }

    public int a() {
        return n;
    }

    @Deprecated
    public <T extends NetworkExtras> T a(Class<T> networkExtrasClass) {
        return m.a(networkExtrasClass);
    }

    public boolean a(Context context) {
        return m.a(context);
    }

    public int b() {
        return o;
    }

    public <T extends MediationAdapter> Bundle b(Class<T> adapterClass) {
        return m.b(adapterClass);
    }

    /**
     * Returns the second argument of c.a(int, int), or 0 if c.b(int) was called after it.
     */
    public int c() {
        return p;
    }

    public <T extends CustomEvent> Bundle c(Class<T> customEventClass) {
        return m.c(customEventClass);
    }

    /**
     * Returns the first argument of c.a(int, int), so the argument order is swapped between that
     * builder call and these two getters.
     */
    public int d() {
        return q;
    }

    public int e() {
        return r;
    }

    public int f() {
        return s;
    }

    /**
     * Returns the value set by c.e(int), or 0 if it was never called.
     */
    public int g() {
        return t;
    }

    public int h() {
        return u;
    }

    public String i() {
        return v;
    }

    public int j() {
        return w;
    }

    public String k() {
        return x;
    }

    public int l() {
        return y;
    }

    public int m() {
        return z;
    }

    public Location n() {
        return m.e();
    }

    public String o() {
        return A;
    }

    cj p() {
        return m;
    }
}
