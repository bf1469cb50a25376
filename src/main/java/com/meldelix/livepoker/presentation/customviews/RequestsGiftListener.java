/*
 * Receives the claim lifecycle of one chip gift and mirrors it in that gift's row of the requests
 * list, which it reaches through a weak view reference on the ChipGiftData. Claim success and
 * claim failure each send a SocialEvent with the friend id, the chip count and the last drip time;
 * the two events differ only in genus. Success and detail requests remove the gift feed and report
 * onGiftAccepted. A send-back reports onGiftDeleted. Success and send-back also refresh the
 * adapter. If the row, listener or adapter is gone, only that part is skipped; events and feed
 * removal still happen.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.ChipGiftData;
import com.meldelix.livepoker.ChipGiftData.ChipGiftDataListener;
import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.RequestsAdapter.RequestsAdapterListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Verb;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

import unnamed.SocialEvent;

class RequestsGiftListener implements ChipGiftDataListener {
    /**
     * The gift this listener reports on. Its getView reference points to the list row, if one is
     * bound.
     */
    private ChipGiftData data;
    /**
     * This reference may itself be null, which is checked before each get.
     */
    private WeakReference<RequestsAdapterListener> listenerRef;
    /**
     * Held weakly so that a pending claim callback does not keep the adapter alive.
     */
    private WeakReference<RequestsAdapter> adapterRef;

    public RequestsGiftListener(ChipGiftData data, WeakReference<RequestsAdapterListener> listenerRef, RequestsAdapter adapter) {
        this.data = data;
        this.listenerRef = listenerRef;
        this.adapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void onClaimed() {
        boolean giftButtonVisible = true;
        AppLog.logDebug("RequestsAdapter", "notifyGiftClaimed");
        // The event count is the chip amount narrowed to int. The family is the last drip time
        // written as a decimal string, so 1234 becomes "1234".
        new SocialEvent(Device.getInstance().getSessionName(), this.data.getFriendId(), Verb.GIFT_CHIPS).withCount((int) this.data.getChips()).withKingdom(Kingdom.ACCEPT).withFamily(Family.ofCustom(Long.toString(Device.getInstance().getLastDripTime()))).withGenus(Genus.SUCCESS).send();
        // The feed entry is removed before the listener and adapter are told, so the redraw no
        // longer sees this gift.
        SocialNewsFeedManager.getInstance().deleteGiftFeed(this.data);
        RequestsAdapterListener requestsAdapterListener = this.listenerRef == null ? null : (RequestsAdapterListener) this.listenerRef.get();
        if (requestsAdapterListener != null) {
            requestsAdapterListener.onGiftAccepted();
        }
        WeakReference view = this.data.getView();
        View view2 = view == null ? null : (View) view.get();
        if (view2 != null) {
            // The view with id 100 is looked up as a ProgressBar. The value 4 is View.INVISIBLE,
            // so once the claim succeeds both the spinner and the accept button disappear.
            ProgressBar progressBar = (ProgressBar) view2.findViewById(100);
            if (progressBar != null) {
                progressBar.setVisibility(4);
            }
            View findViewById = view2.findViewById(R.id.requestsListItem_acceptBtn);
            if (findViewById != null) {
                findViewById.setVisibility(4);
            }
            findViewById = view2.findViewById(R.id.requestsListItem_giftBtn);
            // giftButtonVisible becomes false when the gift button is absent or not VISIBLE (0).
            // Only a visible button logs the send offer; for example, an INVISIBLE button logs no
            // tracking event.
            if (findViewById == null || findViewById.getVisibility() != 0) {
                giftButtonVisible = false;
            }
            if (giftButtonVisible) {
                ZTracker.getInstance().trackEvent("dialog", null, "gifts_tray", "single_gift", null, "view", "send", null, "count");
            }
        }
        RequestsAdapter requestsAdapter = this.adapterRef == null ? null : (RequestsAdapter) this.adapterRef.get();
        if (requestsAdapter != null) {
            // Rebinds the list so that the rows reflect the removed gift.
            requestsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetailsRequested() {
        // Removes the feed and reports onGiftAccepted, as a successful claim does, but sends no
        // event and leaves the row view untouched.
        AppLog.logDebug("RequestsAdapter", "notifyDeleteGift");
        SocialNewsFeedManager.getInstance().deleteGiftFeed(this.data);
        RequestsAdapterListener requestsAdapterListener = this.listenerRef == null ? null : (RequestsAdapterListener) this.listenerRef.get();
        if (requestsAdapterListener != null) {
            requestsAdapterListener.onGiftAccepted();
        }
    }

    @Override
    public void onPendingChanged() {
        // Marks the claim as in flight: the spinner shows (0 is VISIBLE) and the accept button
        // hides, so it cannot be pressed again in the meantime.
        AppLog.logDebug("RequestsAdapter", "notifyGiftAutoAccept");
        WeakReference view = this.data.getView();
        View view2 = view == null ? null : (View) view.get();
        if (view2 != null) {
            ProgressBar progressBar = (ProgressBar) view2.findViewById(100);
            if (progressBar != null) {
                progressBar.setVisibility(0);
            }
            View findViewById = view2.findViewById(R.id.requestsListItem_acceptBtn);
            if (findViewById != null) {
                findViewById.setVisibility(4);
            }
        }
    }

    @Override
    public void onClaimFailed() {
        AppLog.logDebug("RequestsAdapter", "notifyGiftClaimedFail");
        // Built from the same fields as the success event in onClaimed, but with genus FAIL.
        SocialEvent event = new SocialEvent(Device.getInstance().getSessionName(), this.data.getFriendId(), Verb.GIFT_CHIPS);
        event.withCount((int) this.data.getChips());
        event.withKingdom(Kingdom.ACCEPT);
        event.withFamily(Family.ofCustom(Long.toString(Device.getInstance().getLastDripTime())));
        event.withGenus(Genus.FAIL);
        event.send();
        WeakReference view = this.data.getView();
        View view2 = view == null ? null : (View) view.get();
        if (view2 != null) {
            TextView textView = (TextView) view2.findViewById(R.id.requestsListItem_description);
            if (textView != null) {
                String string = view2.getResources().getString(R.string.error_social_description);
                // A null result from getString is replaced with empty text rather than passed on.
                textView.setText(string == null ? "" : string);
            }
            View findViewById = view2.findViewById(R.id.requestsListItem_acceptBtn);
            if (findViewById != null) {
                // The accept button reappears so the claim can be tried again, and the spinner
                // hides. The feed entry stays, and the adapter is not refreshed.
                findViewById.setVisibility(0);
            }
            ProgressBar progressBar = (ProgressBar) view2.findViewById(100);
            if (progressBar != null) {
                progressBar.setVisibility(4);
            }
        }
    }

    @Override
    public void onSentBack() {
        AppLog.logDebug("RequestsAdapter", "notifySentBack");
        WeakReference view = this.data.getView();
        View view2 = view == null ? null : (View) view.get();
        if (view2 != null) {
            // The gift-back button hides, and the no-gift-to-send label shows in its place.
            View findViewById = view2.findViewById(R.id.requestsListItem_giftBtn);
            if (findViewById != null) {
                findViewById.setVisibility(4);
            }
            TextView textView = (TextView) view2.findViewById(R.id.requestsListItem_noGiftToSend);
            if (textView != null) {
                textView.setVisibility(0);
            }
        }
        RequestsAdapterListener requestsAdapterListener = this.listenerRef == null ? null : (RequestsAdapterListener) this.listenerRef.get();
        if (requestsAdapterListener != null) {
            // Reported as onGiftDeleted rather than onGiftAccepted. The feed is not removed here.
            requestsAdapterListener.onGiftDeleted();
        }
        RequestsAdapter requestsAdapter = this.adapterRef == null ? null : (RequestsAdapter) this.adapterRef.get();
        if (requestsAdapter != null) {
            requestsAdapter.notifyDataSetChanged();
        }
    }
}
