/*
 * Profile of a secured guest, filled from a response that supplies identity, picture, signed
 * request and access token. The chip limit, creation value and avatar are fixed defaults. The
 * constructor uses the inherited setters, so the signed request and access token are written to
 * Settings as they are assigned. Because isSecured returns true, Guest.setSignedRequest stores the
 * signed request in the SG settings slot.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.util.JsonUtils;

import org.json.JSONObject;

/**
 * Profile of a secured guest.
 */
public class SecuredGuest extends Guest {
    
    /** SFX snid from the response. */
    private String sfxSnid = null;

    /** Access token, also stored in the settings */
    private String sgAccessToken = null;

    /**
     * Not filled by the constructor; only setAuthToken assigns it.
     */
    private String authToken = null;

    /** Guest user's avatar picture */
    private String picture = null;

    /**
     * False until setActive is called.
     */
    private boolean active = false;

    /**
     * Constructor.
     *
     * @param json response data
     */
    public SecuredGuest(JSONObject json) {
        // The implicit super() runs Guest's empty default constructor, so every field is assigned
        // here.
        setSnid(JsonUtils.getString(json, KEY_SNID2));
        setName(JsonUtils.getString(json, KEY_NAME2));
        setUid(JsonUtils.getString(json, KEY_UID2));
        setHash(JsonUtils.getString(json, KEY_HASH2));
        // These three take the defaults below whatever the response contains, so getChipLimit
        // returns null for a secured guest.
        setChipLimit(DEFAULT_CHIP_LIMIT);
        setCreated(DEFAULT_CREATED);
        setAvatar(DEFAULT_AVATAR);
        setJson(json);
        setPicture(JsonUtils.getString(json, KEY_PICTURE));
        // The settings save inside setSignedRequest runs before setSgAccessToken, and
        // setSgAccessToken itself calls no save.
        setSignedRequest(JsonUtils.getString(json, KEY_SIGNED_REQUEST2));
        setSgAccessToken(JsonUtils.getString(json, KEY_SG_ACCESS_TOKEN));
        // Assigned directly, so unlike the token it does not touch Settings.
        sfxSnid = JsonUtils.getString(json, KEY_SFXSNID);
    }

    @Override
    public boolean isSecured() {
        return true;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSgAccessToken() {
        return sgAccessToken;
    }

    public void setSgAccessToken(String sgAccessToken) {
        this.sgAccessToken = sgAccessToken;
        
        // Settings receives the token as given, including null when the response lacks it.
        Settings.getInstance(LivePokerApplication.getContext()).setSguestToken(this.sgAccessToken);
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSfxSnid() {
        return sfxSnid;
    }

    public void setSfxSnid(String sfxSnid) {
        this.sfxSnid = sfxSnid;
    }

// ----------------------------------------------------------------------------------------------
// PRIVATE.

    // Mapping for guest response...
    private static final String KEY_SG_ACCESS_TOKEN = "sg_access_token";
    private static final String KEY_SFXSNID = "sfxsnid";
    private static final String KEY_SNID2 = "snid";
    private static final String KEY_UID2 = "uid";
    private static final String KEY_NAME2 = "name";
    private static final String KEY_HASH2 = "hash";
    private static final String KEY_PICTURE = "picture";
    private static final String KEY_SIGNED_REQUEST2 = "signed_request";

    // Defaults for values not read from the response.
    private static final Integer DEFAULT_AVATAR = 0;
    private static final Long DEFAULT_CHIP_LIMIT = null;
    private static final int DEFAULT_CREATED = 1;
}
