/*
 * Extends the buy-chips popup with a title and subtitle whose texts are fetched from the server
 * for each item type. The constructor runs the parent constructor and then abandonPurchase, which
 * builds a GET_TEXTS request carrying four text keys and runs it asynchronously with this view as
 * the listener. onSuccess stores whichever of the four texts the response contains. It then
 * re-runs updateItemImages for the current selectedItemType, which writes the chips or gold pair
 * into the two text views made visible in initViews.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.BaseBillingRequest;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.net.URLEncoder;

import org.json.JSONObject;

public class RedesignBuyChipsPopupView extends BuyChipsPopupView implements HTTPRequestForJSON.HTTPRequestForJSONListener
{
    private final String tag = "RedesignBuyChipsPopupView";

    /**
     * Each key is both sent in the request and looked up in the response, so the same string
     * serves both purposes.
     */
    private final String chipsTitleKey = "buy_page_title_chips";
    private final String chipsSubtitleKey = "buy_page_subtitle_chips";
    private final String goldTitleKey = "buy_page_title_gold";
    private final String goldSubtitleKey = "buy_page_subtitle_gold";

    /**
     * These stay null until onSuccess fills them, and updateItemImages writes whatever they hold,
     * including null.
     */
    private String chipsTitle;
    private String chipsSubtitle;
    private String goldTitle;
    private String goldSubtitle;

    private TextView titleText;
    private TextView subTitleText;

    public RedesignBuyChipsPopupView(Activity activity, int popupLayoutId, String popupAndroidId, String prefix, Context context,
                                  int totalTabsToShow, boolean isPurchaseInProgress, String entryPoint, BillingRequestListener listener ){
        super(activity, popupLayoutId, popupAndroidId, prefix, context, totalTabsToShow, isPurchaseInProgress, entryPoint, listener);
		abandonPurchase();
    }

    @Override
    protected void logBuyPageView() {
        ZTracker.getInstance().trackEvent("purchases", "1", "chips", "buy_page_redesign", null, productSource, null, null, "count");
    }

	@Override
	protected void initViews() {
		super.initViews();
		titleText = (TextView) findViewById(R.id.BuyChipsPopup_titleText);
        titleText.setVisibility(VISIBLE);
        subTitleText = (TextView) findViewById(R.id.BuyChipsPopup_subTitleText);
		subTitleText.setVisibility(VISIBLE);
	}

	@Override
	public void onChipError(String errorMsg, BaseBillingRequest.PopupMessage title) {
		// On a chip error, marks an item as selected, closes the loading dialog and swaps the main
		// content for the no-packages text.
		itemSelected = true;
		billingRequest.dismissLoadingDialog();
		LinearLayout mainContent = (LinearLayout) findViewById(R.id.BuyChipsPopup_mainContent);
        mainContent.setVisibility(GONE);
        TextView noPackages = (TextView) findViewById(R.id.BuyChipsPopup_noPackagesText);
        noPackages.setVisibility(VISIBLE);
	}

    @Override
    protected void updateItemImages(final BuyChipsMenu.ItemType itemType, boolean itemSelected) {
		super.updateItemImages(itemType, itemSelected);
	    // Any item type other than CHIPS or GOLD leaves the title and subtitle unchanged.
	    switch (itemType) {
		    case CHIPS:
					titleText.setText(chipsTitle);
					subTitleText.setText(chipsSubtitle);
					break;
				case GOLD:
					titleText.setText(goldTitle);
					subTitleText.setText(goldSubtitle);
				break;
				default:
		    }
		}

	private void abandonPurchase() {
        String url = UrlHelper.appendAccessToken("GET_TEXTS");
		JSONArray entryKeys = new JSONArray();
		entryKeys.add(chipsTitleKey);
		entryKeys.add(chipsSubtitleKey);
        entryKeys.add(goldTitleKey);
        entryKeys.add(goldSubtitleKey);
        try {
            // The key array is serialized as JSON text and URL-encoded into text_keys. If encoding
            // fails, the error is logged and the request still goes out without that parameter.
            url = url + "&text_keys=" + URLEncoder.encode(entryKeys.toString(), "UTF-8");
        } catch (Exception e) {
            AppLog.logError(tag, "sendHeadlineTextRequest url encoding failed: ", e);
        }
        new HTTPRequestForJSON(url, true).executeAsync(this);
	}

		/**
		 * Method called on success of the http call
		 */
		@Override
		public void onSuccess(HTTPRequestForJSON request, JSONObject resultObject) {
				// The parent handles the response first; this override then reads only the
				// GET_TEXTS entry.
				super.onSuccess(request, resultObject);
				try {
		    if (resultObject.has("GET_TEXTS")) {
		      JSONObject responseObject = resultObject.getJSONObject("GET_TEXTS");
		      // Only an err value of 1 is treated as a usable result here; any other value leaves
		      // the stored texts unchanged.
		      if (responseObject.getInt("err") == 1) {
			JSONObject resultText = responseObject.getJSONObject("res");
			if (resultText.has(chipsTitleKey)) {
			    chipsTitle = resultText.getString(chipsTitleKey);
			}
			if (resultText.has(chipsSubtitleKey)) {
			    chipsSubtitle = resultText.getString(chipsSubtitleKey);
			}
            if (resultText.has(goldTitleKey)) {
                goldTitle = resultText.getString(goldTitleKey);
            }
            if (resultText.has(goldSubtitleKey)) {
                goldSubtitle = resultText.getString(goldSubtitleKey);
            }

						// Refreshes the visible texts for the currently selected tab, passing
						// false for itemSelected.
						updateItemImages(selectedItemType, false);
		      }
		    }
		} catch (Exception e) {
		    // Any missing field or type mismatch in the response is logged, and the texts already
		    // stored are kept.
		    AppLog.logError(tag, "Exception caught onSuccess of HTTP Text requests, RedesignBuyPage", e);
		}

		}
}
