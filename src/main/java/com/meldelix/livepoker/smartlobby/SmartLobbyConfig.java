/*
 * Produces and holds the top-level SmartLobbyItem array the lobby shows. The array comes from a
 * JSON reply (through fromJson, parseCards, parseCard and parseFeature), from a fixed default, or
 * from the game session via loadCards, and register writes it back to that session. Parse errors
 * are caught at each level, so a bad entry loses only itself or its optional fields. Feature
 * images are bound by calling initContentManager and then attachContentManager.
 */
package com.meldelix.livepoker.smartlobby;

import android.content.Context;
import android.graphics.Color;

import com.meldelix.livepoker.LazyDownloadConnection;
import com.meldelix.livepoker.LivePokerContentManagementService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartLobbyConfig
{
    /**
     * Null until initContentManager runs; attachContentManager does nothing while it is null.
     */
    LazyDownloadConnection contentManager;

    /**
     * Parses only when the integer "err" is greater than 0 (it stays -1 when absent) and "res"
     * holds a "bucket" array and a "lobbycards" object; otherwise returns null, which the JSON
     * constructor stores as the card array.
     */
    public static SmartLobbyItem[] fromJson(JSONObject jsonObj)
    {
        int errCode = -1;

        SmartLobbyItem[] cards = null;

        try
        {
            errCode = jsonObj.getInt("err");
        }
        catch (JSONException e)
        {
            // Silently fail.
        }

        if (errCode > 0)
        {
            try
            {
                JSONObject resArr = jsonObj.getJSONObject("res");

                JSONArray bucketArr = resArr.getJSONArray("bucket");
                JSONObject cardsObj = resArr.getJSONObject("lobbycards");

                cards = parseCards(bucketArr, cardsObj);
            }
            catch (JSONException e)
            {
                // Silently fail.
            }
        }

        return cards;
    }

    /**
     * Recursively parses JSON list into SmartLobbyItem array.
     * @param bucketArr pairs of card id and the array of its children
     * @param cardsObj card definitions keyed by card id
     * @return
     */
    public static SmartLobbyItem[]parseCards(JSONArray bucketArr, JSONObject cardsObj)
    {
        // Position i holds a card id and i + 1 holds that card's child bucket in the same format;
        // for example, ["a", ["b", []], "c", []] gives card a with child b, then card c. A
        // trailing unpaired id, an id missing from cardsObj or a malformed pair is skipped, and
        // the rest still parse.
        int arrLen   = bucketArr.length();

        List<SmartLobbyItem> nodes = new LinkedList<SmartLobbyItem>();
        for (int i = 0; i < arrLen; i = i + 2)
        {
            SmartLobbyItem node = null;
            try
            {
                String  id       = bucketArr.getString(i);
                JSONArray nodeArr = bucketArr.getJSONArray(i + 1);
                node = parseCard (id, cardsObj);
                if (node != null)
                {
                    node.setChildren(parseCards(nodeArr, cardsObj));
                    // The first child in bucket order that carries a feature lends that feature to
                    // the parent, replacing any feature from the parent's own definition.
                    for (SmartLobbyItem node2 : node.getChildren())
                    {
                        if (node2.getFeature() != null)
                        {
                            node.setFeature(node2.getFeature());
                            break;
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                // Silently fail.
                node = null;
            }

            if (node != null)
            {
                nodes.add(node);
            }

        }
        return nodes.toArray(new SmartLobbyItem[0]);
    }

    /**
     * Returns null when id has no entry in cardsObj, and otherwise returns a childless item;
     * parseCards attaches the children afterwards.
     */
    public static SmartLobbyItem parseCard(String id, JSONObject cardsObj)
    {
        int                    badgeColor = -1;
        SmartLobbyFeature      feature    = null;
        SmartLobbyItem         node       = null;
        JSONObject             obj        = null;

        try
        {
            obj = cardsObj.getJSONObject(id);
        }
        catch (JSONException e)
        {
            return node;
        }

        try
        {
            // Drops the first two characters and parses the rest as hexadecimal: "ABff8800" gives
            // 0xff8800. A missing value, a remainder that is empty or not hex, or one too large
            // for an int leaves -1.
            String colorStr = obj.getString("badge_text_color");

            if (colorStr.length() >= 2)
            {
                badgeColor = Integer.parseInt(colorStr.substring(2), 16);
            }
        }
        catch (JSONException e)
        {
        }
        catch (NumberFormatException e)
        {

        }

        try
        {
            // parseFeature throws NumberFormatException when the id is missing or not an integer;
            // both catches keep the card, just without a feature.
            if (obj.has("feature"))
            {
                feature = parseFeature(obj.getJSONObject("feature"));
            }
        }
        catch (JSONException e)
        {

        }
        catch (NumberFormatException e)
        {

        }

        node = new SmartLobbyItem(id, feature, badgeColor, new SmartLobbyItem[0]);


        return node;
    }

    /**
     * Logs and returns null for an absent key, so parseFeature receives null for each missing
     * field.
     */
    private static String getStringOrLog(JSONObject obj, String name)
    {
        String str;
        try
        {
            str = obj.getString(name);
        }
        catch (JSONException e)
        {
            AppLog.logDebug("SLInfo", name + " cannot be retrived");
            str = null;
        }
        return str;
    }

    /**
     * Drops the first two characters and parses "#" plus the remainder with Color.parseColor. A
     * null, too short or unparsable value is logged and becomes 0 when okOnZero is set, and
     * 0xFFFFFFFF otherwise.
     */
    private static int parseColor(String color, boolean okOnZero)
    {
        int result;
        if (color != null && color.length() >= 2)
        {
            String colorStr = "#" + color.substring(2);

            try
            {
                result = Color.parseColor(colorStr);
            }
            catch (IllegalArgumentException e)
            {
                AppLog.logDebug("SLInfo", color + " cannot be parsed as color");
                result = okOnZero ? 0 :  0xFFFFFFFF;
            }
        }
        else
        {
            AppLog.logDebug("SLInfo", color + " is malformated");
            result = okOnZero ? 0 :  0xFFFFFFFF;
        }
        return result;
    }

    /**
     * A null or malformed string is logged and becomes null, so a feature can be built with any
     * subset of its image URLs.
     */
    private static URL parseUrl(String url)
    {
        URL result;
        try
        {
            if (url == null)
            {
                throw new MalformedURLException("urlString was null");
            }

            result = new URL(url);
        }
        catch (MalformedURLException e)
        {
            AppLog.logDebug("SLInfo", e.getMessage());
            AppLog.logDebug("SLInfo", url + " is malformed");
            result = null;
        }
        return result;
    }

    public static SmartLobbyFeature parseFeature(JSONObject obj)
    {
        String     bgUrl        = getStringOrLog (obj, "banner_bg_url");
        String     featureIdStr = getStringOrLog (obj, "id");
        String     iconUrl      = getStringOrLog (obj, "banner_icon_url");
        String     mglowUrl     = getStringOrLog (obj, "sub_glow_url");
        String     mbadgeUrl    = getStringOrLog (obj, "sub_badge_url");
        String     ltext        = getStringOrLog (obj, "text1");
        String     btext        = getStringOrLog (obj, "text2");
        String     ltColor      = getStringOrLog (obj, "text_color1");
        String     btColor      = getStringOrLog (obj, "text_color2");
        String     mglowColor   = getStringOrLog (obj, "sub_glow_color");

        int        mglowColori  = parseColor (ltColor, false);
        int        mgbadgeColor = parseColor (btColor, false);
        int        mswfColor    = parseColor (mglowColor, true);

        URL        bgUrlu       = parseUrl (bgUrl);
        URL        mIconUrlu    = parseUrl (iconUrl);
        URL        mglowUrlu    = parseUrl (mglowUrl);
        URL        mbadgeUrlu   = parseUrl (mbadgeUrl);

        int        featureId    = Integer.parseInt(featureIdStr);

        return  new SmartLobbyFeature(featureId,
                                              bgUrlu,
                                              mIconUrlu,
                                              mglowUrlu,
                                              mbadgeUrlu,
                                              ltext, btext,
                                              mglowColori, mgbadgeColor,
                                              mswfColor);
    }

    /**
     * loadCards later reads the session's array back and replaces this instance's cards with it.
     */
    public void register()
    {
        Device.getInstance().getGameSession().setSmartLobbyItems(cards);
    }

    public void setCards(SmartLobbyItem... value)
    {
        cards = value;
    }

    /**
     * Set by both constructors, setCards and loadCards; it is null after a failed JSON parse.
     */
    private SmartLobbyItem[] cards;

    public static SmartLobbyConfig defaultLobby()
    {
        SmartLobbyItem[] cards = {
                new SmartLobbyItem(SmartLobbies.PLAYNOW),
                new SmartLobbyItem(SmartLobbies.HOLDEM),
        };

        return new SmartLobbyConfig(cards);
    }

    public SmartLobbyConfig(SmartLobbyItem... cards)
    {
        setCards(cards);
    }

    public SmartLobbyConfig(JSONObject jsonObject)
    {
        setCards(fromJson(jsonObject));
    }

    public SmartLobbyItem[] loadCards()
    {
        cards = Device.getInstance().getGameSession().getSmartLobbyItems();

        return cards;
    }

    public SmartLobbyItem[] getCards()
    {
        return cards;
    }
    /**
     * Binds the content manager to every card and to each card's children.
     */
    public void attachContentManager()
    {
        // Only top-level cards and their direct children are bound; deeper descendants are not
        // visited.
        if (contentManager == null || cards == null)
        {
            return;
        }
        for (SmartLobbyItem item : cards)
        {
            item.bindDownloader(contentManager);
            for (SmartLobbyItem child : item.getChildren())
            {
                child.bindDownloader(contentManager);
            }
        }
    }

    /**
     * Starts the lazy download service with a new connection as its callback, which
     * attachContentManager then binds to the features.
     */
    public void initContentManager(Context context)
    {
        contentManager = new LazyDownloadConnection();
        LivePokerContentManagementService.startLazyDownloadWithCallback(context, contentManager);
    }
}
