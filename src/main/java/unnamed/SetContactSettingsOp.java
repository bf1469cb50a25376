/*
 * Passes itself and one flag to the games client's h. The flag is read when a runs.
 */
package unnamed;

class SetContactSettingsOp extends ContactSettingLoadResultFactory {
    
    boolean arg1 = false;

    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.h(this, this.arg1);
    }

    protected SetContactSettingsOp() {
    }
}
