package com.meldelix.livepoker.oneonone.data;

import java.util.HashMap;
import java.util.Map;

/** Hand result rank code. */
public enum OOOStatus$RankCode {

        HAND_RANK_HIGH_CARD(0), HAND_RANK_PAIR(1), HAND_RANK_TWO_PAIR(2), HAND_RANK_THREE_OF_KIND(
                3), HAND_RANK_STRAIGHT(4), HAND_RANK_FLUSH(5), HAND_RANK_FULL_HOUSE(6), HAND_RANK_FOUR_OF_KIND(
                7), HAND_RANK_STRAIGHT_FLUSH(8), HAND_RANK_ROYAL_FLUSH(9);

        private static Map<String, OOOStatus$RankCode> ranksByValue = new HashMap<String, OOOStatus$RankCode>(10);
        private static Map<OOOStatus$RankCode, String> displayNamesByRank = new HashMap<OOOStatus$RankCode, String>(10);

        static {
            // populate rank and display name map
            OOOStatus$RankCode[] ranks = OOOStatus$RankCode.values();
            for (OOOStatus$RankCode rank : ranks) {
                ranksByValue.put("" + rank.value, rank);
                // Display names are built once per constant when the class loads.
                displayNamesByRank.put(rank, rank.formatName());
            }
        }

        private int value;

        private OOOStatus$RankCode(int value) {

            this.value = value;
        }

        /**
         * Get rank value.
         * 
         * @return rank value
         */
        public int getValue() {

            return this.value;
        }

        /**
         * Get rank code instance.
         * 
         * @param valueString
         *            hand result rank string
         * @return corresponding {@link OOOStatus$RankCode}
         */
        public static OOOStatus$RankCode fromValue(String valueString) {

            // Keys run from "0" to "9"; any other string gives null.
            return ranksByValue.get(valueString);
        }

        /**
         * Build the display name from the constant name, skipping its first two parts.
         * 
         * @return space separated display name
         */
        private String formatName() {

            // Relies on toString returning the constant name. Dropping the first two parts turns
            // HAND_RANK_THREE_OF_KIND into "THREE OF KIND" and HAND_RANK_HIGH_CARD into "HIGH
            // CARD", with the case kept as is.
            String[] nameParts = toString().split("\\_");
            int length = nameParts.length;
            StringBuilder nameBuilder = new StringBuilder(32);
            for (int i = 2; i < length; i++) {
                // No separator before the first kept part, so the result has no leading space.
                if (2 != i) {
                    nameBuilder.append(" ");
                }
                nameBuilder.append(nameParts[i]);
            }

            return nameBuilder.toString();
        }

        /**
         * Get display hand rank name.
         * 
         * @return hand rank display name
         */
        public String getDisplayName() {

            return displayNamesByRank.get(this);
        }
    }
