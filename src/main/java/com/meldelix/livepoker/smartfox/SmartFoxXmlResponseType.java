/*
 * Names the two message kinds used as the msg element's t attribute in the command templates: 'xt'
 * for extension messages and 'sys' for system messages. fromWireName matches case-insensitively
 * and returns null for null or for any other value.
 */
package com.meldelix.livepoker.smartfox;

public enum SmartFoxXmlResponseType {

    EXTENSION("xt"),
    SYSTEM("sys");

    private String wireName;

    SmartFoxXmlResponseType(String wireName) {

        this.wireName = wireName;
    }

    public String getWireName() {

        return wireName;
    }

    public static SmartFoxXmlResponseType fromWireName(String wireName) {

        SmartFoxXmlResponseType type = null;

        if (wireName != null) {

            SmartFoxXmlResponseType[] types = values();

            for (SmartFoxXmlResponseType availableType : types) {

                if (wireName.equalsIgnoreCase(availableType.wireName)) {

                    type = availableType;
                    break;
                }
            }
        }

        return type;
    }
}
