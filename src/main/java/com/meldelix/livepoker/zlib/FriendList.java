package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

import java.util.Collection;
import java.util.Map;

/**
 * class to represent a list of a user's friends, held in a Map of
 * Friend instances keyed by zid (passed in via setFriends method).
 */
public class FriendList {
    private static final String TAG = "ZFriends";
    /**
     * Null until setFriends is called, and then every accessor logs a warning and returns its
     * empty result. The map is held by reference, so later changes by the caller show through.
     */
    private Map<String, Friend> friends;

    /**
     * set the Map of Friend objects, keyed by zid.
     * @param friendsSet
     */
    public void setFriends(Map<String, Friend> friendsSet) {
        this.friends = friendsSet;
    }

    /**
     * @return the number of friends in the list (not counting the user
     *         for Session)
     */
    public int getCount() {

        int count = 0;

        if (friends == null) {
            AppLog.logWarning(TAG, "friends not loaded");
        } else {
            count = friends.size();
            
            // The user's own entry, keyed by the session name, is left out of the count. Only an
            // exact key match is excluded.
            String me = Device.getInstance().getSessionName();
            if (friends.containsKey(me)) {
                count--;
            }
        }

        return count;
    }

    /**
     * get all the friends.
     * @return the friends, or null if not loaded
     */
    public Collection<Friend> getAllFriends() {
        Collection<Friend> all = null;

        if (friends == null) {
            AppLog.logWarning(TAG, "friends not loaded");
        } else {
            // values() is a live view of the map, not a snapshot.
            all = friends.values();
        }

        return all;
    }

    /**
     * rather than getting the friends objects directly, you can make use
     * of this method to retrieve a string of comma separated friend ids
     * for the current list of friends
     * @return the comma separated ids, empty if not loaded
     */
    public String getFriendIdsCsv() {

        StringBuffer sb = new StringBuffer();

        if (friends == null) {
            AppLog.logWarning(TAG, "friends not loaded");
        } else {

            // Order follows the map's iteration order: keys "1:a" and "1:b" give "1:a,1:b". An
            // empty map gives "".
            Object[] keys = friends.keySet().toArray();

            for (int i = 0; i < keys.length; i++) {
                sb.append((String) keys[i]);
                if (i < keys.length - 1) {
                    sb.append(',');
                }
            }
        }

        return sb.toString();
    }

    /**
     * fetch a specific friend by zid using regular semantics of
     * collection.get() method (zid must be exact match)
     * @param id
     * @return the friend, or null if not found
     */
    public Friend getFriend(String id) {

        Friend f = null;

        if (friends == null) {
            AppLog.logWarning(TAG, "friends not loaded");
        } else {

            f = friends.get(id);

            if (f == null) {
                AppLog.logWarning(TAG, "Friend (" + id + ") not found");
                f = null;
            }
        }

        return f;
    }

    /**
     * find a friend using a zid, even if the provided zid does not have
     * the right prefix for the intended target (ie, use a mobile zid to find
     * a mobile-flagged friend element in the list
     * @param id
     * @return the friend, or null if not found
     */
    public Friend findFriendByZid(String id) {

        Friend f = null;

        if (friends == null) {
            AppLog.logWarning(TAG, "friends not loaded");
        } else {

            // An exact key match is tried first. The loop then overrides it with any key whose id
            // part, the text after the first colon, equals id. If several keys match, the last in
            // iteration order wins.
            f = friends.get(id);

            for (String key : friends.keySet()) {
                String[] keyParts = key.split(":");

                String keyId = null;

                if (1 == keyParts.length) {
                    keyId = keyParts[0];
                } else if (1 < keyParts.length) {
                    keyId = keyParts[1];
                }

                if (id.equals(keyId)) {
                    f = friends.get(key);
                }
            }

            if (f == null) {
                AppLog.logWarning(TAG, "Friend (" + id + ") not found");
                f = null;
            }
        }

        return f;
    }
}
