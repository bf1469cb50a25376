/*
 * Hands only itself to the games client's f. Everything else is inherited from
 * InboxCountResultBase.
 */
package unnamed;

class LoadSettingsOp extends InboxCountResultBase {
    
    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.f(this);
    }

    protected LoadSettingsOp() {
    }
}
