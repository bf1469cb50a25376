package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.HTTPRequestForJSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * HTTPRequestForJSON subclass dealing with payments / need some callback data if there is an error in HTTP request.
 */
public class ChipPurchaseJsonRequest extends HTTPRequestForJSON {

    private Purchase purchaseInfo;
    
    /**
     * Keeps the purchase so the response callbacks can hand it back. The single name-value pair
     * becomes the whole POST body.
     */
    public ChipPurchaseJsonRequest(String url, Purchase _purchaseInfo, BasicNameValuePair info) {
        super(url, null, true);
        purchaseInfo = _purchaseInfo;
        List postParams = new ArrayList();
        postParams.add(info);
        this.postParams = postParams;
    }

    public Purchase getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(Purchase purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

}
