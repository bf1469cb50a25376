package com.meldelix.livepoker.oneonone.data;

import java.util.HashMap;
import java.util.Map;

/** Game phase code */
public enum OOOStatus$PhaseCode {

        /**
         * The numbers are the codes used in the status JSON; PHASE_GAME_END jumps to 20.
         */
        PHASE_NEW_HAND(1), PHASE_BET_HOLE(2), PHASE_BET_FLOP(3), PHASE_BET_TURN(4), PHASE_BET_LAST(
                5), PHASE_HAND_END(6), PHASE_HAND_END_FOLD(7), PHASE_GAME_END(20);

        private static Map<String, OOOStatus$PhaseCode> phasesByValue = new HashMap<String, OOOStatus$PhaseCode>(10);

        static {
            // populate phases map
            OOOStatus$PhaseCode[] phases = OOOStatus$PhaseCode.values();
            for (OOOStatus$PhaseCode phase : phases) {
                // Keys are the decimal strings of the values, so "20" maps to PHASE_GAME_END.
                phasesByValue.put("" + phase.value, phase);
            }
        }

        private int value;

        private OOOStatus$PhaseCode(int value) {

            this.value = value;
        }

        /**
         * Get phase code value.
         * 
         * @return phase code value
         */
        public int getValue() {

            return this.value;
        }

        /**
         * Map phase code string to enum instance.
         * 
         * @param valueString
         *            phase code string
         * @return {@link OOOStatus$PhaseCode} instance
         */
        public static OOOStatus$PhaseCode fromValue(String valueString) {

            // Any string not in the map, including null, gives null.
            return phasesByValue.get(valueString);
        }
    }
