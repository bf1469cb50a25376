// Stand-in host: plays the phone's part under Robolectric. It starts the stand-in game server, points the
// app's server setting at it as the admin screen would, launches the manifest's launcher activity, keeps the
// main looper going, draws the front window each frame (native graphics, as a phone's screen does) and prints
// each screen that comes to the front. Steps come from -Dsteps (separated by |):
// tap:<id name, visible text, or class of a view that takes clicks with neither>[#n: the n-th such view; in a list's row, the list's item click], type:<id name>=<text>, back, wait:<seconds>,
// drag:<id name or text>=x1,y1,x2,y2[,...] (a finger moved over the view, pixels in it), quit (every screen closed, as
// when the person leaves the program), restart (quit, the app's start runs again, the Application's onCreate
// with what it stored and what it holds in memory, then the launcher's intent), start[:k=v,...] (the launcher's intent again: data=<uri> sets its data, other
// pairs are extras, whole numbers as int; beam=<room>;<server>;<login type>;<friend id> makes it the NFC beam of a
// table), pick:<id name>=<item text> (an item chosen in a list or spinner), loading (as the first step: the steps that
// follow are taken while the loading screen is up, from its first frame, each half a second after the last, until a wait:), push:k=v,... (the GCM stand-in delivers a message to the app's receiver:
// the pairs make its JSON payload, alert going under "android"), alarm (every alarm set comes due and fires),
// notification (prints the latest notification posted and taps it). Started services run, one instance each.
// back while an outside screen that the program started for a result is up returns from it: the program gets its result, canceled.
// A step followed by a tap waits for the view that tap names and ends as soon as it shows.
// -Dfriend=<name>[,<name>...] seeds a friend account for each name.
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerContentManagementService;
import com.meldelix.livepoker.LoginType;
import com.meldelix.livepoker.zlib.util.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import standin.server.GameServer;
import unnamed.BeamHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostLauncher {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Activity shown;
    private Dialog shownDialog;
    private Toast shownToast;
    private int prints;
    private boolean quick;
    /** Started services, one each as on a phone; the content service is the one the app binds to. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int starts;
    /** An outside screen the program started for a result, which the person is on until `back`, and the screen that started it. */
    private Intent outside;
    private Activity caller;

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        try {
            String friend = System.getProperty("friend", "");
            for (String f : friend.split(",")) if (!f.isEmpty()) server.seedFriend(f);
            String steps = System.getProperty("steps", "").trim();
            quick = steps.startsWith("loading");
            launch(server);
            if (!quick) settle(60);
            if (!steps.isEmpty()) {
                String[] list = steps.split("\\|");
                int n = 0;
                for (String step : list) {
                    n++;
                    System.out.println("== step " + step);
                    if (step.equals("loading")) continue;
                    int before = prints;
                    String next = n < list.length ? list[n] : "";
                    boolean gone = !shows(next);
                    step(step);
                    quick &= !step.startsWith("wait:");
                    if (quick) {
                        advance();
                        pump(500);
                        advance();
                    } else settle(steps.contains("wait:") ? 3 : 10, next, gone);
                    if (prints == before && !stack.isEmpty()) print();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Points the app at the server, as the admin screen does, and starts the launcher activity. */
    public void launch(GameServer server) {
        // Native graphics set up their JNI constants on first use; two threads at once abort the run, so the main thread goes first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // A phone's default handler for a thread that dies: its error is printed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.out.println("   (thread " + t.getName() + " died: " + e + ")");
            e.printStackTrace(System.out);
        });
        ServerConfig.addServer(server.baseUrl());
        com.meldelix.sdk.promotions.PromoRequest.PromoDAPIServer.promoServerStaging.url = com.meldelix.sdk.msc.XPromoActivity.DAPI_SERVER_URL = server.baseUrl() + "/dapi/";
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<? extends Service> content = Robolectric.buildService(LivePokerContentManagementService.class).create();
        services.put(LivePokerContentManagementService.class.getName(), content);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LivePokerContentManagementService.class), content.get().onBind(null));
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        if (quick) print();
        else advance();
    }

    public void step(String step) {
        Activity a = stack.isEmpty() ? null : front();
        if (step.equals("back") && outside != null) {
            // the person returns from the outside screen: the program gets its result, canceled, as from a phone
            shadowOf(caller).receiveResult(outside, Activity.RESULT_CANCELED, null);
            outside = null;
        } else if (step.equals("back")) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("wait:")) {
            pump(Integer.parseInt(step.substring(5)) * 1000L);
        } else if (step.startsWith("tap:")) {
            String key = step.substring(4);
            if (key.matches(".+#\\d+")) {
                skip = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) - 1;
                key = key.substring(0, key.lastIndexOf('#'));
            }
            View v = find(root(), key), t = v == null ? null : under(v);
            if (v == null) System.out.println("   (nothing to tap: " + step.substring(4) + ")");
            else if (t != null && !itemClick(v, t)) t.performClick();
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(root(), kv[0]);
            if (v instanceof TextView) ((TextView) v).setText(kv.length > 1 ? kv[1] : "");
            else System.out.println("   (no field: " + kv[0] + ")");
        } else if (step.equals("quit")) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                try { close(stack.get(i)); } catch (Exception e) { System.out.println("   (on close: " + e + ")"); }
            }
            stack.clear();
            shown = null;
            outside = null;
        } else if (step.equals("restart")) {
            // the app's start runs again (the Application's onCreate), what it stored and what it holds in memory kept
            step("quit");
            ServerConfig host = ServerConfig.getCurrent();
            RuntimeEnvironment.getApplication().onCreate();
            ServerConfig.setCurrent(host);
            step("start");
        } else if (step.startsWith("start")) {
            Application app = RuntimeEnvironment.getApplication();
            Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (String kv : step.length() > 6 ? step.substring(6).split(",") : new String[0]) {
                String[] p = kv.split("=", 2);
                if (p[0].equals("data")) i.setData(android.net.Uri.parse(p[1]));
                else if (p[0].equals("beam")) {
                    String[] b = p[1].split(";");
                    i.setAction(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {new BeamHandler(
                            Integer.parseInt(b[0]), Integer.parseInt(b[1]), LoginType.valueOf(b[2]), b[3]).createNdefMessage(null)});
                }
                else if (p[1].matches("-?\\d+")) i.putExtra(p[0], Integer.parseInt(p[1]));
                else i.putExtra(p[0], p[1]);
            }
            start(i);
        } else if (step.startsWith("pick:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(root(), kv[0]);
            for (int i = 0; v instanceof AdapterView && i < ((AdapterView<?>) v).getCount(); i++) {
                if (String.valueOf(((AdapterView<?>) v).getItemAtPosition(i)).equals(kv[1])) ((AdapterView<?>) v).setSelection(i);
            }
        } else if (step.startsWith("push:")) {
            JSONObject p = new JSONObject(), android = new JSONObject();
            try {
                for (String kv : step.substring(5).split(",")) {
                    String[] e = kv.split("=", 2);
                    (e[0].equals("alert") ? android : p).put(e[0], e[1]);
                }
                p.put("android", android);
            } catch (org.json.JSONException e) { throw new IllegalArgumentException(e); }
            Application app = RuntimeEnvironment.getApplication();
            app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                    .setPackage(app.getPackageName()).putExtra("payload", p.toString()), null);
        } else if (step.equals("alarm")) {
            ShadowAlarmManager am = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm s : new ArrayList<>(am.getScheduledAlarms())) {
                System.out.println("== alarm " + (s.operation == null ? s.getTag() : shadowOf(s.operation).getSavedIntent()));
                am.fireAlarm(s);
            }
        } else if (step.equals("notification")) {
            Notification n = null;
            for (Notification m : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if (n == null || m.when >= n.when) n = m;
            }
            if (n == null) {
                System.out.println("   (no notification)");
                return;
            }
            System.out.println("== notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            Intent i = shadowOf(n.contentIntent).getSavedIntent();
            System.out.println("== tap opens " + i.getComponent().getClassName() + " " + i.getExtras());
            try { n.contentIntent.send(); } catch (PendingIntent.CanceledException e) { System.out.println("   (" + e + ")"); }
        } else if (step.startsWith("drag:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(root(), kv[0]);
            if (v == null || kv.length < 2) System.out.println("   (nothing to drag: " + kv[0] + ")");
            else drag(v, kv[1].split(","));
        }
    }

    /** A finger put down on the view at x1,y1 (pixels in it), moved in ten steps to each next point, then lifted. */
    private void drag(View v, String[] xy) {
        long down = SystemClock.uptimeMillis(), t = down;
        float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
        v.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int p = 2; p + 1 < xy.length; p += 2) {
            float x0 = x, y0 = y;
            x = Float.parseFloat(xy[p]);
            y = Float.parseFloat(xy[p + 1]);
            for (int i = 1; i <= 10; i++) {
                v.dispatchTouchEvent(MotionEvent.obtain(down, t += 20, MotionEvent.ACTION_MOVE, x0 + (x - x0) * i / 10, y0 + (y - y0) * i / 10, 0));
                draw();
            }
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the looper until no new screen has come for a few seconds, or the limit passes. */
    public void settle(int limitSeconds) {
        settle(limitSeconds, "", false);
    }

    /** As settle, but when the next step taps a view, it waits (10 s at least) for that view and ends as soon as it
     *  shows after being off screen (gone: it was off screen before this step), so that the person taps what shows
     *  only for a while (a banner, a popup that the next hand closes). */
    private void settle(int limitSeconds, String next, boolean gone) {
        boolean tap = next.startsWith("tap:"), there = false;
        long end = System.currentTimeMillis() + (tap ? Math.max(limitSeconds, 10) : limitSeconds) * 1000L;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && (System.currentTimeMillis() - quietSince < 4000 || tap && !there)) {
            pump(100);
            if (advance()) quietSince = System.currentTimeMillis();
            there = shows(next);
            if (there && gone) break;
            gone |= !there;
        }
        advance();
    }

    /** Whether the step is a tap whose view is on screen. */
    private boolean shows(String step) {
        return step.startsWith("tap:") && !stack.isEmpty() && find(root(), step.substring(4).replaceAll("#\\d+$", "")) != null;
    }

    private void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (!stack.isEmpty()) animationsEnded(front().getWindow().getDecorView());
                draw();
                Thread.sleep(50);
            } catch (Exception e) {
                System.out.println("   (the app threw: " + e + ")");
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The front window and its dialog are drawn, as a phone's screen draws each frame: views learn their drawn size. */
    private void draw() {
        if (stack.isEmpty()) return;
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : new View[] {front().getWindow().getDecorView(), d != null && d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView() : null}) {
            if (v != null && v.getWidth() > 0 && v.getHeight() > 0) v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** A view whose last animation has run out hears of it (View.onAnimationEnd), as a phone's draw tells it. */
    private static void animationsEnded(View v) throws Exception {
        List<Animation> a = shadowOf(v).getAnimations();
        if (!a.isEmpty() && a.get(a.size() - 1).hasEnded()) {
            shadowOf(v).clearAnimations();
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) animationsEnded(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Starts what the app asked for, drops finished screens and prints what came to the front. */
    private boolean advance() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent() == null) continue;
            String c = next.getComponent().getClassName();
            System.out.println("== service " + c + " " + next.getAction());
            try {
                ServiceController<? extends Service> sc = services.get(c);
                if (sc == null) services.put(c, sc = Robolectric.buildService(Class.forName(c).asSubclass(Service.class), next).create());
                sc.withIntent(next).startCommand(0, ++starts);
            } catch (Exception e) { System.out.println("   (the service threw: " + e + ")"); }
        }
        Activity was = stack.isEmpty() ? null : front();
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult r = was == null ? null : shadowOf(was).getNextStartedActivityForResult();
            if (next.getComponent() == null) {
                System.out.println("== outside intent " + next);
                if (r != null && r.intent == next && r.requestCode >= 0) {
                    outside = next;
                    caller = was;
                }
                continue;
            }
            start(next);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                try { close(c); } catch (Exception e) { System.out.println("   (on close: " + e + ")"); }
                if (i == stack.size() && !stack.isEmpty()) {
                    try { stack.get(stack.size() - 1).restart().start().resume(); } catch (Exception e) { System.out.println("   (on resume: " + e + ")"); }
                }
                changed = true;
            }
        }
        Dialog d = ShadowDialog.getLatestDialog();
        Toast t = ShadowToast.getLatestToast();
        if (stack.isEmpty()) return changed;
        if (front() != shown || (d != shownDialog && d != null && d.isShowing()) || t != shownToast) {
            shown = front();
            shownDialog = d;
            shownToast = t;
            print();
            changed = true;
        }
        return changed;
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                try { stack.get(stack.size() - 1).pause().stop(); } catch (Exception e) { System.out.println("   (on pause: " + e + ")"); }
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            // With loading steps to take, a person taps the first screen as soon as it shows, before its first frame settles.
            stack.add(quick && stack.isEmpty() ? c : c.visible());
        } catch (Exception e) {
            System.out.println("== could not start " + intent.getComponent().getClassName() + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /** A screen closed: the front one is paused and stopped first; one under another already is, and is paused once. */
    private static void close(ActivityController<? extends Activity> c) {
        (c.get().isResumed() ? c.pause().stop() : c).destroy();
    }

    public Activity front() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return stack.get(stack.size() - 1).get();
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) return d.getWindow().getDecorView();
        return front().getWindow().getDecorView();
    }

    private void print() {
        prints++;
        System.out.print(screen());
        if (shownToast != null) System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
    }

    private String screen() {
        StringBuilder b = new StringBuilder("== screen " + front().getClass().getName() + "\n");
        dump(front().getWindow().getDecorView(), b);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            b.append("== dialog ").append(d.getClass().getName()).append('\n');
            dump(d.getWindow().getDecorView(), b);
        }
        return b.toString();
    }

    private void dump(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty()) || bare(v)) {
            b.append("   ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName())
                    .append(text == null || text.isEmpty() ? "" : " \"" + text + "\"")
                    .append(v.isSelected() || v instanceof Checkable && ((Checkable) v).isChecked() ? " [x]" : "").append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), b);
        }
    }

    private int skip;

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))
                || bare(v) && key.equals(v.getClass().getSimpleName())) && skip-- <= 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A view that takes clicks with no id and no text: printed and tapped by its class's name. */
    private static boolean bare(View v) {
        return v.isClickable() && idName(v) == null && !(v instanceof TextView && ((TextView) v).getText().length() > 0);
    }

    /** Where a finger's tap on a view goes, as a touch is dispatched: at the first point of the view (its centre, then
     *  others of it; of one the layout left no room, its edge) where no view drawn above it takes clicks and an enabled
     *  one takes the tap, the topmost shown view there that takes clicks (the view, one in it, one it is in, or one
     *  beneath it; in a list, the list). Else null, with what the tap at the centre reached said. A screen not yet laid
     *  out (a loading step's) has the view itself where it takes clicks and is enabled, else null, said as well. */
    private static View under(View v) {
        View root = v.getRootView(), t = v.isClickable() && v.isEnabled() ? v : null;
        if (root.getWidth() == 0 && t == null) System.out.println("   (the tap took nothing" + (v.isClickable() ? ": " + name(v) + " is disabled" : "") + ")");
        if (root.getWidth() == 0) return t;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int w = v.getWidth(), h = v.getHeight();
        String said = null;
        for (int i = 0; i < 25; i++) {
            int x = at[0] + (w - 1) * ((i % 5 + 2) % 5) / 4, y = at[1] + (h - 1) * ((i / 5 + 2) % 5) / 4;
            View c = hit(root, x, y, v, false);
            t = c == v ? hit(root, x, y, v, true) : null;
            if (t != null && t.isEnabled()) return t;
            if (said == null) said = c != v ? (c == null ? "took nothing" : "reached " + name(c) + ", not " + name(v)) : "took nothing" + (t == null ? "" : ": " + name(t) + " is disabled");
        }
        System.out.println("   (the tap " + said + ")");
        return null;
    }

    /** The topmost shown view at x,y (in the window) that takes clicks, as a finger's touch finds it: children before
     *  their parent, the last drawn first; the view tapped itself where it is reached first unless the tap goes through
     *  it. The view tapped is where the layout put it, even out of its parent's room or off the screen (a layout here
     *  approximates the app's, and tests' graphics give text no width). */
    private static View hit(View v, int x, int y, View tapped, boolean through) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        boolean in = x >= at[0] && y >= at[1] && x < at[0] + Math.max(1, v.getWidth()) && y < at[1] + Math.max(1, v.getHeight());
        for (View p = tapped; p != null && !in; p = p.getParent() instanceof View ? (View) p.getParent() : null) in = p == v;
        if (v.getVisibility() != View.VISIBLE || !in) return null;
        if (v == tapped && !through) return v;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View c = hit(((ViewGroup) v).getChildAt(i), x, y, tapped, through);
            if (c != null) return c;
        }
        return v.isClickable() || v instanceof AbsListView ? v : null;
    }

    private static String name(View v) {
        return idName(v) != null ? idName(v) : v instanceof TextView && ((TextView) v).length() > 0 ? "\"" + ((TextView) v).getText() + "\"" : v.getClass().getSimpleName();
    }

    /** A tap in a list's row that no view of the row takes is the list's item click, as a finger's. */
    private static boolean itemClick(View v, View clicked) {
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        for (View p = clicked; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == row) return false;
        if (!(row.getParent() instanceof AbsListView)) return false;
        AbsListView list = (AbsListView) row.getParent();
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        return true;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
