/*
 * Asks the server's CHIP_RISKAPI endpoint whether a chip purchase of a given amount and product
 * may go ahead, and reports ACCEPT, REJECT or an error to a ChipRiskListener. requestRiskCheck
 * starts the asynchronous request and sends a CALL counter. The reply then arrives in onSuccess,
 * which sends PASS, or in onError, which sends FAIL. Each counter's class comes from the currency
 * type that PurchasePackageManager gives for the product and item index.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.CurrencyType;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;

/**
 * Class that performs Chip_riskApi call
 */
public class ChipRiskCheckRequest implements HTTPRequestForJSONListener {

    private static final String TAG = "ChipRiskRequest";

    private static final String RISK_API = "CHIP_RISKAPI";

    private static final String ERR_KEY = "err";
    private static final String RES_KEY = "res";

    private static final String SUCCESS_CODE = "1";
    private static final String ACCEPT_RESULT = "accept";

    private ChipRiskListener listener = null;
    private String amount = null;
    private String productId = null;
    /**
     * -1 stands for no item index, and buildRiskUrl then leaves out product_id.
     */
    private int itemIndex = -1;

    public ChipRiskCheckRequest(ChipRiskListener listener, String productId, int itemIndex, String amount) {
        this.listener = listener;
        this.amount = amount;
        this.productId = productId;
        this.itemIndex = itemIndex;
    }

    /**
     * Sends a risk check request for the amount and product id to the server.
     */
    public void requestRiskCheck() {
        // If any of these is null the check does nothing, and the listener gets no callback.
        if (listener == null || amount == null || productId == null) {
            return;
        }
        // Create http request
        new HTTPRequestForJSON(buildRiskUrl(), null, true).executeAsync(this);

        CurrencyType currency = PurchasePackageManager.getInstance().getCurrencyType(productId, itemIndex);

        // Send ztrack
        new CounterEventBuilder(Counter.PURCHASES, Kingdom.RISK, IabHelper.getTrackingPhylum(), amount)
                .withZClass(ZClass.fromCurrencyType(currency)).withGenus(Genus.CALL).withFamily(Family.ofCustom(productId)).send();
    }

    /**
     * Parses response and notifies listener with risk check result
     */
    @Override
    public void onSuccess(final HTTPRequestForJSON jReq, final JSONObject jData) {
        String errorCode = null;
        String result = null;

        if (jData != null) {
            try {
                AppLog.logDebug(TAG, jData.toString());
                JSONObject root = JsonUtils.getJSONObject(jData, RISK_API);

                if (root != null) {
                    errorCode = JsonUtils.getString(root, ERR_KEY);
                    if (errorCode != null && errorCode.compareTo(SUCCESS_CODE) == 0) {
                        result = JsonUtils.getString(root, RES_KEY);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (listener != null) {
            // Only err "1" with res exactly "accept" counts as acceptance. A null reply, another
            // code, a parse error or any other result is reported as REJECT.
            if (result != null && result.compareTo(ACCEPT_RESULT) == 0) {
                listener.onRiskCheckResult(ChipRiskListener.RiskCheckResult.ACCEPT, productId, itemIndex);
            } else {
                listener.onRiskCheckResult(ChipRiskListener.RiskCheckResult.REJECT, productId, itemIndex);
            }
        }

        // PASS is tracked for every server reply, whether it was accepted or rejected.
        CurrencyType currency = PurchasePackageManager.getInstance().getCurrencyType(productId, itemIndex);

        new CounterEventBuilder(Counter.PURCHASES, Kingdom.RISK, IabHelper.getTrackingPhylum(), amount)
                .withZClass(ZClass.fromCurrencyType(currency)).withGenus(Genus.PASS).withFamily(Family.ofCustom(productId)).send();
    }

    @Override
    public void onError(final HTTPRequestForJSON jReq, final RequestError error) {        
        // A transport failure goes to onRiskCheckError instead of being reported as REJECT, and it
        // is tracked as FAIL.
        listener.onRiskCheckError(itemIndex, productId);
        CurrencyType currency = PurchasePackageManager.getInstance().getCurrencyType(productId, itemIndex);
        new CounterEventBuilder(Counter.PURCHASES, Kingdom.RISK, IabHelper.getTrackingPhylum(), amount)
                .withZClass(ZClass.fromCurrencyType(currency)).withGenus(Genus.FAIL).withFamily(Family.ofCustom(productId)).send();
    }

    /**
     * Generate URL to risk api
     * 
     * @return String URL
     */
    private String buildRiskUrl() {
        String urlRequest = UrlHelper.appendIpid(RISK_API);

        // Example: amount "4.99", product "pkg" and index 2 give the base URL plus
        // &amount=4.99&product_id=pkg; with index -1, only the amount is added.
        urlRequest = urlRequest.concat("&amount=").concat(amount);
        if (itemIndex != -1) {
            urlRequest = urlRequest.concat("&product_id=").concat(productId);
        }

        return urlRequest;
    }

}
