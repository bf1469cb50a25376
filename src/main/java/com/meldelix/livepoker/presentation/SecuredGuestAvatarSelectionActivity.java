/*
 * Lets a secured guest pick an avatar from a grid built out of the service's pending request list,
 * one cell per entry at the same index. A click highlights the cell, marks the guest as having
 * changed avatar, and sends a selection request for an owned avatar or a purchase request for any
 * other, with a spinner shown meanwhile. A purchase result marks every entry with the bought token
 * as owned, flags its cell, and then sends the selection request. A selection result stores the
 * returned id on the lobby profile and closes the screen; selection or purchase failures also
 * close it.
 */
package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;

import com.meldelix.livepoker.HttpEndpoint;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TrackedEndpoint;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.SecuredGuestAvatarPurchaseRequest;
import com.meldelix.livepoker.guest.SecuredGuestAvatarPurchaseRequestListener;
import com.meldelix.livepoker.guest.SecuredGuestAvatarSelectionRequest;
import com.meldelix.livepoker.guest.SecuredGuestAvatarSelectionRequestListener;
import com.meldelix.livepoker.presentation.customviews.AvatarCellView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.util.Vector;

//
// Avatar selection for secured guests
//
public class SecuredGuestAvatarSelectionActivity extends AvatarSelectionActivity
		implements SecuredGuestAvatarPurchaseRequestListener, SecuredGuestAvatarSelectionRequestListener {

    /**
     * Spinner for the request started by the latest click; a new click replaces the reference, and
     * onResult or onFailure dismisses it.
     */
    private ProgressDialog spinner;
	
	@Override
	public void onCellClicked(View view) {
        AppLog.logDebug("AvatarSelectionActivity", "Selected TAG: " + view.getTag());
        if (selectedCell != null) {
            selectedCell.setHighlighted(false);
        }
        ((AvatarCellView)view).setHighlighted(true);
    	selectedCell = (AvatarCellView)view;

    	// The changed-avatar flag is set before the server answers, so it stays set even when the
    	// request later fails.
    	Settings settings = Settings.getInstance(this.getApplicationContext());
    	settings.setGuestChangedAvatar(true);

        // owned avatars are selected, others are purchased first
        if (((AvatarCellView)view).isOwned()) {
            // The cell's id was parsed from the entry's token in createCell, so its decimal string
            // is the avatar token the server expects.
            SecuredGuestAvatarSelectionRequest req = new SecuredGuestAvatarSelectionRequest(this, Integer.toString(view.getId()));
            req.send();
        } else {
            SecuredGuestAvatarPurchaseRequest req = new SecuredGuestAvatarPurchaseRequest(this, Integer.toString(view.getId()));
            req.send();
        }
        spinner = new ProgressDialog(this);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setMessage(LivePokerApplication.getContext().getString(R.string.loading));
        spinner.setCancelable(true);
        spinner.show();
    }

	/**
	 * Builds cell numCells from the pending request at that same index; onPurchaseResult depends
	 * on this index match to find the cell for a token.
	 */
	@Override
	protected void createCell(Vector<HttpEndpoint> pendingRequests, String avatarId, int numCells, AvatarCellView[] cells) {
		
        AvatarCellView ac;

        TrackedEndpoint root = null; 

        // Cell numCells is built from the pending request at the same index, which must be a
        // TrackedEndpoint. onPurchaseResult relies on this index match.
        root = (TrackedEndpoint) pendingRequests.elementAt(numCells);

        ac = new AvatarCellView(this);
        URL avatarUrl = root.getUrl();

        ac.setTag(root.getName());
        // The token must be a decimal integer string, or parseInt throws NumberFormatException and
        // the cell is not built.
        ac.setId(Integer.parseInt(root.getToken()));
        // The entry's offline flag doubles as the owned flag; onPurchaseResult sets both together
        // after a purchase.
        ac.setOwned(root.isOffline());

        ac.setVisibility(View.VISIBLE);
        ac.setOnClickListener(cellClickListener);
        
        BitmapHelper.displayImage(ac.getImageView(), avatarUrl);
        
        cells[numCells] = ac;

        // Pre-highlights the current avatar by token; with a null avatarId no cell starts
        // highlighted.
        if (avatarId != null && avatarId.equals(root.getToken()))
        {
            ac.setHighlighted(true);
            selectedCell = ac;
        }
	}

	@Override
	public void onResult(boolean success, String error, String avatar_id) {

        if (spinner != null)
        {
            try
            {
                spinner.dismiss();
            }
            catch (Exception e)
            {
                AppLog.logError("ScreenActivity", "Exception caught in mSpinner.dismiss()!", e);
            }
        }
        
		// avatar_id must parse as an integer; Integer.valueOf throws on null or non-numeric text,
		// and then finish is not reached.
		Integer serverId=Integer.valueOf(avatar_id);		
        SessionData sd = Device.getInstance().getGameSession();

        if (sd != null) {
            UserProfile up = sd.getLobby();
            if (up != null) up.setServerId(serverId);
        }
        
        finish();
	}

	@Override
	public void onFailure(String error) {

        if (spinner != null)
        {
            try
            {
                spinner.dismiss();
            }
            catch (Exception e)
            {
                AppLog.logError("ScreenActivity", "Exception caught in mSpinner.dismiss()!", e);
            }
        }

        finish();
	}

	/**
	 * Scans every pending entry, so duplicates of the token are all marked owned; the selection
	 * request is then sent for the token whether or not any entry matched, and the spinner stays
	 * up until its result arrives.
	 */
	@Override
	public void onPurchaseResult(boolean success, String error, String token) {
        if (Device.getInstance().getPokerService() != null) {
            TrackedEndpoint root = null; 
            Vector<HttpEndpoint> pendingRequests = Device.getInstance().getPokerService().getPendingRequests();
            if (pendingRequests != null) {
                for (int i = 0; i < pendingRequests.size(); i++) {
                    root = (TrackedEndpoint) pendingRequests.elementAt(i);
                	if (root.getToken().equals(token)) {
                        root.setOffline(true);
                        avatarCells[i].setOwned(true);
                    }
                }
                new SecuredGuestAvatarSelectionRequest(this, token).send();    	
            }
        }

	}

	/**
	 * A failed purchase closes the screen without sending a selection request.
	 */
	@Override
	public void onPurchaseFailure(String error) {
		finish();
	}
}
