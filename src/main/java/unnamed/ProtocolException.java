/*
 * Unchecked game exception subtype; each constructor logs the message or cause through the base
 * class.
 */
package unnamed;

public class ProtocolException extends LivePokerException {

    private static final long serialVersionUID = 7380304920871019115L;

    public ProtocolException(Throwable ex) {
        super(ex);
    }

    public ProtocolException(String message) {
        super(message);
    }
}
