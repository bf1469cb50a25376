/*
 * Queues MobileWebMessages per command name so that, among messages queued here, only the head of
 * each command's queue has been sent. addObserver queues a message with a weakly held observer;
 * the first entry for a command registers this registry with MWNotifications and sends at once.
 * Each reply or error for that command pops the head and either sends the next queued message or
 * unregisters when the queue empties. It then hands the result to the popped observer if that
 * observer has not been collected. All queue changes happen under the instance lock.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.mobileweb.MWNotifications.MWNotificationObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//The MessageObserverRegistry is a singleton that contains all the MobileWebMessages, when a message is replied to, 
//it notifies the proper handler.
public class MessageObserverRegistry implements MWNotificationObserver {

	private static MessageObserverRegistry instance = null;
	
	private HashMap<String /* commandName */, ArrayList<ObserverEntry>> observersByCommand = 
	    new HashMap<String, ArrayList<ObserverEntry>>();
	
	private MessageObserverRegistry() {
		
	}
	
	public static MessageObserverRegistry getInstance()
	{
		if(instance == null)
			instance = new MessageObserverRegistry();
		
		return instance;
	}
	
	public void addObserver(MobileWebMessage message, String commandName, MWNotificationObserver newObserver)
	{
		if(message == null || newObserver == null)
			return;
		
		synchronized (this) {

			ArrayList<ObserverEntry> eList = observersByCommand.get(commandName);
			if(eList == null)
			{
				eList = new ArrayList<ObserverEntry>();
				observersByCommand.put(commandName, eList);
			}
			
			ObserverEntry entry = new ObserverEntry();
			entry.message = message;
			// The observer is held weakly so that a queued request does not keep a discarded
			// observer alive; if it has been collected, its reply is dropped.
			entry.observer = new WeakReference<MWNotificationObserver>(newObserver);
			eList.add(entry);

			// Only the first entry sends; later ones wait their turn. Example: three adds for
			// TABLELIST send the first message now, the second after the first reply and the third
			// after the second reply.
			if(eList.size() == 1) {
			    MWNotifications.getInstance().addObserver(commandName, this);
		        message.send();			    
			}
		}
	}
	
	@Override
	public void onNotificationReceived(MobileWebMessage message, String commandName, JSONObject response) {

		synchronized (this) {
			ArrayList<ObserverEntry> eList = observersByCommand.get(commandName);
			if (eList.size() > 0) {
				ObserverEntry oe = eList.remove(0);
				MWNotificationObserver observer = ((oe != null) && (oe.observer != null)) ? oe.observer.get() : null;

				// On this path the next message is sent before the popped observer runs; the error
				// path below calls the observer first.
				if (eList.size() == 0) {
					MWNotifications.getInstance().removeObserver(commandName, this);
				}
				else {
					oe = eList.get(0);
					if ((oe != null) && (oe.message != null)) { 
						oe.message.send();
					}
				}

				if (observer != null) {
					observer.onNotificationReceived(message, commandName, response);
				}
			}
		}
	}

	@Override
	public void onNotificationError(MobileWebMessage message, String commandName, Exception error)
	{ 
		synchronized (this) {
			ArrayList<ObserverEntry> eList = observersByCommand.get(commandName);
			if (eList.size() > 0) {
				ObserverEntry oe = eList.remove(0);
				if ((oe != null) && (oe.observer != null) && (oe.observer.get() != null)) {
					oe.observer.get().onNotificationError(message, commandName, error);
				}

				if (eList.size() == 0) {
					MWNotifications.getInstance().removeObserver(commandName, this);
				}
				else {
					oe = eList.get(0);
					if ((oe != null) && (oe.message != null)) { 
						oe.message.send();
					}
				}
			}
		}
	}
}
