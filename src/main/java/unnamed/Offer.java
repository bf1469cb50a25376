/*
 * Plain holder for one offer, keyed by an id fixed at construction; the other fields keep Java
 * defaults (null, 0, false) until they are set.
 */
package unnamed;

import java.net.URL;

public class Offer {
    private String name;
    private URL url;
    private int offerId;
    private int rank;
    private int priority;
    private boolean enabled;
    /**
     * Integer rather than int, so it stays null until set.
     */
    private Integer maxCount;
    private boolean visible;

    public Offer(int offerId) {
        this.offerId = offerId;
    }

    public int getOfferId() {
		return offerId;
	}

    public String getName() {
        return name;
    }

    public URL getUrl() {
        return url;
    }

    public int getRank() {
        return rank;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Copies only name and URL; id, rank, priority, enabled, maxCount and visible keep this
     * offer's values. OfferGroup.mergeOffers uses this to refresh a matching incoming offer.
     */
    public void copyFrom(Offer offer) {
        setName(offer.getName());
        setUrl(offer.getUrl());
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
