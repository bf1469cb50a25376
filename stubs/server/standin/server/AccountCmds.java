// The stand-in game server (part 20): secured-guest accounts (email and password), the guest's name and avatar, avatars bought with gold, notification opt-ins.
package standin.server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountCmds implements Commands.Handler {
    /** Avatars 1-4 are free; the others cost gold. */
    static final int[] AVATAR_GOLD = {0, 0, 0, 0, 0, 10, 20};

    private final GameServer gs;

    AccountCmds(GameServer gs) { this.gs = gs; }

    private Account byEmail(String email) {
        for (Account x : gs.byUid.values()) if (x.email != null && x.email.equalsIgnoreCase(email)) return x;
        return null;
    }

    private static JSONObject result(boolean ok, String message) throws JSONException {
        return new JSONObject().put("err", ok ? "1" : "-1").put("res", new JSONObject().put("message", message));
    }

    @Override
    public Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        String email = p.getOrDefault("email", "").trim(), pwd = p.getOrDefault("pwd", "");
        Account known = byEmail(email);
        switch (cmd) {
            case "SGUEST_CREATE":
                if (a == null) return result(false, "Please log in first");
                if (known != null) return result(false, "This email is already registered");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return result(false, "Please enter a valid email");
                if (pwd.isEmpty() || !pwd.equals(p.get("pwd2"))) return result(false, "The passwords do not match");
                a.email = email;
                a.password = pwd;
                a.snid = "29";
                return result(true, "Your account is secured");
            case "SGUEST_AUTH":
                if (known == null || !known.password.equals(pwd)) return result(false, "Wrong email or password");
                known.fresh = false;
                String token = gs.issue(known);
                return new JSONObject().put("err", "1").put("res", new JSONObject().put("snid", known.snid).put("uid", known.uid)
                        .put("dailyDrip", Bank.drip(known)).put("custom_notifies", Bank.buddyBonus(gs, known))
                        .put("name", known.name).put("hash", gs.issue(known)).put("picture", gs.baseUrl() + "/img/avatar" + known.avatar + ".png")
                        .put("signed_request", token).put("sg_access_token", token).put("sfxsnid", known.snid));
            // Sends nothing: only the reply's text tells of a reminder.
            case "SGUEST_RESTORE":
                return known == null ? result(false, "No account uses this email")
                        : result(true, "A password reminder was sent to " + email);
            case "SGUEST_CHANGEPWD":
                if (known == null || !known.password.equals(p.get("oldpwd"))) return result(false, "Wrong email or password");
                if (pwd.isEmpty()) return result(false, "Please enter a new password");
                known.password = pwd;
                return result(true, "Your password was changed");
            default:
        }
        if (a == null) return null;
        switch (cmd) {
            case "GUEST_SET_OPT":
                String name = p.getOrDefault("name", "").trim();
                if (!name.isEmpty()) a.name = name.length() > 30 ? name.substring(0, 30) : name;
                int av = (int) Sfx.num(p.get("avatar"), a.avatar);
                if (av >= 1 && av < AVATAR_GOLD.length && AVATAR_GOLD[av] == 0) a.avatar = av;
                return Commands.ok(new JSONObject().put("name", a.name).put("avatar", Integer.toString(a.avatar)));
            case "GET_OPT_IN":
                return Commands.ok(new JSONArray(a.kept.optIn));
            case "SET_OPT_IN":
                a.kept.optIn.clear();
                for (String s : p.getOrDefault("opt_in", "").split(",")) if (!s.isEmpty()) a.kept.optIn.add((int) Sfx.num(s, 0));
                return Commands.ok(true);
            case "GET_AVATARS":
                JSONArray all = new JSONArray();
                for (int i = 1; i < AVATAR_GOLD.length; i++) {
                    all.put(new JSONObject().put("name", "avatar" + i).put("img", "img/avatar" + i + ".png").put("avatarid", Integer.toString(i))
                            .put("purchase", new JSONObject().put("method", AVATAR_GOLD[i] == 0 ? "free" : "gold")
                                    .put("cost", Integer.toString(AVATAR_GOLD[i])).put("productid", "avatar_" + i))
                            .put("highlight", i == a.avatar).put("displayorder", i).put("owned", owns(a, i)));
                }
                return Commands.ok(new JSONObject().put("allavatars", all));
            case "ITEM_SELECT":
                int sel = (int) Sfx.num(p.get("item_subid"), 0);
                if (!owns(a, sel)) return new JSONObject().put("err", "-1").put("res", "This avatar is not yours yet");
                a.avatar = sel;
                return new JSONObject().put("err", "1").put("res", "ok");
            case "ITEM_PURCHASE":
                int buy = (int) Sfx.num(p.get("item_subid"), 0);
                if (buy < 1 || buy >= AVATAR_GOLD.length || owns(a, buy)) return new JSONObject().put("err", "-1").put("res", "Nothing to buy");
                if (a.gold < AVATAR_GOLD[buy]) return new JSONObject().put("err", "-1").put("res", "Not enough gold");
                a.gold -= AVATAR_GOLD[buy];
                a.kept.avatars.add(buy);
                return new JSONObject().put("err", "1").put("res", "ok");
            default:
                return null;
        }
    }

    private static boolean owns(Account a, int i) {
        return i >= 1 && i < AVATAR_GOLD.length && (AVATAR_GOLD[i] == 0 || a.kept.avatars.contains(i));
    }
}
