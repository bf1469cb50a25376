/*
 * Holds the social news feed items in a lazily created singleton, filters and counts them, and
 * pushes the whole list to weakly held listeners whenever it changes. setFeeds replaces the list
 * after pruning gift items that have no matching chip gift. deleteGiftFeed sends a server delete
 * request, and the success callback removes the item locally. The methods that touch the list are
 * synchronized on the manager, except getFeeds, which returns a synchronized view of the live list
 * rather than a copy.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.socialnewsfeed.DeleteSocialNewsFeedItemListener;
import com.meldelix.livepoker.socialnewsfeed.DeleteSocialNewsFeedItemRequest;
import com.meldelix.livepoker.socialnewsfeed.SocialNewsFeedListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedState;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedType;
import com.meldelix.livepoker.util.TabletHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SocialNewsFeedManager implements DeleteSocialNewsFeedItemListener
{
    /**
     * Created on the first getInstance call; getInstance itself is not synchronized.
     */
    private static SocialNewsFeedManager instance = null;

    private static String TAG = "SocialNewsFeed";
    private ArrayList<LivePokerNotificationFriendFeed> feeds = new ArrayList<LivePokerNotificationFriendFeed>();
    private ArrayList<WeakReference<SocialNewsFeedListener>> listeners = new ArrayList<WeakReference<SocialNewsFeedListener>>();

    public static SocialNewsFeedManager getInstance()
    {
        if (instance == null)
        {
            instance = new SocialNewsFeedManager();
        }

        return instance;
    }

    /**
     * Clears the shared instance, so the next getInstance builds a fresh, empty manager, while
     * this object keeps working for anyone still holding it.
     */
    public void resetInstance()
    {
        instance = null;
    }

    public boolean isNotRestricted()
    {
        // True on phones and false on tablets, as TabletHelper judges them.
        return !TabletHelper.isTabletDevice();
    }

    /*
     * Get all feed items excluding a specific FeedType
     */
    public synchronized List<LivePokerNotificationFriendFeed> getFeedsExcludingType(FeedType excludedType)
    {
        // Each method wraps feeds in a new synchronized view; the iteration is guarded by this
        // method's lock on the manager.
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);
        // The result is a fresh list, so callers can keep it while the feed changes. If iteration
        // throws, the stack trace is printed and the items gathered so far are returned.
        List<LivePokerNotificationFriendFeed> returnedFeeds = new ArrayList<LivePokerNotificationFriendFeed>();
        try
        {
            Iterator<LivePokerNotificationFriendFeed> iter = syncFeeds.iterator();
            while (iter.hasNext())
            {
                LivePokerNotificationFriendFeed feed = iter.next();
                if (feed.getType() != excludedType)
                {
                    returnedFeeds.add(feed);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return returnedFeeds;
    }

    /*
     * Get a count of unprocessed items excluding a specific FeedType.
     */
    public synchronized int countUnprocessedExcludingType(FeedType excludedType)
    {
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);
        int unprocessedCount = 0;
        try
        {
            Iterator<LivePokerNotificationFriendFeed> iter = syncFeeds.iterator();
            while (iter.hasNext())
            {
                LivePokerNotificationFriendFeed feed = iter.next();
                // Example: given GIFT/new, GIFT/processed and a non-gift new item, excluding GIFT
                // gives a count of 1.
                if (feed.getType() != excludedType && feed.getState() != FeedState.PROCESSED)
                {
                    unprocessedCount++;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return unprocessedCount;
    }

    /*
     * Any non-gift feed items with the same zid, also set to processed.
     */
    public synchronized void markProcessedByZid(String zid)
    {
        // A null zid argument matches nothing, because equalsIgnoreCase returns false for null.
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);
        try
        {
            Iterator<LivePokerNotificationFriendFeed> iter = syncFeeds.iterator();
            while (iter.hasNext())
            {
                LivePokerNotificationFriendFeed feed = iter.next();
                // GIFT items are never changed here, and the zid match ignores case. An item with
                // a null zid never matches and is skipped.
                if (feed.getType() != FeedType.GIFT && feed.getState() != FeedState.PROCESSED
                        && feed.getZid() != null && feed.getZid().equalsIgnoreCase(zid))
                {
                    feed.setState(FeedState.PROCESSED);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public List<LivePokerNotificationFriendFeed> getFeeds()
    {
        // This is neither synchronized on the manager nor a copy. The view reflects later setFeeds
        // and removeFeed calls, and it locks on itself rather than on the manager.
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);
        return syncFeeds;
    }

    public synchronized void addListener(SocialNewsFeedListener listener)
    {
        List<WeakReference<SocialNewsFeedListener>> syncListeners = Collections
                .synchronizedList(this.listeners);
        // Listeners are held weakly, so this list does not keep them alive. Cleared references are
        // skipped when notifying, but they stay in the list.
        syncListeners.add(new WeakReference<SocialNewsFeedListener>(listener));
        // Every listener, the new one included, is told about the current feeds right away.
        notifyListeners();
    }

    public synchronized void setFeeds(ArrayList<LivePokerNotificationFriendFeed> feeds)
    {
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);

        // Pruning edits the caller's list in place before its items are copied in.
        pruneOrphanGifts(feeds);

        // The contents are replaced inside the same list object, so views already returned by
        // getFeeds see the new items.
        syncFeeds.clear();
        syncFeeds.addAll(feeds);
        notifyListeners();
    }

    // Removes gift items that have no matching chip gift from the same sender.
    private void pruneOrphanGifts(ArrayList<LivePokerNotificationFriendFeed> feeds)
    {
        // If no chip gift list is available, nothing is pruned; if the list is empty, every gift
        // item is removed.
        List<ChipGiftData> chipGiftData = Device.getInstance().getChipGiftsUserData().getChipGifts();

        if (chipGiftData != null)
        {
            Iterator<LivePokerNotificationFriendFeed> iter = feeds.iterator();
            while (iter.hasNext())
            {
                LivePokerNotificationFriendFeed feed = iter.next();
                if (feed.getType().equals(FeedType.GIFT))
                {
                    boolean foundMatch = false;
                    for (int i = 0; i < chipGiftData.size(); i++)
                    {
                        ChipGiftData item = chipGiftData.get(i);
                        // The sender match is case-sensitive, unlike markProcessedByZid. A gift
                        // item whose zid is null never matches, so it is always removed.
                        if (item.getFriendId() != null && feed.getZid() != null
                                && item.getFriendId().equals(feed.getZid()))
                        {
                            foundMatch = true;
                            break;
                        }
                    }
                    if (!foundMatch)
                    {
                        iter.remove();
                    }
                }
            }
        }
    }

    private synchronized void notifyListeners()
    {
        List<WeakReference<SocialNewsFeedListener>> syncListeners = Collections
                .synchronizedList(this.listeners);
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);

        for (WeakReference<SocialNewsFeedListener> listenerWeak : syncListeners)
        {
            SocialNewsFeedListener snl = listenerWeak.get();
            if (snl != null)
            {
                // Listeners receive the live synchronized view, not a copy.
                snl.onFeedReceived(syncFeeds);
            }
        }
    }

    public synchronized void removeFeed(LivePokerNotificationFriendFeed feedObject)
    {
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);

        // Removal relies on the item's equals. A missing item is only logged, and listeners are
        // notified either way.
        if (syncFeeds.remove(feedObject))
            AppLog.logDebug(TAG,
                    "Removed from list, social news feed item with timestamp: "
                            + feedObject.getTimestamp());
        else
            AppLog.logDebug(TAG, "FAILED to remove from list news feed item with timestamp: "
                    + feedObject.getTimestamp());

        notifyListeners();
    }

    public synchronized void deleteGiftFeed(ChipGiftData chipGiftItem)
    {
        String chipGiftZid = chipGiftItem.getFriendId();
        AppLog.logDebug(TAG, "Deleting gift item sent from ZID: " + chipGiftZid);

        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);
        for (LivePokerNotificationFriendFeed item : syncFeeds)
        {
            String itemZid = item.getZid();

            AppLog.logDebug(TAG, "Iterating news feed item list, comparing item zid: " + itemZid
                    + " gift sender zid: " + chipGiftZid);

            // Only the first gift item from that sender is targeted, and the local list stays
            // unchanged until the request reports success.
            if (itemZid != null && itemZid.compareTo(chipGiftZid) == 0 && item.getType() == FeedType.GIFT)
            {

                // This manager is the request's listener, so the outcome arrives in
                // onDeleteSuccess or onDeleteFailure.
                new DeleteSocialNewsFeedItemRequest(this, item).execute();
                AppLog.logDebug(TAG, "Making request to delete gift item with timestamp: "
                        + item.getTimestamp());
                break;
            }
        }
    }

    private synchronized void logFeeds()
    {
        List<LivePokerNotificationFriendFeed> syncFeeds = Collections.synchronizedList(this.feeds);
        for (LivePokerNotificationFriendFeed item : syncFeeds)
        {
            AppLog.logDebug(TAG, "DEBUG news list item timestamp: " + item.getTimestamp() + " message: "
                    + item.getMessage());
        }
    }

    @Override
    public void onDeleteSuccess(LivePokerNotificationFriendFeed feedObject)
    {
        AppLog.logDebug(TAG, "deleteSocialNewsFeedItem request successful");
        // removeFeed already notifies listeners, so one successful delete notifies them twice.
        removeFeed(feedObject);
        notifyListeners();
    }

    @Override
    public void onDeleteFailure(LivePokerNotificationFriendFeed feedObject)
    {
        // On failure the item stays in the list and is only logged.
        if (feedObject != null)
        {
            AppLog.logDebug(TAG, "deleteSocialNewsFeedItem request failed for timestamp: "
                    + feedObject.getTimestamp());
        }
    }
}
