// The stand-in game server (part 1): starts the web API, SmartFox and presence listeners on 127.0.0.1.
package standin.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * A plain stand-in for the game's servers, so that the app's code can run: it answers from what
 * clients sent (accounts, chips, tables, seats and hands), all kept in memory.
 * Settings (system properties): standin.chips, standin.xp (a new account's chips, XP), standin.seed (shuffles),
 * standin.botDelay, standin.streetDelay, standin.handGap (ms), standin.turnSeconds,
 * standin.exps (experiment variants given instead of those asked for: name=value,...),
 * standin.timedPeriod (seconds until a timed incentive is pending), standin.buddyBonus (chips each friend's login bonus pays once, 0 = none), standin.chipLimit (a guest's chip_limit).
 * standin.offerChips (chips earned on the offer wall's outside page, credited at an eligible account's login once, 0 = none).
 */
public final class GameServer {
    static final String HOST = "127.0.0.1";
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Account> byToken = new ConcurrentHashMap<>();
    final Map<String, Account> byDevice = new ConcurrentHashMap<>();
    final Map<String, Account> byUid = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(100000);
    final Commands cmds;
    final WebApi web;
    final Sfx sfx;
    final Presence presence;
    /** EXP_VAR2: variants the server gives instead of the ones the app asks for. */
    public final Map<String, Integer> experiments = new ConcurrentHashMap<>();

    private GameServer(int httpPort, int sfxPort, int presencePort) throws IOException {
        sfx = new Sfx(this, sfxPort);
        presence = new Presence(this, presencePort);
        cmds = new Commands(this);
        web = new WebApi(this, httpPort);
        experiments.put("mobile_poker_UMS", 0); // the promotions prestitial: off unless standin.exps turns it on (3)
        for (String e : System.getProperty("standin.exps", "").split(",")) {
            String[] kv = e.split("=");
            if (kv.length == 2) experiments.put(kv[0].trim(), Integer.parseInt(kv[1].trim()));
        }
    }

    /** Starts all three listeners on free ports. */
    public static GameServer start() { return start(0, 0, 0); }

    public static GameServer start(int httpPort, int sfxPort, int presencePort) {
        try {
            return new GameServer(httpPort, sfxPort, presencePort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base such that the app requests {@code <base>/ep.php?...}. */
    public String baseUrl() { return "http://" + HOST + ":" + web.port() + "/mobile"; }

    public int sfxPort() { return sfx.port(); }

    public int presencePort() { return presence.port(); }

    public void stop() {
        web.stop();
        sfx.stop();
        presence.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        int[] p = new int[3];
        for (int i = 0; i < Math.min(3, args.length); i++) p[i] = Integer.parseInt(args[i]);
        GameServer gs = start(p[0], p[1], p[2]);
        System.out.println("web API " + gs.baseUrl() + "/ep.php, SmartFox " + HOST + ":" + gs.sfxPort()
                + ", presence " + HOST + ":" + gs.presencePort());
        new CountDownLatch(1).await();
    }

    static Thread thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** A listener on 127.0.0.1 that hands each accepted socket to its own daemon thread. */
    static ServerSocket listen(int port, String name, Consumer<Socket> each) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(HOST));
        thread(name, () -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    thread(name + "-conn", () -> each.accept(s)).start();
                } catch (IOException e) {
                    // closed
                }
            }
        }).start();
        return server;
    }

    /** Hands each NUL-terminated UTF-8 message to each until the stream ends. */
    static void frames(Socket s, Consumer<String> each) {
        try (InputStream in = new BufferedInputStream(s.getInputStream())) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                if (b != 0) {
                    buf.write(b);
                    continue;
                }
                String m = buf.toString(StandardCharsets.UTF_8);
                buf.reset();
                try {
                    each.accept(m);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException ignored) {
            // connection dropped
        }
        close(s);
    }

    /** Sends one message followed by NUL. */
    static void send(Socket s, String m) {
        synchronized (s) {
            try {
                OutputStream out = s.getOutputStream();
                out.write((m + "\0").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close(s);
            }
        }
    }

    static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    static long setting(String name, long def) { return Long.getLong("standin." + name, def); }

    static String token() {
        return Long.toHexString(RANDOM.nextLong() | Long.MIN_VALUE) + Long.toHexString(RANDOM.nextLong() | Long.MIN_VALUE);
    }

    /** A new account; its chips come from the standin.chips setting. */
    /** For tests: every account the server holds. */
    public java.util.Collection<Account> accounts() { return byUid.values(); }

    /** For tests: every event posted to track/ZTrack.php. */
    public java.util.List<org.json.JSONObject> tracked() { return cmds.lobby.tracked; }

    Account create(String snid, String name) { return create(snid, name, Integer.toString(nextUid.incrementAndGet())); }

    Account create(String snid, String name, String uid) {
        Account a = new Account(uid, snid, name == null ? (snid.equals("24") ? "Guest " : "Player ") + uid : name,
                setting("chips", 20000), token());
        a.xp = (int) setting("xp", 0);
        byUid.put(uid, a);
        cmds.social.welcome(a);
        return a;
    }

    /**
     * For tests and launcher steps: a second account that is friends with every account (also those made later),
     * has sent each a chip gift and opened a one-on-one game with each, and plays that game by itself; it sits at
     * a table of its own (lowest stakes), which its friends can join.
     */
    public synchronized Account seedFriend(String name) {
        Account f = create("24", name);
        f.kept.bot = true;
        cmds.social.seed(f);
        long[] st = WebApi.STAKES[0];
        Table t = new Table(sfx, sfx.nextRoom.incrementAndGet(), 5, st[0], st[1], "fast");
        sfx.tables.put(t.id, t);
        t.seat(f);
        return f;
    }

    /** The guest account of a device: the same device ids always get the same account back. */
    synchronized Account guest(String... devices) {
        Account a = null;
        for (String d : devices) if (a == null && d != null && !d.isEmpty()) a = byDevice.get(d);
        if (a == null) {
            a = create("24", null);
        } else {
            a.fresh = false;
        }
        for (String d : devices) if (d != null && !d.isEmpty()) byDevice.putIfAbsent(d, a);
        return a;
    }

    /** Issues a fresh login hash for the account; every hash issued stays valid. */
    String issue(Account a) {
        String h = token();
        byToken.put(h, a);
        return h;
    }

    Account byKey(String key) { return key == null ? null : byUid.get(key.substring(key.indexOf(':') + 1)); }
}
