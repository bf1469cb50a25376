/*
 * Parses one product listing from a JSON string into fields that only have getters, keeping the
 * raw text for toString.
 */
package com.meldelix.livepoker.payments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.  
 */
public class SkuDetails
{
    String json;
    String productId;
    String type;
    String price;
    String title;
    String description;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = jsonSkuDetails;
        // Malformed JSON makes the constructor throw JSONException, while absent keys give empty
        // strings from optString rather than null.
        JSONObject o = new JSONObject(json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() { return productId; }

    public String getType() { return type; }

    public String getPrice() { return price; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    /**
     * Prints the raw JSON as received, not the parsed fields.
     */
    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
