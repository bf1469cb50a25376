/*
 * Keeps a registry from notification name to the observers waiting on it and delivers message
 * replies or errors to every observer registered under that name. Observers are added per name,
 * may be added more than once and are then called once per registration, in registration order; a
 * name's entry disappears when its last observer is removed.
 */
package com.meldelix.livepoker.mobileweb;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class MWNotifications {
	
	private Map<String, Collection<MWNotificationObserver>> observersByName;

	/**
	 * Created on the first getInstance call; the public constructor can still make separate
	 * registries that getInstance does not know about.
	 */
	private static MWNotifications instance = null;
	
	public MWNotifications() {
		observersByName = new HashMap<String, Collection<MWNotificationObserver>>();
	}
	
	public static MWNotifications getInstance() {
		if (instance == null)
			instance = new MWNotifications();
		return instance;
	}
	
	public void addObserver(String notificationName, MWNotificationObserver observer) {
		Collection<MWNotificationObserver> observers = observersByName.get(notificationName);
		if (observers == null) {
			observers = new LinkedList<MWNotificationObserver>();
			observersByName.put(notificationName, observers);
		}
		
		observers.add(observer);
	}
	
	/**
	 * The name must have a registration, since get returns null otherwise; LinkedList.remove drops
	 * only the first matching entry, so an observer added twice stays until removed twice.
	 */
	public void removeObserver(String notificationName, MWNotificationObserver observer) {
		Collection<MWNotificationObserver> observers = observersByName.get(notificationName);
		observers.remove(observer);
		if (observers.size() == 0)
			observersByName.remove(notificationName);
	}
	
	/**
	 * Iterating a copy lets observers such as ExperimentManager remove themselves inside
	 * onNotificationReceived without changing who is called in this round.
	 */
	void notifyObservers(MobileWebMessage message, String notificationName, JSONObject response) {	
		if(observersByName.get(notificationName) != null)
		{
		    // Copy the list to iterate in order to prevent a concurrent modification exception.
		    Collection<MWNotificationObserver> observerList = 
            new LinkedList<MWNotificationObserver>(observersByName.get(notificationName));
		
		    for (MWNotificationObserver listener : observerList)
			    listener.onNotificationReceived(message, notificationName, response);
		}
	}

	void notifyObserversOfError(MobileWebMessage message, String notificationName, Exception error) {
	    if(observersByName.get(notificationName) != null)
	    {
	        // Copy the list to iterate in order to prevent a concurrent modification exception.
	        Collection<MWNotificationObserver> observerList = 
	            new LinkedList<MWNotificationObserver>(observersByName.get(notificationName));

	        for (MWNotificationObserver listener : observerList)
	            listener.onNotificationError(message, notificationName, error);
	    }
	}

	public interface MWNotificationObserver {
		
		public void onNotificationReceived(MobileWebMessage message, String notificationName, JSONObject response);
		public void onNotificationError(MobileWebMessage message, String notificationName, Exception error);
		
	}
}
