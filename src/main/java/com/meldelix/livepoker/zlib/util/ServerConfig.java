/*
 * Keeps a static list of server endpoint sets (base, ajax and statics URLs), seeded with one
 * default entry, and tracks which entry is current. init must run before setCurrent or addServer,
 * because setCurrent writes the choice through the settings object that init assigns. In debug
 * mode init prefers the server stored in settings, otherwise it uses the first list entry.
 * addServer adds a base URL at runtime, derives its ajax URL and a name, and selects it. The
 * lookups by name or URL ignore case.
 */
package com.meldelix.livepoker.zlib.util;

import android.content.Context;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.GameConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ServerConfig {
	/**
	 * Index of the seeded entry, the only one created with the default flag set.
	 */
	private static final int DEFAULT_INDEX = 0;

	private static Settings settings;

	private static ServerConfig current;
	/**
	 * Grows with each addServer call; getServers hands out this same list, not a copy.
	 */
	private static List<ServerConfig> servers = new ArrayList<ServerConfig>();

	static {
		servers.addAll(Arrays.asList(new ServerConfig("Production",
				"https://api.cardgame.example/mobile",
				"https://api.cardgame.example/mobile/casino/ajax",
				"http://static.cardgame.example/mobile",
				true)));
	}

	/**
	 * Incremented before hostOf runs, so the first custom server whose URL does not parse is named
	 * "Custom 1".
	 */
	private static int customCount = 0;

	public static void init(Context context) {
		settings = Settings.getInstance(context);
		ServerConfig serverConfig = servers.get(DEFAULT_INDEX);
		// Outside debug mode any stored selection is ignored.
		if (GameConfig.debugMode) {
			ServerConfig config = settings.getSelectedServer();
			if (config != null) {
				serverConfig = config;
			}
		}
		setCurrent(serverConfig);
	}

	public static List<ServerConfig> getServers() {
		return servers;
	}

	public static ServerConfig getCurrent() {
		return current;
	}

	/**
	 * A null argument leaves the current server unchanged; with a non-null one, settings must
	 * already be set by init or this throws NullPointerException.
	 */
	public static void setCurrent(ServerConfig server) {
		if (server != null) {
			ServerConfig.current = server;
			ServerConfig.settings.setSelectedServer(ServerConfig.current);
			com.crittercism.app.d.b("server=" + server.getBaseUrl());
		}
	}

	public static boolean addServer(String url) {
		// Verify server was provided
		if (url == null || url.length() < 1) {
			return false;
		}

		// Check if already in list
		for (ServerConfig server : servers) {
			if (server.getBaseUrl().equals(url)) {
				ServerConfig.setCurrent(server);
				// false means nothing was added, though the existing entry still becomes current.
				return false;
			}
		}

		// This is a new server
		ServerConfig.customCount++;
		String ajaxUrl = url + "/casino/ajax";
		ServerConfig custom = new ServerConfig(ServerConfig.hostOf(url), url,
				ajaxUrl, url);

		// Add to list and set as current
		ServerConfig.servers.add(custom);
		ServerConfig.setCurrent(custom);
		return true;
	}

	private static String hostOf(String url) {
		URL parsed = null;
		try {
			parsed = new URL(url);
		} catch (MalformedURLException e) {
			// don't care
		}
		return parsed == null ? "Custom " + customCount : parsed.getHost();
	}

	private String name;
	private String baseUrl;
	private String staticsUrl;
	private String ajaxUrl;
	private boolean defaultFlag;

	private ServerConfig(String name, String baseUrl, String ajaxUrl,
			String staticsUrl) {
		this(name, baseUrl, ajaxUrl, staticsUrl, false);
	}

	private ServerConfig(String name, String baseUrl, String ajaxUrl,
			String staticsUrl, boolean isDefault) {
		this.name = name;
		this.baseUrl = baseUrl;
		this.staticsUrl = staticsUrl;
		this.ajaxUrl = ajaxUrl;
		this.defaultFlag = isDefault;
	}

	public static String getNameForUrl(String url) {
		if (url != null) {
			for(ServerConfig server : servers){
				// The first match in list order wins; null comes back when nothing matches.
				if(url.equalsIgnoreCase(server.baseUrl)){
					return server.name;
				}
			}
		}
		return null;
	}

	public static String getUrlForName(String name) {
		if (name != null) {
			for(ServerConfig server : servers){
				if(name.equalsIgnoreCase(server.name)){
					return server.baseUrl;
				}
			}
		}
		return null;
	}

	public String getBaseUrl() {
		return this.baseUrl;
	}

	public String getStaticsUrl() {
		return this.staticsUrl;
	}

	public String getName() {
		return this.name;
	}

	public String getAjaxUrl() {
		return this.ajaxUrl;
	}

	public boolean isDefault() {
		return defaultFlag;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ServerConfig)) {
			return false;
		}
		// Two configs are equal when their base URLs match, ignoring case.
		return ((ServerConfig) obj).getBaseUrl().equalsIgnoreCase(
				this.baseUrl);
	}

	@Override
	public String toString() {
		return this.name;
	}
}
