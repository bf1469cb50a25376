/*
 * Backs the gifts and requests list, where each row shows a friend's picture, a description, and
 * gift, accept and delete buttons whose visibility follows the ChipGiftData state. getView reuses
 * or inflates the row, adds a small progress bar once per row view, and attaches fresh click
 * listeners for the current item. It also binds the item to the row by giving it the view and a
 * RequestsGiftListener that shares the weak listener reference. setGifts replaces the contents,
 * keeping unclaimed gifts plus claimed isTyGift gifts that were not sent back.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.ChipGiftData;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the custom list view for Gifts and Requests.
 *
 */
public class RequestsAdapter extends ArrayAdapter<ChipGiftData> {

    /**
     * A weak reference, so the adapter does not keep the listener alive. It is null until
     * setListener runs, and RequestsGiftListener receives it as it stands.
     */
    private WeakReference<RequestsAdapter.RequestsAdapterListener> listenerRef;

    /**
     * The fixed id lets a recycled row find the progress bar added by an earlier getView call, so
     * the id must not clash with ids in the row layout.
     */
    private static final int PROGRESS_BAR_ID = 100;

    public void setListener(RequestsAdapter.RequestsAdapterListener listener) {
        this.listenerRef = new WeakReference<RequestsAdapter.RequestsAdapterListener>(listener);
    }

    public RequestsAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public RequestsAdapter(Context context, int resource, ArrayList<ChipGiftData> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View listItemView, ViewGroup parent) {

        // A recycled row view is reused as is; only a missing one is inflated.
        if (listItemView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            listItemView = inflater.inflate(R.layout.requests_list_item, null);
        }

        final ChipGiftData chipGiftData = getItem(position);

        FrameLayout itemFrame = (FrameLayout) listItemView.findViewById(R.id.requestsListItem_frame);
        ImageView friendImage = (ImageView) listItemView
                .findViewById(R.id.requestsListItem_friendImage);
        TextView description = (TextView) listItemView
                .findViewById(R.id.requestsListItem_description);
        View giftButton = listItemView.findViewById(R.id.requestsListItem_giftBtn);
        View acceptButton = listItemView.findViewById(R.id.requestsListItem_acceptBtn);
        View deleteButton = listItemView.findViewById(R.id.requestsListItem_deleteBtn);
        TextView noGiftToSend = (TextView) listItemView
                .findViewById(R.id.requestsListItem_noGiftToSend);
        ProgressBar progressBar;

        // A recycled row already carries the bar from an earlier bind, so it is looked up instead
        // of being added a second time.
        if (listItemView.findViewById(PROGRESS_BAR_ID) == null) {

            // item has no progress bar, so add one
            progressBar = new ProgressBar(LivePokerApplication.getContext(), null,
                    android.R.attr.progressBarStyleSmallInverse);
            progressBar.setId(PROGRESS_BAR_ID);

            // The two gravity flags share no bits, so adding them gives the same result as OR-ing
            // them.
            itemFrame.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT + Gravity.CENTER_VERTICAL));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
            // Converted from dp so that the offset has the same physical size across screen
            // densities.
            params.rightMargin = PokerUtil.dpToPx(LivePokerApplication.getContext(), 95);
            progressBar.setVisibility(View.INVISIBLE);
        } else {

            // get reference to progress bar
            progressBar = (ProgressBar) listItemView.findViewById(PROGRESS_BAR_ID);
            progressBar.setVisibility(View.INVISIBLE);
        }

        // Listeners are rebuilt on every bind so that a recycled row's buttons act on the item now
        // shown in it.
        giftButton.setOnClickListener(new RequestsAdapterGiftClickListener(this, giftButton,
                progressBar, chipGiftData));

        acceptButton.setOnClickListener(new RequestsAdapterGiftAcceptListener(this, chipGiftData,
                acceptButton, progressBar));

        deleteButton.setOnClickListener(new RequestsAdapterRemoveListener(this, chipGiftData));

        // A null item hides every child except the frame.
        if (chipGiftData != null) {
            chipGiftData.setView(listItemView);

            String errorMsg = listItemView.getResources().getString(R.string.error_social_description);
            chipGiftData.setListener(new RequestsGiftListener(chipGiftData, listenerRef, this));

            BitmapHelper.displayImageWithPlaceholder(friendImage, chipGiftData.getPictureUrl(), R.drawable.profilepic); 
            friendImage.setVisibility(View.VISIBLE);
            
            // Names longer than 20 characters are cut to their first 16 plus "...". Example: a
            // 25-character name becomes 19 characters.
            int maxLength = 20;
            String senderUserName = chipGiftData.getSenderUsername().length() > maxLength 
                          ?  chipGiftData.getSenderUsername().subSequence(0, maxLength - 4) + "..."
                                : chipGiftData.getSenderUsername();

            description.setText(getContext().getString(R.string.RequestsGiftDescription, senderUserName));
            description.setVisibility(View.VISIBLE);

            // These are the default states. The branches below override them in order: sent back,
            // then claimed, then pending, and only the first one that matches applies.
            giftButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.VISIBLE);

            acceptButton.setVisibility(View.VISIBLE);

            noGiftToSend.setVisibility(View.INVISIBLE);

            progressBar.setVisibility(View.INVISIBLE);

            if (chipGiftData.isSentBack()) {

                description.setText(chipGiftData.getMessage());

                giftButton.setVisibility(View.INVISIBLE);

                noGiftToSend.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.INVISIBLE);

            } else if (chipGiftData.isClaimed()) {

                // A claimed gift shows the gift button only when it is an isTyGift gift.
                giftButton.setVisibility(chipGiftData.isTyGift() ? View.VISIBLE : View.INVISIBLE);

                if (isPlayerEligible(chipGiftData.getFriendId())) {

                    description.setText(chipGiftData.getMessage());

                    noGiftToSend.setVisibility(View.INVISIBLE);
                    acceptButton.setVisibility(View.INVISIBLE);
                } else {
                    // A gift worth zero chips also hides the gift button.
                    if (0 == chipGiftData.getChips()) {
                        description.setText(chipGiftData.getMessage());
                        acceptButton.setVisibility(View.INVISIBLE);
                        giftButton.setVisibility(View.INVISIBLE);
                    } else {
                        description.setText(chipGiftData.getMessage());
                        acceptButton.setVisibility(View.INVISIBLE);
                    }
                }

                // Display error message if they received gift and accepting it failed.
                if (!chipGiftData.isSuccess()) {
                    // A failed claim overrides whatever the branch above set, replacing the text
                    // with the error message and hiding both action buttons.
                    description.setText(errorMsg);
                    acceptButton.setVisibility(View.INVISIBLE);
                    giftButton.setVisibility(View.INVISIBLE);
                }

            } else if (chipGiftData.isPending()) {

                noGiftToSend.setVisibility(View.INVISIBLE);
                acceptButton.setVisibility(View.INVISIBLE);

                // A pending gift shows only the spinner in place of the accept button.
                progressBar.setVisibility(View.VISIBLE);
            }

            // Runs on every bind, including rows scrolled back into view, and logs at most one
            // event per bind, preferring accept over send.
            if (acceptButton != null && acceptButton.getVisibility() == View.VISIBLE) {
                ZTracker.getInstance().trackEvent("dialog", null,
                        "gifts_tray", "single_gift", null, "view", "accept", null, "count");
            } else if (giftButton != null && giftButton.getVisibility() == View.VISIBLE) {
                ZTracker.getInstance().trackEvent("dialog", null,
                        "gifts_tray", "single_gift", null, "view", "send", null, "count");
            }

        } else {

            // Set all items except for the frame invisible
            friendImage.setVisibility(View.INVISIBLE);
            description.setVisibility(View.INVISIBLE);
            giftButton.setVisibility(View.INVISIBLE);
            acceptButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            noGiftToSend.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        return listItemView;
    }

    /**
     * Sets all gifts in the adapter. Clears all existing ones before adding the new ones.
     */
    public void setGifts(List<ChipGiftData> newGifts) {

        // Check for null
        if (newGifts != null) {

            // The clear and the adds happen only for a non-null list; the change notification
            // below fires in both cases.
            clear();
            for (int i = 0; i < newGifts.size(); i++) {

                // Keeps a gift if it is unclaimed, or if it is claimed, not sent back and
                // isTyGift. Example: a claimed gift that is neither sent back nor isTyGift is
                // dropped.
                if (!newGifts.get(i).isClaimed() || (!newGifts.get(i).isSentBack() && newGifts.get(i).isTyGift())) {
                    add(newGifts.get(i));
                }
            }

        }

        notifyDataSetChanged();
    }

    /**
     * Consults the shared Device gift data, so the result can change between binds once a gift is
     * sent to this friend.
     */
    private boolean isPlayerEligible(String friendId) {
        // Eligible while no gift was sent to this friend id yet.
        return !Device.getInstance().getChipGiftsUserData().wasSentTo(friendId);
    }

/**
 * Callbacks for gift actions, delivered through the weak reference held by this adapter.
 */
public abstract interface RequestsAdapterListener {
	public abstract void onGiftSent();

	public abstract void onGiftAccepted();

	public abstract void onGiftDeleted();
}
}
