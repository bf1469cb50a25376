package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.payments.ChipPackage;

import java.util.Comparator;

/**
 * Orders chip packages by price, lowest first; packages without one compare as smaller.
 */

final class ChipPackageComparator implements Comparator<ChipPackage>
{
    @Override
    public int compare(ChipPackage cp1, ChipPackage cp2)
    {
        return compareChipPackages(cp1, cp2);
    }

    /**
     * Any null package or null price yields -1, whichever argument it is in.
     */
    public int compareChipPackages(ChipPackage cp1, ChipPackage cp2)
    {
        int result = -1;

        if ((cp1 != null) && (cp1.getPrice() != null) && (cp2 != null) && (cp2.getPrice() != null))
        {
            result = cp1.getPrice().compareTo(cp2.getPrice());
        }
        return result;
    }
}
