/*
 * Decides when to ask the user to add a home-screen shortcut, and installs the shortcut through
 * the launcher broadcast. Each construction counts one session in Settings. shouldShowPrompt then
 * checks the experiment variant, whether a shortcut already exists, how often the prompt was
 * closed and the session count. recordPromptResult stores the user's answer and, on acceptance,
 * replaces the shortcut with one that carries the variant.
 */
package com.meldelix.livepoker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.LoadingActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

public class HomeShortcutPrompt
{
    private static final String TAG = "HomeShortCut";
    private Context context = null;

    public HomeShortcutPrompt(Context context)
    {
        this.context = context;
        // Every new instance adds one session and saves immediately, so the count rises once per
        // construction, not once per shouldShowPrompt call.
        Settings.getInstance(this.context).setHomeShortCutSessionCount(
                Settings.getInstance(this.context).getHomeShortCutSessionCount() + 1);
        Settings.getInstance(this.context).save();
    }

    public boolean shouldShowPrompt()
    {
        AppLog.logDebug(TAG, "Experiment Variant: " + ExperimentManager.getInstance().getIncentivizedShortcut());
        AppLog.logDebug(TAG, "Close Count: "
                + Settings.getInstance(this.context).getHomeShortCutCloseCount());
        // Variants below 3 are treated as outside the experiment, so those users are never
        // prompted.
        if (ExperimentManager.getInstance().getIncentivizedShortcut() < 3)
        {
            // Do nothing user is not in the experiment.
            AppLog.logInfo(TAG, "Not launching the homeShortCut prompt because you aren't in the experiment.");
            return false;
        }
        else if (Settings.getInstance(this.context).isHomeShortCutAlreadyCreated())
        {
            // Do nothing user is already accepted the homescreen shortcut.
            AppLog.logInfo(TAG, "Not launching the homeShortCut prompt because user has already added the shortcut.");
            return false;
        }
        else if (Settings.getInstance(this.context).getHomeShortCutCloseCount() >= 3)
        {
            // Do nothing when user cancelled 3 previous prompts
            AppLog.logInfo(TAG, "Not launching the homeShortCut prompt because user has cancelled too many times.");
            return false;
        }
        else
        {
            int sessionCount = Settings.getInstance(this.context).getHomeShortCutSessionCount();
            AppLog.logDebug(TAG, "Session Count: " + sessionCount);
            // Only a count of exactly 2 or at least 6 reaches the prompt. Trace: session 1 no,
            // session 2 yes and reset to 2, then 3, 4 and 5 no, and 6 yes and reset to 2 again.
            // After the first prompt, it therefore recurs every fourth session.
            if (sessionCount < 2)
            {
                AppLog.logInfo(TAG, "Not launching the homeShortCut prompt because user not reach the 2 sessions limit.");
                return false;
            }
            else if (sessionCount > 2 && sessionCount < 6)
            {
                AppLog.logInfo(TAG, "Not launching the homeShortCut prompt because user has less than 4 sessions.");
                return false;
            }
            else
            {
                AppLog.logDebug(TAG, "Launching the homeShortCut prompt.");

                // Reset the homeshortcutsessioncount
                Settings.getInstance(this.context).setHomeShortCutSessionCount(2);
                Settings.getInstance(this.context).save();

                return true;
            }
        }
    }

    public void recordPromptResult(boolean result)
    {
        // A true result counts as one close, and three closes stop all later prompts. A false
        // result marks the shortcut as created, which also stops prompts, and then installs the
        // shortcut.
        if (result)
        {
            // User rejected prompt, increment counter
            Settings.getInstance(this.context).setHomeShortCutCloseCount(
                    Settings.getInstance(this.context).getHomeShortCutCloseCount() + 1);
            Settings.getInstance(this.context).save();
        }
        else
        {
            // user accepted homescreen shortcut, record in preferences that
            // we've created shortcut
            Settings.getInstance(this.context).setHomeShortCutAlreadyCreated(true);
            Settings.getInstance(this.context).save();
            // The current variant is passed on so that it is stored in the shortcut's launch
            // intent.
            installShortcut(ExperimentManager.getInstance().getIncentivizedShortcut());
        }
    }

    private void installShortcut(int value)
    {
        //remove the shortcut to avoid duplication
        removeShortcut();

        // The launch intent opens LoadingActivity in a new or reset task, the same target that
        // removeShortcut names.
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName(this.context.getPackageName(), LoadingActivity.class.getName());
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        //send the version of the experiment
        shortcutIntent.putExtra("INCENTIVIZED_LAUNCH", value);

        // The outer intent is the launcher's install broadcast. It labels the shortcut with the
        // app name, gives it the app icon resource, and passes duplicate=false.
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(context, R.drawable.meldelix_poker_appicon));
        intent.putExtra("duplicate", false);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(intent);
    }

    private void removeShortcut()
    {
        // The uninstall broadcast identifies the shortcut by the app-name label and a launch
        // intent for LoadingActivity; unlike the install intent, it carries no INCENTIVIZED_LAUNCH
        // extra.
        Intent shortcutIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));
        ComponentName comp = new ComponentName(context.getPackageName(), LoadingActivity.class.getName());
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN)
                .setComponent(comp).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED).addCategory(Intent.CATEGORY_LAUNCHER));
        this.context.sendBroadcast(shortcutIntent);
    }
}
