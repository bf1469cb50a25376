/*
 * Sends chip gifts through mobile web messages and reports the outcome to one delegate. sendGift
 * and sendGifts record pending names keyed by the id they send, register this object for the send
 * command, then send. onNotificationReceived matches the returned ids against those names, appends
 * matched ids to the sent list held by ChipGiftsUserData, and passes the returned ids to the
 * delegate, or null on any failure, before deregistering.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.MWNotifications;
import com.meldelix.livepoker.mobileweb.MWNotifications.MWNotificationObserver;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipGiftSender implements MWNotifications.MWNotificationObserver
{

    /**
     * Maps each id sent to the name used to build its sent-list entry; the reply removes entries
     * as it matches them, and an error clears all of them.
     */
    private HashMap<String, String> pendingNames;
    private ChipGiftSender.ChipGiftSenderDelegate delegate;

    public ChipGiftSender(ChipGiftSender.ChipGiftSenderDelegate delegate)
    {
        this.delegate = delegate;
        pendingNames = new HashMap<String, String>();
    }

    public void sendGift(String friendId, String friendName, String giftId)
    {
        pendingNames.put(friendId,friendName);

        Map<String, String> parameters = MobileWebRequests.zmcSendRequest(friendId,giftId);

        MobileWebMessage message = new MobileWebMessage(parameters);
        MWNotifications.getInstance().addObserver(MobileWebRequests.zmcSendCommand, this);
        message.send();
    }

    public void sendGifts(List<StringPair> receivers)
    {
        ArrayList<String> dataIds = new ArrayList<String>();
        for(StringPair receiver : receivers)
        {
            // Builds second:first, so a pair with first 42 and second 1 gives 1:42; this full id
            // is both sent and used as the pending key.
            String dataId = receiver.second + ":" + receiver.first;
            dataIds.add(dataId);
            pendingNames.put(dataId, receiver.second);
        }

        Map<String, String> parameters = MobileWebRequests.zmcSendToListRequest(dataIds);

        MobileWebMessage message = new MobileWebMessage(parameters);
        MWNotifications.getInstance().addObserver(MobileWebRequests.zmcSendCommand, this);
        message.send();
    }

    @Override
    public void onNotificationError(
            MobileWebMessage request,
            String commandId,
            Exception error)
    {
        // The delegate hears the failure. No gift went out, so no pending recipient is added to
        // the sent list, and each can be sent to again.
        delegate.onSentBack(null);

        pendingNames.clear();
        MWNotifications.getInstance().removeObserver(MobileWebRequests.zmcSendCommand, this);
    }

    @Override
    public void onNotificationReceived(
            MobileWebMessage request,
            String commandId,
            JSONObject data)
    {
        try
        {
            int errorCode = data.getInt("err");
            // Only a positive err counts as success; zero or negative goes straight to the null
            // callback.
            if(errorCode > 0)
            {
                JSONArray fids = data.getJSONArray("fids");

                if(fids != null && fids.length() > 0)
                {
                    List<String> receivers = new ArrayList<String>();

                    for(int i = 0; i < fids.length(); i++)
                    {
                        String receiverid = fids.getString(i);
                        // Because remove is used, each pending name matches at most once; an
                        // unrecorded id yields null and is not added to the sent list, but it is
                        // still passed to the delegate.
                        String name = pendingNames != null && receiverid != null ? pendingNames.remove(receiverid) : null;

                        if(receiverid != null && name != null && Device.getInstance().getChipGiftsUserData() != null)
                        {
                            String sentId = receiverid;
                            // An id returned without a colon gets the pending name as prefix, so
                            // 42 with name 1 becomes 1:42, the same form sendGifts builds.
                            if(!sentId.contains(":"))
                            {
                                sentId = name + ":" + receiverid;
                            }

                            // Appending here is what lets wasSentTo in ChipGiftsUserData see this
                            // recipient.
                            List<String> sendIds = Device.getInstance().getChipGiftsUserData().getSentGiftIds();
                            sendIds.add(sentId);
                        }
                        receivers.add(receiverid);
                    }

                    delegate.onSentBack(receivers);
                }
                else
                {
                    delegate.onSentBack(null);
                }
            }
            else
            {
                delegate.onSentBack(null);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A malformed reply still reports null, so the delegate leaves its sending state.
            delegate.onSentBack(null);
        }

        // Deregistration runs on every path, including parse failure.
        MWNotifications.getInstance().removeObserver(MobileWebRequests.zmcSendCommand, this);
    }

public interface ChipGiftSenderDelegate
{
    void onSentBack(List<String> receivers);

}
}
