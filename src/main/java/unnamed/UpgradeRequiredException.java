/*
 * Adds no state; each constructor passes its cause or message to LivePokerException.
 */
package unnamed;

public class UpgradeRequiredException extends LivePokerException {

    public UpgradeRequiredException(Throwable ex) {
        super(ex);
    }

    public UpgradeRequiredException(String message) {
        super(message);
    }
}
