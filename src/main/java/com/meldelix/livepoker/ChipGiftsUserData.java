package com.meldelix.livepoker;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.MWNotifications;
import com.meldelix.livepoker.mobileweb.MWNotifications.MWNotificationObserver;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class for the Chip Gifts list.
 *
 */
public class ChipGiftsUserData implements MWNotifications.MWNotificationObserver
{
    // states
    public static final int STATE_IDLE = 0;
    public static final int STATE_REQUESTING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_ERROR = 3;

    //filters
    public static final int FILTER_ALL = 0;
    public static final int FILTER_UNCLAIMED = 1;
    public static final int FILTER_CLAIMED = 2;

    public static final int RETRY_DELAY_MS = 10000;
    public static final int HALF_MINUTE_MS = 30000;
    /**
     * Shared by all instances. The list reply's "poll" seconds replace it, e.g. poll 600 gives
     * 600000 ms.
     */
    public static int pollIntervalMs = 300000; // 5 minutes, replaced by the poll value of the list response
    public static final int MIN_REQUEST_INTERVAL_MS = 60000; // one minute
    public static final int MAX_RETRIES = 3;
    /**
     * The chip gift prompt waits until the player has had more app sessions than this.
     */
    public static final int SESSION_THRESHOLD = 1;
    /**
     * 604,800,000 ms, which still fits in an int.
     */
    public static final int ONE_WEEK_MS = 1000 * 60 * 60 * 24 * 7;  //every 60 secs * 60 mins * 24 hours * 7 days

    private static final String LOG_TAG = "ChipGiftsUserData";

    private boolean sentLoaded;
    private boolean allowed;
    private boolean requestPending;
    private boolean refreshing;

    private List<ChipGiftData> chipGifts;
    /**
     * getSentGiftIds hands this list out directly and ChipGiftSender appends to it. Copy-on-write
     * lets that happen while others iterate.
     */
    private CopyOnWriteArrayList<String> sentGiftIds = new CopyOnWriteArrayList<String>();

    private ChipGiftsUserData.ChipGiftsListener listener;


    /**
     * Sets the ChipGiftsListener notified about the events from this object.
     * Only one ChipGiftsListener will be notified.
     * @param l The listener.
     */
    public void setListener(ChipGiftsUserData.ChipGiftsListener l)
    {
        listener = l;
    }

    /**
     * Indicates if the Sent list was loaded.
     * @return true if the sent list was loaded, false otherwise.
     */
    public boolean isSentLoaded()
    {
        return sentLoaded;
    }

    public void setSentLoaded(boolean sentLoaded)
    {
        this.sentLoaded = sentLoaded;
    }

    public int getSessionThreshold()
    {
        return SESSION_THRESHOLD;
    }

    /**
     * Requests the chip gifts to the server through the network. Expect the onListCommand to be called.
     */
    public void requestChipGifts()
    {
        if(canRequestNow() && isAllowed())
        {
            try
            {
                // Stamped before sending, so canRequestNow blocks repeats for a full interval even
                // if this request fails.
                Device.getInstance().setLastZmcRequest(System.currentTimeMillis());
                Map<String, String> listParameters = MobileWebRequests.zmcListRequest();
                MWNotifications.getInstance().addObserver(MobileWebRequests.zmcListCommand, this);

                MobileWebMessage message = new MobileWebMessage(listParameters);
                message.send();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            AppLog.logDebug(LOG_TAG, "ZMC: Not requesting ZMC as we are under the minimum interval period." );
        }
    }

    /**
     * Refreshes the sent gifts list. Marks the list as unloaded and requests the Chip gifts Sent List
     * through the network. Expect the onListCommand to be called.
     */
    public void refreshSentGifts()
    {
        if(isAllowed())
        {
            try
            {
                // Skips canRequestNow and sends the gift-list and sent-list commands together in
                // one message. sentLoaded stays false until the sent reply is processed.
                Device.getInstance().setLastZmcRequest(System.currentTimeMillis());
                requestPending = true;
                sentLoaded = false;
                Map<String, String> listParameters = MobileWebRequests.zmcListRequest();
                MWNotifications.getInstance().addObserver(MobileWebRequests.zmcListCommand, this);
                Map<String, String> sentListParameters = MobileWebRequests.chipGiftSendRequest();
                MWNotifications.getInstance().addObserver(MobileWebRequests.listChipGiftSendCommand, this);
                MobileWebMessage message = new MobileWebMessage(listParameters, sentListParameters);
                message.send();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Process the list of sent chip gifts from the network.
     * @param json The JSONObject holding the list.
     */
    private void onSentGiftsResponse(JSONObject json)
    {
        AppLog.logDebug(LOG_TAG, "receiveZMCSentGiftsList: " + json.toString() );

	    try
	    {
	        if(sentGiftIds == null)
	        {
		        sentGiftIds = new CopyOnWriteArrayList<String>();
	        }

	        int errorCode = json.getInt("err");

	        // Entries are appended as "snid:uid"; existing ones are not cleared first.
	        if(errorCode > 0)
	        {
		        String resString = json.getString("res");
		        JSONArray sentResponse = new JSONArray(resString);

		        for(int i = 0; i < sentResponse.length(); i++)
		        {
			        String tmp = sentResponse.getJSONObject(i).getString("snid") + ":" + sentResponse.getJSONObject(i).getString("uid");
			        sentGiftIds.add(tmp);
		        }
	        }
	    }
	    catch(JSONException e)
	    {
		    e.printStackTrace();

	    }

        // Set even after an error code or a parse failure, so listeners are never left waiting.
        sentLoaded = true;

        if (listener != null)
        {
            listener.onSentGiftsLoaded();
	        listener.onUnclaimedCountChanged(getUnclaimedCount());
        }
        else
        {
            AppLog.logWarning(LOG_TAG, "receiveSentList() not called LISTENER IS NULL!");
        }
    }

    /**
     * Adds only ids not already in the sent list; a null or empty argument does nothing.
     */
    public void addSentGifts(List<String> sentNotServerUpdated)
    {
        if(sentGiftIds != null && sentNotServerUpdated != null && sentNotServerUpdated.size() > 0)
        {
            for(String sentId : sentNotServerUpdated)
            {
                //check that it isnt already there
                {
                    if(!sentGiftIds.contains(sentId))
                    {
                        sentGiftIds.add(sentId);
                    }
                }
            }
        }
    }


    /**
     * Process the a list chip gifts from a  Network response.
     * @param json The JSONObject holding the list.
     */
    private void onChipGiftsResponse(JSONObject json)
    {
        AppLog.logDebug(LOG_TAG, "receiveZMCChipGiftList: " + json.toString());
        try
        {
            int errorCode = json.getInt("err");
            // Created even on an error reply, so getChipGifts is non-null after the first
            // response.
            if (chipGifts == null)
            {
                chipGifts = new ArrayList<ChipGiftData>();
            }
            if (errorCode > 0)
            {
                String resString = json.getString("res");
                JSONArray gifts = new JSONArray(resString);

                for (int i = 0; i < gifts.length(); i++)
                {
                    String senderId = gifts.getJSONObject(i).getString("sender");

                    // skip gifts from the "1:1" sender
                    if (senderId.equals("1:1"))
                    {
                        continue;
                    }

                    String giftId = gifts.getJSONObject(i).getString("id");
                    ChipGiftData tmp = new ChipGiftData(senderId, giftId);

                    // Uses ChipGiftData.equals (friend and gift id), so an existing entry and its
                    // claimed state are kept.
                    if (!chipGifts.contains(tmp))
                    {
                        chipGifts.add(tmp);
                    }
                }
                if (listener != null)
                {
                    listener.onChipGiftsLoaded();
                }
                else
                {
                    AppLog.logWarning(LOG_TAG, "receiveRequestsList() not called LISTENER IS NULL!");
                }
                // Read after listeners were notified; a missing "poll" key throws into the catch
                // below. Example: 300 gives 300000 ms.
                int pollVal = json.getInt("poll");
                if (pollVal > 0)
                {
                    pollIntervalMs = pollVal * 1000;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The count is reported after every reply, including failures.
        if (listener != null)
        {
            listener.onUnclaimedCountChanged(getUnclaimedCount());
        }
        else
        {
            AppLog.logWarning(LOG_TAG, "updateRequestsCount() not called LISTENER IS NULL!");
        }
    }

    /**
     * Gets the chipgifts list.
     * @return The chip gift list.
     */
    public List<ChipGiftData> getChipGifts()
    {
        return chipGifts;
    }

    /**
     * Gets the sent gifts list.
     * @return The sent list.
     */
    public List<String> getSentGiftIds()
    {
        return sentGiftIds;
    }

    /**
     * Listeners get the count even when the gift was not in the list.
     */
    public void removeChipGift(ChipGiftData gift)
    {
        if (chipGifts != null)
        {
            chipGifts.remove(gift);
        }
        if (listener != null)
        {
            listener.onUnclaimedCountChanged(getUnclaimedCount());
        }
    }

    /**
     * Gets the amount of unclaimed gifts on the list.
     * @return The unclaimed gift count.
     */
    public int getUnclaimedCount()
    {
        int count = 0;
        if (chipGifts != null)
        {
            for (ChipGiftData request : chipGifts)
            {
                if (!request.isClaimed())
                {
                    count++;
                }
            }
        }

        return count;
    }

    public void notifyCountChanged()
    {
        if (listener != null)
        {
            listener.onUnclaimedCountChanged(getUnclaimedCount());
        }
    }

    /**
     * Indicates if a user was sent a chip gift.
     * @param uid The ID of the User in the same format used by the server, including the prefix.
     * @return true if the user was a recepient of a chip gift from the player.
     */
    public boolean wasSentTo(String uid)
    {
        // An empty sent list returns false without consulting the saved list.
        boolean result = false;
        if (sentGiftIds != null && sentGiftIds.size() != 0)
        {
            // within five minutes of the last save, also check the saved sent list
            long currentTime = new Date().getTime();
            long timeFromSend = currentTime - Settings.getInstance(LivePokerApplication.getContext()).getGiftsSentListSaveDate();
            // 1000 * 60 * 5 = 300,000 ms. The saved list is only trusted within five minutes of
            // its save date.
            if(timeFromSend < 1000 * 60 * 5)
            {
                result = sentGiftIds.contains(uid) || Arrays.asList(Settings.getInstance(LivePokerApplication.getContext()).getGiftsSentList().replaceAll("^\\[|\\]$", "").split(", ")).contains(uid);
            }
            else
            {
                result = sentGiftIds.contains(uid);
            }
        }
        return result;
    }

    public int getSentCount()
    {
        return (sentGiftIds != null) ? sentGiftIds.size() : 0;
    }

    /**
     * Checks if the user can request the Chip Gifts list.
     * @return true if the user can request the Chip gift list through the network.
     */
    private boolean canRequestNow()
    {
        // A zero last-request time always blocks; refreshSentGifts is the only path here that sets
        // it without this check.
        Long lastRequestDateMs = Device.getInstance().getLastZmcRequest();
        Long nowMs = System.currentTimeMillis();
        boolean dataSupportsRequest = false;
        if (lastRequestDateMs == 0)
        {
            AppLog.logDebug(LOG_TAG, "ZMC: last request date was 0, DO NOT request");
        }
        else
        {
            long elapsedDuration = nowMs - lastRequestDateMs;
            // Example: interval 300000, 296000 ms elapsed plus 5000 slack gives 301000, so the
            // request is allowed.
            elapsedDuration += 5000; // add 5 seconds of slack
            long minElapsedDuration = pollIntervalMs;
            // check dates to make sure allowed.

            AppLog.logDebug(LOG_TAG, "ZMC: current date: " + nowMs + " last request date: " + lastRequestDateMs + " elapsed duartion: " +elapsedDuration + " min duration: " + minElapsedDuration);
            if (elapsedDuration >= minElapsedDuration)
            {
                dataSupportsRequest = true;
            }
        }
        return dataSupportsRequest;
    }

    public boolean isAllowed()
    {
        return allowed;
    }

    public void setAllowed(boolean allowed)
    {
        this.allowed = allowed;
    }

    public boolean isRequestPending()
    {
        return requestPending;
    }

    public void setRequestPending(boolean requestPending)
    {
        this.requestPending = requestPending;
    }

    public boolean isRefreshing()
    {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing)
    {
        this.refreshing = refreshing;
    }

    @Override
    public void onNotificationError(
            MobileWebMessage request,
            String commandId,
            Exception error)
    {
        // Errors are only printed; state and listeners are left untouched.
        error.printStackTrace();
    }

    @Override
    public void onNotificationReceived(
            MobileWebMessage request,
            String commandId,
            JSONObject data)
    {
        // One combined message can answer both commands; each is handled and then its own observer
        // is removed.
        if (commandId.equals(MobileWebRequests.zmcListCommand))
        {
            onChipGiftsResponse(data);
        }
        if (commandId.equals(MobileWebRequests.listChipGiftSendCommand))
        {
            onSentGiftsResponse(data);
        }

        MWNotifications.getInstance().removeObserver(commandId, this);
    }

/**
 * Gets list-load events and the unclaimed count after each change.
 */
public interface ChipGiftsListener
{
    void onUnclaimedCountChanged(int unclaimedCount);
    void onChipGiftsLoaded();
    void onSentGiftsLoaded();
}
}
