/*
 * Wraps one MediaPlayer for the pool. Every call is forwarded only when a player has been set, and
 * does nothing otherwise. The wrapper also records its own paused flag: pause sets it, and start
 * and stop clear it. ResumeTask therefore restarts only players paused through this wrapper.
 */
package com.meldelix.livepoker.application;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

class PlayerWrapper {
	final MediaPlayerPool pool;
	/**
	 * True only after pause on this wrapper; the MediaPlayer itself is never asked.
	 */
	private boolean paused;
	private MediaPlayer player;
	public PlayerWrapper(MediaPlayerPool pool) {
		this.pool = pool;
		paused = false; 
		player = null;
	}
	
	public void setPlayer(MediaPlayer player) {
		this.player = player; 
	}
	
	public void pause() {
		if (this.player != null) {
			this.player.pause();
			this.paused = true;
		}
	}
	
	public void start() {
		if (this.player != null) {
			this.player.start();
			this.paused = false;
		}
	}
	
	public void stop() {
		if (this.player != null) {
			this.player.stop();
			this.paused = false;
		}
	}
	
	public void seekTo(int msec) {
		if (this.player != null) {
			this.player.seekTo(msec);
		}
	}
	
	public void setLooping(boolean looping) {
		if (this.player != null) {
			this.player.setLooping(looping);
		}
	}
	
	public void reset() {
		if (this.player != null) {
			this.player.reset();
		}
	}
	
	/**
	 * With no player set, this returns without loading anything and throws nothing.
	 */
	public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
		if (this.player != null) {
			this.player.setDataSource(fd, offset, length);
		}
	}
	
	public void prepare() throws IOException {
		if (this.player != null) {
			this.player.prepare();
		}
	}
	
	/**
	 * Returns false when no player has been set.
	 */
	public boolean isPlaying() {
		if (this.player != null) {
			return player.isPlaying();
		}
			
		return false;
	}
	
	public boolean isPaused() {
		return this.paused;
	}

}
