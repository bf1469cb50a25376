/*
 * Unchecked game exception subtype; creating it from a message or a cause logs it through the base
 * class.
 */
package unnamed;

public class ResourceException extends LivePokerException {

    private static final long serialVersionUID = -2734181254062132903L;

    public ResourceException(Throwable ex) {
        super(ex);
    }

    public ResourceException(String message) {
        super(message);
    }
}
