/*
 * Checks that chip packages sort with the most chips first, using a package as the Comparator, and
 * that the price string is kept as given for display.
 */
package com.meldelix.livepoker.payments;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChipPackage2Test
{
    @Test
    public void packagesSortByChipsLargestFirst()
    {
        List<ChipPackage2> list = new ArrayList<ChipPackage2>();
        list.add(new ChipPackage2("a", 1, "small", "500", "0.99", 0));
        list.add(new ChipPackage2("b", 2, "big", "100000", "19.99", 0));
        list.add(new ChipPackage2("c", 3, "mid", "5000", "4.99", 0));
        // Chips are held as strings but compared as numbers. A text comparison would put 5000
        // before 500 before 100000.
        Collections.sort(list, list.get(0));
        assertEquals("100000", list.get(0).getChips());
        assertEquals("5000", list.get(1).getChips());
        assertEquals("500", list.get(2).getChips());
        assertEquals("4.99", list.get(1).getDisplayPrice());
    }
}
