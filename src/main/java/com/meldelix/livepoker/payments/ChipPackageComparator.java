/*
 * Orders chip packages by chip count, largest first; for example, a 5000-chip package sorts before
 * a 1000-chip one. compare delegates to compareChipPackages.
 */
package com.meldelix.livepoker.payments;

import java.util.Comparator;

class ChipPackageComparator implements Comparator<ChipPackage> {

    final GetChipProductsRequest request;
    
    ChipPackageComparator(GetChipProductsRequest r) {
        request = r;
    }
    
    @Override
    public int compare(ChipPackage lhs, ChipPackage rhs) {
        return compareChipPackages(lhs, rhs);
    }
    
    public int compareChipPackages(ChipPackage lhs, ChipPackage rhs) {
        // By chip amount descending
        return Long.valueOf(rhs.getChips()).compareTo(Long.valueOf(lhs.getChips()));
    }
}
