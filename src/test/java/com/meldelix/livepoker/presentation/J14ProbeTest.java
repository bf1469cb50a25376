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
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            String steps = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/j14/steps.txt"))).trim();
            for (String s : steps.split("\\|"))
            {
                System.out.println("== PROBE step " + s);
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
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "-";
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(ind + id + " " + v.getClass().getSimpleName() + (v.isClickable() ? " [c]" : "") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
