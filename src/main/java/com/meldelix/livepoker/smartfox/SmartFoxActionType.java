/*
 * Maps each SmartFox action string to a constant. getWireName gives the string to send or compare,
 * and fromWireName turns an incoming string back into a constant.
 */
package com.meldelix.livepoker.smartfox;

/**
 * Wire names (SmartFox action) for all game protocol messages.
 */
public enum SmartFoxActionType {

    USER_INFO("userInfo"),
    POINTS_UPDATE("pointsUpdate"),
    XP_EARNED("xpEarned"),
    USER_LEVEL_UP("userLevelledUp"),

    SIT_STRUCTURE("sitStructure"),
    INIT_TOURNEY("initTourney"),
    SIT_TAKEN("sitTaken"),
    SIT_JOINED("sitJoined"),
    USER_LOST("userLost"),
    REQUEST_HEART_BEAT("requestHeartBeat"),
    USER_UNDER_UP("userUnderUP"),

    CLEAR("clear"),
    BC("bC"),
    TURN_CHANGED("turnChanged"),
    POST_BLIND("postBlind"),
    CALL("call"),
    RAISE("raise"),
    ALL_IN("allin"),
    ALL_IN_WAR("allinwar"),
    FOLD("fold"),
    DEAL_HOLES("dealHoles"),
    REPLAY_HOLES("replayHoles"),
    REPLAY_PLAYERS("replayPlayers"),
    FLOP("flop"),
    REPLAY_CARDS("replayCards"),
    STREET("street"),
    RIVER("river"),
    CALL_OPTION("callOption"),
    RAISE_OPTION("raiseOption"),
    MARK_TURN("markTurn"),
    MAKE_POT("makePot"),
    OVER_BET("overBet"),
    REPLAY_POTS("replayPots"),
    WINNERS("winners"),
    DEFAULT_WINNER("defaultWinner"),
    TOVER("tover"),
    UPDATE_CHIPS("updateChips"),
    GIFT_PRICES2("giftPrices2"),
    GIFT_INFO2("giftInfo2"),
    BOUGHT_GIFT2("boughtGift2"),
    BUDDY_REQUEST("buddyRequest"),
    /**
     * BUDDY_REQUEST_ACCEPTED is matched by the newBuddy action string.
     */
    BUDDY_REQUEST_ACCEPTED("newBuddy"),
    /**
     * ROUNDTRIP_RESPONSE matches heartBeatRequest, which is distinct from requestHeartBeat above;
     * roundTripRes belongs to ROUNDTRIPRES_RESPONSE further down.
     */
    ROUNDTRIP_RESPONSE("heartBeatRequest"),
    XT_RESPONSE("xtRes"),

    JOIN_OK("joinOK"),
    JOIN_KO("joinKO"),
    PUBLIC_MESSAGE("pubMsg"),
    USER_ENTERED_ROOM("uER"),
    USER_GONE("userGone"),

    FIND_ROOM("findRoom"),
    FIND_ROOM_FAILURE("findRoomFailure"),

    LOG_OK("logOK"),
    LOG_KO("logKO"),
    LOGOUT("logout"),

    SHOOTOUT_STATE("userShootoutState"),
    SHOOTOUT_CONFIG("shootoutConfig"),

    ROOM_PICKED("roomPicked"),

    DEALER_TIPPED("dealerTipped"),
    NOT_ENOUGH_CHIPS_FOR_BUYIN( "notEnoughChipsForBuyin"),
    TIP_TOO_EXPENSIVE("tipTooExpensive"),

    ROUNDTRIPRES_RESPONSE("roundTripRes"),
    RAKE_AMOUNT("rakeAmount"),

    BAD_BEAT_JACKPOT_INFO("badBeatJackpotInfoResponse"),
    BAD_BEAT_NOTIFICATION("badBeatNotificationResponse"),
    JOIN_CASINO_ROOM("joinCasinoRoom"),
    JOIN_CASINO_GAME("casinoSlotsJoinGame"),
    /**
     * CASINO_LOGIN_OK is matched by the loginRequest action string.
     */
    CASINO_LOGIN_OK("loginRequest"),
    SPIN_SLOT("spinSlot"),

    HYPER_JOIN("hyperJoin"),

    DISPLAY_ROOM_LIST("displayRoomList");

    private String wireName;

    private SmartFoxActionType(String wireName) {

        this.wireName = wireName;
    }

    public String getWireName() {

        return wireName;
    }

    /**
     * Runs a linear, case-insensitive scan in declaration order, so "JOINOK" and "joinOK" both
     * give JOIN_OK. If two strings ever differ only by case, the first declared constant wins.
     * Null or an unknown string returns null, so callers must check the result.
     */
    public static SmartFoxActionType fromWireName(String wireName) {

        SmartFoxActionType type = null;

        if (wireName != null) {

            // values() returns a fresh array on each call, so every lookup allocates as well as
            // scans.
            SmartFoxActionType[] types = values();

            for (SmartFoxActionType availableType : types) {

                if (wireName.equalsIgnoreCase(availableType.wireName)) {

                    type = availableType;
                    break;
                }
            }
        }

        return type;
    }
}
