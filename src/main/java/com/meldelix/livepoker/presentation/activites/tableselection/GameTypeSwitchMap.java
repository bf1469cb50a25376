/*
 * Lookup table from GameType ordinals to case numbers: CHALLENGE gives 1, TOURNAMENT gives 2 and
 * any other type gives 0, as does a constant that is missing at run time.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import com.meldelix.livepoker.GameType;

// Maps GameType ordinals to switch case indices.
class GameTypeSwitchMap {
   static final int[] gameTypeMap;
   static {
       gameTypeMap = new int[GameType.values().length];
       try {
           gameTypeMap[GameType.CHALLENGE.ordinal()] = 1;
       } catch (NoSuchFieldError ignored) {
       }

       try {
           gameTypeMap[GameType.TOURNAMENT.ordinal()] = 2;
       } catch (NoSuchFieldError ignored) {
       }

   }
}
