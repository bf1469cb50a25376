/*
 * Groups offers under an id and a name and keeps two lists: offers, the active list sorted by
 * descending priority, and incomingOffers, a staging list set from outside. mergeOffers promotes
 * each incoming offer whose id matches an offer passed in. It copies the name and URL, moves the
 * offer to the active list unless that list already holds an offer with the same name, and then
 * re-sorts.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class OfferGroup {
    private String groupName;
    private int groupId;
    /**
     * Created lazily by getOffers as a LinkedList; sortOffers casts it to LinkedList, so it must
     * stay that type.
     */
    Collection<Offer> offers;
    Collection<Offer> incomingOffers;

    public OfferGroup(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Collection<Offer> getOffers() {
        if (offers == null) {
            offers = new LinkedList<Offer>();
        }

        return offers;
    }

    public boolean containsOffer(int offerId) {
        return (findOffer(offerId) != null);
    }

    public Offer findOffer(int offerId) {
        Iterator<Offer> iterator = getOffers().iterator();
        Offer result = null;

        while (iterator.hasNext()) {
            Offer offer = iterator.next();
            if (offer.getOfferId() == offerId) {
                result = offer;
                break;
            }
        }

        return result;
    }

    public boolean hasNoIncoming() {
        // True only when an incoming list was set and is empty; an unset (null) list gives false.
        return incomingOffers != null && incomingOffers.isEmpty();
    }

    public Collection<Offer> getIncomingOffers() {
        return incomingOffers;
    }

    public void setIncomingOffers(Collection<Offer> incomingOffers) {
        this.incomingOffers = incomingOffers;
    }

    public void mergeOffers(Collection<Offer> addOffers) {
        Collection<Offer> existingOffers = getIncomingOffers();

        // Without an incoming list nothing happens, not even a re-sort.
        if (existingOffers != null) {
            Collection<Offer> offersToBeMoved = new HashSet<Offer>();

            // For each added offer, only the first incoming offer with the same id is updated and
            // marked; the set keeps it from being moved twice if addOffers repeats an id.
            for (Offer addOffer : addOffers) {
                int addOfferId = addOffer.getOfferId();

                Iterator<Offer> iterator = existingOffers.iterator();

                while (iterator.hasNext()) {
                    Offer existingOffer = iterator.next();

                    if (existingOffer.getOfferId() == addOfferId) {
                        existingOffer.copyFrom(addOffer);
                        offersToBeMoved.add(existingOffer);
                        break;
                    }
                }
            }

            for (Offer offerToBeMoved : offersToBeMoved) {
                // The incoming offer is removed even when the name check below keeps it out of the
                // active list.
                existingOffers.remove(offerToBeMoved);

                boolean doesNotExist = true;
                Iterator<Offer> iterator = getOffers().iterator();

                while (iterator.hasNext()) {
                    Offer offer = iterator.next();
                    // Duplicates are judged by name, not by id.
                    if (offer.getName().equals(offerToBeMoved.getName())) {
                        doesNotExist = false;
                        break;
                    }
                }

                if (doesNotExist) {
                    getOffers().add(offerToBeMoved);
                }
            }

            sortOffers();
        }
    }

    private void sortOffers() {
        if (offers != null) {
            Collections.sort((LinkedList<Offer>)offers, new OfferPriorityComparator(this));
        }
    }
}
