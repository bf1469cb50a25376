/*
 * Turns the lobby's marketing-banner JSON response into a popup. It reads the banner's text and
 * action, tracks an impression, and shows a text-and-button popup whose click and close listeners
 * track their own events. It then copies any non-negative total_chip and total_gold values into
 * the poker service's LoginInfo. A missing key or wrong type throws a JSONException that stops the
 * handler at that point, and the exception is only logged at info level.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.MessagePopupBaseView.CloseListener;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.zlib.ZTracker;

import org.json.JSONObject;

class LobbyMarketingBannerListener implements HTTPRequestForJSONListener
{
    final LobbyActivity activity;

    LobbyMarketingBannerListener(LobbyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject data)
    {
        try
        {
            // The banner sits under GET_MARKETING_BANNERS_EXTRA and then res. getJSONObject throws
            // if either is missing, and the catch below handles that.
            JSONObject banner =
                    data.getJSONObject("GET_MARKETING_BANNERS_EXTRA").getJSONObject("res");

            if(banner != null)
            {
                // All four strings are required; if any is missing, no tracking or popup happens.
                String headline = banner.getString("headline");
                String body = banner.getString("body");
                String buttonText = banner.getString("button_text");
                String buttonAction = banner.getString("action");
                final String bannerAction = buttonAction;

                // The impression is tracked before the popup is built, with the action string in
                // the same position the click and close events use.
                ZTracker.getInstance().trackEvent(
                        "dialog", "1", "market_banner", buttonAction,
                        null, "impression", null, null, null);

                ButtonListener buttonListener = new LobbyMarketingBannerClickListener(this, bannerAction);
                CloseListener closeListener = new LobbyMarketingBannerCloseListener(this, bannerAction);

                MessagePopupTextButtonView bannerView = MessagePopupFactory.createTextButtonPopup(
                        activity, headline, body, buttonText, buttonListener, closeListener);

                // The popup is shown before the balances are updated, so a failure while reading
                // total_chip or total_gold leaves the banner visible.
                bannerView.show();

                if(Device.getInstance().getPokerService() != null)
                {
                    LoginInfo info
                            = Device.getInstance().getPokerService().getGameInfo();

                    if(info != null)
                    {
                        // Both balance fields are optional. A negative value, for example -1,
                        // leaves the stored value unchanged.
                        if(banner.has("total_chip"))
                        {
                            long totalChip = banner.getLong("total_chip");

                            if(totalChip >= 0)
                            {
                                // The chip total is stored through setPoints.
                                info.setPoints(totalChip);
                            }
                        }

                        if(banner.has("total_gold"))
                        {
                            long totalGold = banner.getLong("total_gold");

                            if(totalGold >= 0)
                            {
                                // The gold total is stored through setTimeout on the same
                                // LoginInfo.
                                info.setTimeout(totalGold);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            AppLog.logInfo("LobbyActivity", e.toString());
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
        // Request failures get only an info log; no popup is shown.
        AppLog.logInfo("LobbyActivity", error.toString());
    }
}
