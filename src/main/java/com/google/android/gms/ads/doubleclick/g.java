/*
 * Thin facade: the constructor creates a cm bound to the context and this wrapper, and each method
 * makes exactly one cm call. Getter names don't line up with cm's: d() calls cm.e(), e() calls
 * cm.f(), and f() calls cm.g().
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.internal.cm;

/**
 * Interstitial ad; every call is forwarded to the wrapped {@link cm}.
 */
public final class g {

    private final cm a;

    public g(Context context) {
        a = new cm(context, this);
    }

    public com.google.android.gms.ads.a a() {
        return a.a();
    }

    public void a(com.google.android.gms.ads.a adListener) {
        a.a(adListener);
    }

    public void a(AppEventListener appEventListener) {
        a.a(appEventListener);
    }

    public void a(d adRequest) {
        // Unwraps the request so that cm receives the cj from h() rather than the d.
        a.a(adRequest.h());
    }

    public void a(String adUnitId) {
        a.a(adUnitId);
    }

    public String b() {
        return a.b();
    }

    public AppEventListener c() {
        return a.c();
    }

    public boolean d() {
        return a.e();
    }

    public String e() {
        return a.f();
    }

    public void f() {
        a.g();
    }
}
