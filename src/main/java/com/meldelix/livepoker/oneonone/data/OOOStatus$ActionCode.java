package com.meldelix.livepoker.oneonone.data;

import java.util.HashMap;
import java.util.Map;

/** Action code. */
public enum OOOStatus$ActionCode {

        /**
         * The numbers are the codes used in the status JSON; they are not contiguous.
         */
        ACTION_FOLD(1), ACTION_CHECK(2), ACTION_CALL(3), ACTION_RAISE(4),

        ACTION_DENY_GAME(12), ACTION_NEW_HAND(13), ACTION_HAND_END(14), ACTION_GAME_END(15),

        ACTION_CHAT(21);

        private static Map<String, OOOStatus$ActionCode> codesByValue = new HashMap<String, OOOStatus$ActionCode>(10);

        static {
            // populate action map
            OOOStatus$ActionCode[] codes = OOOStatus$ActionCode.values();
            for (OOOStatus$ActionCode code : codes) {
                // Keys are the decimal strings of the values, so "13" maps to ACTION_NEW_HAND.
                codesByValue.put("" + code.value, code);
            }
        }

        private int value;

        private OOOStatus$ActionCode(int value) {

            this.value = value;
        }

        /**
         * Get action code value.
         * 
         * @return action code value
         */
        public int getValue() {

            return this.value;
        }

        /**
         * Get action code instance.
         * 
         * @param valueString
         *            action code string
         * @return corresponding {@link OOOStatus$ActionCode}
         */
        public static OOOStatus$ActionCode fromValue(String valueString) {

            // Any string not in the map, such as " 4", gives null.
            return codesByValue.get(valueString);
        }
    }
