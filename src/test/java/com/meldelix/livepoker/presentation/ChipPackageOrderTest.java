/*
 * Checks that MenuBarActivity.CHIP_PACKAGE_ORDER puts cheaper packages first: three packages given
 * out of order come back as a, b, c.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;

import com.meldelix.livepoker.payments.ChipPackage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChipPackageOrderTest
{
    @Test
    public void goldPackagesSortCheapestFirst()
    {
        // Both the fourth and fifth constructor arguments rise from a to c. The expected order
        // therefore holds whichever of them the comparator reads.
        List<ChipPackage> gold = new ArrayList<ChipPackage>(Arrays.asList(new ChipPackage("c", null, "", "150", "9.99"),
                new ChipPackage("a", null, "", "20", "1.99"), new ChipPackage("b", null, "", "60", "4.99")));
        Collections.sort(gold, MenuBarActivity.CHIP_PACKAGE_ORDER);
        assertEquals("a", gold.get(0).getPid());
        assertEquals("b", gold.get(1).getPid());
        assertEquals("c", gold.get(2).getPid());
    }
}
