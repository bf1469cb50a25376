/*
 * Models one lobby tree entry: a name, an optional feature, a badge color, children and a back
 * link to the parent. Every constructor and setChildren sets each child's parent to this item, so
 * the children array and its entries must be non-null. Availability and badge counts come from
 * LobbyActivity, with names mapped through SmartLobbies.findName.
 */
package com.meldelix.livepoker.smartlobby;

import android.content.Context;

import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloader;
import com.meldelix.livepoker.presentation.LobbyActivity;

/**
   A node in the Lobby tree.
 */
public class SmartLobbyItem
{
    String name;
    SmartLobbyFeature feature;
    SmartLobbyItem[] children;
    /**
     * -1 when no color is given, which is also what parseCard stores for a missing or unparsable
     * color.
     */
    int badgeColor;
    /**
     * Set by the parent's constructor or setChildren; an item placed under two parents keeps only
     * the later link.
     */
    SmartLobbyItem parent;

    /**
     * The four constructors differ only in their defaults: the feature is null and badgeColor is
     * -1 unless passed.
     */
    public SmartLobbyItem(String name,
            SmartLobbyItem... children) {
        this.name = name;
        this.feature = null;
        this.children = children;
        this.badgeColor = -1;

        for  (SmartLobbyItem smartLobbyItem: children)
        {
            smartLobbyItem.parent = this;
        }
    }

    public SmartLobbyItem(String name,
            int badgeColor,
            SmartLobbyItem... children) {
        this.name = name;
        this.feature = null;
        this.children = children;
        this.badgeColor = badgeColor;

        for  (SmartLobbyItem smartLobbyItem: children)
        {
            smartLobbyItem.parent = this;
        }
    }

    public SmartLobbyItem(String name, SmartLobbyFeature flag,
            SmartLobbyItem... children) {
        this.name = name;
        this.feature = flag;
        this.children = children;
        this.badgeColor = -1;

        for  (SmartLobbyItem smartLobbyItem: children)
        {
            smartLobbyItem.parent = this;
        }
    }

    public SmartLobbyItem(String name, SmartLobbyFeature flag,
            int badgeColor,
            SmartLobbyItem... children) {
        this.name = name;
        this.feature = flag;
        this.children = children;
        this.badgeColor = badgeColor;

        for  (SmartLobbyItem smartLobbyItem: children)
        {
            smartLobbyItem.parent = this;
        }
    }

    public String getName() {
        return name;
    }

    public SmartLobbyFeature getFeature()
    {
        return feature;
    }

    public void setFeature(SmartLobbyFeature flag)
    {
        feature = flag;
    }

    /**
     * Former children keep their parent link to this item.
     */
    public void setChildren(SmartLobbyItem... value)
    {
        children = value;

        for (SmartLobbyItem smartLobbyItem: children)
        {
            smartLobbyItem.parent = this;
        }
    }

    public SmartLobbyItem[] getChildren() {
        // The copy stops callers from replacing entries in this item's array, but the child items
        // themselves are shared.
        return children == null ? null : children.clone();
    }

    public boolean hasChildren() {
        return children != null && children.length > 0;
    }

    public int childCount()
    {
        return (children == null) ? 0 : children.length;
    }

    /**
     * Considers direct children only and uses the same test and order as firstVisibleChild, so a
     * count of 1 guarantees that method returns a child.
     */
    public int countVisible(LobbyActivity activity)
    {
        int visibleCount = 0;

        if (children != null)
        {
            for (SmartLobbyItem child : children)
            {
                String name = child.getName();
                SmartLobbyName smartLobbyItem = SmartLobbies.findName(name);
                if (activity.isCardAvailable(smartLobbyItem))
                {
                    ++visibleCount;
                }
            }
        }

        return visibleCount;
    }
    /**
     * @param activity
     * @return the first visible child or null if no visible children.
     */
    public SmartLobbyItem firstVisibleChild(LobbyActivity activity)
    {
        SmartLobbyItem firstChild = null;

        if (children != null)
        {
            for (SmartLobbyItem child : children)
            {
                String name = child.getName();
                SmartLobbyName smartLobbyItem = SmartLobbies.findName(name);
                if (activity.isCardAvailable(smartLobbyItem))
                {
                    firstChild = child;
                    break;
                }
            }
        }

        return firstChild;
    }


    public int getBadgeColor() {
        return badgeColor;
    }


    /**
     * A leaf asks the activity for its own count, and a group sums its children recursively, so
     * only leaves contribute. For example, leaves with counts 2 and 3 plus a subgroup totalling 1
     * give 6. Any non-LobbyActivity context gives 0.
     */
    public int getBadgeNumber(Context context)
    {
        int badges = 0;

        if (!(context instanceof LobbyActivity)) {
            return badges;
        }

        LobbyActivity activity = (LobbyActivity) context;

        if (!hasChildren())
        {
            String name = getName();
            SmartLobbyName type = SmartLobbies.findName(name);
            badges = activity.getBadgeCount(type);
        }
        else
        {
            SmartLobbyItem[] children = getChildren();

            if (children == null) {
                return badges;
            }

            for (SmartLobbyItem child : children)
            {
                badges += child.getBadgeNumber(context);
            }
        }

        return badges;
    }

    /**
     * Items without a feature ignore the downloader.
     */
    public void bindDownloader(LazyDownloader<LazyDownload> downloader)
    {
        if (feature != null)
        {
            feature.setImageDownloader(downloader);
        }
    }

}
