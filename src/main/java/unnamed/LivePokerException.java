/*
 * Base unchecked exception for the game that writes an error log entry in its constructor, so
 * every instance, including every subclass instance, is logged even if it is never thrown.
 */
package unnamed;

import com.meldelix.livepoker.util.AppLog;

public class LivePokerException extends RuntimeException {

    private static final long serialVersionUID = 4358380751636257836L;
    private static final String TAG = "LivePokerBaseException";

    public LivePokerException(Throwable ex) {
        super(ex);
        AppLog.logError(TAG, "An error has arised", ex);
    }

    public LivePokerException(String message) {
        super(message);
        AppLog.logError(TAG, message);
    }
}
