/*
 * Carries the sort order from InvitationsImpl. When a runs, it hands itself and that value to the
 * games client's a, and the inherited factory supplies an InvitationsResultHolder as the result.
 */
package unnamed;

class LoadInvitationsOp extends InvitationsResultFactory {
    
    final InvitationsImpl ownerImpl;
    
    final int invitationSortOrder;

    LoadInvitationsOp(InvitationsImpl invitationsImpl, int invitationSortOrder) {
        super();
        this.ownerImpl = invitationsImpl;
        this.invitationSortOrder = invitationSortOrder;
    }

    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.a(this, this.invitationSortOrder);
    }
}
