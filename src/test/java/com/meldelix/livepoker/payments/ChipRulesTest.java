/*
 * Feeds crafted replies to the chip-product request's success handler and records which listener
 * callbacks fire, and in what order. It also checks daily-drip eligibility against the variant
 * held in the experiment manager singleton.
 */
package com.meldelix.livepoker.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.zlib.DailyDripInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChipRulesTest
{
    @Test
    public void productsParseLargestFirstAndGoldApart() throws Exception
    {
        // Every callback appends to this one list, so the assertions check both which callbacks
        // ran and their order.
        final List<String> got = new ArrayList<String>();
        GetChipProductsRequestListener l = new GetChipProductsRequestListener()
        {
            public void onChipProductsLoaded(ArrayList<ChipPackage> p) { for (ChipPackage c : p) got.add(c.getPid()); }
            public void onGoldProductsLoaded(ArrayList<ChipPackage> p) { got.add("gold:" + p.get(0).getChips()); }
            public void onChipError(String e, BaseBillingRequest.PopupMessage m) { got.add("chipError"); }
            public void onGoldError(String e, BaseBillingRequest.PopupMessage m) { got.add("goldError"); }
            public void onBuyPageLoaded(String a, String b, String c, String d, boolean e, String f, boolean g, String h, String i, String j, String k, String m) { }
        };
        // The reply nests chip products under v1 and gold products under gold_products, each with
        // its own err flag.
        new GetChipProductsRequest(l).onSuccess(null, new JSONObject("{CHIP_PRODUCTS_V2:{err:'1',res:{v1:{err:'1',res:{products:["
                + "{pid:a,chips:'500',price:'0.99'},{pid:b,chips:'100000',price:'19.99'},{pid:c,chips:'5000',price:'4.99'}]}},"
                + "gold_products:{err:'1',res:{products:[{pid:g,gold:'20',price:'1.99'}]}}}}}"));
        // Chips of 500, 100000 and 5000 come back as b, c, a, largest first. The chip callback
        // fires before the gold one.
        assertEquals("[b, c, a, gold:20]", got.toString());
        got.clear();
        // A failed outer err leaves nothing to read, so both error callbacks fire, chip first.
        new GetChipProductsRequest(l).onSuccess(null, new JSONObject("{CHIP_PRODUCTS_V2:{err:'-1'}}"));
        assertEquals("[chipError, goldError]", got.toString());
        got.clear();
        new GetChipProductsRequest(l).onSuccess(null, new JSONObject("{CHIP_PRODUCTS_V2:{err:'1',res:{v1:{err:'-1'},"
                + "gold_products:{err:'1',res:{products:[{pid:g,gold:'20',price:'1.99'}]}}}}}"));
        // A failed v1 part alone gives a chip error, while gold products still load.
        assertEquals("[chipError, gold:20]", got.toString());
    }

    @Test
    public void dailyDripIsEligibleOnlyUnclaimedInItsVariant() throws Exception
    {
        String drip = "{variant:{free_1k_chips:{awarded:%s,eligible:true}}}";
        // The variant is set on the singleton before each DailyDripInfo is built, because
        // eligibility is judged against it.
        ExperimentManager.getInstance().dailyDrip = 5;
        assertTrue(new DailyDripInfo(new JSONObject(String.format(drip, false))).isEligibleForDrip());
        assertFalse(new DailyDripInfo(new JSONObject(String.format(drip, true))).isEligibleForDrip());
        ExperimentManager.getInstance().dailyDrip = 6;
        // An unclaimed award under variant 6 is still not eligible.
        assertFalse(new DailyDripInfo(new JSONObject(String.format(drip, false))).isEligibleForDrip());
    }
}
