package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.util.PokerUtil;

import java.io.Serializable;
import java.net.URL;
import java.util.Map;

public class Friend extends ResponseBase implements Serializable {
    private static final long serialVersionUID = 1L;
    private long loadTime;

    public Friend(Map<String, String> values) {
        super(values);
    }

    /**
     * @return the ZID, which may carry a portal prefix ("prefix:id")
     */
    public String getZid() {
      return getString("zid");
    } 
    
    
    /**
     * Takes the part after the first colon: "1:12345" and "12345" both give "12345", and "a:b:c"
     * gives "b". A zid made only of colons splits to nothing and yields null.
     */
    public String getId() {
        String id = null;
        String[] idArray = this.getZid().split(":");
        if(1 == idArray.length) {
           id = idArray[0];
        } else if (1 < idArray.length) {
            id = idArray[1];
         }
        
        return id;
    }

    /**
     * @return the friend's first name.
     */
    public String getFirstName() {
        return PokerUtil.unescapeHtml(getString("first_name"));
    }

    /**
     * @return the URL of the picture of the Friend.
     */
    public URL getPicUrl() {
        return getUrl("pic_url");
    }

    /**
     * @return the score of that Friend object.
     */
    public long getScore() {
        return getLong("score");
    }

    /**
     * @return the game rank of that Friend object.
     */
    public int getGameRank() {
        return getInt("game_rank");
    }

    public String getRawZid() {
        return getString("zid");
    }

    /**
     * @return the friend's last name.
     */
    public String getLastName() {
        return PokerUtil.unescapeHtml(getString("last_name"));
    }

    /**
     * @return the Friend object's name.
     */
    public String getName() {
        return PokerUtil.unescapeHtml(getString("name"));
    }

    /**
     * @return the XP level of that Friend object.
     */
    public int getXpLevel() {
        return getInt("xp_level");
    }

    /**
     * Marks this Friend object as a mobile friend.
     */
    public void markMobile() {
        // Writes into the map given to the constructor, so other holders of that map see the flag.
        putString("is_mobile", "1");
    }

    /**
     * @return true if the Friend object is not mobile and its zid starts
     *         with "1:", false if not.
     */
    public boolean isWebOnly() {
        // A missing is_mobile reads as 0. Only markMobile or a server value of 1 keeps a "1:"
        // friend from counting as web-only.
        return getInt("is_mobile") != 1 && getRawZid().startsWith("1:");
    }

    /**
     * @return the friend's full name (first + last names).
     */
    public String getFullName() {
        final String last;
        final String first;

        // A missing name becomes a single space, so a friend with only a first name gives "Ann  "
        // and one with no names gives three spaces.
        if (getLastName() == null) {
            last = " ";
        } else {
            last = getLastName();
        }

        if (getFirstName() == null) {
            first = " ";
        } else {
            first = getFirstName();
        }

        return first + " " + last;
    }

    /**
     * @return the canvas_time value of the Friend object.
     */
    public long getCanvasTime() {
        return getLong("canvas_time");
    }

    /**
     * @return the time when the current Friend object was loaded.
     */
    public long getLoadTime() {
        return this.loadTime;
    }

    /**
     * Set the time that this Friend object was loaded (available here:
     * getLoadTime).
     * 
     * @param loadTime
     */
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
}
