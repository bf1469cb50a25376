/*
 * Passes itself and its three fields, in order, to the games client's a. The field values are read
 * when a runs.
 */
package unnamed;

class LoadLeaderboardMetadataForAccountOp extends LeaderboardMetadataResultFactory {
    
    String arg1 = null;
    String arg2 = null;
    boolean arg3 = false;

    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.a(this, this.arg1, this.arg2, this.arg3);
    }
}
