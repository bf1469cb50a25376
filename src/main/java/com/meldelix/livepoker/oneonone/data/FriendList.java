/*
 * Builds the one-on-one friend list from a JSON reply by looking up each uid among the friends
 * already held in the current game session's stats, rather than creating new Friend objects.
 * Entries whose uid is missing or not known to the session are dropped. A matched entry's
 * "lastdate" is written into that Friend's load time, so parsing changes objects the session
 * shares.
 */
package com.meldelix.livepoker.oneonone.data;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.SessionData;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendList {

    private static final String LOG_TAG = "OOOFriendList";
    /**
     * Stays null when the no-arg constructor is used until setFriends or fromJson sets it;
     * toString then prints "null".
     */
    private List<Friend> friends;

    public FriendList() {
    }

    public List<Friend> getFriends() {
        return friends;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    /**
     * Always returns a FriendList with a non-null list, in JSON array order. The list is empty
     * when the "friends" key is absent, there is no game session, or the session holds no friends.
     */
    public static FriendList fromJson(JSONObject jsonObj) throws JSONException {
        FriendList fl = new FriendList();
        List<Friend> frns = new LinkedList<Friend>();

        if (jsonObj.has("friends")) {
            JSONArray array = jsonObj.getJSONArray("friends");
            SessionData gameSession = Device.getInstance().getGameSession();
            com.meldelix.livepoker.zlib.FriendList existingFriends = gameSession == null ? null : gameSession.getStats();
            if (existingFriends != null && existingFriends.getAllFriends()!= null && existingFriends.getAllFriends().size() > 0) {
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj != null) {
                        String uid = obj.has("uid") ? obj.getString("uid") : null;
                        String lastDateString = obj.has("lastdate") ? obj.getString("lastdate") : null;
                        Friend friend = null;
                        if (uid != null) {
                            friend = existingFriends.getFriend(uid);
                        }
                        if (friend != null) {
                            // A lastdate that does not parse as a long is printed and ignored. The
                            // friend is still added and keeps its earlier load time.
                            if (lastDateString != null) {
                                try {
                                    friend.setLoadTime(Long.parseLong(lastDateString));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            frns.add(friend);
                        }

                    }
                }
            }
        }
        fl.setFriends(frns);
        return fl;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(1024);
        sb.append("oooFriends=").append(this.friends);
        return sb.toString();
    }

}
