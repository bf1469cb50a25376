/*
 * Robolectric tests for ChipGiftingPreferences. Send-all is available until it is recorded, and
 * the recorded count can be read back through getInstance. isDayElapsed treats a key with no
 * timestamp as elapsed and otherwise compares the stored time against one day.
 */
package com.meldelix.livepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ChipGiftingPreferencesTest
{
    @Test
    public void sendAllIsOfferedOncePerDay()
    {
        Context context = RuntimeEnvironment.getApplication();
        ChipGiftingPreferences prefs = ChipGiftingPreferences.getInstance(context);
        assertTrue(prefs.isSendAllAvailable());

        prefs.recordSendAll(7);
        assertFalse(prefs.isSendAllAvailable());
        assertEquals(7, ChipGiftingPreferences.getInstance(context).getSendAllCount());
    }

    @Test
    public void dayElapsedOnlyAfterMoreThanADay()
    {
        ChipGiftingPreferences prefs = ChipGiftingPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isDayElapsed("never"));

        // 23 hours ago must not count as a day and 25 hours ago must, which brackets the boundary
        // without testing it exactly.
        prefs.setKeyTimestamp("recent", new Date(System.currentTimeMillis() - 23 * 3600000L));
        assertFalse(prefs.isDayElapsed("recent"));

        prefs.setKeyTimestamp("old", new Date(System.currentTimeMillis() - 25 * 3600000L));
        assertTrue(prefs.isDayElapsed("old"));
    }
}
