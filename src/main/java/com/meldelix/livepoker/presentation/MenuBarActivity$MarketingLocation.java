package com.meldelix.livepoker.presentation;

public enum MenuBarActivity$MarketingLocation {
        ABANDON,
        RTL;

        /**
         * ABANDON maps to "buy_abandon", RTL to "rtl", and anything else to "".
         */
        public String getTrackingName() {
            return equals(ABANDON) ?
                    "buy_abandon" :
                    equals(RTL) ?
                            "rtl" :
                            "";
        }
    }
