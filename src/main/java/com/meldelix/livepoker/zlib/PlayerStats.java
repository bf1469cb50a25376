/*
 * Holds one player's summary statistics, either parsed from a server JSON object by the second
 * constructor or left empty by the first. Most values are kept as the raw strings the server sent
 * and are converted on each read. A bad value is therefore logged or turned into zero by the
 * getter, and the parse itself does not fail. Missing optional keys leave fields null. A
 * JSONException inside the nested "stats" object stops filling the remaining fields there. The
 * owning UserProfile writes the user id through setUserId and reads it back when it has no active
 * server id of its own.
 */
package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.util.AppLog;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SingleCard;

public class PlayerStats {
	private String handsWon;
	private Integer handsPlayed;
	private String biggestPot;
	private String winRatio;
	private String xpString;
	private Boolean newBuyer;
	private String bestHandName;
	private List<Card> bestHandCards;
	private JSONArray bestHandArray;
	private Integer userId;
	private String level;
	private String daysInstalled;
	final UserProfile user;

	public String getHandsWon() {
		return handsWon;
	}

	public int getHandsPlayed() {
		// A null count, as left by the one-argument constructor, reads as zero.
		return handsPlayed == null ? 0 : handsPlayed;
	}

	/**
	 * Returns 0 both when no pot was parsed and when the stored text is not a whole number, such
	 * as "12.5"; only the second case is logged.
	 */
	public long getBiggestPot() {
		long result = 0;
		if (biggestPot != null) {
			try {
				result = Long.parseLong(biggestPot);
			} catch (final NumberFormatException e) {
				AppLog.logError("ZUser", "Invalid biggest win amount, " + biggestPot, e);
			}
		}
		return result;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public List<Card> getBestHandCards() {
		return bestHandCards;
	}

	public JSONArray getBestHandArray() {
		return bestHandArray;
	}

	public String getWinRatio() {
		return winRatio;
	}

	public String getXpString() {
		return xpString;
	}
	
	/**
	 * A null or non-numeric level makes parseInt throw NumberFormatException, so the result falls
	 * back to 0 rather than null.
	 */
	public Integer getLevel() {
		AppLog.logDebug("ZUser", "getLevel = " + level);
		Integer tmpLevel;
		try {
			tmpLevel = Integer.parseInt(level, 10);
		} catch (NumberFormatException e) {
			AppLog.logError("ZUser", e.getMessage());
			tmpLevel = 0;
		}
		
		return tmpLevel;
	}
	
	public Integer getInstalledDays() {
		AppLog.logDebug("ZUser", "getInstalledDays = " + daysInstalled);
		Integer tmpInstalledDays;
		try {
			// Fractional day counts are rounded to the nearest whole day, so "2.6" gives 3. A null
			// string makes parseFloat throw NullPointerException, which the broad catch also turns
			// into 0.
			Float tempFloat = Float.valueOf(Float.parseFloat(daysInstalled));
			tmpInstalledDays = Math.round(tempFloat);
		} catch (Exception e) {
			AppLog.logError("ZUser", e.getStackTrace().toString());
			tmpInstalledDays = 0;
		}
		
		return tmpInstalledDays;
	}
	
	public boolean isNewBuyer() {
		boolean result = false;
		if (newBuyer != null) {
			AppLog.logDebug("ZUser", "isNewBuyer = " + newBuyer);
			result = newBuyer;
		}
		return result;
	}
	
	/**
	 * Stores false rather than null, so isNewBuyer returns false afterwards in either case.
	 */
	public void clearNewBuyer() {
		AppLog.logDebug("ZUser", "mNewBuyer = " +newBuyer);
		newBuyer = false;
		AppLog.logDebug("ZUser", "Setting mNewBuyer to false. mNewBuyer = " + newBuyer);
		
	}
	public String getBestHandName() {
		return bestHandName;
	}

	public PlayerStats(final UserProfile user) {
		this.user = user;
	}

	public PlayerStats(final UserProfile user, JSONObject stats) {
		this.user = user;
		try {
			// xp is read without a has() check. When it is missing, the exception is printed and
			// xpString stays null, which getWinRatioSuffix treats as having no suffix.
			xpString = stats.getString("xp");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ( stats.has("newBuyer") ) {
			try {
				newBuyer = Boolean.parseBoolean(stats.getString("newBuyer"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if ( stats.has("level") ) {
			try {
				level = stats.getString("level");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if ( stats.has("daysInstalled") ) {
			try {
				daysInstalled = stats.getString("daysInstalled");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if ( stats.has("stats") ) {
		// A missing hands_won, biggest_pot or best_hand throws here and leaves every later field
		// in this block unset.
		try {
			JSONObject statsJSON = stats.getJSONObject("stats");
			
			handsWon = statsJSON.getString("hands_won");
			
			// optInt yields 0 when hands_played is absent or not a number, which skips the ratio
			// below and so never divides by zero.
			handsPlayed = (Integer) statsJSON.optInt("hands_played");
			biggestPot = statsJSON.getString("biggest_pot");
			if (handsPlayed > 0) {
				try {
					// The percentage is rounded to a whole number: 3 won of 4 played gives
					// 100f*3/4 = 75.0 and "75", and 1 of 3 gives "33".
					winRatio = Integer.toString(Math.round(100f * Integer.parseInt(handsWon) / handsPlayed));
				} catch (final NumberFormatException e) {
					AppLog.logError("ZUser", "Invalid mHandsWon, " + handsWon, e);
				}
			}

			// best_hand must be an array whose first entry is the hand name and whose second entry
			// is an array of card codes; each code becomes a SingleCard, kept in the same order.
			final JSONArray bestHand = statsJSON.getJSONArray("best_hand");
			bestHandName = bestHand.getString(0);
			this.bestHandCards = new LinkedList<Card>();
			this.bestHandArray = bestHand.getJSONArray(1);
			for (int i=0; i<this.bestHandArray.length(); i++) {
				final String code = this.bestHandArray.optString(i);
				Card card = new SingleCard(code);
				this.bestHandCards.add(card);
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
	}

	/**
	 * Skips leading digits, spaces and hyphens in the xp text and returns the rest. For example,
	 * "1 234 XP" stops at index 6 and gives "XP", while an all-numeric string gives null.
	 */
	public String getWinRatioSuffix() {
		String xp = getXpString();
		if (xp == null) {
			return null;
		}
		int i;
		for (i = 0; i < xp.length(); i++) {
			final char ch = xp.charAt(i);
			if (!Character.isDigit(ch) && !Character.isSpaceChar(ch) && ch != '-') {
				break;
			}
		}
		return i < xp.length() ? xp.substring(i) : null;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(128);
		sb.append("mHandsWon=").append(handsWon)		//$NON-NLS-1$
		.append(", mHandsPlayed=").append(handsPlayed)			//$NON-NLS-1$
		.append(", mBiggestWin=").append(biggestPot)	//$NON-NLS-1$
		.append(", mWinRatio=").append(winRatio)	//$NON-NLS-1$
		.append(", mXPString=").append(xpString) 	//$NON-NLS-1$
		.append(", mBestHandName=").append(bestHandName) //$NON-NLS-1$
		.append(", mBestHandCards=").append(bestHandCards);	//$NON-NLS-1$
		return sb.toString();
	}
}
