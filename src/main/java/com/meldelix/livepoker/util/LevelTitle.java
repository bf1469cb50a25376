/*
 * Maps a numeric player level to a fixed display title through one static lookup; levels 1 through
 * 13 each have their own title, and every other value, including zero and negatives, yields "N/A".
 */
package com.meldelix.livepoker.util;

public final class LevelTitle {

    /**
     * Returns hard-coded literals rather than resource strings, so the titles are not localized;
     * for example level 5 gives "Shark" and level 14 falls to the default.
     */
    public static String getLevelTitle(final int level) {
        String tl;
        switch (level){
            case 1:
                tl = "Rookie";
                break;
            case 2:
                tl = "Playa";
                break;
            case 3:
                tl = "Poker Pro";
                break;
            case 4:
                tl = "Big Dog";
                break;
            case 5:
                tl = "Shark";
                break;
            case 6:
                tl = "PRO 100K";
                break;
            case 7:
                tl = "PRO 250K";
                break;
            case 8:
                tl = "PRO 500K";
                break;
            case 9:
                tl = "PRO 1M";
                break;
            case 10:
                tl = "PRO 5M";
                break;
            case 11:
                tl = "PRO 10M";
                break;
            case 12:
                tl = "PRO 20M";
                break;
            case 13:
                tl = "PRO 50M";
                break;
            default:
                tl = "N/A";
                break;
        }

        return tl;
    }
}
