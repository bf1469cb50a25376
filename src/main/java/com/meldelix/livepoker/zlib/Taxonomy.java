/*
 * Turns sit-and-go and tip-the-dealer events into tracking calls: the sit-and-go methods pass
 * fixed counter, kingdom and phylum strings to ZTracker.trackEvent, while recordTipTheDealer
 * builds a CounterEventBuilder from the enums' wrapped values and custom strings.
 */
package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

/**
 * Tracking calls for the sit-and-go and tip-the-dealer flows. Sit-and-go events use the same
 * trackEvent argument order as the other "tournament"/"sit_and_go" calls.
 */
public class Taxonomy {

    public enum FastTournamentGenus {
        /**
         * Each constant's string is what recordSitAndGoGenus sends in the slot where
         * recordSitAndGoAction sends its action text.
         */
        QUIT_EARLY("quit_early"), SECONDS_PLAYED("seconds_played"), HAND_WON("hand_won"), SIT("sit");

        final String value;

        FastTournamentGenus(String value) {
            this.value = value;
        }
    }

    public enum TipTheDealerPhylum {
        NOT_ENOUGH_PROMPTED(ZTrackEnums.Phylum.NOT_ENOUGH_PROMPTED);

        final ZTrackEnums.Phylum phylum;

        TipTheDealerPhylum(ZTrackEnums.Phylum phylum) {
            this.phylum = phylum;
        }
    }

    public enum TipTheDealerClass {
        CLOSE("close"), ERROR("error"), CHIPS_BOUGHT("chips_bought");

        final String value;

        TipTheDealerClass(String value) {
            this.value = value;
        }
    }

    public static void recordSitAndGoAction(String action) {
        // Always counts one event with a fixed click marker, so only the action text differs
        // between calls.
        ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "sit_and_go", action, null, "click", null, "count");
    }

    /**
     * value null counts one event; otherwise it is sent as the event value (seconds, chips won).
     */
    public static void recordSitAndGoGenus(long roomValue, String tableKey, FastTournamentGenus genus, String value) {
        // Example: roomValue 500, genus HAND_WON and value null send "1", "hand_won", the table
        // key and "500", with the room value passed as text.
        ZTracker.getInstance().trackEvent("game_action", value == null ? "1" : value, "tournament", "sit_and_go",
                genus.value, tableKey, String.valueOf(roomValue), null, "count");
    }

    public static void recordTipTheDealer(TipTheDealerPhylum phylum, TipTheDealerClass zClass, String chips, String tipAmount, long value) {
        // The phylum enum unwraps to its ZTrackEnums.Phylum; chips and tipAmount go unchanged as
        // custom family and genus, and value becomes the counter's number.
        new CounterEventBuilder(ZTrackEnums.Counter.GAME_ACTION, ZTrackEnums.Kingdom.TIPTHEDEALER, phylum.phylum, value)
                .withZClass(ZTrackEnums.ZClass.ofCustom(zClass.value))
                .withFamily(ZTrackEnums.Family.ofCustom(chips))
                .withGenus(ZTrackEnums.Genus.ofCustom(tipAmount))
                .send();
    }
}
