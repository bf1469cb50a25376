/*
 * Invitations entry points. The intent, listener and b calls each go through d.a(client).
 * Invitation loads instead build a LoadInvitationsOp, pass it to the client's a method and return
 * the PendingResult it yields.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.Invitations$LoadInvitationsResult;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

public final class InvitationsImpl implements Invitations {
    
    @Override
    public Intent a(GoogleApiClient apiClient) {
        return com.google.android.gms.games.d.a(apiClient).h();
    }

    @Override
    public PendingResult<Invitations$LoadInvitationsResult> a(GoogleApiClient client, int invitationSortOrder) {
        // The sort order is copied into the op, which passes it on from its own a method.
        return client.a(new LoadInvitationsOp(this, invitationSortOrder));
    }

    @Override
    public void a(GoogleApiClient client, OnInvitationReceivedListener listener) {
        com.google.android.gms.games.d.a(client).a(listener);
    }

    @Override
    public void b(GoogleApiClient client) {
        com.google.android.gms.games.d.a(client).i();
    }

    @Override
    public PendingResult<Invitations$LoadInvitationsResult> c(GoogleApiClient client) {
        // Uses sort order 0 and otherwise follows the same path as the two-argument overload.
        return this.a(client, 0);
    }
}
