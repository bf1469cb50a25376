/*
 * Loads banner and interstitial custom events chosen at runtime. Each load call instantiates the
 * class named by serverParameters.b through its no-argument constructor. If that fails, it reports
 * INTERNAL_ERROR to the mediation listener. Otherwise it hands the custom event a wrapper listener
 * (b or c) that routes callbacks back through this adapter. The banner wrapper stores the
 * delivered view with a(View) so that d() can return it. a() destroys whichever custom events
 * exist, and e() shows the interstitial, so a successful interstitial load has to come before e().
 */
package com.google.ads.mediation.customevent;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.pt;

@SuppressWarnings("UnusedDeclaration")
public final class a
        implements MediationBannerAdapter<com.google.android.gms.ads.mediation.customevent.d, d>, MediationInterstitialAdapter<com.google.android.gms.ads.mediation.customevent.d, d> {
    /**
     * Banner view delivered through a(View); it stays null until the custom event reports a
     * received ad.
     */
    private View a;
    private CustomEventBanner b;
    private CustomEventInterstitial c;

    // Creates the custom event by class name; returns null if that fails.
    private static <T> T a(String label)  {
        T customEvent = null;
        try {
            // Any Throwable from lookup or construction, such as a missing class or no public
            // no-argument constructor, is logged and yields a null result.
            Class<?> intClass = Class.forName(label);
            customEvent = (T) intClass.newInstance();
        } catch (Throwable t) {
            pt.e("Could not instantiate custom event adapter: " + label + ". " + t.getMessage());
        }
        return customEvent;
    }

    // Called by the banner listener once the custom event has supplied its view.
    void a(View view) {
        this.a = view;
    }

    @Override
    public void a()
    {
        // Either field may be null if that kind of ad was never loaded or its class failed to
        // instantiate.
        if (b != null) {
            b.a();
        }
        if (c != null) {
            c.a();
        }
    }

    @Override
    public void a(MediationBannerListener bannerListener, Activity activity, d serverParameters, com.google.ads.a adSize, com.google.ads.mediation.b mediationAdRequest, com.google.android.gms.ads.mediation.customevent.d networkExtras) {
        this.b = a(serverParameters.b);
        if (b == null) {
            bannerListener.a(this, ErrorCode.INTERNAL_ERROR);
            return;
        }

        // serverParameters.a is the key for the extras lookup; when networkExtras is null the
        // custom event gets null.
        Object customEventExtras = networkExtras == null ? null : networkExtras.a(serverParameters.a);
        b.a(new b(this, bannerListener), activity, serverParameters.a, serverParameters.c, adSize, mediationAdRequest, customEventExtras);
    }

    @Override
    public void a(MediationInterstitialListener listener, Activity activity, d serverParameters, com.google.ads.mediation.b mediationAdRequest, com.google.android.gms.ads.mediation.customevent.d networkExtras)
    {
        this.c = a(serverParameters.b);
        if (c == null) {
            listener.a(this, ErrorCode.INTERNAL_ERROR);
            return;
        }
        Object customEventExtras = networkExtras == null ? null : networkExtras.a(serverParameters.a);
        c.a(new c(this, this, listener), activity, serverParameters.a, serverParameters.c, mediationAdRequest, customEventExtras);
    }

    @Override
    public Class<com.google.android.gms.ads.mediation.customevent.d> b()
    {
        return com.google.android.gms.ads.mediation.customevent.d.class;
    }

    @Override
    public Class<d> c()
    {
        return d.class;
    }

    @Override
    public View d()
    {
        return (View)this.a;
    }

    @Override
    public void e()
    {
        // There is no null check here; c is set only by the interstitial load method.
        this.c.b();
    }
}
