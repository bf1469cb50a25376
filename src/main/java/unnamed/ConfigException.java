/*
 * Another unchecked game exception subtype; building one, from a message or a cause, logs it.
 */
package unnamed;

public class ConfigException extends LivePokerException {

    private static final long serialVersionUID = 7503552248888179910L;

    public ConfigException(Throwable ex) {
        super(ex);
    }

    public ConfigException(String message) {
        super(message);
    }
}
