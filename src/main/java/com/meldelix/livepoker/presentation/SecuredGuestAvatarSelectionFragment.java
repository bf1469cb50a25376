/*
 * Lets a secured guest pick an avatar. bindAvatarCell builds one clickable cell per avatar
 * endpoint, and all cells share AvatarCellClickListener, which routes taps to onAvatarSelected.
 * That method highlights the tapped cell, sends a selection request for an owned avatar or a
 * purchase request otherwise, and shows a progress dialog. A purchase result marks the avatar
 * owned and sends a selection request, and the selection result stores the avatar id on the lobby
 * profile. Selection results, selection failures and purchase failures all end by calling
 * closeListener, so setCloseListener must run before any tap.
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

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Vector;

public class SecuredGuestAvatarSelectionFragment extends AvatarSelectionFragment implements SecuredGuestAvatarPurchaseRequestListener,
        SecuredGuestAvatarSelectionRequestListener {

    /**
     * A weak reference, so the fragment does not keep the settings listener alive.
     */
    WeakReference<SecuredGuestSettings> securedGuestListenerRef;

    /**
     * One listener instance is shared by every cell; it only forwards the tapped view back to
     * onAvatarSelected.
     */
    View.OnClickListener securedGuestCellClickListener = new AvatarCellClickListener(this);

    /**
     * Created on each tap and dismissed when a selection result or failure arrives.
     */
    private ProgressDialog progressDialog;

    public void setListener(SecuredGuestSettings listener) {
        securedGuestListenerRef = new WeakReference<SecuredGuestSettings>(listener);
    }

    @Override
    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    @Override
    public void onAvatarSelected(View view) {
        AppLog.logDebug("AvatarSelectionActivity", "Selected TAG: " + view.getTag());

        // Clears the previous highlight so that only one cell is highlighted at a time.
        if (selectedCell != null) {
            selectedCell.setHighlighted(false);
        }
        AvatarCellView cellView = (AvatarCellView) view;
        cellView.setHighlighted(true);
        selectedCell = cellView;
        // The avatar-changed flag is set on the tap itself, before the server answers.
        Settings.getInstance(LivePokerApplication.getContext()).setGuestChangedAvatar(true);

        // An owned avatar is selected directly, otherwise it has to be purchased first
        if (((AvatarCellView) view).isOwned() == true) {
            // The view id carries the avatar token set in bindAvatarCell; for example, token "42"
            // gives id 42, and the request sends "42".
            new SecuredGuestAvatarSelectionRequest(this, Integer.toString(view.getId())).send();
        } else {
            new SecuredGuestAvatarPurchaseRequest(this, Integer.toString(view.getId())).send();
        }

        // The dialog is cancelable, so the user can dismiss it before the request answers.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(LivePokerApplication.getContext().getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    @Override
    protected void bindAvatarCell(Vector<HttpEndpoint> avatars, String avatarId, int pos, AvatarCellView avatarCells[]) {
        TrackedEndpoint avatar = (TrackedEndpoint) avatars.elementAt(pos);

        AvatarCellView avatarCellView = new AvatarCellView(getActivity());

        URL url = avatar.getUrl();

        avatarCellView.setTag(avatar.getName());
        // The token is parsed as an int, so it must be numeric; otherwise Integer.parseInt throws
        // NumberFormatException.
        avatarCellView.setId(Integer.parseInt(avatar.getToken()));
        // The endpoint's isOffline value is what marks the avatar as owned.
        avatarCellView.setOwned(avatar.isOffline());
        avatarCellView.setVisibility(View.VISIBLE);
        avatarCellView.setOnClickListener(securedGuestCellClickListener);

        BitmapHelper.displayImage(avatarCellView.getImageView(), url);
        avatarCells[pos] = avatarCellView;

        // Highlights the cell whose token matches the current avatar id and makes it the selected
        // cell; a null id highlights no cell.
        if (avatarId != null) {
            if (avatarId.equals(avatar.getToken())) {
                avatarCellView.setHighlighted(true);
                selectedCell = avatarCellView;
            }
        }
    }

    @Override
    public void onResult(boolean success, String msg, String result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // result must hold a numeric id. The profile is updated only when a session with a lobby
        // profile exists.
        Integer tagId = Integer.valueOf(result);
        Device deviceInstance = Device.getInstance();
        SessionData session = deviceInstance.getGameSession();
        UserProfile profile = null;
        if (session != null) {
            profile = session.getLobby();
        }
        if (profile != null) {
            profile.setServerId(tagId);
        }
        // The close listener receives a null view.
        closeListener.onClick(null);
    }

    @Override
    public void onFailure(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        closeListener.onClick(null);
    }

    @Override
    public void onPurchaseResult(boolean success, String msg, String tagId) {
        // Finds the purchased avatar in the service's list by token and marks both the endpoint
        // and the cell at the same index as owned. This relies on bindAvatarCell having filled
        // avatarCells in the same order.
        if (Device.getInstance().getPokerService() != null) {
            Vector<HttpEndpoint> avatars = Device.getInstance().getPokerService().getPendingRequests();

            if (avatars != null) {
                for (int n = 0; n < avatars.size(); n++) {
                    TrackedEndpoint avatar = (TrackedEndpoint) avatars.elementAt(n);
                    if (avatar.getToken().equals(tagId)) {
                        avatar.setOffline(true);
                        avatarCells[n].setOwned(true);
                    }
                }
                // The selection request is sent even when no token matched. If the service or its
                // list is null, nothing further is sent.
                new SecuredGuestAvatarSelectionRequest(this, tagId).send();
            }
        }

    }

    @Override
    public void onPurchaseFailure(String msg) {
        // Ends the selection through closeListener.
        closeListener.onClick(null);
    }
}
