/*
 * Stores in private shared preferences when the user last sent chips to all friends and how many
 * friends that covered, plus timestamps under any key, and answers whether a day has passed since
 * them. getInstance must be called before any other method, because it binds the shared singleton
 * to a context and opens the preferences. Until then the send-all methods return defaults or write
 * nothing, because preferences is still null.
 */
package com.meldelix.livepoker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class ChipGiftingPreferences
{

    private static final String PREFS_NAME = "ChipGiftingPreferences";
    private static final String TIMESTAMP_KEY = "sendall_timestamp";
    private static final String COUNT_KEY = "sendall_count";
    private static final long ONE_DAY_MILLIS = 24
            * 3600000;
    private static SharedPreferences preferences;
    private static ChipGiftingPreferences instance = new ChipGiftingPreferences();
    private Context context;

    private ChipGiftingPreferences()
    {
    }

    /**
     * The preferences handle is static and reopened on every call, so every holder of the
     * singleton reads and writes through whichever context was passed last.
     */
    public static final ChipGiftingPreferences getInstance(Context context)
    {
        instance.setContext(context);
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return instance;
    }

    public void setKeyTimestamp(String key, Date date)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, date.getTime());
        editor.commit();
    }

    public boolean isDayElapsed(String key)
    {
        boolean result = true;
        Date now = new Date();
        // A missing key reads as -1, which counts as elapsed. Otherwise exactly 86,400,000 ms
        // since the stored time still returns false, because the test below uses <=.
        long dateLong = preferences.getLong(key, -1);

        if (dateLong != -1)
        {
            Date date = new Date(dateLong);
            if (now.getTime() - date.getTime() <= ONE_DAY_MILLIS)
                result = false;
        }

        return result;
    }

    // Return whether the user is eligible for sending all gifts.
    public boolean isSendAllAvailable()
    {
        if (preferences != null)
        {
            Date now = new Date();
            // With no timestamp stored, the default 0 is the epoch, so the difference is far above
            // a day and send-all is offered.
            long dateLong = preferences.getLong(TIMESTAMP_KEY, 0);

            Date date = new Date(dateLong);

            if (now.getTime() - date.getTime() > ONE_DAY_MILLIS)
                return true;
        }

        return false;
    }

    // Get the number of friends from the last sending all.
    public int getSendAllCount()
    {
        int count = 0;

        if (preferences != null)
        {
            count = preferences.getInt(COUNT_KEY, 0);
        }

        return count;
    }

    // Record the fact that the user has sent all and how many friends he has.
    public void recordSendAll(int totalFriends)
    {
        if (preferences != null)
        {
            Date now = new Date();

            // The timestamp and the friend count go into one editor and are committed together.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(TIMESTAMP_KEY, now.getTime());
            editor.putInt(COUNT_KEY, totalFriends);
            editor.commit();
        }
    }

    public Context getContext()
    {
        return this.context;
    }

    public SharedPreferences getPreferences()
    {
        return preferences;
    }

    public void setContext(Context atxt)
    {
        this.context = atxt;
    }

}
