/*
 * An immutable value holder: the constructor copies each argument into the public final field of
 * the same name, so callers read the fields directly and nothing changes them after construction.
 */
package com.meldelix.livepoker.mobileweb;

/**
 * One dynamic lobby card (GET_LOBBYCARDS), shown between its start and end times.
 */
public class LobbyCard {
	public final String id;
	public final String type;
	public final String panel;
	public final String image;
	public final String badge;
	public final String bodyText;
	public final String buttonText;
	public final String action;
	public final String actionData;
	public final String position;
	public final long starts;
	public final long ends;

	/**
	 * Each string is stored as given, null included, and starts and ends are kept as raw longs
	 * without checking their order.
	 */
	public LobbyCard(DynamicLobbyCardsRequest request, String id, String type, String panel, String image, String badge,
			String bodyText, String buttonText, String action, String actionData, String position, long starts, long ends) {
		this.id = id;
		this.type = type;
		this.panel = panel;
		this.image = image;
		this.badge = badge;
		this.bodyText = bodyText;
		this.buttonText = buttonText;
		this.action = action;
		this.actionData = actionData;
		this.position = position;
		this.starts = starts;
		this.ends = ends;
	}
}
