/*
 * Holds outgoing SmartFox XML messages as String.format templates. 'sys' messages carry built-in
 * actions; 'xt' messages wrap a CDATA dataObj that names the target extension (texasLogin,
 * gameRoom or CasinoGame) and its cmd. toString returns the template, and a caller fills its %s
 * and %d placeholders in order. A missing argument, or a non-number for %d, makes String.format
 * throw.
 */
package com.meldelix.livepoker.smartfox;

public enum SmartFoxCommandType {

    /**
     * Three %s arguments in order: the z attribute, then nick and pword, each placed inside CDATA.
     */
    LOGIN("<msg t='sys'><body action='login' r='0'><login z='%s'><nick><![CDATA[%s]]></nick><pword><![CDATA[%s]]></pword></login></body></msg>"),
    LOGOUT("<msg t='sys'><body action='logout' r='-1'></body></msg>"),
    /**
     * One %d, the room id; r, pwd and the spec, leave and old flags are fixed.
     */
    JOIN_ROOM("<msg t='sys'><body action='joinRoom' r='1'><room id='%d' pwd='foo' spec='0' leave='1' old='1' /></body></msg>"),
    /**
     * Two %s arguments, roomId then toRoom, sent to CasinoGame with r fixed at -1.
     */
    JOIN_CASION_ROOM("<msg t='xt'><body action='xtReq' r='-1'><![CDATA[<dataObj><obj t='o' o='param'><var n='_cmd' t='s'>joinCasinoRoom</var><var n='roomId' t='s'>%s</var><var n='toRoom' t='s'>%s</var></obj><var n='cmd' t='s'>joinCasinoRoom</var><var n='name' t='s'>CasinoGame</var></dataObj>]]></body></msg>"),
    /**
     * Sends a joinRoom action with leave='1'; its three %d arguments fill r, the room id and old,
     * in that order.
     */
    LEAVE_ROOM("<msg t='sys'><body action='joinRoom' r='%d'><room id='%d' pwd='undefined' spec='0' leave='1' old='%d' /></body></msg>"),
    /**
     * %d fills r, and %s is the chat text inside CDATA.
     */
    CHAT("<msg t='sys'><body action='pubMsg' r='%d'><txt><![CDATA[%s]]></txt></body></msg>"),
    /**
     * Seven arguments in order: maxPlayers, smallBlind, bigBlind and buyin as %d, gameType as %s,
     * autoJoin as %d, speed as %s.
     */
    FIND_ROOM("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='name' t='s'>texasLogin</var><var n='cmd' t='s'>findRoom</var><obj t='o' o='param'><var n='maxPlayers' t='n'>%d</var><var n='smallBlind' t='n'>%d</var><var n='bigBlind' t='n'>%d</var><var n='buyin' t='n'>%d</var><var n='gameType' t='s'>%s</var><var n='autoJoin' t='n'>%d</var><var n='speed' t='s'>%s</var></obj></dataObj>]]></body></msg>"),
    /**
     * Its text is the same as HSM_ENABLE's; only r is filled.
     */
    RAKE_ENABLE("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><obj t='o' o='param'></obj><var n='cmd' t='s'>rakeEnable</var></dataObj>]]></body></msg>"),
    /**
     * Takes no arguments; it asks texasLogin for user info with casino_gold, xp and rake each set
     * to 1.
     */
    GET_USER_INFO("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='cmd' t='s'>getUserInfo</var><var n='name' t='s'>texasLogin</var><obj t='o' o='param'><var n='casino_gold' t='n'>1</var><var n='xp' t='n'>1</var><var n='rake' t='n'>1</var><var n='_cmd' t='s'>getUserInfo</var></obj></dataObj>]]></body></msg>"),

    /**
     * Three %d arguments: r, sitNo and buyIn.
     */
    SIT("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>sit</var><obj t='o' o='param'><var n='sitNo' t='n'>%d</var><var n='buyIn' t='n'>%d</var><var n='_cmd' t='s'>sit</var></obj></dataObj>]]></body></msg>"),
    /**
     * Takes r, then a %s placed as-is inside txt CDATA, so the caller supplies the whole inner
     * payload.
     */
    SIT_PLAYNOW("<msg t='xt'><body action='xtReq' r='%d'><txt><![CDATA[%s]]></txt></body></msg>"),
    /**
     * Only r is filled, for STAND and for REPLAY_STATE below.
     */
    STAND("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><obj t='o' o='param'></obj><var n='cmd' t='s'>standUp</var></dataObj>]]></body></msg>"),
    REPLAY_STATE("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>replayState</var><obj t='o' o='param'></obj></dataObj>]]></body></msg>"),
    /**
     * The act commands share one shape: FOLD sends action f, CALL and CHECK send c, and BET sends
     * r.
     */
    FOLD("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>act</var><obj t='o' o='param'><var n='action' t='s'>f</var><var n='chips' t='n'>-1</var><var n='_cmd' t='s'>act</var></obj></dataObj>]]></body></msg>"),
    /**
     * Differs from CALL only in chips: a fixed string 20 instead of a numeric -1; only r is
     * filled.
     */
    CHECK("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>act</var><obj t='o' o='param'><var n='action' t='s'>c</var><var n='chips' t='s'>20</var><var n='_cmd' t='s'>act</var></obj></dataObj>]]></body></msg>"),
    CALL("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>act</var><obj t='o' o='param'><var n='action' t='s'>c</var><var n='chips' t='n'>-1</var><var n='_cmd' t='s'>act</var></obj></dataObj>]]></body></msg>"),
    /**
     * Two %d arguments: r, then the chip amount, which is typed t='s' although formatted as a
     * number.
     */
    BET("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>act</var><obj t='o' o='param'><var n='action' t='s'>r</var><var n='chips' t='s'>%d</var><var n='_cmd' t='s'>act</var></obj></dataObj>]]></body></msg>"),
    /**
     * Takes r, toZid as %s and category as %d.
     */
    GET_GIFT_PRICES("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>getGiftPrices2</var><obj t='o' o='param'><var n='toZid' t='s'>%s</var><var n='category' t='n'>%d</var><var n='_cmd' t='s'>getGiftPrices2</var></obj></dataObj>]]></body></msg>"),
    GET_GIFT_INFO("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>getGiftInfo2</var><obj t='o' o='param'><var n='giftId' t='n'>%d</var><var n='_cmd' t='s'>getGiftInfo</var></obj></dataObj>]]></body></msg>"),
    /**
     * Takes r, toZid as %s, then giftId and categoryId as %d.
     */
    BUY_GIFT("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>buyGift2</var><obj t='o' o='param'><var n='toZid' t='s'>%s</var><var n='giftId' t='n'>%d</var><var n='categoryId' t='n'>%d</var><var n='_cmd' t='s'>buyGift2</var></obj></dataObj>]]></body></msg>"),
    /**
     * ADD_BUDDY and ACCEPT_BUDDY each take r and a zid string.
     */
    ADD_BUDDY("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>addBuddy</var><obj t='o' o='param'><var n='zid' t='s'>%s</var><var n='_cmd' t='s'>addBuddy</var></obj></dataObj>]]></body></msg>"),
    ACCEPT_BUDDY("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>acceptBuddy</var><obj t='o' o='param'><var n='zid' t='s'>%s</var><var n='_cmd' t='s'>acceptBuddy</var></obj></dataObj>]]></body></msg>"),
    /**
     * Both shootout queries take no arguments and go to texasLogin with r fixed at 1.
     */
    GET_SHOOTOUT_CONFIG("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><obj t='o' o='param'><var n='_cmd' t='s'>getShootoutConfig</var></obj><var n='cmd' t='s'>getShootoutConfig</var><var n='name' t='s'>texasLogin</var></dataObj>]]></body></msg>"),
    GET_SHOOTOUT_STATE("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><obj t='o' o='param'><var n='_cmd' t='s'>getUserShootoutState</var></obj><var n='cmd' t='s'>getUserShootoutState</var><var n='name' t='s'>texasLogin</var></dataObj>]]></body></msg>"),
    /**
     * Two %d arguments: id, then idVersion.
     */
    PICK_ROOM("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='name' t='s'>texasLogin</var><var n='cmd' t='s'>pickRoom</var><obj t='o' o='param'><var n='id' t='n'>%d</var><var n='idVersion' t='n'>%d</var><var n='_cmd' t='s'>pickRoom</var></obj></dataObj>]]></body></msg>"),
    /**
     * Like SIT plus a round: r, sitNo, buyIn and round.
     */
    SIT_SHOOTOUT("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>sit</var><obj t='o' o='param'><var n='sitNo' t='n'>%d</var><var n='buyIn' t='n'>%d</var><var n='round' t='n'>%d</var><var n='_cmd' t='s'>sit</var></obj></dataObj>]]></body></msg>"),
    /**
     * Takes r, the seat number sit, then amount.
     */
    TIP_DEALER("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>tipTheDealer</var><obj t='o' o='param'><var n='sit' t='n'>%d</var><var n='amount' t='n'>%d</var></obj></dataObj>]]></body></msg>"),
    /**
     * Takes r, then the heartbeat id as %s.
     */
    HEART_BEAT_RES("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><obj t='o' o='param'><var n='_cmd' t='s'>heartBeatRes</var><var n='id' t='s'>%s</var></obj><var n='cmd' t='s'>heartBeatRes</var><var n='name' t='s'>gameRoom</var></dataObj>]]></body></msg>"),
    /**
     * A sys roundTrip message; only r is filled.
     */
    ROUND_TRIP("<msg t='sys'><body action='roundTrip' r='%d'></body></msg>"),
    /**
     * HSM_ENABLE sends rakeEnable and HSM_DISABLE sends rakeDisable; both fill only r.
     */
    HSM_ENABLE("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><obj t='o' o='param'></obj><var n='cmd' t='s'>rakeEnable</var></dataObj>]]></body></msg>"),
    HSM_DISABLE("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><obj t='o' o='param'></obj><var n='cmd' t='s'>rakeDisable</var></dataObj>]]></body></msg>"),

    /**
     * Takes roomId as %s, then machineId as %d; r is fixed at -1.
     */
    JOIN_SLOTS_GAME("<msg t='xt'><body action='xtReq' r='-1'><![CDATA[<dataObj><obj t='o' o='param'><var n='roomId' t='s'>%s</var><var n='_cmd' t='s'>CasinoSlotsJoinGame</var><var n='machineId' t='n'>%d</var></obj><var n='name' t='s'>CasinoGame</var><var n='cmd' t='s'>CasinoSlotsJoinGame</var></dataObj>]]></body></msg>"),
    /**
     * Four arguments: roomId as %s, then machineId, bet and tableId as %d.
     */
    SPIN_SLOT("<msg t='xt'><body action='xtReq' r='-1'><![CDATA[<dataObj><obj t='o' o='param'><var n='roomId' t='s'>%s</var><var n='_cmd' t='s'>CasinoSlotsSpinRequest</var><var n='machineId' t='n'>%d</var><var n='bet' t='n'>%d</var><var n='tableId' t='n'>%d</var></obj><var n='name' t='s'>CasinoGame</var><var n='cmd' t='s'>CasinoSlotsSpinRequest</var></dataObj>]]></body></msg>"),

    /**
     * Takes r, then bigBlind, both as %d.
     */
    BAD_BEAT("<msg t='xt'><body action='xtReq' r='%d'><![CDATA[<dataObj><var n='name' t='s'>gameRoom</var><var n='cmd' t='s'>badBeatJackpotInfoRequest</var><obj t='o' o='param'><var n='bigBlind' t='n'>%d</var><var n='_cmd' t='s'>getBadBeatInfo</var></obj></dataObj>]]></body></msg>"),

    /**
     * Takes maxPlayers, smallBlind and buyin as %d, and speed as %s; gameType is fixed to
     * Challenge.
     */
    HYPER_FIND_ROOM_CHALLENGE("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='name' t='s'>texasLogin</var><var n='cmd' t='s'>hyperFindRoom</var><obj t='o' o='param'><var n='maxPlayers' t='n'>%d</var><var n='smallBlind' t='n'>%d</var><var n='buyin' t='n'>%d</var><var n='gameType' t='s'>Challenge</var><var n='speed' t='s'>%s</var></obj></dataObj>]]></body></msg>"),

    /**
     * Takes maxPlayers and entryFee as %d, then speed as %s.
     */
    HYPER_FIND_ROOM_TOURNAMENT("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='name' t='s'>texasLogin</var><var n='cmd' t='s'>hyperFindSitNGo</var><obj t='o' o='param'><var n='maxPlayers' t='n'>%d</var><var n='entryFee' t='n'>%d</var><var n='speed' t='s'>%s</var></obj></dataObj>]]></body></msg>"),
    /**
     * Takes no arguments; gameType is fixed to Challenge.
     */
    HYPER_PLAY_NOW("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='name' t='s'>texasLogin</var><var n='cmd' t='s'>hyperPlayNow</var><obj t='o' o='param'><var n='gameType' t='s'>Challenge</var></obj></dataObj>]]></body></msg>"),

    /**
     * Takes room and server as %d, then friend as %s.
     */
    HYPER_LIVE_JOIN_REQUEST("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='name' t='s'>texasLogin</var><var n='cmd' t='s'>hyperJoin</var><obj t='o' o='param'><var n='room' t='n'>%d</var><var n='server' t='n'>%d</var><var n='friend' t='s'>%s</var></obj></dataObj>]]></body></msg>"),
    /**
     * Five arguments: type %d, pass %s, timestamp %d, server %d and room %d; %d accepts a long, so
     * a long timestamp is printed in full.
     */
    HYPER_JOIN_FINAL_REQUEST("<msg t='xt'><body action='xtReq' r='1'><![CDATA[<dataObj><var n='name' t='s'>texasLogin</var><var n='cmd' t='s'>hyperJoin</var><obj o='param' t='o'><var n='type' t='n'>%d</var><var n='pass' t='s'>%s</var><var n='timestamp' t='n'>%d</var><var n='server' t='n'>%d</var><var n='room' t='n'>%d</var></obj></dataObj>]]></body></msg>");

    private String template;

    private SmartFoxCommandType(String template) {

        this.template = template;
    }

    /**
     * Printing or concatenating a constant yields the raw format string, not its identifier; use
     * name() for that. Example: String.format(JOIN_ROOM.toString(), 5) gives a joinRoom message
     * with room id='5'.
     */
    @Override
    public String toString() {

        return this.template;
    }
}
