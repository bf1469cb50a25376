/*
 * Wraps a cause only; creating it logs through the base class.
 */
package unnamed;

public class TimeoutException extends LivePokerException {

    private static final long serialVersionUID = -8223991088538493497L;

    public TimeoutException(Throwable ex) {
        super(ex);
    }
}
