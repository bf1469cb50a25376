package com.meldelix.livepoker.smartfox;

/**
 * Wire format of an incoming message, chosen from its leading characters.
 */
enum LivePokerSmartFoxMessageHandler$SmartFoxMessageFormat {
    STRING_MESSAGE,
    XML_MESSAGE,
    JSON_MESSAGE,
    UNKNOWN
}
