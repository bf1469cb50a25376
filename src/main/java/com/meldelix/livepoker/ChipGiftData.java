package com.meldelix.livepoker;

import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.MWNotifications;
import com.meldelix.livepoker.mobileweb.MWNotifications.MWNotificationObserver;
import com.meldelix.livepoker.mobileweb.MessageObserverRegistry;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FacebookClient;

/**
 * Model class fo a chip gift sent to a user by a friend.
 *
 */
public class ChipGiftData implements ChipGiftSender.ChipGiftSenderDelegate, MWNotifications.MWNotificationObserver
{
    /**
     * Held weakly so this model does not keep a recycled or destroyed row view alive.
     */
    private WeakReference<View> viewRef;
    private boolean claimed;
    private boolean pending;
    private boolean sentBack;
    private boolean sending;
    private boolean tyGift;
    private boolean success;
    private boolean awaitingSentBack;
    private long chips;
    private String message;
    private String friendId;
    private String giftId;
    private String senderName;
    private String senderPicture;
    /**
     * -1 means no balance came back; the account balance is only overwritten when this is 0 or
     * more.
     */
    private long totalChips = -1;
    private ChipGiftData.ChipGiftDataListener listener;
    private static final String LOG_TAG = "ChipGiftData";

    /**
     * Constructor
     * @param friendId Friend Id as sent by the server.
     * @param giftId The gift Id on the server.
     */
    public ChipGiftData(String friendId, String giftId)
    {
        this.friendId = friendId;
        this.giftId = giftId;
        // Sender name and picture are split out of friendId; sendBack later passes senderPicture
        // as the friend id argument of ChipGiftSender.sendGift.
        this.senderName = PokerUtil.getFirstPart(friendId);
        this.senderPicture = PokerUtil.getSecondPart(friendId);
        this.claimed = false;
        this.pending = false;
        this.sentBack = false;
        this.sending = false;
        this.tyGift = false;
        this.success = false;
        this.awaitingSentBack = false;
        this.chips = 0;
    }

    public void setView(View v)
    {
        viewRef = new WeakReference<View>(v);
    }

    public WeakReference<View> getView()
    {
        return viewRef;
    }

    public void setListener(ChipGiftData.ChipGiftDataListener l)
    {
        listener = l;
    }

    public ChipGiftData.ChipGiftDataListener getListener()
    {
        return listener;
    }

    /**
     * Returns "" when the device, session, friend list or friend is missing, because the null
     * chain is caught rather than checked.
     */
    public String getSenderUsername()
    {
        String username = "";
        try
        {
            username = Device.getInstance().getGameSession().getStats().findFriendByZid(PokerUtil.getSecondPart(friendId)).getName();
        }
        catch(NullPointerException e)
        {
            AppLog.logError(LOG_TAG, "Error retrieving gift sender username" );
        }
        return username;
    }

    /**
     * Gets the ID of the friend that sent the gift.
     * @return the ID of the friend.
     */
    public String getFriendId()
    {
        return friendId;
    }

    public String getGiftId()
    {
        return giftId;
    }

    /**
     * Indicates if thisGift has been claimed.
     * @return true if this gift is claimed, false otherwise.
     */
    public boolean isClaimed()
    {
        return claimed;
    }

    /**
     * Indicates if this GIft was Thank Youd.
     * @return true if this gift was Thank Youd, false otherwise.
     */
    public boolean isSentBack()
    {
        return sentBack;
    }

    /**
     * The numbers of chips sent.
     * @return The amount of chips sent on this gift.
     */
    public long getChips()
    {
        return chips;
    }

    /**
     * Indicates if this gift is a ThankYou gift or not.
     * @return true if it is a ThankYou gift.
     */
    public boolean isTyGift()
    {
        return tyGift;
    }

    /**
     * Gets the message attached the gift.
     * @return The message.
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Gets the URL of the picture of the friend that sent the gift.
     * @return The picture URL, or null if it could not be retrieved.
     */
    public URL getPictureUrl()
    {
        URL pictureUrl = null;
        try
        {
            pictureUrl = Device.getInstance().getGameSession().getStats().findFriendByZid(PokerUtil.getSecondPart(friendId)).getPicUrl();
        }
        catch(NullPointerException e)
        {
            AppLog.logError(LOG_TAG,"Error retrieving friend picture URL" );
        }
        return pictureUrl;
    }

    /**
     * Checks if we are waiting for a the Server to process the gift (claim request).
     * @return ture if we are taken to the server to process the gift.
     */
    public boolean isPending()
    {
        return pending;
    }

    /**
     * Checks if we are in the process of sending a ThankYou Gift NEtwork request.
     * @return true if we are sending a ThankYou gift, false otherwise.
     */
    public boolean isSending()
    {
        return sending;
    }

    /**
     * Indicates if the server reported the claim as successful.
     * @return true if the claim was successful.
     */
    public boolean isSuccess()
    {
        return success;
    }

    /**
     * Gets the formatted amount of chips on this gift.
     * @return  A Formatted amount of chips.
     */
    public String getFormattedChips()
    {
        return PokerUtil.formatDollars(chips);
    }

    /**
     * Marks this gift as pending and notifies the listener.
     */
    public void markPending()
    {
        pending = true;
        awaitingSentBack = true;

        if (listener != null)
        {
            listener.onPendingChanged();
        }
    }

    /**
     * Claims a Gift with a NEtwork request. Expect onClaimResponse to be called.
     * @return true if a request was sent.
     */
    public boolean claim()
    {
        boolean request = false;
        // Only one claim request per gift: blocked while one is in flight and after any response
        // or failure.
        if (!claimed && !pending)
        {
            request = true;
            pending = true;

            List<ChipGiftData> giftsList = new ArrayList<ChipGiftData>();
            giftsList.add(this);
            Map<String, String> parameters = MobileWebRequests.acceptAndSendChipGiftsRequest(giftsList);

            MobileWebMessage message = new MobileWebMessage(parameters);
            // The response arrives through onNotificationReceived, keyed by this message and the
            // accept-and-send command.
            MessageObserverRegistry.getInstance().addObserver(message, MobileWebRequests.zmcAcceptAndSendAllCommand, this);
        }
        return request;
    }

    /**
     * Call back method for the claim request.
     * @param json JSON Response for the claim network request.
     */
    public void onClaimResponse(JSONObject json)
    {
		if (AppLog.DEBUG_BUILD)
			AppLog.logDebug(LOG_TAG, "Claimed response: " + json.toString());
        // Set before parsing, so an error reply or a malformed body still leaves the gift claimed
        // and no longer pending.
        claimed = true;
        pending = false;
        try
        {
            int errorCode = json.getInt("err");

            // A positive err code means success here; zero or negative is a failure.
            if (errorCode > 0)
            {
                JSONObject res = json.getJSONObject("res");
                JSONObject claimResp = res.getJSONObject(giftId);

                tyGift = claimResp.getBoolean("tygift");
                chips = claimResp.getLong("chips");
                success = claimResp.getBoolean("success");

                // Positive chips get a localized message built from the amount; otherwise the
                // server's own message text is shown.
                if(chips > 0)
                {
                	message = LivePokerApplication.getContext().getResources().getString(R.string.FriendFeed_ReceivedChips, chips);
                }
                else
                {
                	message = claimResp.getString("message");
                }
                // New account total, pushed into LoginInfo below.
                totalChips = claimResp.getLong("total_chip");

                // Clear App Request after accepting a gift
                FacebookClient.clearAppRequests(LivePokerApplication.getContext().getResources().getString(R.string.FBVirals_APP_Request_Text, ""));

                // A thank-you gift counts as already sent back. onSentBack(null) marks it without
                // a network send and clears awaitingSentBack, so the listener also hears onClaimed
                // below.
                if (tyGift)
                {
                    onSentBack(null);
                }
            }
            else
            {
                tyGift = false;
                chips = 0;
                success = false;
                message = null;
                totalChips = -1;
                // Only err -995 shows the expired-session toast; other failures just clear the
                // result fields.
                if(-995 == errorCode)
                {
                    UiHandler.getInstance().post(new ExpiredSessionToast(this));
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        LoginInfo loginInfo = null;

        if (Device.getInstance().getPokerService() != null)
        {
            loginInfo = Device.getInstance().getPokerService().getGameInfo();
        }

        // The balance is only replaced when the poker service, its login info and a parsed total
        // of 0 or more all exist.
        if (loginInfo != null && totalChips >= 0)
        {
        	if (AppLog.DEBUG_BUILD)
        		AppLog.logDebug(LOG_TAG, "In claimed, setPoints to " + totalChips );
            loginInfo.setPoints(totalChips);
        }

        // Listener and tracking only fire here when no send-back is being awaited; otherwise
        // onSentBack reports it.
        if (!awaitingSentBack)
        {
            if (listener != null)
            {
                listener.onClaimed();
            }

            ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "single_gift", null, "click", "accept", null, "count");
        }
    }

    /**
     * Call back method for when the claim Network request fails.
     */
    public void onClaimFailed()
    {
        claimed = true;
        pending = false;
        success = false;
        message = null;
        if (listener != null)
        {
            listener.onClaimFailed();
        }
    }

    /**
     * Sends a ThankYou gift to the gift sender with a Network request.
     * The onSentBack callback is expected to be called.
     */
    public void sendBack()
    {
        // Prevents a second send while one is running or after the gift was sent back.
        if (!sentBack && !sending)
        {
            sending = true;
            ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "single_gift", null, "click", "send", null, "count");
            ChipGiftSender sender = new ChipGiftSender(this);
            sender.sendGift(senderPicture, senderName, giftId);
        }
    }

    /**
     * Requests the details to the server. This marks this instance as ignored on the server.
     * This instance should be removed from any list this gift is referenced by.
     */
    public void requestDetails()
    {
        // Equivalent to "not claimed, or claimed with zero chips". No ignore request goes out
        // while a claim is pending. The gift is removed from the list and the listener is told in
        // every case.
        if ((claimed && chips == 0) || (!claimed))
        {
            if(!pending)
            {
	            Map<String, String> parameters = MobileWebRequests.zmcIgnoreRequest(giftId);
	            MobileWebMessage message = new MobileWebMessage(parameters);
	            MWNotifications.getInstance().addObserver(MobileWebRequests.zmcIgnoreCommand, this);
	            message.send();
            }
        }

        Device.getInstance().getChipGiftsUserData().removeChipGift(this);
        if (listener != null)
        {
            listener.onDetailsRequested();
        }
    }

    /**
     * Identity is friendId plus giftId; ChipGiftsUserData relies on this to skip duplicate gifts
     * in its list.
     */
    @Override
    public boolean equals(Object other)
    {
        boolean result = false;
        if (other instanceof ChipGiftData)
        {
            ChipGiftData that = (ChipGiftData) other;
            result = (that.getFriendId().equals(this.friendId) && that.getGiftId().equals(this.giftId));
        }
        return result;
    }

    /**
     * Only accept-and-send failures are turned into a failed claim; other command errors are just
     * logged.
     */
    @Override
    public void onNotificationError(
            MobileWebMessage request,
            String commandId,
            Exception error)
    {
        try
        {
            AppLog.logError(LOG_TAG, "Error found in ChipGiftsData: " + error.getMessage());

            // accept and send failed
            if(commandId.equals(MobileWebRequests.zmcAcceptAndSendAllCommand))
            {
                onClaimFailed();

            }
        }
        catch(NullPointerException e)
        {
            AppLog.logWarning(LOG_TAG, "NullPointerException in onCommandFailure!");
        }
    }

    @Override
    public void onNotificationReceived(
            MobileWebMessage request,
            String commandId,
            JSONObject data)
    {
        try
        {
            // Ignore-command replies fall through to just unregistering this observer.
            if(commandId.equals(MobileWebRequests.zmcAcceptAndSendAllCommand))
            {
                onClaimResponse(data);
            }
            MWNotifications.getInstance().removeObserver(commandId, this);
        }
        catch(NullPointerException e)
        {
            AppLog.logWarning(LOG_TAG, "NullPointerException in onCommandSuccess!");
        }
    }

    /**
     * Reached on both success and failure: sentIDs is null unless the server confirmed recipients,
     * and sentBack becomes true either way.
     */
    @Override
    public void onSentBack(List<String> sentIDs)
    {
        sentBack = true;
        sending = false;

		if(sentIDs != null) {
			ZTracker.getInstance().trackEvent("send_free_chips", "1", "accepted", "send_back_gift", null, null, null, null, "count");
		}

        if (listener != null)
        {
        	AppLog.logDebug(LOG_TAG, "notifySentBack()");
            listener.onSentBack();
        }
        else
        {
            AppLog.logWarning(LOG_TAG, "Listener is NULL!");
        }

        // Cleared after the listener is told, so code reacting in onSentBack still sees the flag
        // set.
        awaitingSentBack = false;
    }

/**
 * Callbacks as a gift's claim, send-back, pending or details state changes.
 */
public interface ChipGiftDataListener
{
    void onDetailsRequested();
    void onClaimed();
    void onClaimFailed();
    void onSentBack();
    void onPendingChanged();
}
}
