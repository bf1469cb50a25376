/*
 * Passes itself, a string and an int to the games client's e.
 */
package unnamed;

class StringIntOperation extends InvitationsResultFactory {
    
    String arg1 = null;
    int arg2;
    
    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.e(this, this.arg1, this.arg2);
    }
}
