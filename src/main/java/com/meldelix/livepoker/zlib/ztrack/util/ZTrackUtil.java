package com.meldelix.livepoker.zlib.ztrack.util;

import com.meldelix.livepoker.zlib.ZTable.NumberOfPlayers;
import com.meldelix.livepoker.zlib.ZTable.TableSpeed;
import com.meldelix.livepoker.zlib.ZTable;

import java.util.HashMap;
import com.meldelix.livepoker.zlib.ztrack.enums.IZTrackEnum;

public class ZTrackUtil {
	private static final String UNKNOWN = "unknown";

	/**
	 * Created on the first start call, so it stays null until a timer has been started.
	 */
	private static HashMap<ZTrackUtil.ZTrackTimeKey, Long> timers;
	/**
	 * Starts a timer with the given key
	 */
	public static void start(ZTrackUtil.ZTrackTimeKey $key){
		if ($key != null){
			if (timers == null)
				timers = new HashMap<ZTrackUtil.ZTrackTimeKey, Long>();
			
			// Starting a key that is already running restarts it from now.
			cancel($key);
			timers.put($key, System.currentTimeMillis());
		}
	}
	
	/**
	 * Cancels the timer with the given key
	 */
	public static void cancel(ZTrackUtil.ZTrackTimeKey $key){
		if ($key != null){
			if (timers != null && timers.containsKey($key)){
				timers.remove($key);
			}
		}
	}
	
	public static boolean isRunning(ZTrackUtil.ZTrackTimeKey $key){
		if ($key != null && timers != null && timers.get($key) != null) {
			return true;
		}

		return false;
	}
	
	/**
	 * Returns the time (in seconds) of how long the timer has been running
	 * and removes the timer
	 */
	public static long stopSeconds(ZTrackUtil.ZTrackTimeKey $key){
		long millis = stop($key);
		// Whole seconds, rounded down: 1999 ms gives 1.
		return (int) (millis / 1000 );
	}
	
	/**
	 * Returns the time (in milliseconds) of how long the timer has been running
	 * and removes the timer
	 */
	public static long stop(ZTrackUtil.ZTrackTimeKey $key){
		if (timers != null && timers.containsKey($key)){
			Long start = timers.get($key);
			long millis = System.currentTimeMillis() - start;
			cancel($key);
			return (int) millis;
		}
		// A key with no timer, including null, returns 0, so 0 cannot tell "not started" from
		// "just started".
		return 0;
	}
	
	/**
	 * Returns a single descriptive table parameter for the given table speed
	 * and players
	 */
	public static String describeTable(ZTable.TableSpeed $speed, ZTable.NumberOfPlayers $players){
		// Otherwise the result is the players string, a hyphen, then the speed string.
		if ($speed == null || $players == null)
			return UNKNOWN;
		
		return $players.toString() + "-" + $speed.toString();
	}

public enum ZTrackTimeKey implements IZTrackEnum{
	LOADING ("loading"),
	SESSION ("session"),
	HAND_IN_PROGRESS ("hand_in_progress"),
	TABLE_SESSION ("table_session"),
	HAND_TIME ("hand_time"),
	FACEBOOK_AUTH ("facebook_auth"),
	FACEBOOK_LOGIN ("facebook_login"),
	GUEST_LOGIN ("guest_login"),
	GUEST_SECURE_LOGIN ("guest_secure_login"),		
	SERVER_EP_CALL  ("server_ep_call"),
	TABLE_LOAD  ("table_load"),
	SMARTFOX_LOGIN  ("smartfox_login"),
	SMARTFOX_CONNECT ("smartfox_connect")
	;
	
	/**
	 * The lowercase label is what getValue reports. The timer map keys on the constant itself, not
	 * on this label.
	 */
	private String label;
	private ZTrackTimeKey(String $label){
		label = $label;
	}
	
	@Override
	public String getValue(){
		return label;
	}
}
}
