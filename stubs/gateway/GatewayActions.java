// Stand-in gateway's business: the ApiUrls actions over the data file (games, banners, gifts, servers, hot words, app update) and in-memory state.
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each action answers the payload its callers parse (bean field names), or throws {@link Fail}:
 * 40004 business failure (wrong password, no data, already claimed...), 40002 missing parameter,
 * 20001 unknown action. Users, SMS codes, claimed codes, rebates, game records and download counts live in memory.
 */
class GatewayActions {
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final String base;
    private final JsonObject data;
    private final Map<String, JsonObject> games = new LinkedHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> sms = new HashMap<>();
    /** uid -> (gift id -> code), in claim order. */
    private final Map<String, LinkedHashMap<String, String>> claims = new HashMap<>();
    private final List<JsonObject> rebates = new ArrayList<>();
    /** uid -> ids of the games the user downloaded. */
    private final Map<String, LinkedHashSet<String>> records = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Random random = new Random();
    private int serial = 10000;

    GatewayActions(String base, String dataFile) throws IOException {
        this.base = base;
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("icon", base + g.get("icon").getAsString());
            JsonArray shots = new JsonArray();
            for (JsonElement s : g.getAsJsonArray("screencap")) shots.add(base + s.getAsString());
            g.add("screencap", shots);
            String apk = base + "download/" + g.get("apk_pkg").getAsString() + "_" + g.get("version").getAsString() + ".apk";
            g.addProperty("localdownloadUrl", apk);
            g.addProperty("backupUrl", apk);
            g.addProperty("h5share_link", base + "share/" + g.get("id").getAsString() + ".html");
            games.put(g.get("id").getAsString(), g);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject user = newUser(u.get("username").getAsString(), u.get("password").getAsString(), u.get("mobile").getAsString());
            user.addProperty("nickname", u.get("nickname").getAsString());
            if (u.has("record")) u.getAsJsonArray("record").forEach(id -> records.computeIfAbsent(user.get("uid").getAsString(), k -> new LinkedHashSet<>()).add(id.getAsString()));
        }
    }

    String agreement() {
        return data.get("agreement").getAsString();
    }

    /** The title of the game whose share page (share/<id>.html) is asked for. */
    String shareTitle(String id) {
        return game(id).get("title").getAsString();
    }

    synchronized JsonElement answer(String action, Map<String, String> p) {
        switch (action) {
            case "user_l": {
                JsonObject u = findUser("username", need(p, "username"));
                if (u == null) u = findUser("mobile", p.get("username"));
                if (u == null || !u.get("password").getAsString().equals(need(p, "password"))) throw new Fail(40004, "用户名或密码错误");
                return shown(u);
            }
            case "message_sm": {
                String mobile = need(p, "mobile"), type = need(p, "type");
                if (!mobile.matches("1\\d{10}")) throw new Fail(40004, "手机号码格式不正确");
                boolean known = findUser("mobile", mobile) != null;
                if ("2".equals(type) && known) throw new Fail(40004, "该手机号已注册");
                if ("3".equals(type) && !known) throw new Fail(40004, "该手机号未注册");
                JsonObject code = new JsonObject();
                code.addProperty("id", String.valueOf(++serial));
                code.addProperty("mobile", mobile);
                code.addProperty("type", type);
                code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
                sms.put(code.get("id").getAsString(), code);
                System.out.println("[gateway] SMS to " + mobile + ": verification code " + code.get("code").getAsString());
                JsonObject answer = new JsonObject();
                answer.add("id", code.get("id"));
                answer.addProperty("mobile", mobile);
                return answer;
            }
            case "message_cc": {
                JsonObject code = sms.get(need(p, "id"));
                if (code == null || !code.get("mobile").getAsString().equals(need(p, "mobile"))
                        || !code.get("code").getAsString().equals(need(p, "code"))) throw new Fail(40004, "验证码错误");
                code.addProperty("verified", true);
                JsonObject u = findUser("mobile", code.get("mobile").getAsString());
                if (u != null) return shown(u);
                JsonObject answer = new JsonObject();
                answer.addProperty("mobile", code.get("mobile").getAsString());
                answer.addProperty("username", "u" + code.get("mobile").getAsString().substring(3));
                return answer;
            }
            case "user_r": {
                String username = need(p, "username"), mobile = need(p, "mobile");
                checkCode(mobile, need(p, "code"), "2");
                if (findUser("username", username) != null) throw new Fail(40004, "用户名已存在");
                if (findUser("mobile", mobile) != null) throw new Fail(40004, "该手机号已注册");
                return shown(newUser(username, need(p, "password"), mobile));
            }
            case "user_p": {
                JsonObject u = user(p);
                checkCode(need(p, "mobile"), need(p, "code"), "3");
                if (!u.get("mobile").getAsString().equals(p.get("mobile"))) throw new Fail(40004, "手机号与账号不符");
                u.addProperty("password", need(p, "password"));
                return shown(u);
            }
            case "user_d": {
                JsonObject u = user(p);
                if (!u.get("password").getAsString().equals(need(p, "oldpassword"))) throw new Fail(40004, "原密码错误");
                u.addProperty("password", need(p, "newpassword"));
                return shown(u);
            }
            case "banner_gb": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.addProperty("path", base + b.get("path").getAsString());
                    list.add(b);
                }
                return list;
            }
            case "game_ngl": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject g : games.values()) {
                    for (JsonElement f : g.getAsJsonArray("flags")) if (f.getAsString().equals(p.get("flag"))) list.add(g);
                }
                return page(list, p);
            }
            case "game_si":
                return game(need(p, "game_id"));
            case "game_dgi": {
                String id = game(need(p, "game_id")).get("id").getAsString();
                JsonObject answer = new JsonObject();
                answer.addProperty("is_shoucang", 0);
                answer.add("comment_count", games.get(id).get("comment_count"));
                answer.addProperty("libao", giftsOf(id).size());
                answer.addProperty("feats_msg", "");
                answer.add("kaifu", servers(id, -1));
                answer.addProperty("is_booking", 0);
                return answer;
            }
            case "start_ns":
                return page(toList(servers(null, "1".equals(p.get("flag_type")) ? 0 : 1)), p);
            case "game_s": {
                List<JsonElement> found = search(need(p, "keyword"));
                if (found.isEmpty()) throw new Fail(40004, "没有找到相关游戏");
                JsonObject answer = new JsonObject();
                answer.add("game_info", found.get(0));
                JsonArray list = new JsonArray();
                for (JsonElement e : found.subList(0, Math.min(found.size(), num(p, "list_rows", 5)))) {
                    JsonObject word = new JsonObject();
                    word.add("id", e.getAsJsonObject().get("id"));
                    word.add("title", e.getAsJsonObject().get("title"));
                    word.addProperty("highlight", p.get("keyword"));
                    list.add(word);
                }
                answer.add("list", list);
                return answer;
            }
            case "game_gs":
                return page(search(need(p, "keyword")), p);
            case "game_hls": {
                JsonObject answer = new JsonObject();
                JsonArray words = new JsonArray();
                for (JsonElement w : data.getAsJsonArray("hotwords")) if (words.size() < num(p, "word_number", 10)) words.add(w);
                answer.add("hotword", words);
                JsonArray hot = new JsonArray();
                for (JsonObject g : games.values()) {
                    if (hot.size() >= num(p, "list_rows", 10)) break;
                    JsonObject h = g.deepCopy();
                    h.add("ad_name", g.get("title"));
                    hot.add(h);
                }
                answer.add("hotsearch", hot);
                return answer;
            }
            case "game_gu": {
                JsonObject installed = JsonParser.parseString(need(p, "pname")).getAsJsonObject();
                JsonObject answer = new JsonObject();
                JsonArray update = new JsonArray(), normal = new JsonArray();
                for (JsonObject g : games.values()) {
                    JsonElement have = installed.get(g.get("apk_pkg").getAsString());
                    if (have != null) (g.get("versionCode").getAsLong() > have.getAsLong() ? update : normal).add(plain(g));
                }
                answer.add("update", update);
                answer.add("normal", normal);
                return answer;
            }
            case "game_ud": {
                JsonObject g = game(need(p, "game_id"));
                g.addProperty("down_total", g.get("down_total").getAsInt() + 1);
                if (p.get("uid") != null) {
                    LinkedHashSet<String> record = records.computeIfAbsent(p.get("uid"), k -> new LinkedHashSet<>());
                    record.remove(g.get("id").getAsString());
                    record.add(g.get("id").getAsString());
                }
                JsonObject answer = new JsonObject();
                answer.add("game_id", g.get("id"));
                answer.add("down_total", g.get("down_total"));
                return answer;
            }
            case "rss_od": {
                List<JsonElement> list = new ArrayList<>();
                for (String id : records.getOrDefault(user(p).get("uid").getAsString(), new LinkedHashSet<>())) list.add(0, games.get(id));
                return page(list, p);
            }
            case "appupdate_au": {
                JsonObject update = data.getAsJsonObject("appupdate");
                if (num(p, "version_code", 0) >= update.get("versionCode").getAsInt()) throw new Fail(40004, "当前已是最新版本");
                JsonObject answer = new JsonObject();
                for (String k : new String[]{"versionName", "updateInfo", "force", "is_back"}) answer.add(k, update.get(k));
                answer.addProperty("url", base + "download/" + update.get("file").getAsString());
                return answer;
            }
            case "gift_gl": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("gifts")) {
                    JsonObject g = e.getAsJsonObject();
                    if (p.get("game_id") == null || p.get("game_id").equals(g.get("game_id").getAsString())) list.add(gift(g, p.get("uid")));
                }
                if ("desc".equals(p.get("order"))) Collections.reverse(list);
                return page(list, p);
            }
            case "gift_gi":
                return gift(giftData(need(p, "lid")), p.get("uid"));
            case "gift_gr": {
                String uid = user(p).get("uid").getAsString();
                JsonObject g = giftData(need(p, "lid"));
                LinkedHashMap<String, String> mine = claims.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                if (mine.containsKey(p.get("lid"))) throw new Fail(40004, "您已经领取过该礼包");
                if (g.get("residue").getAsInt() <= 0) throw new Fail(40004, "礼包已经领完了");
                g.addProperty("residue", g.get("residue").getAsInt() - 1);
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 12; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                mine.put(p.get("lid"), code.toString());
                JsonObject answer = new JsonObject();
                answer.addProperty("id", ++serial);
                answer.addProperty("libao_id", Integer.parseInt(p.get("lid")));
                answer.addProperty("ll_time", System.currentTimeMillis() / 1000);
                answer.addProperty("ll_user", Integer.parseInt(uid));
                answer.addProperty("ll_value", code.toString());
                answer.addProperty("status", "1");
                return answer;
            }
            case "gift_mg": {
                String uid = user(p).get("uid").getAsString();
                List<JsonElement> list = new ArrayList<>();
                for (String lid : claims.getOrDefault(uid, new LinkedHashMap<>()).keySet()) list.add(0, gift(giftData(lid), uid));
                return page(list, p);
            }
            case "rebate_a": {
                String uid = user(p).get("uid").getAsString();
                JsonObject r = new JsonObject();
                r.addProperty("id", String.valueOf(++serial));
                r.addProperty("uid", uid);
                for (String k : new String[]{"app_id", "money", "serverinfo", "roleid", "rolename"}) r.addProperty(k, need(p, k));
                for (String k : new String[]{"app_name", "gameaccount", "paydate", "info"}) r.addProperty(k, p.getOrDefault(k, ""));
                JsonObject g = games.get(p.get("app_id"));
                r.addProperty("icon", g == null ? "" : g.get("icon").getAsString());
                r.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                r.addProperty("status", 0);
                r.addProperty("remark", "");
                r.addProperty("ex_rebate", "");
                rebates.add(0, r);
                return r;
            }
            case "rebate_l": {
                String uid = user(p).get("uid").getAsString();
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject r : rebates) if (r.get("uid").getAsString().equals(uid)) list.add(r);
                return page(list, p);
            }
            case "rebate_i": {
                for (JsonObject r : rebates) {
                    if (r.get("id").getAsString().equals(need(p, "id"))) {
                        JsonObject answer = new JsonObject();
                        answer.add("rebate", r);
                        answer.add("game", games.get(r.get("app_id").getAsString()));
                        return answer;
                    }
                }
                throw new Fail(40004, "返利记录不存在");
            }
            case "rebate_t": {
                JsonObject answer = new JsonObject();
                answer.add("msg", data.get("rebate_tip"));
                return answer;
            }
            default:
                throw new Fail(20001, "接口不存在");
        }
    }

    /** WeChat's sns/oauth2/access_token and sns/userinfo, answered as WeChat shapes them. */
    synchronized JsonObject wechat(String path, Map<String, String> q) {
        JsonObject answer = new JsonObject();
        if (path.equals("/sns/oauth2/access_token") && q.get("code") != null && q.get("appid") != null) {
            String token = "wxtoken" + (++serial), openid = "wxopenid" + GatewayServer.md5(q.get("code")).substring(0, 12);
            wxTokens.put(token, openid);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("refresh_token", "wxrefresh" + serial);
            answer.addProperty("openid", openid);
            answer.addProperty("scope", "snsapi_userinfo");
            answer.addProperty("unionid", "u" + openid);
        } else if (path.equals("/sns/userinfo") && wxTokens.containsKey(q.get("access_token"))) {
            String openid = wxTokens.get(q.get("access_token"));
            if (!openid.equals(q.get("openid"))) {
                answer.addProperty("errcode", 40003);
                answer.addProperty("errmsg", "invalid openid");
                return answer;
            }
            answer.addProperty("openid", openid);
            answer.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
            answer.addProperty("sex", 1);
            answer.addProperty("province", "Guangdong");
            answer.addProperty("city", "Shenzhen");
            answer.addProperty("country", "CN");
            answer.addProperty("headimgurl", base + "avatar/" + openid + ".png");
            answer.add("privilege", new JsonArray());
            answer.addProperty("unionid", "u" + openid);
        } else {
            answer.addProperty("errcode", 40001);
            answer.addProperty("errmsg", "invalid credential");
        }
        return answer;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(40002, "缺少参数" + key);
        return v;
    }

    private static int num(Map<String, String> p, String key, int dflt) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * One page (page, list_rows); an empty page is a business failure, which the list screens read as "no more".
     */
    private static JsonArray page(List<JsonElement> all, Map<String, String> p) {
        int rows = num(p, "list_rows", 10), from = (num(p, "page", 1) - 1) * rows;
        if (from < 0 || from >= all.size()) throw new Fail(40004, "暂无数据");
        JsonArray page = new JsonArray();
        for (JsonElement e : all.subList(from, Math.min(all.size(), from + rows))) {
            page.add(plain(e.getAsJsonObject()));
        }
        return page;
    }

    /** A list row shows a game's intro as plain text, so the row goes out without its HTML tags. */
    private static JsonObject plain(JsonObject row) {
        if (row.has("intro") && row.get("intro").isJsonPrimitive()) {
            row = row.deepCopy();
            row.addProperty("intro", row.get("intro").getAsString().replaceAll("<[^>]*>", ""));
        }
        return row;
    }

    private static List<JsonElement> toList(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    private JsonObject newUser(String username, String password, String mobile) {
        JsonObject u = new JsonObject();
        String uid = String.valueOf(++serial);
        u.addProperty("uid", uid);
        u.addProperty("id", uid);
        u.addProperty("username", username);
        u.addProperty("password", password);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", username);
        u.addProperty("avatar", base + "avatar/" + uid + ".png");
        u.addProperty("is_sdk", "0");
        users.add(u);
        return u;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject u : users) if (u.get(field).getAsString().equals(value)) return u;
        return null;
    }

    private JsonObject user(Map<String, String> p) {
        JsonObject u = findUser("uid", need(p, "uid"));
        if (u == null) throw new Fail(40004, "用户不存在，请重新登录");
        return u;
    }

    /** The user as UserInfo reads it, without the password. */
    private static JsonObject shown(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** The code must be one sent to this mobile for this purpose and checked by message_cc; it is used up here. */
    private void checkCode(String mobile, String code, String type) {
        for (JsonObject c : sms.values()) {
            if (c.get("mobile").getAsString().equals(mobile) && c.get("code").getAsString().equals(code)
                    && c.get("type").getAsString().equals(type) && c.has("verified")) {
                sms.values().remove(c);
                return;
            }
        }
        throw new Fail(40004, "验证码错误或已失效");
    }

    private JsonObject game(String id) {
        JsonObject g = games.get(id);
        if (g == null) throw new Fail(40004, "游戏不存在");
        return g;
    }

    private List<JsonElement> search(String keyword) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject g : games.values()) {
            if (g.get("title").getAsString().contains(keyword) || g.get("class_type").getAsString().contains(keyword)
                    || g.get("sxbiao").toString().contains(keyword)) found.add(g);
        }
        return found;
    }

    /** Server openings of a game (or all games) on day 0 (today) or 1 (tomorrow), -1 for both; open_time in Unix seconds. */
    private JsonArray servers(String gameId, int day) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            if ((gameId == null || gameId.equals(s.get("game_id").getAsString())) && (day < 0 || day == s.get("day").getAsInt())) {
                JsonObject k = games.get(s.get("game_id").getAsString()).deepCopy();
                long open = LocalDate.now().plusDays(s.get("day").getAsInt()).atTime(LocalTime.parse(s.get("time").getAsString()))
                        .atZone(ZoneId.systemDefault()).toEpochSecond();
                k.addProperty("open_time", String.valueOf(open));
                k.add("server_id", s.get("server_id"));
                k.add("server_name", s.get("server_name"));
                k.addProperty("is_shoucang", 0);
                list.add(k);
            }
        }
        return list;
    }

    private List<JsonObject> giftsOf(String gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("game_id").getAsString().equals(gameId)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject giftData(String lid) {
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(lid)) return e.getAsJsonObject();
        }
        throw new Fail(40004, "礼包不存在");
    }

    /** A gift as LiBaoBean/LiBaoDetailBean read it: its game (none once the game is gone), the game's icon, and the user's claimed code as sequence. */
    private JsonObject gift(JsonObject g, String uid) {
        JsonObject answer = g.deepCopy();
        JsonObject game = games.get(g.get("game_id").getAsString());
        answer.add("game", game);
        answer.add("icon", game == null ? null : game.get("icon"));
        answer.addProperty("sequence", uid == null ? "" : claims.getOrDefault(uid, new LinkedHashMap<>()).getOrDefault(g.get("id").getAsString(), ""));
        return answer;
    }
}
