/*
 * Holds a guest user's profile parsed from a server JSON response, and writes the signed request
 * into the app's Settings whenever it is set. The JSON constructor reads each field by key through
 * JsonUtils and parses the chip limit and creation value from strings. It routes the signed
 * request through setSignedRequest so that the value is also persisted. setSignedRequest asks
 * isSecured() which settings slot to write, so a subclass that overrides isSecured changes where
 * the value lands. The raw JSON object is kept alongside the parsed fields.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.util.JsonUtils;

import org.json.JSONObject;

/**
 * Guest user profile parsed from a JSON response.
 */
public class Guest {

    /**
     * Read from the response under the snid key; stays null when the default constructor is used.
     */
    private String snid = null;

    /** User id */
    private String uid = null;

    /** Displayed user name */
    private String name = null;

    /** Hash from the response */
    private String hash = null;

    /** Guest user's avatar */
    private Integer avatar = null;

    /** Current guest user chip limit */
    private Long chipLimit = null;

    /** Date when guest was created */
    private int created = 0;

    /** Signed request, also stored in the settings */
    private String signedRequest = null;

    /** Complete JSON for Guest object */
    private JSONObject json = null;

// ----------------------------------------------------------------------------------------------
// CONSTRUCTORS.

    /**
     * Default constructor.
     */
    public Guest() {
    }

    /**
     * Constructor initializing guest user information from JSON.
     *
     * @param json all object details.
     */
    public Guest(JSONObject json) {
        this.snid = JsonUtils.getString(json, KEY_SNID);
        this.name = JsonUtils.getString(json, KEY_NAME);
        this.uid = JsonUtils.getString(json, KEY_UID);
        this.hash = JsonUtils.getString(json, KEY_HASH);
        // If JsonUtils.getString yields null or a non-numeric string here or on the next line, the
        // parse throws NumberFormatException and construction fails.
        this.chipLimit = Long.parseLong(JsonUtils.getString(json, KEY_CHIP_LIMIT));
        this.created = Integer.parseInt(JsonUtils.getString(json, KEY_CREATED));
        // optInt falls back to 0 when the avatar key is missing or not numeric, so avatar is never
        // null after this constructor.
        this.avatar = json.optInt(KEY_AVATAR, 0);
        // Goes through the setter rather than the field so the value is also stored in Settings
        // and saved; isSecured() is dispatched virtually from here.
        setSignedRequest(JsonUtils.getString(json, KEY_SIGNED_REQUEST));
        this.json = json;
    }

// ----------------------------------------------------------------------------------------------
// GETTERS / SETTERS.

    public void setSignedRequest(String signedRequest) {
        // Null is turned into an empty string, so Settings never receives null and
        // getSignedRequest returns non-null once this has run.
        if (signedRequest == null) {
            signedRequest = "";
        }
        this.signedRequest = signedRequest;

        // Secured guests write the SG slot and other guests the UG slot; Guest.isSecured returns
        // false, so base instances use the UG slot.
        if (isSecured()) {
            Settings.getInstance(LivePokerApplication.getContext()).setSgSignedRequest(signedRequest);
        } else {
            Settings.getInstance(LivePokerApplication.getContext()).setUgSignedRequest(signedRequest);
        }
        
        // Persist the settings
        Settings.getInstance(LivePokerApplication.getContext()).save();
    }

    public String getSignedRequest() {
        return signedRequest;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAvatar() {
        return avatar;
    }

    public void setAvatar(Integer avatar) {
        this.avatar = avatar;
    }

    public Long getChipLimit() {
        return chipLimit;
    }

    public void setChipLimit(Long chipLimit) {
        this.chipLimit = chipLimit;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    /**
     * @return whether this guest is secured.
     */
    public boolean isSecured() {
        // SecuredGuest overrides this to return true, which is how setSignedRequest picks the
        // settings slot for it.
        return false;
    }

// ----------------------------------------------------------------------------------------------
// PRIVATE.

    /** JSON keys. */
    
    private static final String KEY_SNID = "snid";
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "name";
    private static final String KEY_HASH = "hash";
    private static final String KEY_CHIP_LIMIT = "chip_limit";
    private static final String KEY_CREATED = "created";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_SIGNED_REQUEST = "signed_request";
}
