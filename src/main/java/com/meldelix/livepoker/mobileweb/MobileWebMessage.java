/*
 * Combines one or more command parameter maps into a single GET request, sends it either
 * asynchronously or blocking, and fans the JSON reply out to MWNotifications once per command. The
 * constructor skips null maps and maps without a cmd key, and joins the commands with commas. It
 * turns the other keys into URL-encoded query parameters. The php value names the server page, and
 * the value from the last valid map is used. When no command survives, request stays null.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.util.ServerConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class MobileWebMessage {
		
	private static final String LOG_TAG = "MWMessage";
	
	/**
	 * Command names in request order. notifySuccess uses them to pick each command's sub-object,
	 * and both notify methods use them to address observers.
	 */
	private List<String> commandNames;

	private HTTPRequestForJSON request;

	public MobileWebMessage(Map<String, String> firstParams, Map<String, String>... restParameters) {

		List<Map<String, String>> sets = new ArrayList<Map<String, String>>();
		
		if(firstParams == null) {
			AppLog.logWarning(LOG_TAG, "Attempting to initialize a message with null parameters");
		} else {
			sets.add(firstParams);
		}
		
		for (Map<String, String> pairs : restParameters){
			sets.add(pairs);
		}
		
		StringBuilder commandString = new StringBuilder("&cmd=");
		StringBuilder parameterString = new StringBuilder();
		String phpValue = null;
		List<String> commands = new ArrayList<String>();
        Set<String> paramsAdded = new HashSet<String>(sets.size());
		
		for (Map<String, String> pairs : sets) {
			
			if (pairs == null) {
				AppLog.logWarning(LOG_TAG, "Attempting to initialize a message with null parameters");
				continue;
			}
			
			if (!pairs.containsKey("cmd")) {
				AppLog.logWarning(LOG_TAG, "Attempting to initialize a message with missing command field: " + pairs);
				continue;
			}
			
			if (pairs.keySet().size() != pairs.values().size()) {
				AppLog.logWarning(LOG_TAG, "Attempting to initialize a message with different sizes for keys and values: " + pairs);
				continue;
			}
			
			String command = pairs.get("cmd");			
			commands.add(command);
			
			String curPhpValue = pairs.get("php");
			if ((phpValue != null) && (!phpValue.equals(curPhpValue))) {
				//If we get here, something has gone horribly wrong.  You can't
				//chain two commands together that have a different php value.
				AppLog.logWarning(LOG_TAG, "php values from chained commands DO NOT MATCH (" + phpValue + " and " + curPhpValue + ")!  This is a BAD thing, you're chaining commands together that use different PHP hits!  Fix it!");
			}
			phpValue = curPhpValue;
						
			for (String pairKey : pairs.keySet()) {

				if (pairKey.equals("cmd") || pairKey.equals("php")) {
					continue;
				}
				
				// The first map to supply a key wins. Example: {cmd:A,id:1} followed by
				// {cmd:B,id:2} yields &cmd=A,B&id=1, so the second command gets no id of its own.
				if (paramsAdded.contains(pairKey)) {
				    continue;
				}
				
				String pairValue = pairs.get(pairKey);				
				if ((pairKey != null) && (pairValue != null)) {
					parameterString.append("&" + UrlHelper.urlEncode(pairKey) + "=" + UrlHelper.urlEncode(pairValue));
                    paramsAdded.add(pairKey);
				}
			}
		}

		boolean first = true;
		for (String command : commands) {

			if (!first) {
				commandString.append(",");
			}

			commandString.append(command);
			first = false;
		}

		commandNames = commands;

		String parameters = commandString.toString() + parameterString.toString();
		
		// parameters always begins with &cmd=, so only an empty command list reaches this branch.
		if (parameters == null || parameters.length() == 0 || commandNames.size() == 0) {
			AppLog.logError(LOG_TAG, "Cannot send message with no commands. Exiting.\n");
		} else {
			// Example: a base URL, page p.php and commands A,B give <base>/p.php?v=<app
			// version>&cmd=A,B&id=1.
			String url = String.format("%s/%s?v=%s%s", ServerConfig.getCurrent().getBaseUrl(), phpValue, LivePokerApplication.getVersionName(), parameters);
			AppLog.logInfo(LOG_TAG, url);
			request = new HTTPRequestForJSON(url, null, true);
		}
	}

	/**
	 * Requires a request built by the constructor; the reply arrives through a new
	 * MessageListener.
	 */
	public void send() {	
		request.executeAsync(new MessageListener(this));
	}
	
	/**
	 * Blocks the calling thread; observers are notified before the response is returned or the
	 * wrapped error is thrown.
	 */
	public JSONObject execute() throws MessageFailureException {
	    try {
            JSONObject response = request.execute();
            notifySuccess(response);
            return response;
	    } catch (RequestError e) {
            notifyFailure(e);
            throw new MessageFailureException(this, e);
	    }
	}

	void notifySuccess(JSONObject response) {
	    for (String command : commandNames) {
            // optJSONObject yields null when the reply lacks the command's key, so observers may
            // receive null.
            JSONObject jobject = response.optJSONObject(command);
            MWNotifications.getInstance().notifyObservers(this, command, jobject);
        }
	}
	
	void notifyFailure(Exception error) {
		AppLog.logError(LOG_TAG, "In postFailureNotifications", error);
		for (String command : commandNames) {
			MWNotifications.getInstance().notifyObserversOfError(this, command, error);
		}
	}
}
