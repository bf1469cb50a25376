/*
 * Static facade for game sound effects that delegates to one shared instance, which init creates
 * as a MediaPlayerSoundManager. Each public static call first checks that init has run. Play calls
 * also check that sound is enabled both here and in Settings, then call a protected do-method that
 * the subclass overrides. The base do-methods play through a SoundPool keyed by raw resource id;
 * the pause, resume and stop-all hooks do nothing in the base. Play calls return 0 when nothing is
 * played.
 */
package com.meldelix.livepoker.application;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages sounds used in the game.
 *
 */
public class SoundManager
{
    private static final String TAG = "SoundManager";
    
    public static final boolean ENABLED = true;
    private static SoundManager instance = null;
    private static boolean loaded = false;
    private static boolean enabled = true;
    
    private Map<Integer, Integer> soundIds;
    private SoundPool soundPool;
    protected Context context;
    
    public static void init(Context context)
    {
    	if (instance == null) 
    	{
    		instance = new MediaPlayerSoundManager();
    		// Setting loaded here makes the check below skip loadSounds. MediaPlayerSoundManager's
    		// loadSounds is empty in any case.
    		loaded = true;
    	}
    	// Replaced on every call, so the instance uses the context of the most recent init.
    	instance.context = context;
    	
    	if (!loaded)
    		instance.loadSounds();
    }
    
    /**
     * Creates the map from resource id to SoundPool id, or clears it if it exists. Creates a
     * SoundPool on first use, then loads each sound and sets loaded.
     */
    protected void loadSounds()
    {
    	if (soundIds == null)
    		soundIds = new HashMap<Integer, Integer>();
    	else
    		soundIds.clear();
    	
    	if (soundPool == null)
    		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0); 
    	
        AppLog.logInfo(TAG, "Loading sounds");
        loadSound(R.raw.betting_wheel_appear);
        loadSound(R.raw.betting_wheel_disappear);
        loadSound(R.raw.betting_wheel_tick);
        loadSound(R.raw.button_click);
        loadSound(R.raw.button_raise_click);
        loadSound(R.raw.card_deal_1);
        loadSound(R.raw.card_deal_2);
        loadSound(R.raw.card_deal_3);
        loadSound(R.raw.card_deal_4);
        loadSound(R.raw.card_deal_5);
        loadSound(R.raw.chat_text_appear);
        loadSound(R.raw.checking_knock);
        loadSound(R.raw.chips_moving_to_winner);
        loadSound(R.raw.chips_on_table);
        loadSound(R.raw.crowd_suspense);
        loadSound(R.raw.crowd_sympathetic);
        loadSound(R.raw.daily_bonus);
        loadSound(R.raw.deal_card);
        loadSound(R.raw.fold_swoosh);
        loadSound(R.raw.player_bing);
        loadSound(R.raw.player_menu_appear);
        loadSound(R.raw.player_menu_disappear);
        loadSound(R.raw.screen_appear);
        loadSound(R.raw.screen_disappear);
        loadSound(R.raw.sparkle_audio);
        loadSound(R.raw.tick_tock_loop);
        loadSound(R.raw.winner_applause);
        
        // Slots/HiLo sounds
        loadSound(R.raw.hilo_correct);
        loadSound(R.raw.hilo_incorrect);
        loadSound(R.raw.hilo_jackpot);
        loadSound(R.raw.reel_spin_loop);
        loadSound(R.raw.reel_stop_tone_01);
        loadSound(R.raw.reel_stop_tone_02);
        loadSound(R.raw.reel_stop_tone_03);
        loadSound(R.raw.slots_lever_pull);
        loadSound(R.raw.slots_win);
        
        AppLog.logInfo(TAG, "Sounds loaded");
        loaded = true;
    }
    
    private void loadSound(int resourceId)
    {
        // SoundPool.load returns an id at once while the sound loads asynchronously. The id is
        // kept under the resource id for doPlayRepeat.
        Integer soundId = soundPool.load(context, resourceId, 1);
        AppLog.logDebug(TAG, "Loaded sound " + resourceId + " sound id " + soundId);
        soundIds.put(resourceId, soundId);
    }

    public static int playOnce(Context context, int resourceId)
    {
    	// A loop count of 0 means the sound plays once with no repeats.
    	return playRepeat(context, resourceId, 0);
    }
    
    public static int playRepeat(Context context, int resourceId, int loop)
    {
		int soundId = 0;
		// Plays nothing and returns 0 if sound is turned off here or in Settings, or if init has
		// not run.
		if (enabled && Settings.getInstance(context).isSoundFxEnabled() && instance != null) {
			soundId = instance.doPlayRepeat(context, resourceId, loop);
		}
		return soundId;
    }
    
    public static int playLooped(Context context, int resId, boolean loop) {
    	
		int soundId = 0;
		if (enabled && Settings.getInstance(context).isSoundFxEnabled() && instance != null) {
			soundId = instance.doPlayLooped(context, resId, loop);
		}
		return soundId;
    }
    
    protected int doPlayLooped(Context context, int resId, boolean loop) {
    	return 0;
    }
    
    /**
     * The id is whatever the play call returned: a SoundPool stream id in the base class, a
     * resource id in MediaPlayerSoundManager.
     */
    public static void stopSound(int soundId) {
    	if (instance != null) 
			instance.doStop(soundId);
    }

    /**
     * Looks up the SoundPool id for the resource. An unknown resource id is logged and 0 is
     * returned, as is the case where loadSounds never ran.
     */
    protected int doPlayRepeat(Context context, int resourceId, int loop)
    {
        int streamId = 0;

        if (soundIds != null && soundPool != null) {
	        Integer soundId = soundIds.get(resourceId);
	        if (soundId == null)
	        {
	            AppLog.logError(TAG, "Invalid sound resource id, " + resourceId + " in soundIDs " + soundIds);
	        }
	        else
	        {
	            AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	            // The current music stream volume index is used as both the left and the right
	            // volume.
	            float volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	            // Priority 0 and rate 1, which is normal speed. In SoundPool.play, loop 0 plays
	            // once and -1 repeats forever.
	            streamId = (int)soundPool.play(soundId, volume, volume, 0, loop, 1);
	        }
        }
        return streamId;
    }
    
    protected void doStop(int soundId) {
    	if (soundPool != null) 
    		soundPool.stop(soundId);
    }
    
    /**
     * Process-wide switch checked only by the play calls; stop, pause and resume still go through.
     */
    public static void setEnabled(boolean soundEnabled)
    {
        AppLog.logDebug(TAG, "soundEnabled: " + soundEnabled);
        enabled = soundEnabled;
    }

    public static void pauseAll() {
    	if (instance != null) 
    		instance.doPause();
    }
    
    protected void doPause() {
    }
    
    public static void resumeAll() {
    	if (instance != null) 
    		instance.doResume();
    }
    
    protected void doResume() {
    	
    }
    
    public static void stopAll() {
    	if (instance != null) 
    		instance.doStopAll();
    }

	protected void doStopAll() {
		// do nothing in base class
	}
    
}
