/*
 * Orders chip packages by price from highest to lowest, so that sorting a list puts the most
 * expensive package first. Packages with a missing price compare as equal to anything.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.payments.ChipPackage;

import java.math.BigDecimal;
import java.util.Comparator;

class ChipPackagePriceComparator implements Comparator
{
    final BuyChipsPopupViewList popupList;

    ChipPackagePriceComparator(BuyChipsPopupViewList popupViewList)
    {
        popupList = popupViewList;
    }

    public int compare(Object first, Object second)
    {
        return comparePrices((ChipPackage)first, (ChipPackage)second);
    }

    public int comparePrices(ChipPackage first, ChipPackage second)
    {
        // Starts at -1, which is the result kept when the first price is greater: for 9.99 against
        // 4.99, compareTo gives 1 and the method returns -1.
        int result = -1;
        BigDecimal firstPrice = first.getPrice();
        BigDecimal secondPrice = second.getPrice();
        if (firstPrice != null && secondPrice != null)
        {
            int i = firstPrice.compareTo(secondPrice);
            // For a first price below the second price (4.99 against 9.99), compareTo gives -1 and
            // the negation returns 1; equal prices return 0.
            if (i != 1)
            {
                result = -i;
            }
        } else
        {
            result = 0;
        }
        return result;
    }
}
