/*
 * Holds the string codes used to label tracking events. Each nested enum maps its constants to a
 * lowercase wire value that getValue returns, and NONE holds null in every enum, so an unset field
 * yields null. Family, Genus, Kingdom, Milestone, Phylum and ZClass also have a CUSTOM constant
 * whose value ofCustom rewrites. An enum constant is one shared instance, so the text written
 * there is seen by every reference to CUSTOM until the next write, and a custom value must be read
 * before another caller sets a new one. Phylum and ZClass also convert game, social network and
 * currency types into their own constants.
 */
package com.meldelix.livepoker.zlib.ztrack.enums;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.socialnetwork.SocialNetworkType;

/**
 * Has no fields or methods of its own; it only namespaces the nested enums, which callers reach as
 * ZTrackEnums.Kingdom and so on.
 */
public class ZTrackEnums {

    /**
     * Nothing reassigns an Action value after construction, so each constant always sends the same
     * string, for example ECONOMY sends economy and NONE sends null.
     */
    public enum Action implements IZTrackEnum {
        NONE(null),
        SOCIAL("social"),
        COUNT("count"),
        ECONOMY("economy"),
        MESSAGE_CLICK("message_click"),
        MESSAGE_FROM_TO("message_from_to"),
        ASSOCIATE("associate"),
        MILESTONE("milestone"),
        SESSION("session");

        /**
         * Set once by the constructor; this enum has no setter, so the value cannot change
         * afterwards.
         */
        private String value;

        Action(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * NONE is its only constant, so getValue on a Category always returns null.
     */
    public enum Category implements IZTrackEnum {
        NONE(null);

        private String value;

        Category(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * NONE is its only constant, so a Channel always reports null.
     */
    public enum Channel implements IZTrackEnum {
        NONE(null);

        private String value;

        Channel(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }


    /**
     * Each constant sends its name in lowercase, for example GAME_ACTION sends game_action; NONE
     * sends null.
     */
    public enum Counter implements IZTrackEnum {
        NONE(null),
        PURCHASES("purchases"),
        SOCIAL("social"),
        FLOW("flow"),
        NOTIFICATION("notification"),
        TABLE("table"),
        PLAYER("player"),
        ERROR("error"),
        GAME_ACTION("game_action"),
        TECHNICAL("technical"),
        NETWORK("network"),
        MIGRATION("migration"),
        CRASH("crash");

        private String value;

        Counter(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Like Category, this enum has only NONE and always yields null.
     */
    public enum Creative implements IZTrackEnum {
        NONE(null);

        private String value;

        Creative(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * The wire value drops the CURRENCY_ prefix of the constant name, so CURRENCY_GOLD sends gold;
     * ZClass.fromCurrencyType converts these constants.
     */
    public enum CurrencyType implements IZTrackEnum {
        NONE(null),
        CURRENCY_CUSTOM("custom"),
        CURRENCY_CHIPS("chips"),
        CURRENCY_GOLD("gold");

        private String value;

        CurrencyType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }

    }

    /**
     * Because of its setValue, any Family constant can have its value replaced, not just CUSTOM,
     * and the new value then holds for every user of that constant.
     */
    public enum Family implements IZTrackEnumDynamic {
        NONE(null),
        CUSTOM(""),
        SEND("send"),
        ACCEPT("accept"),
        DECLINE("decline"),
        LEADERBOARD("leaderboard"),
        RECEIVE("receive"),
        GIFT_ICON("gift_icon"),
        PROFILE_PAGE("profile_page"),
        BUTTON_TABLE("button_table"),
        ENTERTAINMENT("entertainment"),
        DRINKS_N_SNACKS("drinks_snacks"),
        CHAT_MENU("chat_menu"),
        CHAT_MACRO("chat_macro"),
        CHAT_HISTORY("chat_history"),
        EXPAND_CHAT("expand_chat"),
        CUSTOM_CHAT("custom_chat"),
        WON("won"),
        LOST("lost"),
        MAX("max"),
        NO_MAX("no_max"),
        MAX_BUYIN("max_buyin"),
        TABLE_UNAVAILABLE("table_unavailable"),
        /**
         * The value is not the constant name in lowercase: SBx1 sends 1SB, BBx1 sends 1BB and BBx2
         * sends 2BB.
         */
        SBx1("1SB"),
        BBx1("1BB"),
        TOP("top"),
        BOTTOM("bottom"),
        BBx2("2BB"),
        INDIRECT("indirect");
        /**
         * Not final, because setValue replaces it after construction; the new value stays in place
         * while the enum class remains loaded.
         */
        private String value;

        Family(String value) {
            this.value = value;
        }

        @Override
        public void setValue(String v) {
            this.value = v;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        /**
         * Returns the shared CUSTOM constant after writing s into it. A null s leaves CUSTOM with
         * its last value, so ofCustom("x") followed by ofCustom(null) still returns a constant
         * whose getValue is x.
         */
        public static Family ofCustom(String s) {
            Family custom = ZTrackEnums.Family.CUSTOM;
            // The null check means a null s never replaces a value written earlier.
            if (s != null) {
                custom.setValue(s);
            }
            return custom;
        }
    }

    /**
     * Uses the same CUSTOM scheme as Family: ofCustom writes into one shared constant, and
     * setValue can replace the value of any Genus constant.
     */
    public enum Genus implements IZTrackEnumDynamic {
        NONE(null),
        CUSTOM(""),
        CLICK("click"),
        VIEW("view"),
        CANCEL("cancel"),
        FAIL("fail"),
        SUCCESS("success"),
        PASS("pass"),
        SEND("send"),
        OPEN("open"),
        CLOSE("close"),
        PLAY("play"),
        STOOD_UP("stood_up"),
        EXIT("exit"),
        SET("set"),
        CALL("call"),
        GOOGLE_FAIL("google_fail"),
        SERVER_FAIL("server_fail"),
        ON("on"),
        COME_BACK("come_back"),
        OFF("off"),
        KEEP_MAX("keep_max"),
        TIME_REMAINING("time_remaining"),
        TURN_OFF("turn_off");
        private String value;


        Genus(String value) {
            this.value = value;
        }

        @Override
        public void setValue(String v) {
            this.value = v;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        /**
         * Returns Genus.CUSTOM holding s, or holding its previous value when s is null; a second
         * call with another string changes the value seen through the first result too.
         */
        public static Genus ofCustom(String s) {
            Genus custom = ZTrackEnums.Genus.CUSTOM;
            if (s != null) {
                custom.setValue(s);
            }
            return custom;
        }
    }

    /**
     * Has setValue and ofCustom like the dynamic enums, so Kingdom.CUSTOM is shared state in the
     * same way.
     */
    public enum Kingdom implements IZTrackEnum {
        NONE(null),
        CUSTOM(""),
        LOGIN("login"),
        LOBBY("lobby"),
        BUST_OUT("bust_out"),
        MARKETING_BANNER("marketing_banner"),
        INVITE("invite"),
        CHAT("chat"),
        PROFILE("profile"),
        GIFT_TABLE("gift_table"),
        GIFT_CHIPS("gift_chips"),
        BUY_GIFT("buy_gift"),
        BUY_GIFT_ALL("buy_gift_all"),
        BUY_IN("buy_in"),
        BUY("buy"),
        ACCEPT("accept"),
        ACCEPT_SEND_ALL("accept_send_all"),
        SIT_AT_TABLE("sit_at_table"),
        PLAY("play"),
        EXIT("exit"),
        EXIT_SUB("exit_sub"),
        WAIT("wait"),
        TABLE_SELECT("table_select"),
        TABLE_BUYIN_SELECTOR("table_buyin_selector"),
        TABLE_UNAVAILABLE_REQUEST("table_unavailable_request"),
        TABLE_ALLOCATION_FAILURE("table_allocation_failure"),
        TABLE_ASSIGNED("table_assigned"),
        SHOOTOUT_JOIN("shootout_join"),
        STORE("store"),
        HANDS("hands"),
        RISK("risk"),
        COME_BACK("come_back"),
        RESET("reset"),
        TIME_REMAINING("time_remaining"),
        PERFORMANCE("performance"),
        CHIPS_CHANGE("chips_change"),
        CHIPS("chips"),
        FREE_CHIPS("free_chips"),
        /**
         * TIPTHEDEALER sends the short code ttd rather than its name.
         */
        TIPTHEDEALER("ttd"),
        TABLE_JOIN("table_join"),
        SETTINGS("settings"),
        LOCAL("local"),
        NETWORK("network"),
        DISCONNECT("disconnect");

        private String value;

        Kingdom(String value) {
            this.value = value;
        }

        public void setValue(String v) {
            this.value = v;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        /**
         * Writes s into the single Kingdom.CUSTOM instance and returns it; null s leaves the
         * earlier value in place.
         */
        public static Kingdom ofCustom(String s) {
            Kingdom custom = ZTrackEnums.Kingdom.CUSTOM;
            if (s != null) {
                custom.setValue(s);
            }
            return custom;
        }
    }

    public enum Location implements IZTrackEnum {
        NONE(null);

        private String value;

        Location(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * SAVED_AUTH and PROMPT_AUTH send the same strings as the ZClass constants of the same names,
     * and CUSTOM is declared last here rather than second.
     */
    public enum Milestone implements IZTrackEnum {
        NONE(null),
        SAVED_AUTH("saved_auth"),
        PROMPT_AUTH("prompt_auth"),
        CUSTOM("");
        private String value;

        Milestone(String value) {
            this.value = value;
        }

        public void setValue(String v) {
            this.value = v;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        /**
         * Same pattern as the other ofCustom methods: it writes s into the shared CUSTOM constant
         * and skips the write when s is null.
         */
        public static Milestone ofCustom(String s) {
            Milestone custom = ZTrackEnums.Milestone.CUSTOM;
            if (s != null) {
                custom.setValue(s);
            }
            return custom;
        }
    }

    public enum Object implements IZTrackEnum {
        NONE(null);

        private String value;

        Object(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Also carries the conversion methods below, which read game and social network types and
     * return one of these constants.
     */
    public enum Phylum implements IZTrackEnum {
        NONE(null),
        CUSTOM(""),
        LOADING("loading"),
        CHOOSE_AUTH("choose_auth"),
        FACEBOOK("facebook"),
        GUEST("guest"),
        /**
         * GUEST_SECURE sends secured_guest; fromSocialNetworkType returns it for SECURE_GUEST.
         */
        GUEST_SECURE("secured_guest"),
        JOIN_LOBBY_OVERALL("join_lobby_overall"),
        JOIN_LOBBY_INITIAL("join_lobby_initial"),
        MAIN_BUCKET("main_bucket"),
        SUB_BUCKET("sub_bucket"),
        MENU("menu"),
        ACCEPT("accept"),
        ACCEPT_SEND_ALL("accept_send_all"),
        GIFTS_TRAY("gifts_tray"),
        MFS("mfs"),
        NO_GIFT("no_gift"),
        SELECT_FRIENDS("select_friends"),
        LOBBY("lobby"),
        HOLDEM("holdem"),
        PLAY_NOW("playnow"),
        SITNGO("sit_n_go"),
        SHOOTOUT("shootout"),
        JUMP_POKER("jump_poker"),
        IAP_PACKAGE("iap_package"),
        SLOTS("slots"),
        HI_LO("hi_lo"),
        MAX_BUYIN_OFF("max_buyin_off"),
        CLICK_DEALER("click_dealer"),
        /**
         * Several values here differ from their constant names, for example
         * DEALER_CLICKED_FOLLOWED sends click_dealer_follower and NOT_ENOUGH_PROMPTED sends
         * not_enough.
         */
        DEALER_CLICKED_FOLLOWED("click_dealer_follower"),
        END_OF_HAND_PROMPTED("end_of_hand"),
        INCENTIVIZED_PN("incentivized_pn"),
        NOT_ENOUGH_PROMPTED("not_enough"),
        LOCAL_NOTIF("local_notif"),
        CLICK("click"),
        SCHEDULED("scheduled"),
        UNSENT("unsent"),
        INITIAL_DISCONNECT("initial_disconnect"),
        TWICE_UPSELL("twice_upsell"),
        BUY_IN("buy_in");

        private String value;

        Phylum(String value) {
            this.value = value;
        }

        public void setValue(String v) {
            this.value = v;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        /**
         * Returns Phylum.CUSTOM holding s; the constant is shared, so later calls overwrite what
         * earlier callers see.
         */
        public static Phylum ofCustom(String s) {
            Phylum custom = ZTrackEnums.Phylum.CUSTOM;
            if (s != null) {
                custom.setValue(s);
            }
            return custom;
        }

        /**
         * Starts from NONE, so a null gameType returns NONE. Every non-null type gets a concrete
         * constant: types outside the four named cases fall back to LOBBY.
         */
        public static Phylum fromGameType(GameType gameType) {
            Phylum phylum = NONE;
            if (gameType != null) {
                switch (gameType) {
                    case LOBBY:
                        phylum = Phylum.LOBBY;
                        break;
                    case CHALLENGE:
                        // A CHALLENGE game whose URL code is exactly holdem maps to HOLDEM, and
                        // any other code maps to PLAY_NOW. The code is the receiver of equals, so
                        // a null URL code throws NullPointerException here.
                        phylum = gameType.getUrlCode().equals("holdem") ? Phylum.HOLDEM : Phylum.PLAY_NOW;
                        break;
                    case TOURNAMENT:
                        phylum = Phylum.SITNGO;
                        break;
                    case SHOOTOUT:
                        phylum = Phylum.SHOOTOUT;
                        break;
                    default:
                        phylum = Phylum.LOBBY;
                }
            }
            return phylum;
        }

        /**
         * Unlike fromGameType there is no fallback: a null or unmatched type keeps NONE, so only
         * FACEBOOK, GUEST and SECURE_GUEST produce a concrete Phylum.
         */
        public static Phylum fromSocialNetworkType(SocialNetworkType socialNetworkType) {
            Phylum phylum = NONE;
            if (socialNetworkType != null) {
                switch (socialNetworkType) {
                    case FACEBOOK:
                        phylum = Phylum.FACEBOOK;
                        break;
                    case GUEST:
                        phylum = Phylum.GUEST;
                        break;
                    case SECURE_GUEST:
                        phylum = Phylum.GUEST_SECURE;
                        break;
                    default:
                        break;
                }
            }
            return phylum;
        }
    }

    public enum SubCategory implements IZTrackEnum {
        NONE(null);

        private String value;

        SubCategory(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Each verb sends a fixed lowercase string; GIFT_TABLE and GIFT_CHIPS send the same strings as
     * the Kingdom constants of those names.
     */
    public enum Verb implements IZTrackEnum {
        NONE(null),
        ADD_BUDDY("add_buddy"),
        GIFT_TABLE("gift_table"),
        GIFT_CHIPS("gift_chips"),
        SEND_CHAT("send_chat");

        private String value;

        Verb(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Uses the same CUSTOM scheme as Family and Genus, and any ZClass constant's value can be
     * replaced through setValue.
     */
    public enum ZClass implements IZTrackEnumDynamic {
        NONE(null),
        CUSTOM(""),
        PRE_LOGIN("pre_login"),
        SKIP_AUTH("skip_auth"),
        SAVED_AUTH("saved_auth"),
        PROMPT_AUTH("prompt_auth"),
        BUY_IN("buy_in"),
        BUY_IN_LEFT("buy_in_left"),
        BUY_IN_RIGHT("buy_in_right"),
        SEE_MORE("see_more"),
        TIME_OUT("time_out"),
        PASSWORD("password"),
        PLAY_NOW("playnow"),
        POKER_GAMES("poker_games"),
        TOURNEY_GAMES("tourney_games"),
        MINI_GAMES("mini_games"),
        JUMP_POKER("jump_poker"),
        SITNGO("sit_n_go"),
        SHOOTOUT("shootout"),
        HILO("hi_lo"),
        SCRATCHER("scratcher"),
        LUCKY_BONUS("lucky_bonus"),
        BLACKJACK("blackjack"),
        GIFTS("gifts"),
        SETTINGS("settings"),
        PROFILE("profile"),
        STORE("store"),
        STORE_BUTTON("store_button"),
        ADD_BUDDY("add_buddy"),
        SEND_CHIPS("send_chips"),
        GOLD("gold"),
        GOLD_BUTTON("gold_button"),
        CHIPS("chips"),
        CHIPS_BUTTON("chips_button"),
        LOGIN("login"),
        BUY_GIFT("buy_gift"),
        BUY_GIFT_ALL("buy_gift_all"),
        LOADING_TIME("loading_time"),
        WON("won"),
        LOST("lost"),
        AUTH_TYPE("auth_type"),
        SEND_TO_ALL_FRIENDS("send_to_all_friends"),
        SERVER_EP_CALL("server_ep_call"),
        TABLE_LOAD("table_load"),
        SMARTFOX_LOGIN("smartfox_login"),
        SMARTFOX_CONNECT("smartfox_connect"),
        BANNER("banner"),
        CELL_BANNER("cell_banner"),
        CANCELLED("cancelled"),
        TOGGLE("toggle"),
        LOCAL("local");

        private String value;

        ZClass(String value) {
            this.value = value;
        }

        @Override
        public void setValue(String v) {
            this.value = v;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        /**
         * Writes s into the shared ZClass.CUSTOM and returns it; null s keeps the earlier value.
         */
        public static ZClass ofCustom(String s) {
            ZClass custom = ZTrackEnums.ZClass.CUSTOM;
            if (s != null) {
                custom.setValue(s);
            }
            return custom;
        }

        /**
         * Only chips and gold have a ZClass counterpart: CURRENCY_CHIPS gives CHIPS, CURRENCY_GOLD
         * gives GOLD, and CURRENCY_CUSTOM or NONE return NONE.
         */
        public static ZClass fromCurrencyType(CurrencyType currencyType) {
            ZClass zClass = NONE;
            // This switch has no null check, so a null currencyType throws NullPointerException
            // before any case runs; callers should pass CurrencyType.NONE instead.
            switch (currencyType) {
                case CURRENCY_CHIPS:
                    zClass = ZTrackEnums.ZClass.CHIPS;
                    break;
                case CURRENCY_GOLD:
                    zClass = ZTrackEnums.ZClass.GOLD;
                    break;
                default:
                    break;
            }
            return zClass;
        }
    }
}
