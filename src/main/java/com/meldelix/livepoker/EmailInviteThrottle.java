package com.meldelix.livepoker;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.application.Device;

import java.util.Map;

/*
 * Class to track who and when we sent email. 
 * This class is NOT thread safe. Access it from the UI thread only. 
 */
public class EmailInviteThrottle
{

    private static final String FRIENDS_PREFS_PREFIX = "FriendsEmail";
    private static final String SMS_PREFS_PREFIX = "SMSEmail";

    private static EmailInviteThrottle instance = null;
    private static String userId = "";

    /**
     * 16 hours in milliseconds: 16 * 3600 * 1000 = 57,600,000, which fits in an int.
     */
    private static final int THROTTLE_MILLIS = 16 * 3600 * 1000;
    private SharedPreferences friendsPrefs;
    private SharedPreferences smsPrefs;
    private Map<String, Long> friendsSentTimes;
    private Map<String, Long> smsSentTimes;

    /**
     * Rebuilds the instance whenever the current user's zid differs from the one it was built for,
     * so each user has separate preference files.
     */
    public static final EmailInviteThrottle getInstance(Context context)
    {
        if (instance == null)
            instance = new EmailInviteThrottle(context);
        else
        {
            boolean sameUser = false;
            // The part after the first colon of the qualified zid identifies the user. A zid
            // without a colon throws ArrayIndexOutOfBoundsException.
            sameUser = userId
                    .equals(Device.getInstance().getGameSession().getLobby().getServerKey()
                            .split(":")[1]);
            if (!sameUser)
                instance = new EmailInviteThrottle(context);
        }

        return instance;
    }

    private EmailInviteThrottle(Context context)
    {
        // recover the user data
        userId = Device.getInstance().getGameSession().getLobby().getServerKey()
                .split(":")[1];
        friendsPrefs = context.getSharedPreferences(FRIENDS_PREFS_PREFIX
                + userId, Context.MODE_PRIVATE);
        smsPrefs = context.getSharedPreferences(SMS_PREFS_PREFIX + userId,
                Context.MODE_PRIVATE);

        friendsSentTimes = (Map<String, Long>) friendsPrefs.getAll();
        smsSentTimes = (Map<String, Long>) smsPrefs.getAll();
    }

    // persist the data
    public void save()
    {
        // store the friends data
        SharedPreferences.Editor friendEd = friendsPrefs.edit();
        // Each file is cleared and rewritten from memory, so entries dropped from the map, such as
        // expired ones, vanish from storage.
        friendEd.clear();

        if (friendsSentTimes != null)
        {
            for (Map.Entry<String, Long> entry : friendsSentTimes.entrySet())
            {
                friendEd.putLong(entry.getKey().toString(), entry.getValue());
            }
            // Nothing is committed when the map is null, so the clear is not applied either.
            friendEd.commit();
        }

        // store the sms data
        SharedPreferences.Editor smsEd = smsPrefs.edit();
        smsEd.clear();

        if (smsSentTimes != null)
        {
            for (Map.Entry<String, Long> entry : smsSentTimes.entrySet())
            {
                smsEd.putLong(entry.getKey().toString(), entry.getValue());
            }
            smsEd.commit();
        }
    }

    // Record that we have attempted to email this friend with their zid, store
    // in memory.
    public void recordFriendEmail(String friend)
    {
        // Stored in memory only until save runs. Recording again restarts the 16-hour window.
        friendsSentTimes.put(friend, System.currentTimeMillis());
    }

    // Returns true if the friend has already been recorded as sent an email
    // recently
    public boolean wasFriendEmailRecent(String zid)
    {
        // Recent means sent less than 16 hours ago. An expired entry is removed from memory during
        // this check.
        if (friendsSentTimes != null && !friendsSentTimes.isEmpty())
        {
            Long timeSent = friendsSentTimes.get(zid);
            if (timeSent != null)
            {
                if (timeSent + THROTTLE_MILLIS > System.currentTimeMillis())
                    return true;
                else
                    // remove since it has expired
                    friendsSentTimes.remove(zid);
            }
        }
        return false;
    }

    // Record that we have attempted to SMS this phone number.
    public void recordSmsEmail(String phoneNumber)
    {
        // Same rules as friend emails, keyed by phone number.
        smsSentTimes.put(phoneNumber, System.currentTimeMillis());
    }

    // Returns true if the phone number has already been recorded as
    // sent an SMS recently
    public boolean wasSmsRecent(String phoneNumber)
    {
        if (smsSentTimes != null && !smsSentTimes.isEmpty())
        {
            Long timeSent = smsSentTimes.get(phoneNumber);
            if (timeSent != null)
            {
                if (timeSent + THROTTLE_MILLIS > System.currentTimeMillis())
                    return true;
                else
                    // remove since it has expired
                    smsSentTimes.remove(phoneNumber);
            }
        }
        return false;
    }

}
