// The stand-in game server (part 13): the casino zone's slot machines: rooms, machine sessions, spins and pay tables.
package standin.server;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Replies are JSON: {"t":"xt","b":{"r":-1,"o":{"commandName":...}}}. */
final class Casino {
    /** Reel symbols, and how many of a reel's 20 stops show each. */
    static final String[] SYMBOLS = {"cherry", "lemon", "bell", "bar", "seven", "diamond"};
    private static final int[] STOPS = {6, 5, 4, 3, 1, 1};
    /** Two cherries on the first two reels pay this many bets. */
    private static final int TWO_CHERRIES = 2;

    static final class Machine {
        final int id;
        final String name, bg;
        final long[] bets;
        /** Bets paid for three of each symbol. */
        final int[] pays;

        Machine(int id, String name, String bg, long[] bets, int[] pays) {
            this.id = id;
            this.name = name;
            this.bg = bg;
            this.bets = bets;
            this.pays = pays;
        }
    }

    static final Machine[] MACHINES = {
            new Machine(1, "Lucky Sevens", "slots_bg_sevens", new long[]{100, 500, 1000, 5000}, new int[]{5, 10, 20, 40, 300, 400}),
            new Machine(2, "Royal Reels", "slots_bg_royal", new long[]{500, 1000, 5000, 10000}, new int[]{5, 10, 20, 60, 200, 400}),
            new Machine(3, "Diamond Mine", "slots_bg_diamond", new long[]{1000, 5000, 10000, 50000}, new int[]{5, 10, 20, 40, 200, 1000})};

    private static final AtomicInteger NEXT_TABLE = new AtomicInteger(100);
    /** A player's session at a machine, by the tableId casinoSlotsJoinGame gave. */
    private static final Map<Integer, Object[]> SESSIONS = new ConcurrentHashMap<>();
    private static final Random RND = GameServer.setting("seed", 0) == 0 ? new Random() : new Random(GameServer.setting("seed", 0));

    private Casino() {
    }

    static Machine machine(long id) {
        for (Machine m : MACHINES) if (m.id == id) return m;
        return null;
    }

    /** The AJAX pages CasinoSlots_GetMachineList / CasinoSlots_GetMachineInfo (requestData.machineId). */
    static String page(String base, String path, Map<String, String> p) throws JSONException {
        String action = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        JSONObject data = new JSONObject();
        if (action.equals("CasinoSlots_GetMachineList")) {
            JSONArray list = new JSONArray();
            for (Machine m : MACHINES)
                list.put(new JSONObject().put("machine_id", m.id).put("name", m.name).put("image", base + "/img/slots_" + m.id + ".png"));
            data.put("MachineList", list);
        } else {
            JSONObject rd = new JSONObject(p.getOrDefault("zpAjaxRequest", "{}")).optJSONObject("requestData");
            Machine m = machine(rd == null ? -1 : rd.optLong("machineId", -1));
            if (m == null) return new JSONObject().put("action", action).put("responseSuccess", false).put("responseCode", 0)
                    .put("responseMessage", "No such machine").toString();
            data.put("MachineInfo", new JSONObject().put("machine_id", m.id).put("name", m.name)
                    .put("theme", new JSONObject().put("bg", m.bg).put("reel_bg", m.bg + "_reel")).put("bets", new JSONArray(m.bets)));
        }
        return new JSONObject().put("action", action).put("responseSuccess", true).put("responseCode", 1)
                .put("responseMessage", "").put("responseData", data).toString();
    }

    private static void reply(Sfx.Conn c, String command, Object... kv) {
        try {
            JSONObject o = new JSONObject().put("commandName", command);
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            c.send(new JSONObject().put("t", "xt").put("b", new JSONObject().put("r", -1).put("o", o)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A login to the MeldelixCasino zone. */
    static void login(Sfx.Conn c) { reply(c, "loginRequest", "points", c.acct.chips); }

    static boolean request(Sfx.Conn c, Account a, String cmd, Map<String, String> v) {
        switch (cmd) {
            case "joinCasinoRoom":
                reply(c, "joinCasinoRoom", "roomId", v.getOrDefault("toRoom", v.get("roomId")));
                return true;
            case "CasinoSlotsJoinGame":
                Machine m = machine(Sfx.num(v.get("machineId"), -1));
                if (m == null) {
                    reply(c, "casinoSlotsJoinGame", "error", "No such machine");
                    return true;
                }
                int id = NEXT_TABLE.incrementAndGet();
                SESSIONS.put(id, new Object[]{a, m});
                reply(c, "casinoSlotsJoinGame", "tableId", id, "machineId", m.id);
                return true;
            case "CasinoSlotsSpinRequest":
                spin(c, a, SESSIONS.get((int) Sfx.num(v.get("tableId"), -1)), Sfx.num(v.get("bet"), 0));
                return true;
            default:
                return false;
        }
    }

    /** The bet is one of the machine's and within the chips: charged, the reels drawn, the pay table's win paid. */
    private static void spin(Sfx.Conn c, Account a, Object[] session, long bet) {
        Machine m = session == null || session[0] != a ? null : (Machine) session[1];
        boolean ok = false;
        for (long b : m == null ? new long[0] : m.bets) ok |= b == bet;
        long took = ok ? a.take(bet) : 0;
        if (!ok || took < bet) {
            a.give(took);
            reply(c, "spinSlot", "payout", 0, "error", ok ? "Not enough chips" : "Invalid bet", "points", a.chips);
            return;
        }
        int[] r = new int[3];
        JSONArray reels = new JSONArray();
        for (int k = 0; k < 3; k++) {
            int stop = RND.nextInt(20);
            while (stop >= STOPS[r[k]]) stop -= STOPS[r[k]++];
            reels.put(SYMBOLS[r[k]]);
        }
        long win = bet * (r[0] == r[1] && r[1] == r[2] ? m.pays[r[0]] : r[0] == 0 && r[1] == 0 ? TWO_CHERRIES : 0);
        a.give(win);
        reply(c, "spinSlot", "payout", win - bet, "win", win, "bet", bet, "reels", reels, "points", a.chips);
    }
}
