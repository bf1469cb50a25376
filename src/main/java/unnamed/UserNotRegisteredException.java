/*
 * No added state: each constructor hands its cause or its message to LivePokerException.
 */
package unnamed;

public class UserNotRegisteredException extends LivePokerException {

    public UserNotRegisteredException(Throwable ex) {
        super(ex);
    }

    public UserNotRegisteredException(String message) {
        super(message);
    }
}
