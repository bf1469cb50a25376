package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostLauncher;
import standin.server.GameServer;

// scratch probe of j14, removed before the report
@RunWith(RobolectricTestRunner.class)
public class J14ProbeTest
{
    @Test
    public void probe() throws Exception
    {
        GameServer server = GameServer.start();
        try
        {
            if (System.getenv("J14REAL") != null || new java.io.File("/tmp/j14/real").exists()) { org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true); org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true); }
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            String steps = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/j14/steps.txt"))).trim();
            for (String s : steps.split("\\|"))
            {
                System.out.println("== PROBE step " + s);
                if (s.equals("play")) {
                    for (int i = 0; i < 12 && host.front().findViewById(com.meldelix.livepokerclassic.R.id.hilo_milestone_bodytext) == null && host.front().findViewById(com.meldelix.livepokerclassic.R.id.Hilo_Title) == null; i++) {
                        String c = com.meldelix.livepoker.application.Device.getInstance().getPokerService().getRewardState().getCardName();
                        System.out.println("== PROBE card " + c);
                        host.step("tap:" + ("23456789".indexOf(c.charAt(0)) >= 0 ? "High" : "Low"));
                        host.settle(5);
                    }
                    s = "wait:1";
                }
                if (s.equals("geom")) {
                    View h = host.front().findViewById(com.meldelix.livepokerclassic.R.id.Slots_HandleBarSurface);
                    StringBuilder b = new StringBuilder("== PROBE geom " + h.getWidth() + "x" + h.getHeight());
                    for (String f : new String[]{"touchTop", "touchLeft", "touchRight", "touchBottom", "handleTop", "handleLeft", "handleHeight", "midY"}) {
                        java.lang.reflect.Field fl = h.getClass().getDeclaredField(f); fl.setAccessible(true); b.append(" " + f + "=" + fl.get(h));
                    }
                    System.out.println(b);
                    s = "wait:1";
                }
                if (s.equals("guess")) {
                    String c = com.meldelix.livepoker.application.Device.getInstance().getPokerService().getRewardState().getCardName();
                    System.out.println("== PROBE card " + c);
                    s = "tap:" + ("23456".indexOf(c.charAt(0)) >= 0 ? "High" : "789".indexOf(c.charAt(0)) >= 0 ? "High" : "Low");
                }
                host.step(s);
                host.settle(s.startsWith("wait:") ? 3 : 10);
                System.out.println("== PROBE front " + host.front().getClass().getName());
                dump(host.front().getWindow().getDecorView(), "  ");
            }
        }
        finally
        {
            server.stop();
        }
    }

    static void dump(View v, String ind)
    {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "-";
        try { if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(ind + id + " " + v.getClass().getSimpleName() + (v.isClickable() ? " [c]" : "") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
