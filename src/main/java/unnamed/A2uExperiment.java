/*
 * Persists one boolean flag in the private ExperimentCache preferences under the key a2u, using
 * the application-wide context. It reads false until setA2uEnabled has stored a value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.LivePokerApplication;

public class A2uExperiment
{
    private static final String PREFS_NAME = "ExperimentCache";
    private static final String A2U_KEY = "a2u";

    public A2uExperiment()
    {
    }

    public static boolean isA2uEnabled()
    {
        return LivePokerApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(A2U_KEY, false);
    }

    public static void setA2uEnabled(boolean value)
    {
        SharedPreferences prefs = LivePokerApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(A2U_KEY, value);
        // commit writes synchronously and returns only once the value is stored, so a read right
        // after this call sees the new value.
        editor.commit();
    }
}
