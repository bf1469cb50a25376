/*
 * Adds no state; both constructors hand a cause or message to LivePokerException.
 */
package unnamed;

public class ServerAuthFailedException extends LivePokerException {

    public ServerAuthFailedException(Throwable ex) {
        super(ex);
    }

    public ServerAuthFailedException(String message) {
        super(message);
    }
}
