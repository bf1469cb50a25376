/*
 * Passes itself and a string to the games client's o.
 */
package unnamed;

class StringOperation extends InvitationsResultFactory {
    
    String arg1 = null;
    
    @Override
    protected void a(com.google.android.gms.games.internal.c gamesClient) {
        gamesClient.o(this, this.arg1);
    }
}
