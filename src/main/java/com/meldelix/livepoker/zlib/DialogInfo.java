/*
 * Builds a dialog description (numeric id, title, text, button label and optional button URL) from
 * a JSON object, with setters to change each field afterwards.
 */
package com.meldelix.livepoker.zlib;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseException;

/**
 * Class to represent a dialog info group parsed from JSON.
 */
public class DialogInfo {
    private int id;
    private String title;
    private String text;
    private String buttonLabel;
    private String buttonUrl;
    
    /**
     * Leaves id at 0 and every string null.
     */
    public DialogInfo() {}
    
    public DialogInfo(JSONObject dialogInfoObject) {
        try {
            // The id arrives as a string and is parsed. A missing key throws ResponseException,
            // while a non-numeric value throws NumberFormatException, which the JSONException
            // catch does not wrap.
            this.id = Integer.parseInt(dialogInfoObject.getString("id"));
            this.title = dialogInfoObject.has("title") ? dialogInfoObject.getString("title") : "";
            this.text = dialogInfoObject.has("text") ? dialogInfoObject.getString("text") : "";
            this.buttonLabel = dialogInfoObject.has("button_label") ? dialogInfoObject.getString("button_label") : "";
            // Unlike the other text fields, an absent button URL stays null instead of becoming an
            // empty string.
            if(dialogInfoObject.has("button_url")) {
                this.buttonUrl = dialogInfoObject.getString("button_url");
            }
        } catch (JSONException e) {
            throw new ResponseException(e);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }
}
