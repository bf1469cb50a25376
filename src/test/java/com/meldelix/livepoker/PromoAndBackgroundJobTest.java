/*
 * Robolectric tests, run against a local GameServer, for promotions and background work. They
 * cover the lobby's cross-promo dialog and banner with view tracking, the promotions prestitial
 * fetched off the main thread with its view and click tracked, a cross-promo bridge that acts only
 * for the promo page, session hash refresh after twenty minutes for a guest and for a user who
 * went through the login button, and lazy downloads that are queued, deduplicated, cancelled while
 * paused, or paused and resumed mid-task.
 */
package com.meldelix.livepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloadListener;
import com.meldelix.livepoker.lazydownload.LazyDownloadManager;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;
import com.meldelix.sdk.msc.XPromoActivity;
import com.meldelix.sdk.promotions.ui.PromoPrestitialActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.host.HostLauncher;
import standin.server.GameServer;
import unnamed.FacebookClient;

@RunWith(RobolectricTestRunner.class)
public class PromoAndBackgroundJobTest
{
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, and stop shuts
     * it down afterwards.
     */
    private final GameServer server = GameServer.start();

    @After
    public void stop()
    {
        server.stop();
    }

    /**
     * Launches the app, lets it settle, and asserts that the lobby is in front before returning
     * the host.
     */
    private HostLauncher lobby()
    {
        HostLauncher host = new HostLauncher();
        host.launch(server);
        host.settle(60);
        assertEquals(LobbyActivity.class, host.front().getClass());
        return host;
    }

    @Test
    public void lobbyShowsServersCrossPromoAndLazyBannerAndItsViewIsTracked() throws Exception
    {
        Activity lobby = lobby().front();
        // The cross-promo prompt must be the latest alert dialog shown while the lobby loaded.
        assertEquals("Try our new poker app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNotNull(((ImageView) lobby.findViewById(R.id.MarketingBanner_image)).getDrawable());

        // sendBatch sends the queued tracking events, so server.tracked() includes the dialog's
        // view event.
        ZTracker.getInstance().sendBatch();
        boolean seen = false;
        for (JSONObject e : server.tracked())
        {
            // One event with phylum app_switch_dialog and class view is enough.
            seen |= "app_switch_dialog".equals(e.optString("phylum")) && "view".equals(e.optString("class"));
        }
        assertTrue(seen);
    }

    @Test
    public void lobbyShowsThePromotionsPrestitialLoadedOffTheMainThreadAndItsViewAndClickAreTracked()
    {
        // Set before launch so the server can hand this experiment value to the app at start-up.
        server.experiments.put("mobile_poker_UMS", 3);
        // the threads that open the promotions server's connections, as a phone's network check sees them
        final List<Thread> dapi = new CopyOnWriteArrayList<>();
        // The default selector is saved here and restored in finally, so later tests connect as
        // usual.
        ProxySelector phone = ProxySelector.getDefault();
        // HttpURLConnection asks the default ProxySelector on the thread that opens the
        // connection, so recording the current thread in select shows which thread made each
        // request.
        ProxySelector.setDefault(new ProxySelector()
        {
            @Override
            public List<Proxy> select(URI uri)
            {
                // Only paths ending in /dapi/ are recorded, and every URI still gets a direct
                // connection.
                if (uri.getPath().endsWith("/dapi/")) dapi.add(Thread.currentThread());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            assertEquals(PromoPrestitialActivity.class, host.front().getClass());
            // The clickable view is reached by child position under the content root, so changing
            // the prestitial's layout changes this path.
            ViewGroup prestitial = (ViewGroup) ((ViewGroup) host.front().findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) ((ViewGroup) prestitial.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
            // The wait gives the click's tracking thread time to reach the server.
            host.step("wait:1");
        }
        finally
        {
            ProxySelector.setDefault(phone);
        }
        // At least one promotions request must have been seen, and none of them on the main
        // looper's thread.
        assertFalse(dapi.isEmpty());
        assertFalse(dapi.contains(Looper.getMainLooper().getThread()));
        String actions = "";
        for (JSONObject e : server.tracked())
        {
            // The ums-channel actions must be exactly a view followed by a click, in that order.
            if ("ums".equals(e.optString("channel"))) actions += e.optString("action") + " ";
        }
        assertEquals("view click ", actions);
    }

    @Test
    public void crossPromoBridgeActsOnlyForThePromoPage()
    {
        // setup takes the activity through create, start and resume, so its WebView and bridge
        // exist.
        Robolectric.buildActivity(XPromoActivity.class).setup();
        WebView web = XPromoActivity.getWebView();
        // The bridge object is fetched from the shadow under the name the activity registered it
        // with.
        XPromoActivity.ZJavaScriptInterface bridge = (XPromoActivity.ZJavaScriptInterface) shadowOf(web).getJavascriptInterface(XPromoActivity.SGS_PACKAGE_NAME);
        String promoUrl = XPromoActivity.getPromoUrl();
        // a link followed from the promo page to another site, whose script calls the bridge
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example/page.html", null);
        // While another site's page is loading, the bridge must ignore both the stored-URL update
        // and the preference write.
        bridge.updateStoredUrl("http://other.example/page.html");
        bridge.setPreference("lastViewed", "9");
        assertEquals(promoUrl, XPromoActivity.getPromoUrl());
        assertNull(XPromoActivity.readPreference("lastViewed"));

        // Once the promo URL starts loading again, the same write must take effect.
        shadowOf(web).getWebViewClient().onPageStarted(web, promoUrl, null);
        bridge.setPreference("lastViewed", "9");
        assertEquals("9", XPromoActivity.readPreference("lastViewed"));
    }

    @Test
    public void hashIsRefreshedTwentyMinutesAfterTheLastRefreshNotBefore() throws Exception
    {
        HostLauncher host = lobby();
        // startCommand(0, 1) starts the service with no flags and start id 1.
        ZPokerService service = Robolectric.buildService(ZPokerService.class).create().startCommand(0, 1).get();
        UserProfile user = Device.getInstance().getGameSession().getLobby();
        String hash = user.getHash();
        // The field is private, so reflection sets it back in time instead of waiting real
        // minutes.
        Field last = ZPokerService.class.getDeclaredField("lastSessionRefreshTime");
        last.setAccessible(true);
        // With the last refresh 19 minutes back, the following wait must leave the hash unchanged.
        last.setLong(service, System.currentTimeMillis() - 19 * 60 * 1000);
        host.step("wait:11");
        assertEquals(hash, user.getHash());

        // At 20 minutes back, the loop polls up to 15 single waits for the hash to change.
        last.setLong(service, System.currentTimeMillis() - 20 * 60 * 1000);
        for (int i = 0; i < 15 && hash.equals(user.getHash()); i++) host.step("wait:1");
        assertNotEquals(hash, user.getHash());
        service.onDestroy();
    }

    @Test
    public void facebookUsersHashIsRefreshedTwentyMinutesAfterTheLastRefresh() throws Exception
    {
        HostLauncher host = lobby();
        try
        {
            // These taps dismiss the start-up prompts and go through the login-button flow,
            // settling after each one so the next dialog is there.
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:lobby_fb_login_button", "tap:playWithFBPopup_buttonConfirm"})
            {
                host.step(s);
                host.settle(3);
            }
            ZPokerService service = Robolectric.buildService(ZPokerService.class).create().startCommand(0, 1).get();
            UserProfile user = Device.getInstance().getGameSession().getLobby();
            // This flow must leave the user not logged in, and the refresh must still replace the
            // hash.
            assertFalse(user.isLoggedIn());
            String hash = user.getHash();
            Field last = ZPokerService.class.getDeclaredField("lastSessionRefreshTime");
            last.setAccessible(true);
            last.setLong(service, System.currentTimeMillis() - 20 * 60 * 1000);
            for (int i = 0; i < 15 && hash.equals(user.getHash()); i++) host.step("wait:1");
            assertNotEquals(hash, user.getHash());
            service.onDestroy();
        }
        finally
        {
            // Logout and a device reset run in finally, so later tests do not start with this
            // session.
            FacebookClient.logout(null);
            Device.getInstance().reset();
        }
    }

    @Test
    public void downloadsQueuedBeforeTheServiceConnectsStartOnConnectAndAnActiveUriOnce() throws Exception
    {
        // Registers the local server so that the current statics URL points to it.
        ServerConfig.addServer(server.baseUrl());
        URI uri = new URI(ServerConfig.getCurrent().getStaticsUrl() + "/images/android/asset.png");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lazy/asset.png");
        // Two downloads share one URI and one target file, so only one of them may actually
        // download.
        LazyDownload first = new LazyDownload(uri, file.getPath()), again = new LazyDownload(uri, file.getPath());
        LazyDownloadConnection connection = new LazyDownloadConnection();
        connection.add(first);
        connection.add(again);
        // The pause before binding shows that queued downloads do not start until the service
        // connects.
        Thread.sleep(500);
        assertFalse(connection.isAvailable());
        assertFalse(file.exists());

        // Binding the content service hands the connection a real binder, which should start the
        // queued downloads.
        connection.onServiceConnected(null, Robolectric.setupService(LivePokerContentManagementService.class).onBind(null));
        // Polls up to 40 times 250 ms, that is 10 s, until either download finishes, then waits
        // 500 ms more for the other.
        for (int i = 0; i < 40 && !first.isFinished() && !again.isFinished(); i++) Thread.sleep(250);
        Thread.sleep(500);
        assertTrue(file.length() > 0);
        // XOR: exactly one of the two finished, so a URI that is already active is downloaded only
        // once.
        assertTrue(first.isFinished() ^ again.isFinished());
    }

    @Test
    public void aDownloadCancelledWhileTheManagerIsPausedStaysCancelledOnResume() throws Exception
    {
        ServerConfig.addServer(server.baseUrl());
        URI uri = new URI(ServerConfig.getCurrent().getStaticsUrl() + "/images/android/paused.png");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lazy/paused.png");
        LazyDownloadManager manager = new LazyDownloadManager();
        // Pausing before add keeps the task from running, so the cancel below happens while it is
        // still queued.
        manager.pause();
        LazyDownload download = new LazyDownload(uri, file.getPath());
        manager.add(download);
        Thread.sleep(1000);
        download.cancel();
        manager.resume();
        // Polls up to 20 times 250 ms, that is 5 s, for the cancelled download to be marked
        // finished.
        for (int i = 0; i < 20 && !download.isFinished(); i++) Thread.sleep(250);
        assertTrue(download.isFinished());
        // File.length returns 0 for a missing file too, so this checks that no bytes were written.
        assertEquals(0, file.length());
    }

    @Test
    public void aDownloadPausedAndResumedBeforeItsTaskSawThePauseDownloadsToTheEnd() throws Exception
    {
        ServerConfig.addServer(server.baseUrl());
        URI uri = new URI(ServerConfig.getCurrent().getStaticsUrl() + "/images/android/resumed.png");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lazy/resumed.png");
        LazyDownloadManager manager = new LazyDownloadManager();
        // started signals that the task has reached onStarted; resumed releases it after the pause
        // and resume.
        final CountDownLatch started = new CountDownLatch(1), resumed = new CountDownLatch(1);
        LazyDownload download = new LazyDownload(uri, file.getPath());
        download.addListener(new LazyDownloadListener()
        {
            public void onProgress(LazyDownload d, long chunkSize, long downloadedSize, long totalSize) {}
            public void onFinished(LazyDownload d) {}
            public void onStopped(LazyDownload d) {}
            public void onResumed(LazyDownload d) {}
            public void onCancelled(LazyDownload d) {}
            public void onStarted(LazyDownload d)
            {
                // the task holds here, running, until the manager has been paused and resumed
                started.countDown();
                try { resumed.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) {}
            }
        });
        manager.add(download);
        // The pause is sent only once the task is known to be running.
        assertTrue(started.await(10, TimeUnit.SECONDS));
        manager.pause();
        manager.resume();
        // Released only after resume, so the task sees the pause already undone by the time it
        // goes on.
        resumed.countDown();
        for (int i = 0; i < 20 && !download.isFinished(); i++) Thread.sleep(250);
        assertTrue(download.isFinished());
        // A positive length shows the download ran to the end and did not stop at the pause.
        assertTrue(file.length() > 0);
    }
}
