/*
 * Drives the Hi-Lo mini-game over HTTP. fetchStatus, fetchNextCard and cashout each send one async
 * command, and onSuccess works out which command replied from the top-level key of the reply.
 * Parsed results are stored in the poker service's reward state and reward info and announced
 * through the listener. Transport failures and malformed replies go to the listener's error
 * callbacks. A failed err code only sets lastReason and writes to the log. The image resolution is
 * chosen once from screen density and sent with status and next-card requests.
 */
package com.meldelix.livepoker.mobileweb;

import android.util.DisplayMetrics;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.HiLoGameInfoRequestListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepokerclassic.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HiLoPlayResult;
import unnamed.HiLoStatus;

public class HiLoGameInfoRequest implements HTTPRequestForJSONListener {

	protected static final String STATUS_COMMAND = "HILO_STATUS";
	protected static final String NEXT_COMMAND = "HILO_GET_NEXT";
	protected static final String CASHOUT_COMMAND = "HILO_CASHOUT";
	
	protected static final String ERR_KEY = "err";
	protected static final String ERROR_KEY = "error";
	protected static final String RES_KEY = "res";
	protected static final String ERRCODE_KEY = "errcode";
	protected static final String REASON_KEY = "reason";
	protected static final String QUEUED_GAMES_KEY = "quedGames";
	
	protected static final String SUCCESS_CODE = "1";
	static String TAG = "HiLoGameStatusRequest";
	
	private HiLoStatus gameState;
	private HiLoPlayResult currentCard;
	private int cashoutAmount;
	protected String lastReason;
	/**
	 * The constructor sets "1" for medium density or lower and "3" otherwise; for example, a
	 * density of 160 gives "1" and 320 gives "3".
	 */
	private String resolution = "3";
	/**
	 * Stays -1 until a cashout reply carries total_chip, and keeps the last value after that.
	 */
	private long totalChips = -1;

	private HiLoGameInfoRequestListener listener;

	public HiLoGameInfoRequest(HiLoGameInfoRequestListener listener){
		this.listener = listener;
		resolution = LivePokerApplication.getContext().getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM ? "1" : "3";		
	}


	public void fetchStatus() {
		HTTPRequestForJSON request = new HTTPRequestForJSON(buildStatusUrl().replaceAll("\\s",""), null, true);
		request.executeAsync(this);	
	}
	
	public HiLoStatus getGameState()
	{
		return gameState;
	}
	
	public int cashout()
	{
		HTTPRequestForJSON request = new HTTPRequestForJSON(buildCashoutUrl().replaceAll("\\s",""), null, true);
		request.executeAsync(this);	
		// Returns the amount stored by the previous cashout reply, or 0 before any, because the
		// new request is still pending when this method returns.
		return cashoutAmount;
	}
	
	public void fetchNextCard(String option)
	{
		HTTPRequestForJSON request = new HTTPRequestForJSON(buildNextUrl(option).replaceAll("\\s",""), null, true);
		request.executeAsync(this);	
	}
	
	public String getLastReason()
	{
		return lastReason;
	}
	
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject json) {

		if (json != null) {

			try {

				AppLog.logDebug(TAG, json.toString());
				JSONObject returnJSON = null;
				// Status takes precedence over cashout, and any other reply is read as a next-card
				// reply.
				if(json.has(STATUS_COMMAND)){
					returnJSON = JsonUtils.getJSONObject(json, STATUS_COMMAND);
				} else if(json.has(CASHOUT_COMMAND)){
					returnJSON = JsonUtils.getJSONObject(json, CASHOUT_COMMAND);
				} else {
					returnJSON = JsonUtils.getJSONObject(json, NEXT_COMMAND);
				}

				if (returnJSON != null) {

					JSONObject jResult = JsonUtils.getJSONObject(returnJSON, RES_KEY);
					String errcode = JsonUtils.getString(returnJSON, ERR_KEY);
					// Only an err equal to "1" counts as success; a null err takes the failure
					// branch.
					if(errcode != null && errcode.compareTo(SUCCESS_CODE) == 0){
						if (json.has(STATUS_COMMAND)) {
							parseStatus(returnJSON);
							listener.onGameInfoFailed(true, lastReason);
						} else if (json.has(CASHOUT_COMMAND)) {
							parseCashout(jResult);
							listener.onGameInfoReceived(true, cashoutAmount, totalChips);
						} else if (json.has(NEXT_COMMAND)) {
							parseNextCard(jResult);
							listener.onResult(true, lastReason);
						}
					} else {
						// A failed status reply still updates the reward state before the reason
						// is recorded.
						if (json.has(STATUS_COMMAND)) {
							parseStatus(returnJSON);
						}
						
						// The reason is read from res, not from the command object, and no
						// listener method is called on this path.
						lastReason = JsonUtils.getString(jResult, REASON_KEY);
						AppLog.logError(TAG, lastReason);						
					} 
				} else {
					showUnhandledErrorAlert();
				}

			} catch (Exception e) {
				// Any exception thrown while handling the reply, including one from a listener
				// callback, ends up as the generic alert.
				showUnhandledErrorAlert();
			}
		}

	}
	

	private void parseNextCard(JSONObject jResult) {
		try {
			String card = jResult.getString("card");
			String card_info_url = jResult.getString("card_imgurl");
			int round = jResult.getInt("round");
			// Any non-zero gameOver counts as over; a missing value reads as 0, which means not
			// over.
			boolean isGameOver = jResult.optInt("gameOver") == 0 ? false : true;
			int lastRoundPayout = jResult.optInt("jackpot");
			
			// -1 marks that the reply carried no chip total.
			long totalChip = -1;
			if(jResult.has("total_chip")){
				totalChip = jResult.getLong("total_chip");
			}
			
			// A missing quedGames reads as 0 and also takes this branch.
			int queuedGames = jResult.optInt("quedGames");
			if(queuedGames == 0){
				JSONObject jsonStatus = null;
				
				//Notify server wrapper that all games are done.
				Device.getInstance().getPokerService().setRewardState(HiLoStatus.parse(jsonStatus));				
			}				
			 
			currentCard = new HiLoPlayResult(card, card_info_url, round, isGameOver, lastRoundPayout, totalChip);
			
			// Each successful draw replaces the service's reward info with the new card.
			Device.getInstance().getPokerService().setRewardInfo(currentCard);
			
		} catch (JSONException e) {
			showUnhandledErrorAlert();
		}
	}

	private void parseCashout(JSONObject jResult) {
		try{
			// amount is required. Without it, the JSONException goes to showUnhandledErrorMessage,
			// and totalChips and the queued-game count are left unchanged.
			cashoutAmount = jResult.getInt("amount");

			if(jResult.has("total_chip")){
				totalChips = jResult.getLong("total_chip");
			}
			
			if(jResult.has(QUEUED_GAMES_KEY)){
				// Updates the available-game count on the reward state already held by the poker
				// service.
				Device.getInstance().getPokerService().getRewardState().setAvailableGames(jResult.getInt(QUEUED_GAMES_KEY));
			}			
		} catch (JSONException e) {
			showUnhandledErrorMessage();
		}
	}

	private void parseStatus(JSONObject jsonStatus) {
		Device.getInstance().getPokerService().setRewardState(HiLoStatus.parse(jsonStatus));			
	}
	
	protected void reportError() {
		showUnhandledError();
	}
	
	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		showUnhandledError();
	}
	
	/**
	 * The three helpers send the same localized message through different listener methods.
	 * onNetworkError covers transport failures, onWarning covers a bad cashout body, and onMessage
	 * covers other malformed replies.
	 */
	protected void showUnhandledError() {
		String message = LivePokerApplication.getContext().getResources().getString(R.string.unhandled_error_message_text);
		listener.onNetworkError(message);
	}
	protected void showUnhandledErrorMessage() {
		String message = LivePokerApplication.getContext().getResources().getString(R.string.unhandled_error_message_text);
		listener.onWarning(message);
	}
	
	protected void showUnhandledErrorAlert() {
		String message = LivePokerApplication.getContext().getResources().getString(R.string.unhandled_error_message_text);		
		listener.onMessage(message);
	}
	
	protected String buildStatusUrl() {
		String url = UrlHelper.appendIpid(STATUS_COMMAND);	
		if (resolution != null) {
			url = url.concat("&hilo_resolution=").concat(resolution);	
		}		
		AppLog.logDebug(TAG, url);
		return url;
	}
	protected String buildNextUrl(String option) {
		
		String url = UrlHelper.appendIpid(NEXT_COMMAND);
		
		if (resolution != null){
			url = url.concat("&hilo_resolution=").concat(resolution);
		}
		// A null option sends no hilo parameter.
		if(option != null){
			url = url.concat("&hilo=").concat(option);
		}
		
		return url;
	}
	protected String buildCashoutUrl() {
		return UrlHelper.appendIpid(CASHOUT_COMMAND);
	}

}
