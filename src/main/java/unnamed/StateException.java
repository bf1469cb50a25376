/*
 * Unchecked game exception subtype; either constructor hands off to the base class, which logs it.
 */
package unnamed;

public class StateException extends LivePokerException {

    private static final long serialVersionUID = -209421215869232751L;

    public StateException(Throwable ex) {
        super(ex);
    }

    public StateException(String message) {
        super(message);
    }
}
