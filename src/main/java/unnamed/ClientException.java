/*
 * Subtype of the game's unchecked exception; either constructor gets the entry logged by the base
 * class.
 */
package unnamed;

public class ClientException extends LivePokerException {

    private static final long serialVersionUID = -6209411949663663828L;

    public ClientException(Throwable ex) {
        super(ex);
    }

    public ClientException(String message) {
        super(message);
    }
}
