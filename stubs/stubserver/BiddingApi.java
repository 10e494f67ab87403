// Stand-in for the bidding service's m/api endpoints: notices, units, award checks, my projects,
// message counters and lists, favourites and statistics.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class BiddingApi {
    static final String M = "/m/api/";
    /** Message kinds by role: the list parameter's value, then the counter field the kind adds to. */
    static final Map<String, Map<String, String>> KINDS = new HashMap<>();
    /** Statistics groupings by saiXuanType: project field, then its values with title/category (4 is the unit). */
    static final Map<String, Map<String, String>> GROUPS = new HashMap<>();
    static final Map<String, String> STAT_REL = Map.of("200", "jyzx", "300", "jdr");

    static void init() {
        pairs(KINDS, "200", "hyyy:huiYiYuYueNum zbgg:zbGongGaoNum zgyswj:zgysWenJianNum yswjbgby:yswjBianGengBuYiNum"
                + " zgscjg:zgscJieGuoNum zbwj:zbWenJianNum zbwjbgby:zbwjBianGengBuYiNum zbqd:zbQingDanNum dyjy:dyJiYaoNum"
                + " zbkzj:zbKongZhiJiaNum zbhxrgs:zbHouXuanRenNum dbjggs:dingBiaoJieGuoNum zbjggg:zbJieGuoNum"
                + " zbjgtzs:zbjgTongZhiShuNum fpgl:faPiaoGuanLiNum ptfwfqr:pingTaiFuWuFeiNum zgyswjfyqr:zgysWenJianFeiNum"
                + " zbwjfyqr:zbWenJianFeiNum fwfqr:fuWuFeiNum bzj:bzjsize bzjyc:bzjycsize bzjtksq:bzjtksqsize wzzhtksq:wzzhtksqsize");
        pairs(KINDS, "400", "1:fwfcount 2:xwcount 3:yycount 4:gbcount 5:ycyjcount 7:bzjycsize 8:bzjtksqsize 9:wzzhtksqsize");
        pairs(KINDS, "500", "1:fwfcount 2:xwcount 3:yycount 5:zdcqcount 6:tbyqhsize");
        pairs(KINDS, "300", "5:ycyjcount");
        pairs(GROUPS, "1", "field:xmLeiXing 0:工程/GC 1:国内货物/GNHW 2:服务/FW 3:国际货物/GWHW");
        pairs(GROUPS, "2", "field:zbFangShi 1:公开招标/GKZB 2:邀请招标/YQZB");
        pairs(GROUPS, "3", "field:zsFangShi 2:资格预审/ZGYS 3:资格后审/ZGHS");
        String[] pages = {"getZgysggPage", "getZbggPage", "getGgbgPage", "getZbhxrgsPage", "getDbjggsPage", "getZhongBiaoGgPage", "getLiuBiaoGgPage"};
        for (int k = 0; k < pages.length; k++) {
            int type = k + 1;
            route(M + pages[k], p -> notices(p, type));
        }
        route(M + "getErJiDanWeiList", p -> unitList(S, "danWeiKey", "danWeiShortName"));
        route(M + "zbtzsChaYan", p -> check(p, "awards", S));
        route(M + "queryZbJinDuList", BiddingApi::projects);
        route(M + "getZbJinDuDetail", BiddingApi::detail);
        route(M + "xiaoXiTiXingCountForFW", p -> counts(p, true));
        route(M + "getMessageCount", p -> counts(p, false));
        route(M + "xiaoXiTiXingListlForFW", p -> messages(p, "200", "messageType"));
        route(M + "getMessagePageList4Zb", p -> messages(p, "400", "sxType"));
        route(M + "getMessagePageList4Tb", p -> messages(p, "500", "sxType"));
        route(M + "getMessagePageList4Jg", p -> messages(p, "300", "sxType"));
        route(M + "getMyCollectionList", BiddingApi::favourites);
        route(M + "xiangMuTongJiCount", BiddingApi::statCount);
        route(M + "xiangMuTongJiList", BiddingApi::statList);
    }

    static void pairs(Map<String, Map<String, String>> to, String key, String pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : pairs.split(" ")) m.put(kv.substring(0, kv.indexOf(':')), kv.substring(kv.indexOf(':') + 1));
        to.put(key, m);
    }

    static JsonObject notices(Map<String, String> p, int type) {
        return page(S, list("notices").stream()
                .filter(n -> l(n, "type") == type && eq(p, "danWeiKey", n, "danWeiKey") && eq(p, "zbxmType", n, "zbxmType")
                        && within(n, "faBuTime", p.get("shaiXuanTime")) && like(p, "ggName", n, "ggMingCheng"))
                .sorted(newest("faBuTime"))
                .map(n -> pick(n, "guid", "ggMingCheng", "xinXiLaiYuan", "faBuTime", "ggZhuangTai"))
                .collect(Collectors.toList()), p, false);
    }

    static boolean related(JsonObject x, String type, JsonObject u) {
        return type != null && member(x.getAsJsonObject("rel"), type, s(u, "userGuid"));
    }

    /** My projects: those where the account stands in relation "type" (xmjl, zbrJd, jyzx, jdr, tbr). */
    static JsonObject projects(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return expired(I);
        if (!p.containsKey("type")) return fail(I, "缺少参数type");
        return page(I, list("projects").stream()
                .filter(x -> related(x, p.get("type"), u) && eq(p, "xmLeiXing", x, "xmLeiXing") && eq(p, "zbFangShi", x, "zbFangShi")
                        && like(p, "keyword", x, "bdName", "bdBH"))
                .sorted(newest("fabuTime"))
                .map(x -> {
                    JsonObject r = pick(x, "status", "bdBH", "bdName", "ggGuid", "bdGuid", "yiChangLeiXing", "fabuTime", "zsFangShi", "zbJinDuGuid", "zbFangShi");
                    r.addProperty("hasGg", x.has("ggGuid"));
                    r.addProperty("hasYqh", l(x, "zbFangShi") == 2);
                    return r;
                })
                .collect(Collectors.toList()), p, true);
    }

    static JsonObject detail(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return expired(I);
        JsonObject x = find("projects", "zbJinDuGuid", p.getOrDefault("zbJinDuGuid", ""));
        if (x == null) return fail(I, "项目不存在");
        if (!related(x, p.get("type"), u)) return fail(I, "无权查看该项目");
        JsonObject r = copy(ok(I), x, "zsFangShi", "zbFangShi", "bdGuid", "bdBH", "bdName", "gcName", "gcBH");
        r.add("huanJieList", steps(x, "zbSteps", false));
        return r;
    }

    /** Counters of the session's pending messages: role 200 on xiaoXiTiXingCountForFW, the others on getMessageCount. */
    static JsonObject counts(Map<String, String> p, boolean forFW) {
        JsonObject u = user(p);
        if (u == null) return expired(S);
        Map<String, String> kinds = KINDS.get(s(u, "role"));
        if (kinds == null || forFW != "200".equals(s(u, "role"))) return fail(S, "无权限");
        JsonObject r = ok(S);
        for (String f : kinds.values()) r.addProperty(f, 0);
        for (JsonObject m : list("messages")) {
            String k = s(m, "kind");
            if (s(m, "owner").equals(s(u, "userGuid")) && r.has(k)) r.addProperty(k, r.get(k).getAsInt() + 1);
        }
        return r;
    }

    static JsonObject messages(Map<String, String> p, String role, String param) {
        JsonObject u = user(p);
        if (u == null) return expired(S);
        if (!role.equals(s(u, "role"))) return fail(S, "无权限");
        String kind = KINDS.get(role).get(p.getOrDefault(param, ""));
        if (kind == null) return fail(S, "消息类型错误");
        return page(S, list("messages").stream()
                .filter(m -> s(m, "owner").equals(s(u, "userGuid")) && s(m, "kind").equals(kind))
                .map(m -> without(m, "owner", "kind"))
                .collect(Collectors.toList()), p, false);
    }

    static JsonObject favourites(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return expired(S);
        List<JsonObject> rows = new ArrayList<>();
        if (u.has("sc")) for (JsonElement g : u.getAsJsonArray("sc")) {
            JsonObject n = find("notices", "guid", g.getAsString());
            if (n == null) continue;
            JsonObject r = pick(n, "guid", "xinXiLaiYuan", "ggZhuangTai", "faBuTime");
            r.addProperty("businessGuid", s(n, "guid"));
            r.addProperty("ggType", s(n, "type"));
            r.addProperty("ggTitle", s(n, "ggMingCheng"));
            rows.add(r);
        }
        return page(S, rows, p, false);
    }

    /** Projects in the statistics of a role-200 (jyzx) or role-300 (jdr) account, within the chosen period. */
    static List<JsonObject> statScope(Map<String, String> p, JsonObject u) {
        String rel = STAT_REL.get(s(u, "role"));
        return list("projects").stream()
                .filter(x -> related(x, rel, u) && inPeriod(x, "fabuTime", p, "saiXuanStartTime", "saiXuanEndTime"))
                .collect(Collectors.toList());
    }

    static JsonObject statCount(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return expired(S);
        if (!STAT_REL.containsKey(s(u, "role"))) return fail(S, "无权限");
        List<JsonObject> xs = statScope(p, u);
        Map<String, String> g = new LinkedHashMap<>(GROUPS.getOrDefault(p.getOrDefault("saiXuanType", "1"), Map.of("field", "danWeiKey")));
        String field = g.remove("field");
        if (field.equals("danWeiKey")) g.putAll(units());
        JsonObject r = ok(S);
        r.addProperty("xiangMuZongShu", String.valueOf(xs.size()));
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : g.entrySet()) {
            JsonObject row = new JsonObject();
            String[] t = e.getValue().split("/");
            row.addProperty("title", t[0]);
            // The row's category for the drill-down, or the unit's key in the unit groupings.
            row.addProperty("name", t.length > 1 ? "xiangMuZongShu_" + t[1] : e.getKey());
            row.addProperty("count", String.valueOf(xs.stream().filter(x -> s(x, field).equals(e.getKey())).count()));
            a.add(row);
        }
        r.add("data", a);
        return r;
    }

    static JsonObject statList(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return expired(S);
        if (!STAT_REL.containsKey(s(u, "role"))) return fail(S, "无权限");
        Map<String, String> units = units();
        return page(S, statScope(p, u).stream()
                .filter(x -> eq(p, "zbxmType", x, "xmLeiXing") && eq(p, "zbFangShi", x, "zbFangShi")
                        && eq(p, "zgscFangShi", x, "zsFangShi") && eq(p, "erJiDanWeiKey", x, "danWeiKey"))
                .sorted(newest("fabuTime"))
                .map(x -> {
                    JsonObject r = pick(x, "zhongBiaoRen", "touBiaoRenShu", "zhongBiaoJinE");
                    r.addProperty("biaoDuanGuid", s(x, "bdGuid"));
                    r.addProperty("biaoDuanMingCheng", s(x, "bdName"));
                    r.addProperty("zbxmType", s(x, "xmLeiXing"));
                    r.addProperty("zbFangShi", s(x, "zbFangShi"));
                    r.addProperty("danWeiMingCheng", units.get(s(x, "danWeiKey")));
                    r.addProperty("xmZhuangTai", l(x, "status") != -1 ? "1" : l(x, "yiChangLeiXing") == 12 ? "3" : "2");
                    return r;
                })
                .collect(Collectors.toList()), p, false);
    }
}
