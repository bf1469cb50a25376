/*
 * Fetches the chip and gold store packages from the server and hands them to a
 * GetChipProductsRequestListener. fetch builds the URL from the CHIP_PRODUCTS_V2 request name, a
 * resolution and the product page's version list, then runs an async JSON request with this object
 * as the callback. onSuccess walks nested err/res envelopes: chip packages come from the product
 * page object, gold packages and optional buy page details from gold_products. Each package gets a
 * full image URL and optional promo fields, and its list is re-sorted. notifyListener then reports
 * chip and gold results separately, then parseBuyPageDetails runs; nothing clears the package
 * lists, so a second fetch on the same instance appends to them.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * This class makes the service call to the server to get the chip products.
 */
public class GetChipProductsRequest implements HTTPRequestForJSON.HTTPRequestForJSONListener {

    static final String TAG = "GetChipProductsRequest";

    // Response keys and values
    static final String SUCCESS_FLAG = "1";

    static final String THREE_CODE = "3";

    /**
     * The err value that marks success at both envelope levels; compareTo means only the exact
     * string "1" counts.
     */
    private static final String SUCCESS_CODE = "1";
    /**
     * Compared case-insensitively in parseBuyPageDetails, so "TRUE" or "True" also switch a trial
     * banner on.
     */
    private static final String TRUE_VALUE = "true";

    private static final String CHIP_TRIAL_PAY_BANNER_SET_KEY = "chip_trial_pay_banner_set";
    private static final String CHIP_TRIAL_PAY_BANNER_KEY = "chip_trial_pay_banner";

    private static final String GOLD_TRIAL_PAY_KEY = "gold_trial_pay";
    private static final String GOLD_TRIAL_PAY_BANNER_SET_KEY = "gold_trial_pay_banner_set";

    private static final String GOLD_TITLE_KEY = "gold_title";
    private static final String CHIP_TITLE_KEY = "chip_title";

    private static final String MARKETING_TEXT_CHIPS_KEY = "marketing_text_chips";
    private static final String MARKETING_TEXT_GOLD_KEY = "marketing_text_gold";

    /**
     * Only read from the gold_products res object, never from the chip page object.
     */
    private static final String BUY_PAGE_DETAILS_KEY = "buy_page_details";

    private static final String SANDBOX_IMAGE_CHIPS_KEY = "sandbox_image_chips";
    private static final String SANDBOX_IMAGE_GOLD_KEY = "sandbox_image_gold";

    private static final String RIBBON_TEXT_KEY = "ribbon_text";

    private static final String HAS_RIBBON_KEY = "has_ribbon";
    private static final String OLD_PACKAGE_NAME_KEY = "oldPackageName";

    /**
     * Parsed as a BigDecimal, so a value such as "$4.99" throws NumberFormatException, which ends
     * parsing through the catch in onSuccess.
     */
    private static final String OLD_PRICE_KEY = "oldprice";

    private static final String BANNER_KEY = "banner";
    private static final String BURST_KEY = "burst";
    private static final String PRICE_KEY = "price";

    private static final String IMG_KEY = "img";
    private static final String GOLD_KEY = "gold";
    private static final String CHIPS_KEY = "chips";
    private static final String NAME_KEY = "name";

    private static final String RES_KEY = "res";
    private static final String ERR_KEY = "err";

    private static final String PID_KEY = "pid";
    private static final String PRODUCTS_KEY = "products";
    private static final String GOLD_PRODUCTS_KEY = "gold_products";

    /**
     * Serves both as the product_version_list entry sent for THREE_OPTION and as the response
     * object name read back for it.
     */
    private static final String FTB_RTL_PAGE = "ftb_rtl";

    private static final String VERSION_V1 = "v1";

    /**
     * Used both as the request name given to UrlHelper.appendIpid and as the top-level key of the
     * response.
     */
    private static final String CHIP_PRODUCTS_KEY = "CHIP_PRODUCTS_V2";

    /**
     * Kept sorted by packageComparator after every add; the same list objects are handed to the
     * listener, not copies.
     */
    protected ArrayList<ChipPackage> chipPackages = new ArrayList<ChipPackage>();
    protected ArrayList<ChipPackage> goldPackages = new ArrayList<ChipPackage>();

    /**
     * Set only when the gold products envelope succeeds and carries buy_page_details; parsed after
     * the package callbacks.
     */
    private JSONObject buyPageDetails;

    // Comparator for sorting the cashPackages
    Comparator<ChipPackage> packageComparator = new ChipPackageComparator(this);

    /**
     * May be null; every callback site checks it first.
     */
    protected GetChipProductsRequestListener listener = null;
    /**
     * Decides the version list sent in the URL; productObjectName caches its object name for
     * reading the response, so the two must change together.
     */
    private ProductPage productPage;
    private String productObjectName;
    /**
     * Sent with the tracking events raised when no chips or no gold are available.
     */
    protected String placement;

    /*
     * Different product pages supported
     */
    public enum ProductPage {
        /**
         * Requests the ["ftb_rtl"] version list and reads packages from res.ftb_rtl.
         */
        THREE_OPTION,
        /**
         * Requests ["v1","gold_products"], so the response carries gold packages alongside res.v1.
         */
        BUYPAGE;

        /*
         * Check if the Product Page is BuyPage
         */
        public boolean isBuyPage() {
            return  this.equals(BUYPAGE);
        }

        /*
         * Check if the Product Page is Three Option
         */
        public boolean isThreeOption() {
            return  this.equals(THREE_OPTION);
        }

        /*
            Append relevant product page url params to the getChipProducts URL
        */
        public String appendToUrl(String getChipProductsUrl) {
            // Appends the URL-encoded JSON array to a URL that already ends in
            // "&product_version_list="; for BUYPAGE the value is the encoded form of
            // ["v1","gold_products"].
            String productsUrl;

            if (isThreeOption()) {
                productsUrl = getChipProductsUrl + UrlHelper.urlEncode("[\"" + FTB_RTL_PAGE + "\"]");
            } else if(isBuyPage()) {
                productsUrl = getChipProductsUrl + UrlHelper.urlEncode("[\"" + VERSION_V1 + "\",\"" + GOLD_PRODUCTS_KEY + "\"]");
            } else {
                AppLog.logDebug(TAG, "UNKNOWN ChipProduct Page. Use Default BuyPage url ");
                productsUrl = getChipProductsUrl + UrlHelper.urlEncode("[\"" + VERSION_V1 + "\",\"" + GOLD_PRODUCTS_KEY + "\"]");
            }
            AppLog.logDebug(TAG, "getChipProductsUrl = " + productsUrl);
            return productsUrl;
        }

        /*
         * Get the object name to  parse the appropriate JSON object
         */
        public String getObjectName() {
            // Must name the same entry appendToUrl requested, because onSuccess looks up the page
            // under this name in res.
            String objectName;
            if (isThreeOption()) {
                objectName = FTB_RTL_PAGE;
            } else if(isBuyPage()) {
                objectName =  VERSION_V1;
            } else {
                AppLog.logDebug(TAG, "UNKNOWN ChipProduct Page. Use Default BuyPage object name");
                objectName = VERSION_V1;
            }
            return objectName;
        }
    }



    /*
     * Constructor.
     */
    public GetChipProductsRequest(String placement, GetChipProductsRequestListener listener) {
        // Does not start a request; call fetch once setup is done.
        this.listener = listener;
        this.placement = placement;
        productPage = ProductPage.BUYPAGE;
        productObjectName = productPage.getObjectName();
    }

    public GetChipProductsRequest(GetChipProductsRequestListener listener) {
        // Placement defaults to "lobby" for tracking.
        this("lobby", listener);
    }

    /**
     * Call before fetch; changing it while a request is outstanding makes the response be read
     * under a different object name than the one requested.
     */
    public void setProductPage(ProductPage productPage) {
        this.productPage = productPage;
        this.productObjectName = productPage.getObjectName();
    }

    /*
     * Create and fire a chip products request.
     */
    public void fetch() {
        // The response comes back through onSuccess or onError on this object.
        final HTTPRequestForJSON server = new HTTPRequestForJSON(buildRequestUrl(), null, true);
        server.executeAsync(this);
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject result) {
        // A null result reaches no listener callback at all.
        if (result != null) {
            try{
                AppLog.logDebug(TAG, result.toString());

                // Check for existence of cp key
                JSONObject cp = JsonUtils.getJSONObject(result, CHIP_PRODUCTS_KEY);
                if (cp != null) {
                    // Check the value of err key for success
                    String errFlag = JsonUtils.getString(cp, ERR_KEY);
                    // A missing or non-"1" top-level err skips all parsing, so notifyListener
                    // later reports both chips and gold as errors.
                    if (errFlag != null && errFlag.compareTo(SUCCESS_CODE) == 0) {
                        // Check for existence of res key
                        JSONObject res = JsonUtils.getJSONObject(cp, RES_KEY);
                        if (res != null) {
                            // Check for the product page object which contains the cash packages
                            JSONObject pageDetail = JsonUtils.getJSONObject(res, productObjectName);
                            // A missing or failed page object skips only the chip packages; the
                            // gold block below sits outside this check and still runs.
                            if (pageDetail != null) {
                                // Check the value of err key for success
                                errFlag = JsonUtils.getString(pageDetail, ERR_KEY);
                                if (errFlag != null && errFlag.compareTo(SUCCESS_CODE) == 0) {
                                    //  Check for existence of res key
                                    JSONObject productRes = JsonUtils.getJSONObject(pageDetail, RES_KEY);
                                    if (productRes != null) {
                                        JSONArray products = JsonUtils.getJSONArray(productRes, PRODUCTS_KEY);
                                        if (products != null) {
                                            // Get the arrays of cash packages and process them individually
                                            for (int i = 0; i < products.length(); i++) {
                                                // A non-object entry throws JSONException here,
                                                // abandoning the remaining packages through the
                                                // catch below.
                                                JSONObject packageObj = products.getJSONObject(i);
                                                if (packageObj != null) {
                                                    String pid = JsonUtils.getString(packageObj, PID_KEY);
                                                    String chips = JsonUtils.getString(packageObj, CHIPS_KEY);
                                                    String price = JsonUtils.getString(packageObj, PRICE_KEY);

                                                    String img = JsonUtils.getString(packageObj, IMG_KEY);

                                                    // Turns the server path into a full statics URL; a
                                                    // null img stays null.
                                                    img = resolveImageUrl(img);

                                                    String chipsName = JsonUtils.getString(packageObj, NAME_KEY);
                                                    ChipPackage chipPackage = new ChipPackage(pid, img, chipsName, chips, price);

                                                    // Burst, old price, old name and ribbon fields
                                                    // overwrite the defaults set by the constructor.
                                                    applyOptionalFields(packageObj, chipPackage);

                                                    AppLog.logVerbose(TAG, "Chips: " + pid + " " + img);

                                                    chipPackages.add(chipPackage);
                                                    // Make sure the cash packages are sorted
                                                    Collections.sort(chipPackages, packageComparator);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //Processing for Gold Packages
                            JSONObject goldProducts = null;

                            // Gold packages are read from the top-level res even when the chip
                            // page object failed.
                            if(res.has(GOLD_PRODUCTS_KEY)){
                                goldProducts = JsonUtils.getJSONObject(res,GOLD_PRODUCTS_KEY);
                            }

                            if ( goldProducts != null ) {

                                errFlag = JsonUtils.getString(goldProducts, ERR_KEY);
                                if (errFlag != null && errFlag.compareTo(SUCCESS_CODE) == 0) {

                                    JSONObject goldObj= JsonUtils.getJSONObject(goldProducts,RES_KEY);
                                    if(goldObj != null){
                                        JSONArray products= JsonUtils.getJSONArray(goldObj,PRODUCTS_KEY);
                                        if(products!= null){
                                            for( int i=0;i < products.length(); i++ ){
                                                JSONObject goldArr= JsonUtils.getJSONObject(products, i);
                                                if(goldArr!=null){
                                                    String pid = JsonUtils.getString(goldArr, PID_KEY);
                                                    String gold = JsonUtils.getString(goldArr,GOLD_KEY);
                                                    String price = JsonUtils.getString(goldArr, PRICE_KEY);
                                                    String img = JsonUtils.getString(goldArr, IMG_KEY);
                                                    img = resolveImageUrl(img);
                                                    String goldName = JsonUtils.getString(goldArr, NAME_KEY);
                                                    ChipPackage goldProductPackage = new ChipPackage(pid,img,goldName,gold,price);

                                                    applyOptionalFields(goldArr,goldProductPackage);

                                                    goldPackages.add(goldProductPackage);
                                                    // Gold packages share the chip comparator, so both
                                                    // lists use the same ordering rule.
                                                    Collections.sort(goldPackages, packageComparator);
                                                }
                                            }
                                        }
                                    }

                                    // Buy page details are only taken when the gold envelope's err
                                    // is success.
                                    if(goldObj != null && goldObj.has(BUY_PAGE_DETAILS_KEY)){
                                        buyPageDetails= JsonUtils.getJSONObject(goldObj,BUY_PAGE_DETAILS_KEY);
                                    }
                                }
                            }

                        }
                    }
                }

            } catch (Exception e) {
                // Reports only a chip error; gold outcome still comes from notifyListener, which
                // runs next with whatever was parsed before the exception, so the listener can get
                // onChipError followed by onChipProductsLoaded for a partial list.
                handleException(e);
            }

            // Notify the listener object of the success/failure
            if (listener != null) {
                // Package callbacks run before the buy page callback, so the listener already has
                // both lists when onBuyPageLoaded fires.
                notifyListener();
                if(buyPageDetails != null){
                    try{
                        parseBuyPageDetails(buyPageDetails);
                    }catch (Exception e){
                        // A failure in parsing or in the listener's onBuyPageLoaded is reported as
                        // a chip error.
                        handleException(e);
                    }
                }
            }
        }
    }


        /*
        *   Processing for Buy Page
        * */
        private void parseBuyPageDetails(JSONObject buyPageDetails) throws MalformedURLException {

            String goldMarketingText= JsonUtils.getString(buyPageDetails, MARKETING_TEXT_GOLD_KEY);
            String chipMarketingText = JsonUtils.getString(buyPageDetails, MARKETING_TEXT_CHIPS_KEY);
            String chipBannerImage = JsonUtils.getString(buyPageDetails, SANDBOX_IMAGE_CHIPS_KEY);
            String goldBannerImage = JsonUtils.getString(buyPageDetails, SANDBOX_IMAGE_GOLD_KEY);

            String chipTitle= JsonUtils.getString(buyPageDetails, CHIP_TITLE_KEY);
            String goldTitle= JsonUtils.getString(buyPageDetails, GOLD_TITLE_KEY);
            boolean showChipTrialClaim = false;
            String chipTrialBannerImage = null;
            boolean showGoldTrialClaim = false;
            String goldTrialBannerSetValue = null;

            // The gold trial banner shows only when the set flag is present and equals "true"
            // ignoring case; its text comes from gold_trial_pay.
            if(buyPageDetails.has(GOLD_TRIAL_PAY_BANNER_SET_KEY) && JsonUtils.getString(buyPageDetails, GOLD_TRIAL_PAY_BANNER_SET_KEY).equalsIgnoreCase(TRUE_VALUE)){
                goldTrialBannerSetValue= JsonUtils.getString(buyPageDetails, GOLD_TRIAL_PAY_KEY);
                showGoldTrialClaim = true;
            }

            // Same rule for chips, with the text taken from chip_trial_pay_banner.
            if(buyPageDetails.has(CHIP_TRIAL_PAY_BANNER_SET_KEY) && JsonUtils.getString(buyPageDetails, CHIP_TRIAL_PAY_BANNER_SET_KEY).equalsIgnoreCase(TRUE_VALUE)){
                chipTrialBannerImage= JsonUtils.getString(buyPageDetails, CHIP_TRIAL_PAY_BANNER_KEY);
                showChipTrialClaim = true;
            }

            if(listener != null) {
                // Arguments go by position: both ribbon texts are null, the sandbox images fill
                // the ribbon image slots, and the trial values fill the trial banner text slots.
                listener.onBuyPageLoaded(null,
                        goldBannerImage,
                        null, chipBannerImage,
                        showGoldTrialClaim,
                        goldTrialBannerSetValue,
                        showChipTrialClaim,
                        chipTrialBannerImage,
                        chipTitle,
                        goldTitle,
                        chipMarketingText,
                        goldMarketingText);
            }
        }

    /*
     * Handle an exception in the JSON response.
     */
    protected void handleException(Exception e) {
        // The message shown comes from the app string resource, not from the exception.
        e.printStackTrace();
        if (listener != null) {
            listener.onChipError(LivePokerApplication.getContext().getString(R.string.get_chip_products_error), BaseBillingRequest.PopupMessage.DEFAULT_ERROR);
        }
    }

    /**
     * Chips and gold are reported independently, so the listener can get any mix of loaded and
     * error callbacks; each empty list first raises a tracking event tagged with placement.
     */
    protected void notifyListener() {
        if(listener != null) {
            if (chipPackages.size() > 0) {
                listener.onChipProductsLoaded(chipPackages);
            } else {
                ZTracker.getInstance().trackEvent( "purchases", SUCCESS_FLAG, "chips", "no_chips_avail", null, placement, null, null, "count");
                listener.onChipError(LivePokerApplication.getContext().getString(R.string.get_chip_products_error), BaseBillingRequest.PopupMessage.DEFAULT_ERROR);
            }

            if(goldPackages.size() >0 ){
                listener.onGoldProductsLoaded(goldPackages);
            } else {
                ZTracker.getInstance().trackEvent( "purchases", SUCCESS_FLAG, "chips", "no_gold_avail", null, placement, null, null, "count");
                listener.onGoldError(LivePokerApplication.getContext().getString(R.string.get_gold_products_error), BaseBillingRequest.PopupMessage.DEFAULT_ERROR);
            }

        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError errorObject) {
        // Only the no_chips_avail event is tracked here, although both chip and gold errors are
        // reported.
        AppLog.logError(TAG, errorObject.toString());
        ZTracker.getInstance().trackEvent( "purchases", SUCCESS_FLAG, "chips", "no_chips_avail", null, placement, null, null, "count");
        if (listener != null) {
            listener.onChipError(LivePokerApplication.getContext().getString(R.string.get_chip_products_error), BaseBillingRequest.PopupMessage.DEFAULT_ERROR);
            listener.onGoldError(LivePokerApplication.getContext().getString(R.string.get_gold_products_error), BaseBillingRequest.PopupMessage.DEFAULT_ERROR);
        }
    }

    /*
     *
     * Return the complete image URL for an image path,
     * prefixed with the statics URL and URL-decoded.
     *
     * @param path [image path sent by server]
     * @return [Complete URL formed out of the statics URL and image path]
     */
    private String resolveImageUrl(String path) {
        // The whole joined string is URL-decoded, statics prefix included:
        // "<statics>/img/a%20b.png" becomes "<statics>/img/a b.png". If decoding throws, the
        // prefixed but undecoded path is returned.
        try {
            if (path != null) {
                path = ServerConfig.getCurrent().getStaticsUrl() + "/" + path;
                path = URLDecoder.decode(path, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return path;
    }

    /*
     * Builds a request url for fetching Chip Products.
     */
    private String buildRequestUrl() {
        // Resolution is always sent as "1".
        String resolutionStr = "1";
        AppLog.logDebug( TAG, "resolutionStr=" + resolutionStr);

        String getChipProductsUrl = UrlHelper.appendIpid(CHIP_PRODUCTS_KEY);

        if (resolutionStr != null) {
            getChipProductsUrl += "&resolution=" + resolutionStr;
        }

        // The product version list itself is appended by the product page
        getChipProductsUrl += "&product_version_list=";

        // If appending fails, the URL is returned ending in an empty product_version_list
        // parameter.
        try {
            getChipProductsUrl = productPage.appendToUrl(getChipProductsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return getChipProductsUrl;
    }


    /*
        Set Optional attributes specific to cash packages , to existing chip packages
        @param jsonObj [describing cash package]
        @param chipPackage [which may have ribbon or cross out price]
     */
    private void applyOptionalFields(JSONObject jsonObj, ChipPackage chipPackage) throws JSONException {

        // Each optional field applies only when present and non-blank after trimming; the
        // untrimmed value is what gets stored.
        if(jsonObj.has(BURST_KEY) && !jsonObj.getString(BURST_KEY).trim().equals("")) {
            chipPackage.setPromoMessage(jsonObj.getString(BURST_KEY));
        }

        if(jsonObj.has(OLD_PRICE_KEY) && !jsonObj.getString(OLD_PRICE_KEY).trim().equals("")) {
            // "4.99" becomes BigDecimal 4.99; a non-numeric value throws NumberFormatException out
            // of this method into the caller's catch.
            chipPackage.setValue(new BigDecimal(jsonObj.getString(OLD_PRICE_KEY)));

        }

        if(jsonObj.has(OLD_PACKAGE_NAME_KEY) && !jsonObj.getString(OLD_PACKAGE_NAME_KEY).trim().equals("")) {
            // Replaces the display name that came from the name key.
            chipPackage.setDisplayName(jsonObj.getString(OLD_PACKAGE_NAME_KEY));
        }

        // Any non-blank has_ribbon value other than "false" turns the ribbon on. ribbon_text must
        // then be present, or getString throws JSONException.
        if(jsonObj.has(HAS_RIBBON_KEY) && !jsonObj.getString(HAS_RIBBON_KEY).trim().equals("")
                && !jsonObj.getString(HAS_RIBBON_KEY).trim().equalsIgnoreCase("false")) {
            chipPackage.setAvailability(true, jsonObj.getString(RIBBON_TEXT_KEY));
            // A ribbon package is also switched to the BANNER package type.
            chipPackage.setPackageType(ChipPackage.PackageType.BANNER);
        }

    }
}
