/*
 * Adds no state; both constructors pass a cause or message to LivePokerException.
 */
package unnamed;

public class ConnectionFailedException extends LivePokerException {

    public ConnectionFailedException(Throwable ex) {
        super(ex);
    }

    public ConnectionFailedException(String message) {
        super(message);
    }
}
