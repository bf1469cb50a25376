/*
 * Turns the server's getItems and chip-purchase JSON replies into PurchaseItem objects. Both
 * public entry points require err "1" and a res entry before reading further. Each item object
 * goes to parsePurchaseItem, which reads id, obtain method, status and expiry and maps the strings
 * to enums. On failure, parseItemMap returns an empty map while parseItem returns null.
 */
package com.meldelix.livepoker.payments;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClientException;
import com.meldelix.livepoker.payments.PurchaseItem.ItemStatus;
import com.meldelix.livepoker.payments.PurchaseItem.ObtainMethod;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.JsonUtils;

public class GetItemsResponseParser {

    private static final String TAG = "GetItemsResponseParser";
    
    private static final String ERR_KEY = "err";
    private static final String RES_KEY = "res";
    
    private static final String ITEM_KEY = "item";
    private static final String ITEM_ID_KEY = "item_id";
    private static final String OBTAIN_METHOD_KEY = "obtain_method";
    private static final String STATUS_KEY = "status";
    private static final String EXPIRE_KEY = "expire";
    
    private static final String SUCCESS_CODE = "1";
    
    private static final String FREE_METHOD = "free";
    private static final String CHIP_METHOD = "chip";
    private static final String IAP_METHOD = "iap";
    private static final String VALID_STATUS = "valid";
    private static final String EXPIRED_STATUS = "expired";
    private static final String NONE_VALUE = "none";
    
    
    /**
     * Parses the getItems Json response into a map of purchase items
     * @param rootObject
     */
    public static HashMap<Integer, PurchaseItem> parseItemMap(JSONObject rootObject) {
        // Returned on every path, so callers get an empty map, never null, when the root is null,
        // err is missing or not "1", res is missing, or res is not an array.
        HashMap<Integer, PurchaseItem> itemMap = new HashMap<Integer, PurchaseItem>();        
        JSONArray resArray;
        String err;
        
        if (rootObject == null)
        {
            AppLog.logError(TAG, "parseItemArray root object is NULL");
        }
        else
        {
            AppLog.logDebug(TAG, "parsing: " + rootObject.toString());
            
            if (rootObject.has(ERR_KEY))
            {
                err = JsonUtils.getString(rootObject, ERR_KEY);
                // Only err "1" goes on to read res. "-995" throws ClientException, and any other
                // code yields the empty map.
                if (err.compareTo(SUCCESS_CODE) == 0)
                {
                    if (rootObject.has(RES_KEY))
                    {
                        try {
                            resArray = rootObject.getJSONArray(RES_KEY);
                            PurchaseItem purItem;
    
                            // Items parsed before a JSONException stay in the map, and the
                            // remaining ones are dropped.
                            for (int i = 0; i < resArray.length(); ++i)
                            {
                                purItem = parsePurchaseItem(resArray.getJSONObject(i));
                                // Keyed by getAmount(), so a later item with the same key replaces
                                // an earlier one.
                                itemMap.put(purItem.getAmount(), purItem);                        
                            }
                        } catch (JSONException e) {
                            AppLog.logError(TAG,"Error parsing the purchase item array");
                        }
                    }
                } else if (err.equals("-995")) {
                    throw new ClientException("Error code: " + -995);
                }
            }
        }
        
        return itemMap;
    }
    
    /**
     * Parses an item from the getItems or chip purchase Json response
     * @param rootObject
     */
    public static PurchaseItem parseItem(JSONObject rootObject) {
        // Stays null unless err is "1" and res is an object holding an item entry.
        PurchaseItem purItem = null;
        JSONObject resObject;
        String err;

        if (rootObject == null)
        {
            AppLog.logError(TAG, "parseItem root object is NULL");
        }
        else
        {
            AppLog.logDebug(TAG, "parsing: " + rootObject.toString());
            
            if (rootObject.has(ERR_KEY))
            {
                err = JsonUtils.getString(rootObject, ERR_KEY);
                if (err.compareTo(SUCCESS_CODE) == 0)
                {
                    if (rootObject.has(RES_KEY))
                    {
                        try {
                            resObject = rootObject.getJSONObject(RES_KEY);
                            if (resObject.has(ITEM_KEY))
                            {
                                // Here res is an object with the item under res.item, unlike the
                                // array that parseItemMap reads.
                                purItem = parsePurchaseItem(resObject.getJSONObject(ITEM_KEY));                            
                            }
                        } catch (JSONException e) {
                            AppLog.logError(TAG,"Error parsing the purchase item array");
                        }
                    }
                }
            }
        }
        
        return purItem;
    }
    
    /**
     * Parses a single json purchase item and returns the PurchaseItem
     * @param rootObject
     * @throws JSONException
     */
    private static PurchaseItem parsePurchaseItem(JSONObject rootObject) throws JSONException {
        int itemId;
        ObtainMethod obtainMethod;
        ItemStatus status;
        long expireTime;
        
        // getInt and getString throw JSONException when a key is missing, and the callers catch
        // it.
        itemId = rootObject.getInt(ITEM_ID_KEY);
        obtainMethod = parseObtainMethod(rootObject.getString(OBTAIN_METHOD_KEY));
        status = parseItemStatus(rootObject.getString(STATUS_KEY));
        String expire = rootObject.getString(EXPIRE_KEY);
        expireTime = 0;
        
        // "none" means no expiry and leaves expireTime at 0. Any other value must be a decimal
        // long; for example, "3600" becomes 3600L.
        if (expire != null && expire.compareTo(NONE_VALUE) != 0)
        {
            expireTime = Long.parseLong(expire);
        }
        
        // The amount and the three totals are left null; only id, expiry, method and status come
        // from the JSON.
        return new PurchaseItem(itemId,expireTime,null,obtainMethod,status,null,null,null);
    }
    
    /**
     * Given an item status in a string form, returns the enum used internally
     * @param status
     */
    private static ItemStatus parseItemStatus(String status) {
        // Any status other than exactly "valid", including unknown values, becomes EXPIRED.
        ItemStatus result = ItemStatus.EXPIRED;
        
        if (status.compareTo(VALID_STATUS) == 0)
        {
            result = ItemStatus.VALID;
        }

        return result;
    }
    
    
    /**
     * Given obtain method in string form, returns the enum used internally
     * @param obtainStr
     */
    private static ObtainMethod parseObtainMethod(String obtainStr) {
        // Matching is exact and case-sensitive, and an unrecognized method stays NONE.
        ObtainMethod result = ObtainMethod.NONE;
        
        if (obtainStr.compareTo(FREE_METHOD) == 0)
        {
            result = ObtainMethod.FREE;
        }
        else if (obtainStr.compareTo(CHIP_METHOD) == 0)
        {
            result = ObtainMethod.CHIP;
        }
        else if (obtainStr.compareTo(IAP_METHOD) == 0)
        {
            result = ObtainMethod.IAP;
        }

        return result;
    }    
}
