/*
 * A process-wide singleton, created lazily, that holds the offer groups. Its lookups return the
 * first group or offer matching an id, in iteration order, or null when nothing matches or no
 * groups were set. Incoming offers are attached to one group by id, while mergeOffersIntoGroups
 * gives the same list to every group to promote matching offers.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public class OfferManager {
    private Collection<OfferGroup> groups;
    private static OfferManager instance;

    public static OfferManager getInstance() {
        if (instance == null) {
            instance = new OfferManager();
        }

        return instance;
    }

    private OfferManager() {
    }

    public Collection<OfferGroup> getGroups() {
        return groups;
    }

    public void setGroups(Collection<OfferGroup> groups) {
        this.groups = groups;
    }

    public void setOffersForGroup(int groupId, Collection<Offer> offers) {
        // The group must exist: for an unknown id findGroupById returns null, and
        // setIncomingOffers on it then throws.
        OfferGroup group = findGroupById(groupId);
        group.setIncomingOffers(offers);
    }

    public OfferGroup findGroupById(int groupId) {
        OfferGroup result = null;

        if (groups != null) {
            Iterator<OfferGroup> iterator = groups.iterator();

            while (iterator.hasNext()) {
                OfferGroup group = iterator.next();
                if (group.getGroupId() == groupId) {
                    result = group;
                    break;
                }
            }
        }

        return result;
    }

    public OfferGroup findGroupByOfferId(int offerId) {
        OfferGroup result = null;

        if (groups != null) {
            Iterator<OfferGroup> iterator = groups.iterator();

            while (iterator.hasNext()) {
                OfferGroup group = iterator.next();
                if (group.containsOffer(offerId)) {
                    result = group;
                    break;
                }
            }
        }

        return result;
    }

    public void mergeOffersIntoGroups(Collection<Offer> addOffers) {
        if (groups != null) {
            Iterator<OfferGroup> iterator = groups.iterator();

            while (iterator.hasNext()) {
                // Each group checks the whole list against its own incoming offers, so an id
                // staged in several groups is promoted in each of them.
                iterator.next().mergeOffers(addOffers);
            }
        }
    }

    /**
     * Searches only each group's active offers, not the incoming ones.
     */
    public Offer findOfferById(int offerId) {
        Offer result = null;

        if (groups != null) {
            Iterator<OfferGroup> iterator = groups.iterator();

            while (iterator.hasNext()) {
                OfferGroup group = iterator.next();
                Offer offer = group.findOffer(offerId);
                if (offer != null) {
                    result = offer;
                    break;
                }
            }
        }

        return result;
    }
}
