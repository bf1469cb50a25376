/*
 * Receives a secured guest auth result: the guest, an error, or upgrade dialog info.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.zlib.DialogInfo;

public interface GetSecuredGuestAuthRequestListener {
    void onSuccess(SecuredGuest guest);

    void onFailure(String message);

    void onUpgradeReceived(DialogInfo info);
}
