/*
 * Orders offers by descending priority: comparing priority 5 with 2 gives 2 - 5 = -3, so 5 sorts
 * first; a null on either side counts as equal.
 */
package unnamed;

import java.util.Comparator;

class OfferPriorityComparator implements Comparator {

    final OfferGroup group;

    OfferPriorityComparator(OfferGroup group) {
        this.group = group;
    }

    @Override
    public int compare(Object offer1, Object offer2) {
        return comparePriority((Offer)offer1, (Offer)offer2);
    }

    public int comparePriority(Offer offer1, Offer offer2) {
        int result = 0;

        if (offer1 != null && offer2 != null) {
            result = offer2.getPriority() - offer1.getPriority();
        }

        return result;
    }
}
