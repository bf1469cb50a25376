/*
 * Unchecked game exception subtype; each instance is logged by the base constructor when created.
 */
package unnamed;

public class ServerException extends LivePokerException {

    private static final long serialVersionUID = -4845567814003111105L;

    public ServerException(Throwable ex) {
        super(ex);
    }

    public ServerException(String message) {
        super(message);
    }
}
