/*
 * Sends itself, a flag and a Bundle to the games client's a. Through StatusResultFactory, the
 * result is the Status itself.
 */
package unnamed;

import android.os.Bundle;

class SetContactSettingsBundleOp extends StatusResultFactory {
    
    boolean arg1 = false;
    Bundle arg2 = null;
    
    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.a(this, this.arg1, this.arg2);
    }

    protected SetContactSettingsBundleOp() {
    }
}
