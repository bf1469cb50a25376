/*
 * Background job that asks the chip-gift user data to request chip gifts when that data exists.
 * Otherwise it does nothing, and any exception is printed and swallowed so the polling thread
 * keeps running.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;

class LobbyPollingTask implements Runnable {
	
	final LobbyPollingTimerTask timerTask;

	LobbyPollingTask(LobbyPollingTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		try {
			if(Device.getInstance().getChipGiftsUserData() != null ){
				Device.getInstance().getChipGiftsUserData().requestChipGifts();
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
