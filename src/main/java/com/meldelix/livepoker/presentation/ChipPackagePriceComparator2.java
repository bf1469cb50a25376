/*
 * Orders chip packages by ascending price, with the raw Comparator method passing each pair on to
 * the typed comparison.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.payments.ChipPackage;

import java.math.BigDecimal;
import java.util.Comparator;

class ChipPackagePriceComparator2 implements Comparator {

    final BuyChipsPopupViewList list;

    ChipPackagePriceComparator2(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }


    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareChipPackages((ChipPackage)obj, (ChipPackage)obj1);

    }

    public int compareChipPackages(ChipPackage chippackage, ChipPackage chippackage1)
    {
        BigDecimal bigdecimal = chippackage.getPrice();
        BigDecimal bigdecimal1 = chippackage1.getPrice();
        int i = 0;
        // If either price is null, the packages compare as equal (0); otherwise BigDecimal order
        // applies, so 1.99 against 4.99 gives a negative result.
        if(bigdecimal != null && bigdecimal1 != null)
            i = bigdecimal.compareTo(bigdecimal1);
        return i;
    }
}
