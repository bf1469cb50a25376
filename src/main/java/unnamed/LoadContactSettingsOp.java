/*
 * Passes only itself to the games client's e. Its result is a ContactSettingLoadResultHolder from
 * the inherited factory.
 */
package unnamed;

class LoadContactSettingsOp extends ContactSettingLoadResultFactory {
    
    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.e(this);
    }

    protected LoadContactSettingsOp() {
    }
}
