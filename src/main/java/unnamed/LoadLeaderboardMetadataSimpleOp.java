/*
 * Passes itself, a string and a flag to the games client's c. The fields are read at that moment.
 */
package unnamed;

class LoadLeaderboardMetadataSimpleOp extends LeaderboardMetadataResultFactory {
    
    String arg1 = null;
    boolean arg2 = false;

    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.c(this, this.arg1, this.arg2);
    }
}
