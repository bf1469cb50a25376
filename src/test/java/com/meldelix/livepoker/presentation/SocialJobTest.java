package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl;
import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostLauncher;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SocialJobTest
{
    @Test
    public void giftFromFriendIsAccepted()
    {
        GameServer server = GameServer.start();
        try
        {
            server.seedFriend("Bob");
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:MenuBar_socialButton"}) { host.step(s); host.settle(3); }
            Activity social = host.front();
            SocialTabControl tc = (SocialTabControl) social.findViewById(R.id.social_tabControl);
            System.out.println("DBG tab " + tc.getCurrentTab() + " gifts " + Device.getInstance().getChipGiftsUserData().getChipGifts());
            android.view.ViewGroup gt = (android.view.ViewGroup) social.findViewById(R.id.SocialTabControl_giftsTab); for (int i = 0; i < gt.getChildCount(); i++) System.out.println("DBG child " + gt.getChildAt(i) + " " + gt.getChildAt(i).isClickable() + " " + gt.getChildAt(i).hasOnClickListeners());
            host.step("tap:Requests");
            host.settle(5);
            ListView lv = tc.getListView();
            System.out.println("DBG tab " + tc.getCurrentTab() + " adapter " + lv.getAdapter() + " count " + lv.getAdapter().getCount() + " children " + lv.getChildCount());
        }
        finally
        {
            server.stop();
        }
    }
}
