/*
 * Sends a purchase to the server's CHIP_PURCHASE endpoint for validation and turns the JSON reply
 * into a PurchaseItem for a PurchaseRequestListener. send builds the URL from the signature,
 * twice-is-nice and abandon flags, then posts the product info asynchronously through
 * ChipPurchaseJsonRequest, which carries the Purchase so the callbacks can hand it back. onSuccess
 * calls onPurchaseSucceeded when an item can be built and onPurchaseError otherwise. A transport
 * failure goes to onItemConsumed instead. Flags parsed from the reply travel with the success
 * callback.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.payments.PurchaseItem.ItemStatus;
import com.meldelix.livepoker.payments.PurchaseItem.ObtainMethod;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.sdk.installtracker.InstallTracker;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Class that performs a JSON chip purchase request.
 */
public class ChipPurchaseRequest implements HTTPRequestForJSONListener {
    private String signature = null;
    private Purchase purchase = null;
    private BasicNameValuePair productInfoPair;
    private PurchaseRequestListener listener = null;
    /**
     * Adds twiceIsNice=1 to the URL when set. The first constructor takes it from the popup flags,
     * and the second always sets it to false.
     */
    private boolean twiceIsNice;
    /**
     * True when the purchase action is "abandon". It adds abandon=1 to the URL and is passed on as
     * the success callback's UI flag.
     */
    private boolean abandoned;
    /**
     * Cleared only on a duplicate-purchase reply, so the error callback then asks for no popup.
     */
    private boolean showUiOnFail = true;

    static final String TAG = "ChipPurchaseRequest";

    public static final String SCRATCHER_PRODUCT_ID = "lp_scratcher_0099_5cards";

    private static final String TRANSACTION_PARAM = "&transaction=";
    private static final String PRODUCT_INFO_PARAM = "productInfo";
    private static final String TWICE_IS_NICE_PARAM = "&twiceIsNice=";

    private static final String CHIP_PURCHASE_API = "CHIP_PURCHASE";

    private static final String ERR_KEY = "err";
    private static final String RES_KEY = "res";
    private static final String AMOUNT_KEY = "amount";
    private static final String TOTAL_CHIP_KEY = "total_chip";
    private static final String TOTAL_GOLD_KEY = "total_gold";
    private static final String USD_KEY = "usd";
    private static final String WAS_TWICE_IS_NICE_KEY = "WasTwiceIsNicePurchase";
    private static final String TWICE_IS_NICE_INFO_KEY = "TwiceIsNiceInfo";
    private static final String OLD_PACKAGE_INFO_KEY = "oldPackageInfo";

    private static final String SUCCESS_CODE = "1";
    /**
     * Server code for a purchase already processed; it is handled as a silent failure, not a
     * success.
     */
    private static final String DUPLICATE_CODE = "-15";

    private static final String ZERO_VALUE = "0";

    public ChipPurchaseRequest(final PurchaseRequestListener listener, final Purchase pur , final String itemInfo, final String sig,
            final PurchaseFlags popupInfo) {
        boolean isTwiceIsNice = false;
        if (popupInfo != null)
        {
            isTwiceIsNice = popupInfo.twiceIsNice;
        }
        AppLog.logDebug(TAG, "In constructor. postBody=" + itemInfo + "signature=" + sig);
        productInfoPair = new BasicNameValuePair(PRODUCT_INFO_PARAM, itemInfo);
        // URL-encoded because buildRequestUrl appends it directly to the query string.
        this.signature = UrlHelper.urlEncode(sig);
        twiceIsNice = isTwiceIsNice;
        this.purchase = pur;
        this.listener = listener;
        // pur must be non-null here, since its action is read.
        abandoned = "abandon".equals(pur.action);
    }
    
    /**
     * Sets only the product info and listener; signature and purchase stay null and abandoned
     * stays false.
     */
    public ChipPurchaseRequest(PurchaseRequestListener listener, String itemInfo) {
        AppLog.logDebug(TAG, "postBody=" + itemInfo);
        productInfoPair = new BasicNameValuePair(PRODUCT_INFO_PARAM, itemInfo);
        this.listener = listener;
        
        this.twiceIsNice = false;
    }
    
    /**
     * Sends the chip purchase request to server for validation.
     */
    public void send() {
        try {
            String urlString = buildRequestUrl();
            AppLog.logDebug(TAG, "Making a ChipPurchaseRequest against: " + urlString);
            // Any exception while building the URL or starting the request is logged and
            // swallowed, so the listener then receives no callback.
            new ChipPurchaseJsonRequest(urlString, this.purchase, this.productInfoPair).executeAsync(this);
        } catch (Exception e) {
            AppLog.logError(TAG, "Exception during ChipPurchaseRequest. Exception = " + e.toString());
        }
    }

    /**
     * Parses response and notifies listener that purchase has been made
     * @param jData
     */
    @Override
    public void onSuccess(final HTTPRequestForJSON jReq, final JSONObject jData) {
        // The cast holds because send always issues a ChipPurchaseJsonRequest, whose stored
        // Purchase is handed back to the listener.
        ChipPurchaseJsonRequest jsonReq = (ChipPurchaseJsonRequest)jReq;
        String errorCode = null;
        String amount = null;
        PurchaseItem purItem = null;
        PurchaseFlags flags = new PurchaseFlags();

        if (AppLog.DEBUG_BUILD)
        {
            AppLog.logDebug(TAG, "In onSuccess, response=" + jData);
        }

        // Without a listener the reply is only logged and then discarded.
        if (listener == null)
        {
            AppLog.logDebug(TAG, "ChipPurchase listener = null");
        }
        else
        {        
            if (jData != null)
            {
                try {                    
                    AppLog.logDebug(TAG, jData.toString());
                    JSONObject root = JsonUtils.getJSONObject(jData, CHIP_PURCHASE_API);
                    
                    if (root != null)
                    {
                        errorCode = JsonUtils.getString(root, ERR_KEY);
                        
                        // Only err "1" leads on to building an item. Any other code, a missing
                        // root or a missing res leaves purItem null, which ends in
                        // onPurchaseError.
                        if (errorCode != null && errorCode.compareTo(SUCCESS_CODE) == 0)
                        {
                            JSONObject res = JsonUtils.getJSONObject(root, RES_KEY);
                            
                            if (res != null)
                            {
                                String total_chip = null;
                                String total_gold = null;
                                String usd = null;
                                
                                if (res.has(TOTAL_CHIP_KEY)) total_chip = res.getString(TOTAL_CHIP_KEY);
                                // total_gold and the twice-is-nice keys form one else-if chain.
                                // The twice-is-nice data is read only when total_gold is absent,
                                // and WasTwiceIsNicePurchase takes precedence over
                                // TwiceIsNiceInfo.
                                if (res.has(TOTAL_GOLD_KEY)) total_gold = res.getString(TOTAL_GOLD_KEY);
                                else if (res.has(WAS_TWICE_IS_NICE_KEY)) {flags.wasTwiceIsNicePurchase = true;}
                                else if (res.has(TWICE_IS_NICE_INFO_KEY)) {
                                    flags.hasTwiceIsNiceOffer = true;
                                    JSONObject twiceIsNiceInfo = res.getJSONObject(TWICE_IS_NICE_INFO_KEY);
                                    // The percentage arrives as a string and must parse as an int.
                                    // Otherwise the exception is caught below and the purchase is
                                    // reported as an error.
                                    flags.twiceIsNicePercentage = Integer.parseInt(twiceIsNiceInfo.getString("percentage"));
                                    // When oldPackageInfo is present, its product id and price are
                                    // used instead of the offer's own productId and price.
                                    if (twiceIsNiceInfo.has(OLD_PACKAGE_INFO_KEY))
                                    {                                    
                                        JSONObject oldItem = twiceIsNiceInfo.getJSONObject(OLD_PACKAGE_INFO_KEY);
                                        flags.twiceIsNiceProductId = oldItem.getString("oldProductId");
                                        flags.twiceIsNicePrice = oldItem.getString("oldPrice");
                                    }
                                    else
                                    {
                                        flags.twiceIsNiceProductId = twiceIsNiceInfo.getString("productId");
                                        flags.twiceIsNicePrice = twiceIsNiceInfo.getString("price");
                                    }
                                }
                                
                                if (res.has(USD_KEY)) usd = res.getString(USD_KEY);                                
                                // getString throws when amount is missing, which sends the flow to
                                // the catch block and then to onPurchaseError.
                                amount = res.getString(AMOUNT_KEY);
                                
                                // An amount of "0" is handled as an item reply: the whole root
                                // goes through GetItemsResponseParser.parseItem, which may return
                                // null. Any other amount, such as "5000", becomes an IAP item
                                // built from the chip, gold and usd totals.
                                if (amount == null || amount.compareTo(ZERO_VALUE) == 0)
                                {
                                    AppLog.logDebug(TAG, "Parsing purchase item.");
                                    purItem = GetItemsResponseParser.parseItem(root);
                                }
                                else
                                {
                                    purItem = new PurchaseItem(0, 0, amount, ObtainMethod.IAP, ItemStatus.VALID, total_chip, total_gold, usd);
                                }
                            }
                        }
                        //ignore duplicate codes
                        else if (errorCode != null && errorCode.compareTo(DUPLICATE_CODE) == 0){
                            AppLog.logDebug(TAG, "Chip purchase failed for duplicate purchase. Disble show UI on Fail");
                            showUiOnFail = false;
                        }
                    }                    
                } catch (Exception e) {
                    AppLog.logError(TAG, "Error parsing chip purchase request response.");
                    e.printStackTrace();
                    // Any parsing failure drops a partly built item, so the error path runs.
                    purItem = null;
                }
            }
            
            // if purItem is valid, call listener.onPurchaseSucceeded, otherwise onPurchaseError
            if (purItem != null) {
                
                
                // Report the payment to the install tracker
                try {
                    // A present extra value must parse as a double to be reported to the install
                    // tracker. A failure is only printed and does not block the success callback.
                    if (purItem.getExtra() != null && purItem.getExtra().length() > 0) {
                        double d = Double.parseDouble(purItem.getExtra());
                        InstallTracker.getInstance(LivePokerApplication.getContext()).paymentReceived("1", d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // notify listener of success
                listener.onPurchaseSucceeded(purItem, jsonReq.getPurchaseInfo(), abandoned, this.purchase.action, flags);
            } else {                
                AppLog.logDebug(TAG, "purchaseItem = null");
                // errorCode is null when the reply had no readable code.
                listener.onPurchaseError(jsonReq.getPurchaseInfo(), errorCode, showUiOnFail, false);
            }
        }
    }

    @Override
    public void onError(final HTTPRequestForJSON jReq, final RequestError error) {
        ChipPurchaseJsonRequest jsonReq = (ChipPurchaseJsonRequest)jReq;
        // Transport failures go to onItemConsumed, not onPurchaseError, so no failure popup is
        // requested.
        listener.onItemConsumed(jsonReq.getPurchaseInfo());
    }

    /**
     * Generates the URL for chip purchase request
     */
    private String buildRequestUrl() {
        // Example: with twiceIsNice and abandoned both set on a device that is not a Kindle Fire,
        // the result is the base URL followed by &transaction=<signature>&twiceIsNice=1&abandon=1.
        // On a Kindle Fire the transaction part is left out.
        String urlRequest = UrlHelper.appendIpid(CHIP_PURCHASE_API);
        if (!TabletHelper.isKindleFire()) {
            urlRequest = urlRequest.concat(TRANSACTION_PARAM).concat(signature);
        }
        if (twiceIsNice) {
            urlRequest = urlRequest.concat(TWICE_IS_NICE_PARAM).concat("1");
        }
        if (abandoned) {
            urlRequest += "&abandon=1";
        }
        AppLog.logDebug(TAG, " In getChipPurchaseRequestURL. URL=" + urlRequest);
        return urlRequest;
    }

}
