package com.meldelix.livepoker.zlib;

import android.content.Context;

import com.meldelix.casino.slots.MachineId;
import com.meldelix.casino.slots.SlotMachineData;
import com.meldelix.casino.slots.SlotsGame;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.oneonone.data.BuyInConfig;
import com.meldelix.livepoker.smartlobby.SmartLobbyItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What one login knows: the logged-in user (the lobby profile) and what the EP batch brought, the
 * SmartFox server maps of SFX (hosts by id, server types, ports, login vars, play-now settings),
 * table lists, friends, news, 1-on-1 and scratcher data, and the casino machines seen so far.
 */
public class SessionData {
	private UserProfile lobby;
	private CountResponse settings;
	private List<ZTable> tables;
	private List<ZTable> fastTables;
	private JSONObject profileJson;
	private JSONObject statsJson;
	private JSONObject lobbyJson;
	private JSONObject tournamentJson;
	private JSONObject serverJson;
	private JSONArray itemsJson;
	private JSONArray bannersJson;
	private TableOptions notifications;
	private MarketingBannerManager marketBanner;
	private FriendList stats;
	private String friendIds;
	private String token;
	private List<DialogInfo> pendingItems;
	private List conditionals;
	private BuyInConfig oneOnOneData;
	private ScratcherData sessionHandler;
	private SmartLobbyItem[] smartLobbyItems;
	private SlotsGame slotsGame;
	private AdData adData;
	private boolean freeSpin;
	private Double upgradeBonus;
	private final Map<MachineId, SlotMachineData> slotMachines = new HashMap<MachineId, SlotMachineData>();

	public UserProfile getLobby() {
		return lobby;
	}

	public void setLobby(UserProfile lobby) {
		this.lobby = lobby;
	}

	public CountResponse getSettings() {
		return settings;
	}

	public void setSettings(CountResponse settings) {
		this.settings = settings;
	}

	/**
	 * Cash tables.
	 */
	public List<ZTable> getTables() {
		return tables;
	}

	public void setTables(List<ZTable> tables) {
		this.tables = tables;
	}

	/**
	 * Sit and go tables.
	 */
	public List<ZTable> getFastTables() {
		return fastTables;
	}

	public void setFastTables(List<ZTable> fastTables) {
		this.fastTables = fastTables;
	}

	/**
	 * SmartFox hosts by server id.
	 */
	public JSONObject getProfileJson() {
		return profileJson;
	}

	public void setProfileJson(JSONObject profileJson) {
		this.profileJson = profileJson;
	}

	/**
	 * SmartFox server types by server id.
	 */
	public JSONObject getStatsJson() {
		return statsJson;
	}

	public void setStatsJson(JSONObject statsJson) {
		this.statsJson = statsJson;
	}

	/**
	 * SmartFox ports by server id.
	 */
	public JSONObject getLobbyJson() {
		return lobbyJson;
	}

	public void setLobbyJson(JSONObject lobbyJson) {
		this.lobbyJson = lobbyJson;
	}

	/**
	 * The variables sent as the SmartFox login name.
	 */
	public JSONObject getTournamentJson() {
		return tournamentJson;
	}

	public void setTournamentJson(JSONObject tournamentJson) {
		this.tournamentJson = tournamentJson;
	}

	/**
	 * Play-now settings.
	 */
	public JSONObject getServerJson() {
		return serverJson;
	}

	public void setServerJson(JSONObject serverJson) {
		this.serverJson = serverJson;
	}

	/**
	 * Gift ids to hide.
	 */
	public JSONArray getLevelLockedAvatars() {
		return itemsJson;
	}

	public void setItemsJson(JSONArray itemsJson) {
		this.itemsJson = itemsJson;
	}

	/**
	 * Gift ids to highlight.
	 */
	public JSONArray getFriendAvatars() {
		return bannersJson;
	}

	public void setBannersJson(JSONArray bannersJson) {
		this.bannersJson = bannersJson;
	}

	/**
	 * Find-room defaults; its autoJoin goes out with the next find-room request only.
	 */
	public TableOptions getNotifications() {
		return notifications;
	}

	public void setNotifications(TableOptions notifications) {
		this.notifications = notifications;
	}

	public MarketingBannerManager getMarketBanner() {
		return marketBanner;
	}

	public void setMarketingBannerManager(MarketingBannerManager marketBanner) {
		this.marketBanner = marketBanner;
	}

	/**
	 * The friends of the leaderboard list.
	 */
	public FriendList getStats() {
		return stats;
	}

	public void setStats(FriendList stats) {
		this.stats = stats;
	}

	/**
	 * All friend ids, comma separated.
	 */
	public String getFriendIds() {
		return friendIds;
	}

	public void setSessionId(String friendIds) {
		this.friendIds = friendIds;
	}

	/**
	 * The age-filtered friend ids, comma separated.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * News popups still to show.
	 */
	public List<DialogInfo> getPendingItems() {
		return pendingItems;
	}

	public void setPendingItems(List<DialogInfo> pendingItems) {
		this.pendingItems = pendingItems;
	}

	public List getRtlConditionals() {
		return conditionals;
	}

	public void setConditionals(List conditionals) {
		this.conditionals = conditionals;
	}

	public BuyInConfig getOneOnOneData() {
		return oneOnOneData;
	}

	public void setOneOnOneData(BuyInConfig oneOnOneData) {
		this.oneOnOneData = oneOnOneData;
	}

	/**
	 * Stores new scratcher data, resetting the pop count when it is a new set.
	 */
	public void createSessionHandler(ScratcherData data, Context context) {
		sessionHandler = ScratcherData.resetPopCountForNewScratcher(data, context);
	}

	public ScratcherData getSessionHandler() {
		return sessionHandler;
	}

	public SmartLobbyItem[] getSmartLobbyItems() {
		return smartLobbyItems;
	}

	public void setSmartLobbyItems(SmartLobbyItem[] smartLobbyItems) {
		this.smartLobbyItems = smartLobbyItems;
	}

	public SlotsGame getSlotsGame() {
		return slotsGame;
	}

	public void setSlotsGame(SlotsGame slotsGame) {
		this.slotsGame = slotsGame;
	}

	public SlotMachineData getSlotMachine(MachineId machineId) {
		return slotMachines.get(machineId);
	}

	public void setSlotMachine(SlotMachineData machine) {
		slotMachines.put(machine.getMachineId(), machine);
	}

	/**
	 * Whether the player's next slots spin is the free one.
	 */
	public boolean isFreeSpin() {
		return freeSpin;
	}

	public void setFreeSpin(boolean freeSpin) {
		this.freeSpin = freeSpin;
	}

	/**
	 * Chips granted for the level reached; null when there is none to show.
	 */
	public Double getUpgradeBonus() {
		return upgradeBonus;
	}

	/**
	 * Ad settings; null means no ads.
	 */
	public AdData getAdData() {
		return adData;
	}
}
