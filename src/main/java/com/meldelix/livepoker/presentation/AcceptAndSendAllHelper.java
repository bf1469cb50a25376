package com.meldelix.livepoker.presentation;

import android.content.Context;

import com.meldelix.livepoker.ChipGiftData;
import com.meldelix.livepoker.ChipGiftingPreferences;
import com.meldelix.livepoker.ChipGiftsUserData;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.MWNotifications;
import com.meldelix.livepoker.mobileweb.MessageObserverRegistry;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.util.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Sends the social screen's accept-and-send-all and send-all gift requests and reports each
 * outcome to its delegate. Only one request runs at a time.
 */
public class AcceptAndSendAllHelper implements MWNotifications.MWNotificationObserver {

    /**
     * Told how an accept-and-send-all or send-all request ended.
     */
    public interface AcceptAndSendAllResponseDelegate {
        void onSuccess(String command, int count, ArrayList<String> retrievedZids);
        void onFailure(String command);
    }

    private final WeakReference<Context> contextRef;
    private final AcceptAndSendAllResponseDelegate delegate;
    private boolean inProgress;

    public AcceptAndSendAllHelper(Context context, AcceptAndSendAllResponseDelegate delegate) {
        contextRef = new WeakReference<Context>(context);
        this.delegate = delegate;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Accepts every pending (not yet claimed) gift and sends one back to each sender; none left sends nothing.
     */
    public void acceptAll() {
        ChipGiftsUserData gifts = Device.getInstance().getChipGiftsUserData();
        if (gifts != null && gifts.getChipGifts() != null) {
            ArrayList<ChipGiftData> unclaimed = new ArrayList<ChipGiftData>();
            for (ChipGiftData gift : gifts.getChipGifts()) if (!gift.isClaimed()) unclaimed.add(gift);
            send(MobileWebRequests.acceptAndSendChipGiftsRequest(unclaimed), MobileWebRequests.zmcAcceptAndSendAllCommand);
        }
    }

    /**
     * Sends a gift to every friend.
     */
    public void sendAll() {
        send(MobileWebRequests.zmcSendAllRequest(), MobileWebRequests.zmcSendAllCommand);
    }

    // A null request (nothing to accept) sends nothing.
    private void send(Map<String, String> params, String command) {
        if (params != null && !inProgress) {
            inProgress = true;
            MessageObserverRegistry.getInstance().addObserver(new MobileWebMessage(params), command, this);
        }
    }

    /**
     * A positive err is success. The friends reached are listed in "fids"; accepted gifts are
     * keyed by gift id in "res"; each is claimed (chips credited) and leaves the pending list.
     */
    @Override
    public void onNotificationReceived(MobileWebMessage message, String command, JSONObject data) {
        inProgress = false;
        try {
            if (data.getInt("err") <= 0) {
                delegate.onFailure(command);
                return;
            }
            ArrayList<String> zids = new ArrayList<String>();
            JSONArray fids = data.optJSONArray("fids");
            for (int i = 0; fids != null && i < fids.length(); i++) {
                zids.add(fids.getString(i));
            }
            int count = zids.size();
            JSONObject res = data.optJSONObject("res");
            ChipGiftsUserData gifts = Device.getInstance().getChipGiftsUserData();
            if (res != null && res.length() > 0 && gifts != null && gifts.getChipGifts() != null) {
                count = res.length();
                for (ChipGiftData gift : new ArrayList<ChipGiftData>(gifts.getChipGifts())) {
                    if (res.has(gift.getGiftId())) {
                        gift.onClaimResponse(data);
                        gifts.removeChipGift(gift);
                    }
                }
            }
            Context context = contextRef.get();
            if (command.equals(MobileWebRequests.zmcSendAllCommand) && context != null) {
                ChipGiftingPreferences.getInstance(context).recordSendAll(count);
            }
            delegate.onSuccess(command, count, zids);
        } catch (Exception e) {
            AppLog.logError("AcceptAndSendAllHelper", "Bad reply to " + command, e);
            delegate.onFailure(command);
        }
    }

    @Override
    public void onNotificationError(MobileWebMessage message, String command, Exception error) {
        inProgress = false;
        delegate.onFailure(command);
    }
}
