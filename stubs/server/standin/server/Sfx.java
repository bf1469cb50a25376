// The stand-in game server (part 4): the SmartFox socket (NUL-framed messages), login and the lobby's requests.
package standin.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Sfx {
    private static final Pattern VAR = Pattern.compile("<var n=['\"]([^'\"]*)['\"][^>]*>(.*?)</var>");

    final GameServer gs;
    private final ServerSocket server;
    final Map<Integer, Table> tables = new ConcurrentHashMap<>();
    final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    final AtomicInteger nextRoom = new AtomicInteger(1);

    Sfx(GameServer gs, int port) throws IOException {
        this.gs = gs;
        server = GameServer.listen(port, "standin-sfx", s -> {
            Conn c = new Conn(s);
            GameServer.frames(s, m -> handle(c, m));
            conns.remove(c);
            Table t = c.room;
            if (t != null) t.run(() -> t.gone(c));
        });
    }

    int port() { return server.getLocalPort(); }

    void stop() {
        GameServer.close(server);
        for (Conn c : conns) GameServer.close(c.socket);
        for (Table t : tables.values()) t.shutdown();
    }

    /** Players logged in on this socket. */
    int online() { return (int) conns.stream().filter(c -> c.acct != null).count(); }

    /** One client connection. */
    final class Conn {
        final Socket socket;
        volatile Account acct;
        volatile Table room;

        Conn(Socket s) {
            socket = s;
            conns.add(this);
        }

        void send(String m) {
            GameServer.send(socket, m);
        }
    }

    static String find(String m, String regex) {
        Matcher x = Pattern.compile(regex, Pattern.DOTALL).matcher(m);
        return x.find() ? x.group(1) : null;
    }

    static long num(String s, long def) {
        try {
            return s == null ? def : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    /** An extension reply: {@code xtRes} with its variables. */
    static String xt(String... kv) {
        StringBuilder sb = new StringBuilder("<msg t='xt'><body action='xtRes' r='-1'><![CDATA[<dataObj>");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append("<var n='").append(kv[i]).append("' t='s'>").append(esc(kv[i + 1])).append("</var>");
        }
        return sb.append("</dataObj>]]></body></msg>").toString();
    }

    static String sys(String action, int r, String inner) {
        return "<msg t='sys'><body action='" + action + "' r='" + r + "'>" + inner + "</body></msg>";
    }

    private void handle(Conn c, String m) {
        if (!m.startsWith("<msg")) return;
        String action = find(m, "action=['\"](\\w+)");
        int r = (int) num(find(m, "<body[^>]* r=['\"](-?\\d+)"), -1);
        if ("login".equals(action)) {
            Account a = gs.byToken.get(String.valueOf(find(m, "<pword>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</pword>")));
            if (a == null) {
                c.send(xt("_cmd", "logKO", "err", "Invalid login"));
                return;
            }
            c.acct = a;
            if ("MeldelixCasino".equals(find(m, "<login z=['\"](\\w+)"))) {
                Casino.login(c);
                return;
            }
            Table t = a.table;
            c.send(xt("_cmd", "logOK", "name", a.name, "points", Long.toString(a.total()),
                    "rejoinRoom", t == null ? "-1" : Integer.toString(t.id),
                    "rejoinType", t == null ? "0" : Integer.toString(t.size),
                    "rejoinTime", t == null ? "0" : Long.toString(Math.max(t.minBuy(), t.stackOf(a))),
                    "rejoinPass", t == null ? "" : t.pass, "usersOnline", Integer.toString(online()), "playLevel", Integer.toString(a.level()),
                    "vipDays", "0", "isVIP", "0", "hideVIP", "1", "bonus", "0", "email", ""));
            c.send(Shootout.config());
            return;
        }
        Account a = c.acct;
        if (a == null) return;
        switch (String.valueOf(action)) {
            case "logout":
                c.send(sys("logout", -1, ""));
                c.acct = null;
                return;
            case "roundTrip":
                c.send(sys("roundTripRes", r, ""));
                return;
            case "joinRoom":
                int id = (int) num(find(m, "<room id=['\"](-?\\d+)"), 1);
                Table t = tables.get(id);
                Table old = c.room;
                if (old != null && old != t) {
                    old.run(() -> old.leave(c, id == 1));
                }
                if (id == 1) {
                    if (old == null) toLobby(c);
                } else if (t != null) {
                    t.run(() -> t.join(c));
                } else {
                    c.send(sys("joinKO", id, "<error msg='No such room'/>"));
                }
                return;
            case "pubMsg":
                Table room = c.room;
                String text = find(m, "<txt>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</txt>");
                if (room != null && text != null) room.run(() -> room.chat(c, text));
                return;
            case "xtReq":
                Map<String, String> v = new HashMap<>();
                Matcher x = VAR.matcher(m);
                while (x.find()) v.putIfAbsent(x.group(1), x.group(2));
                String cmd = v.getOrDefault("cmd", v.containsKey("_cmd") ? v.get("_cmd") : "playNow");
                request(c, a, cmd, v);
                return;
            default:
        }
    }

    /** Back in the lobby (room 1), with the chips the account now holds. */
    void toLobby(Conn c) {
        c.send(sys("joinOK", 1, "<pid id='0'/><vars></vars><uLs r='1'></uLs>"));
        c.send("%xt%pointsUpdate%-1%" + c.acct.total() + "%");
    }

    private void request(Conn c, Account a, String cmd, Map<String, String> v) {
        if (Tourney.request(this, c, a, cmd, v) || Casino.request(c, a, cmd, v)) return;
        switch (cmd) {
            case "getUserInfo":
                c.send("%xt%userInfo%-1%{\"xp\":{\"level\":" + a.level() + ",\"xp\":" + a.xp + ",\"xpLevelEnd\":"
                        + a.level() * 100 + "},\"rakePercentage\":" + TableSocial.RAKE / 100.0 + ",\"casino_gold\":0}%");
                return;
            case "hyperJoin":
            case "findRoom":
            case "hyperFindRoom":
            case "hyperPlayNow":
                Table t = tables.get((int) num(v.get("room"), -1));
                findRoom(c, a, t != null ? t : a.table, (int) num(v.get("maxPlayers"), 5), num(v.get("smallBlind"), -1),
                        num(v.get("buyin"), a.total()), v.getOrDefault("speed", "fast"));
                return;
            default:
                Table room = c.room;
                if (room != null) room.run(() -> room.request(c, cmd, v));
        }
    }

    /** Takes the caller to table t, else to one of the asked size and stakes (or the highest its chips allow). */
    private void findRoom(Conn c, Account a, Table t, int size, long sb, long chips, String speed) {
        size = size == 9 ? 9 : 5;
        if (t == null) {
            long[] stake = null;
            for (long[] s : WebApi.STAKES) {
                if (sb > 0 ? s[0] == sb || s[1] == sb && stake == null : stake == null || 50 * s[1] <= Math.max(chips, a.total())) stake = s;
            }
            if (stake == null || a.total() < 10 * stake[1]) {
                c.send(xt("_cmd", "findRoomFailure"));
                return;
            }
            for (Table x : tables.values()) {
                if (x.tourney == null && x.size == size && x.bb == stake[1] && x.speed.equalsIgnoreCase(speed)
                        && x.free() > 0) t = x;
            }
            if (t == null) {
                t = new Table(this, nextRoom.incrementAndGet(), size, stake[0], stake[1], speed);
                tables.put(t.id, t);
            }
        }
        moveTo(c, t);
    }

    /** Tells the caller its table and takes it there from any other. */
    void moveTo(Conn c, Table t) {
        c.send(xt("_cmd", "findRoom", "room", Integer.toString(t.id)));
        Table old = c.room;
        if (old != null && old != t) old.run(() -> old.leave(c, false));
        Table to = t;
        t.run(() -> to.join(c));
    }
}
