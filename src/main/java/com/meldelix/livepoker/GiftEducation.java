/*
 * Decides which stage of the gift-education message to show and whether a fast-education pop-up is
 * due, using dates and counters kept in Settings. updateEducationLevel advances and saves the
 * stage, and getLevelMessage then returns the matching string. wasShownRecently and
 * shouldShowForExperiment both measure the time since the fast-education day.
 */
package com.meldelix.livepoker;

import android.content.Context;

import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import java.util.Date;

public class GiftEducation
{
    private static final String TAG = "Education";
    private Settings settings;

    private static final long ONE_DAY_MILLIS = 24
            * 3600000;

    private int level;

    public GiftEducation(Context context)
    {
        settings = Settings.getInstance(context);
        level = 0;
    }

    public boolean updateEducationLevel()
    {
        boolean result = true;

        int lastLevel = settings.getGiftsEducateLevel();
        long firstDay = settings.getGiftsEducateDay();
        long currentDay = new Date().getTime() - firstDay;

        level = lastLevel;

        // Branches are tested in order, so a long gap can skip a stage: a stored level 1 becomes 3
        // after 7 days, becomes 2 after 4 days, and after 1 day stays 1 and returns false. A
        // stored level of 3 or more always returns false.
        if (lastLevel <= 0)
        {
            level = 1;
        }
        else if (currentDay >= 6 * ONE_DAY_MILLIS && lastLevel <= 2)
        {
            level = 3;
        }
        else if (currentDay >= 3 * ONE_DAY_MILLIS && lastLevel <= 1)
        {
            level = 2;
        }
        else
        {
            AppLog.logDebug(TAG, "Not launching gift education pop-up.");
            // level already holds the stored level here, so getLevelMessage still returns that
            // stage's text.
            return false;
        }

        settings.setGiftsEducateLevel(level);
        settings.save();

        return result;
    }

    public String getLevelMessage()
    {
        // Level 0, which is the value before updateEducationLevel runs, or any level above 3
        // yields the empty string.
        String message = "";

        switch (level)
        {
        case 1:
            message = LivePokerApplication.getContext().getString(
                    R.string.GiftEducation_Level1_Message);
            break;

        case 2:
            message = LivePokerApplication.getContext().getString(
                    R.string.GiftEducation_Level2_Message);
            break;

        case 3:
            message = LivePokerApplication.getContext().getString(
                    R.string.GiftEducation_Level3_Message);
            break;
        }

        return message;
    }

    public boolean wasShownRecently()
    {
        // recently means within the last two weeks
        long fastEducateDay = settings.getFastEducateDay();
        long currentDay = new Date().getTime() - fastEducateDay;
        if (currentDay < 14 * ONE_DAY_MILLIS)
        {
            // within 14 days
            return true;
        }
        return false;
    }

    public boolean shouldShowForExperiment()
    {
        boolean shouldShow = false;

        // Number of times the tournament lobby was seen.
        int sessionCount = settings.getFastTourneyLobbySessionCount();

        long fastEducateDay = settings.getFastEducateDay();
        long currentDay = new Date().getTime() - fastEducateDay;

        // User is in the experiment, this is every 8th lobby visit and
        // the fast education day is at most 15 days ago.
        if (ExperimentManager.shouldShowExperiment() && (sessionCount % 8 == 0)
                && (currentDay <= 15 * ONE_DAY_MILLIS))
        {
            shouldShow = true;
        }

        // Update the session counter.
        ++sessionCount;
        // The counter is checked before it is increased, so visits counted 0, 8, 16 and so on
        // qualify, and it advances whether or not the pop-up is shown.
        settings.setFastTourneyLobbySessionCount(sessionCount);

        return shouldShow;
    }
}
