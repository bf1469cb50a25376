package com.meldelix.sdk.promotions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.meldelix.sdk.promotions.ui.PromoResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to the promotions server (DAPI): fetching the promotions for a user, or tracking what
 * the user did with one. Fetching runs on the caller's thread (a background one), tracking on its
 * own, to the server the last fetch used.
 */
public class PromoRequest {
	private static final String TAG = "PromoRequest";
	private static final String ZDID_SALT = "ZDID_SALT_HERE";

	public enum PromoDAPIServer {
		promoServerProd("http://api.example/"),
		promoServerStaging("http://api-staging.example/");

		/** Settable, as ServerConfig's entries are for the game server: a test host points the non-production entry elsewhere. */
		public String url;

		PromoDAPIServer(String url) {
			this.url = url;
		}
	}

	public enum PromoRequestType {
		getAll
	}

	private final Context context;
	private final PromoRequestType type;
	private final String userId;
	private final int socialNetworkId;
	private final long gameId;
	private PromoDAPIServer server = PromoDAPIServer.promoServerProd;
	private static PromoDAPIServer fetchServer = PromoDAPIServer.promoServerProd;

	public PromoRequest(Context context, PromoRequestType type, String userId, int socialNetworkId, long gameId) {
		this.context = context.getApplicationContext();
		this.type = type;
		this.userId = userId;
		this.socialNetworkId = socialNetworkId;
		this.gameId = gameId;
	}

	public void setServer(PromoDAPIServer server) {
		this.server = server;
	}

	public void send(final PromoResponseHandler handler) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("zdid", getSaltedZdid(context));
		params.put("snuid", userId);
		fetchServer = server;
		final String url = buildUrl(server, "zpromo." + type.name(), params, gameId, socialNetworkId);
		// on the caller's thread, off the main one: the lobby shows the prestitial right after loading it (LobbyPromoRunnable)
		try {
			handler.onResponse(new JSONObject(get(url)));
		} catch (Exception e) {
			handler.onError(e);
		}
	}

	private static String buildUrl(PromoDAPIServer server, String method, JSONObject params, long gameId, int snId) {
		try {
			return server.url + "?method=" + method + "&gameId=" + gameId + "&snId=" + snId
					+ "&params=" + URLEncoder.encode(params.toString(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String get(String url) throws java.io.IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Whether an installed app can open the game's URL, i.e. the game is installed.
	 */
	public static boolean canAppHandlePlayUrl(Context context, String playUrl) {
		return !context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl)), 0).isEmpty();
	}

	/**
	 * A number identifying this device to the promotions server without revealing its id.
	 */
	public static long getSaltedZdid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((ZDID_SALT + id).getBytes("UTF-8"));
			long value = 0;
			for (int i = 0; i < 8; i++) {
				value = (value << 8) | (digest[i] & 0xff);
			}
			return value & Long.MAX_VALUE;
		} catch (Exception e) {
			return 0L;
		}
	}

	public static void sendZpromoTrackRequest(Context context, JSONObject trackData, long sourceGameId, int networkId, String userId, int clientId) {
		try {
			trackData.put("snuid", userId);
			trackData.put("clientId", clientId);
		} catch (JSONException e) {
			Log.e(TAG, "Bad track data", e);
		}
		final String url = buildUrl(fetchServer, "zpromo.track", trackData, sourceGameId, networkId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.i(TAG, "Track request answered: " + get(url));
				} catch (Exception e) {
					Log.w(TAG, "Track request failed: " + e);
				}
			}
		}).start();
	}
}
