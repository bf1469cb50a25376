/*
 * Bridges a banner custom event's callbacks to the mediation banner listener. Each callback logs,
 * then forwards to one listener method with the owning adapter as the source.
 */
package com.google.ads.mediation.customevent;

import android.view.View;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.internal.pt;

final class b implements CustomEventBannerListener
{
    private final a a_2;
    private final MediationBannerListener b;

    public b(a adapter, MediationBannerListener listener)
    {
        this.a_2 = adapter;
        this.b = listener;
    }

    @Override
    public void a()
    {
        pt.a("Custom event adapter called onFailedToReceiveAd.");
        // Failure is always reported as NO_FILL, since this callback carries no error detail.
        this.b.a(this.a_2, ErrorCode.NO_FILL);
    }

    @Override
    public void a(View view)
    {
        pt.a("Custom event adapter called onReceivedAd.");
        // Stores the view first so that the adapter's d() already returns it when the listener is
        // notified.
        this.a_2.a(view);
        this.b.a(this.a_2);
    }

    @Override
    public void b()
    {
        pt.a("Custom event adapter called onFailedToReceiveAd.");
        this.b.e(this.a_2);
    }

    @Override
    public void c()
    {
        pt.a("Custom event adapter called onFailedToReceiveAd.");
        this.b.b(this.a_2);
    }

    @Override
    public void d()
    {
        pt.a("Custom event adapter called onFailedToReceiveAd.");
        this.b.c(this.a_2);
    }

    @Override
    public void e()
    {
        pt.a("Custom event adapter called onFailedToReceiveAd.");
        this.b.d(this.a_2);
    }
}
