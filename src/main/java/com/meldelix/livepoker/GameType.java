package com.meldelix.livepoker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds information about an available GameType.
 *
 * This includes the type of game and the name of the game that appears in the list.
 */
public enum GameType
{
    /**
     * LOBBY has no server module, so getServerName returns null for it.
     */
    LOBBY ("Lobby", null, "lobby"),
    CHALLENGE ("Challenge", "TexasHoldemUp", "holdem"),
    TOURNAMENT ("Tournament", "PokerSitNGo", "sitngo"),
    SHOOTOUT ("Shootout", "PokerShootout", "shootout"),
    CASINO ("Casino", "MeldelixCasino", "Casino");

    public static final String LOBBY_ID = "lobby";
    public static final String HOLDEM_ID = "holdem";
    public static final String SITNGO_ID = "sitngo";
    public static final String SHOOTOUT_ID = "shootout";
    public static final String PLAYNOW_ID = "playnow";

    private final String displayName;
    private final String serverName;
    private String urlCode;

    /**
     * No initializer on purpose: enum constructors run before static initializers. An initializer
     * would replace the map the constructors filled with an empty one.
     */
    private static Map<String, GameType> typesByName;

    private static Map<String, GameType> getRegistry()
    {
        if ( typesByName == null )
        {
            typesByName = new HashMap<String, GameType>();
        }

        return typesByName;
    }

    /**
     * Keys are display names such as "Challenge"; unknown names return null.
     */
    static GameType fromName(String name)
    {
        return getRegistry().get(name);
    }

    /**
     * Creates a new GameType.
     * @param description The displayed named of the GameType.
     * @param serverName  The name of the server module that handles this GameType.
     */
    private GameType(String description, String serverName, String urlCode )
    {
        this.displayName = description;
        this.serverName = serverName;
        this.urlCode = urlCode;
        getRegistry().put(displayName, this);
    }

    /**
     * @return A representation of this GameType in String format.
     */
    @Override
    public String toString()
    {
        return displayName;
    }

    /**
     * @return The displayed named of the GameType.
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * @return The name of the server module that handles this GameType.
     */
    public String getServerName()
    {
        return serverName;
    }

    /**
     * Changes the shared enum constant for every user in the process.
     */
    public void setUrlCode(String urlName)
    {
        urlCode = urlName;
    }

    public String getUrlCode()
    {
        return urlCode;
    }
}
