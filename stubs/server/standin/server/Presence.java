// The stand-in game server (part 7): the presence socket that tells players which friends are online.
package standin.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A client opens with "3 session <key> 1 <friend ids> n/a n/a SKEY: timestamp: name: image: gameInfo:". */
final class Presence {
    private final GameServer gs;
    private final ServerSocket server;
    private final Map<String, Online> online = new ConcurrentHashMap<>();

    private static final class Online {
        Socket socket;
        Account acct;
        String name = "", image = "", gameInfo = "", token = "";

        /** Whether this player counts the other as a friend. */
        boolean follows(Online o) {
            return acct.friends.contains(o.acct.uid) || ("," + token + ",").contains("," + o.acct.uid + ",");
        }

        String pres() {
            return "pres " + acct.key() + " 1 on " + enc(name) + " " + enc(image) + " " + enc(gameInfo);
        }
    }

    Presence(GameServer gs, int port) throws IOException {
        this.gs = gs;
        server = GameServer.listen(port, "standin-presence", this::serve);
    }

    int port() { return server.getLocalPort(); }

    void stop() {
        GameServer.close(server);
        for (Online o : online.values()) GameServer.close(o.socket);
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    private void tell(Online about, String m) {
        for (Online o : online.values()) if (o != about && o.follows(about)) GameServer.send(o.socket, m);
    }

    private void serve(Socket s) {
        Online me = new Online();
        me.socket = s;
        GameServer.frames(s, line -> {
            String[] f = line.split(" ");
            if (f.length > 4 && f[1].equals("session") && me.acct == null) {
                String skey = null;
                for (int i = 5; i < f.length; i++) {
                    String k = f[i].substring(0, Math.max(0, f[i].indexOf(':')));
                    String v = URLDecoder.decode(f[i].substring(k.length() + 1), StandardCharsets.UTF_8);
                    if (k.equals("SKEY")) skey = v;
                    else if (k.equals("name")) me.name = v;
                    else if (k.equals("image")) me.image = v;
                    else if (k.equals("gameInfo")) me.gameInfo = v;
                }
                Account a = gs.byKey(f[2]);
                if (a == null || !a.presenceKey.equals(skey)) {
                    GameServer.close(s);
                    return;
                }
                me.acct = a;
                me.token = f[4];
                online.put(a.key(), me);
                for (Online o : online.values()) if (o != me && me.follows(o)) GameServer.send(s, o.pres());
                for (String id : a.friends) {
                    Account b = gs.byUid.get(id); // a seeded friend (GameServer.seedFriend) is always online, at its table
                    Table t = b == null ? null : b.table;
                    if (b != null && b.kept.bot) GameServer.send(s, "pres " + b.key() + " 1 on " + enc(b.name) + " "
                            + enc(gs.baseUrl() + "/img/avatar" + b.avatar + ".png") + " "
                            + enc(t == null ? "-1 0 Lobby" : t.id + " 2 Table " + t.sb + "/" + t.bb)); // table, sfxlist server, name, stakes
                }
                tell(me, me.pres());
            } else if (me.acct != null && f.length > 3 && f[1].equals("update")) {
                for (String arg : f) {
                    if (arg.startsWith("gameInfo:")) me.gameInfo = URLDecoder.decode(arg.substring(9), StandardCharsets.UTF_8);
                }
                tell(me, "updateNotify " + me.acct.key() + " gameInfo:" + enc(me.gameInfo));
            }
        });
        if (me.acct != null && online.remove(me.acct.key(), me)) tell(me, "pres " + me.acct.key() + " 1 off");
    }
}
