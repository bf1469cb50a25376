/*
 * Singleton holding one restriction flag, whether alcohol content is enabled, kept in memory and
 * persisted in private shared preferences.
 */
package com.meldelix.livepoker;

import android.content.Context;
import android.content.SharedPreferences;

public class FacebookRestrictions
{
    private static final String PREFS_NAME = "FBRestrictions";
    private static final String ALCOHOL_KEY = "alcohol";
    private static FacebookRestrictions instance = new FacebookRestrictions();

    private SharedPreferences preferences;
    private boolean alcoholEnabled;

    private FacebookRestrictions()
    {

    }

    public static final FacebookRestrictions getInstance()
    {
        return instance;
    }

    /**
     * Must run before save, which uses the preferences opened here; when nothing is stored, the
     * flag starts as true.
     */
    public void load(Context context)
    {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        alcoholEnabled = preferences.getBoolean(ALCOHOL_KEY, true);
    }

    public void save()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ALCOHOL_KEY, alcoholEnabled);
        editor.commit();
    }

    public boolean isAlcoholEnabled()
    {
        return alcoholEnabled;
    }

    /**
     * Changes only the in-memory flag; it reaches storage when save is called.
     */
    public void setAlcoholEnabled(boolean enabled)
    {
        alcoholEnabled = enabled;
    }
}
