package com.meldelix.livepoker.oneonone.controller;

/**
 * 
 * Helper Class to Keep track of all the possible actions that can be sent to 1-on-1 server.
 *
 */
public enum OOOGameActionController$OOOAction
{
	FOLD("fold"),
	CHECK("check"),
	CALL("call"),
	RAISE("raise"),
	DECLINE("decline"),
	RESIGN("resign"),
	NEWHAND("newhand"),
	FINISH("finish"),
	CHAT("chat");
	
	/**
	 * Lowercase name that executeAction sends as the action= query parameter.
	 */
	private String value;
	OOOGameActionController$OOOAction(String value)
	{
		this.value = value;
	}
	
	public String getValue()
	{
		return this.value;
	}
}
