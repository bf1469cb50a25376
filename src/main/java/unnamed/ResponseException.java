/*
 * Both constructors just pass a cause or message to LivePokerException.
 */
package unnamed;

public class ResponseException extends LivePokerException {

    public ResponseException(Throwable ex) {
        super(ex);
    }

    public ResponseException(String message) {
        super(message);
    }
}
