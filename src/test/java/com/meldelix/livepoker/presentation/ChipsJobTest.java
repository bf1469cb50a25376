/*
 * Follows the guest account's chip total end to end against a local GameServer through
 * HostLauncher. The flow collects the daily bonus, accepts the rating prompt, tries a buy with
 * nothing paid (expecting an error and no change), then records a purchase with the billing
 * service and reopens the buy popup. After each step it compares the server's total with the menu
 * bar's chip text. The assertions take 20000 as the balance before any credit.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ChipsJobTest
{
    /**
     * Reads the text of a TextView in whichever activity HostLauncher reports as in front.
     */
    private static String text(HostLauncher host, int id)
    {
        return ((TextView) host.front().findViewById(id)).getText().toString();
    }

    @Test
    public void dailyBonusAndTheTestsPurchaseCreditChipsAnUnpaidBuyNone()
    {
        GameServer server = GameServer.start();
        try
        {
            // Experiment values are set before launch so the app finds them when it first loads.
            server.experiments.put("mobile_poker_slots_toggleon", 1);
            server.experiments.put("android_poker_incentivized_rating", 3);
            HostLauncher host = new HostLauncher();
            host.launch(server);
            // Settles one second at a time, at most 60 times, until the daily bonus screen is in
            // front.
            for (int i = 0; i < 60 && !(host.front() instanceof DailyChipBonusActivity); i++) host.settle(1);
            // The shown amount, e.g. "$1,500", loses its $ and commas to become 1500, so the test
            // need not know the bonus in advance.
            long bonus = Long.parseLong(text(host, R.id.bonus_amount).replaceAll("[$,]", ""));
            host.step("tap:OK");
            host.settle(10);
            // The first account is taken as the guest; the test assumes launch created just this
            // one.
            Account guest = server.accounts().iterator().next();
            assertEquals(20000 + bonus, guest.total());
            // %,d adds grouping commas, e.g. 21500 becomes "$21,500", matching the menu bar's
            // format.
            assertEquals(String.format("$%,d", guest.total()), text(host, R.id.MenuBar_txtChipCount));
            // the rating prompt's yes opens the store page for a result; back from it reloads the lobby with the rating's chips
            ((LobbyActivity) host.front()).showRatingPopup();
            host.step("tap:RatingPopup_YesButton");
            host.settle(5);
            host.step("back");
            host.settle(20);
            // The rating reward adds 1000 chips on top of the daily bonus.
            bonus += 1000;
            assertEquals(20000 + bonus, guest.total());
            assertEquals(String.format("$%,d", guest.total()), text(host, R.id.MenuBar_txtChipCount));
            LobbyActivity lobby = (LobbyActivity) host.front();
            lobby.showBuyChipsNoListener(false);
            host.settle(5);
            // With no purchase recorded in the billing service, the $9.99 buy fails and the
            // balance stays where it was.
            host.step("tap:$9.99");
            host.settle(5);
            assertEquals("Your chip purchase could not be completed.", text(host, R.id.GamePopup_MessageLabel));
            assertEquals(20000 + bonus, guest.total());
            // A purchase record with purchaseState 0 is put in the billing service so the next
            // opening of the buy popup finds and credits it.
            IInAppBillingService.Stub.addPurchase("lp_chips_0499",
                    "{\"orderId\":\"o1\",\"productId\":\"lp_chips_0499\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}", "sig");
            // Dismissing first makes the reopened popup load again, which is when the pending
            // purchase is picked up.
            lobby.dismissBuyChipsPopup();
            lobby.showBuyChipsNoListener(false);
            host.settle(10);
            // 30,000 bought, and the daily drip the purchase claims (first view) pays 1,000
            assertEquals(20000 + bonus + 30000 + 1000, guest.total());
            assertEquals(String.format("$%,d", guest.total()), text(host, R.id.MenuBar_txtChipCount));
        }
        finally
        {
            server.stop();
        }
    }
}
