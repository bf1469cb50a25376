/*
 * Sends itself, two strings, three ints and a flag to the games client's b. The fields are read
 * when a runs.
 */
package unnamed;

class LoadScoresForAccountOp extends ScoresResultFactory {
    
    String arg1 = null;
    String arg2 = null;
    int arg3;
    int arg4;
    int arg5;
    boolean arg6 = false;

    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.b(this, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6);
    }
}
