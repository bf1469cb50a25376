/*
 * Adds no state; both constructors forward a cause or message to LivePokerException.
 */
package unnamed;

public class ServerAuthErrorException extends LivePokerException {

    public ServerAuthErrorException(Throwable ex) {
        super(ex);
    }

    public ServerAuthErrorException(String message) {
        super(message);
    }
}
