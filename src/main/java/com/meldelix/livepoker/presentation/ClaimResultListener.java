/*
 * Handles the response to a tapped banner by reading its claimResult object. A positive total_chip
 * is pushed to the poker service through onTimeUpdated. When the app's pending flag is set or the
 * claim amount is positive, the flag is cleared and an incentivized banner built from the claim is
 * added to the current banner manager. Missing data, a missing claimResult or a missing service or
 * manager each just skips the step that needs it.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.marketbanners.IncentivizedMarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.mobileweb.ajax.FeatureResponse;
import com.meldelix.livepoker.mobileweb.ajax.OnFeatureRequestResponseListener;
import com.meldelix.livepoker.util.AppLog;

import org.json.JSONObject;

class ClaimResultListener implements OnFeatureRequestResponseListener
{

    final MenuBarActivity activity;

    ClaimResultListener(MenuBarActivity act)
    {
        this.activity = act;
    }

    @Override
    public void onBannerTapped( FeatureResponse featuredResponse )
    {
        JSONObject data = featuredResponse.getData();
        if( null != data )
        {
            JSONObject claimResult = data.optJSONObject( "claimResult" );
            if( null != claimResult )
            {
                LivePokerService service = Device.getInstance().getPokerService();
                // optLong yields 0 when total_chip is absent, so the > 0 test below treats a
                // missing value as nothing to apply.
                long totalChip = claimResult.optLong( "total_chip" );
                if( null != service && totalChip > 0 )
                {
                    service.onTimeUpdated(totalChip);
                }
                Settings settings = Settings.getInstance(LivePokerApplication.getContext());
                boolean appLaunchedFromTimedIncentPN = settings.isPendingFlag();
                AppLog.logDebug("MenuBarActivity", "appLaunchedFromTimedIncentPN=" + (appLaunchedFromTimedIncentPN ? "true" : "false"));
                // Either condition is enough: a clear flag with amount 500 still shows the banner,
                // while a clear flag with amount 0 or no amount shows nothing and leaves the flag
                // untouched.
                if( appLaunchedFromTimedIncentPN || claimResult.optInt( "amount" ) > 0 )
                {
                    // Cleared before the banner is built, so the flag is consumed even if banner
                    // creation throws below.
                    settings.setPendingFlag(false);
                    MarketingBannerManager current = MarketingBannerManager.getCurrent();
                    if( null != current )
                    {
                        // Failures building or adding the banner are logged at debug level and
                        // swallowed, so the chip update above still stands.
                        try
                        {
                            current.addBanners(false, new MarketingBanner[]{new IncentivizedMarketingBanner( claimResult )});
                        }
                        catch (Exception e)
                        {
                            AppLog.logDebug("MenuBarActivity", e.toString());
                        }
                    }
                }
            }
        }
    }
}
