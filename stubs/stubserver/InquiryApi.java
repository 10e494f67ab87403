// Stand-in for the inquiry service's xunjia-api endpoints: notices and my projects, units, award
// checks, project details, favourites and statistics. Projects are the purchase notices (gongGaoType 1).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class InquiryApi {
    static final String X = "/xunjia-app/xunjia-api/app/";
    static final String[] GROUP = {"", "caiGouType", "daiLi", "pingShenFangFa", "erJiGongSiBianMa"};

    static void init() {
        route(X + "getErJiDanWeiList.do", p -> unitList(I, "erJiGongSiBianMa", "erJiGongSiShortName"));
        route(X + "getCaiGouGongGaoPage.do", p -> notices(p, 1));
        route(X + "getBianGengGongGaoPage.do", p -> notices(p, 2));
        route(X + "getJieGuoGongGaoPage.do", p -> notices(p, 3));
        route("/xunjia-api/web/getTongZhiInfo.do", p -> check(p, "xjAwards", I));
        route(X + "getCGRXiangMuXiangQing.do", InquiryApi::detail);
        route(X + "getShouCangPage.do", InquiryApi::favourites);
        route(X + "countXiangMu.do", InquiryApi::count);
        route(X + "queryXiangMuGuides.do", InquiryApi::guides);
    }

    static JsonObject row(JsonObject x) {
        return pick(x, "guid", "xiangMuName", "gongGaoType", "caiGouType", "gongGaoTime", "status");
    }

    /** Public notices (published ones), or with specialFlag the projects of the account named by idCard/userGuid. */
    static JsonObject notices(Map<String, String> p, int kind) {
        JsonObject u = who(p);
        boolean mine = p.containsKey("specialFlag");
        if (mine && u == null) return fail(I, "用户不存在");
        return page(I, list("xunjia").stream()
                .filter(x -> l(x, "gongGaoType") == kind && (mine ? member(x, "who", s(u, "userGuid")) : l(x, "status") != 0)
                        && eq(p, "erJiGongSiBianMa", x, "erJiGongSiBianMa") && eq(p, "caiGouType", x, "caiGouType")
                        && eq(p, "isDaiLi", x, "daiLi") && within(x, "gongGaoTime", p.get("shaiXuanTimeType"))
                        && like(p, "xiangMuName", x, "xiangMuName"))
                .sorted(newest("gongGaoTime"))
                .map(InquiryApi::row)
                .collect(Collectors.toList()), p, false);
    }

    static JsonObject detail(Map<String, String> p) {
        JsonObject x = find("xunjia", "guid", p.getOrDefault("guid", ""));
        if (x == null) return fail(S, "项目不存在");
        JsonObject d = pick(x, "xiangMuName", "caiGouType");
        d.addProperty("xiangMuBianHao", s(x, "guid"));
        d.addProperty("caiGouRenName", units().get(s(x, "erJiGongSiBianMa")));
        d.addProperty("isDaiLi", s(x, "daiLi").equals("true"));
        d.addProperty("isShouCang", false);
        d.add("huanJieList", steps(x, "xjSteps", true));
        JsonObject r = ok(S);
        r.add("data", d);
        return r;
    }

    static JsonObject favourites(Map<String, String> p) {
        JsonObject u = who(p);
        if (u == null) return fail(I, "用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        if (u.has("xjsc")) for (JsonElement g : u.getAsJsonArray("xjsc")) {
            JsonObject x = find("xunjia", "guid", g.getAsString());
            if (x != null) rows.add(row(x));
        }
        return page(I, rows, p, false);
    }

    /** Projects in the period (startTime/endTime), with specialFlag only the idCard account's. */
    static List<JsonObject> scope(Map<String, String> p, JsonObject u) {
        return list("xunjia").stream()
                .filter(x -> l(x, "gongGaoType") == 1 && (u == null || member(x, "who", s(u, "userGuid")))
                        && inPeriod(x, "gongGaoTime", p, "startTime", "endTime"))
                .collect(Collectors.toList());
    }

    /** Counts by searchType: 1 caiGouType, 2 daiLi, 3 pingShenFangFa, 4 unit; one row per value the projects have. */
    static JsonObject count(Map<String, String> p) {
        JsonObject u = who(p);
        if (p.containsKey("specialFlag") && u == null) return fail(I, "用户不存在");
        List<JsonObject> xs = scope(p, u);
        String field = GROUP[Math.min(4, Math.max(1, num(p.get("searchType"), 1)))];
        Set<JsonElement> values = new LinkedHashSet<>();
        for (JsonObject x : list("xunjia")) if (l(x, "gongGaoType") == 1) values.add(x.get(field));
        JsonObject r = ok(I);
        JsonArray a = new JsonArray();
        for (JsonElement v : values) {
            JsonObject row = new JsonObject();
            row.addProperty("count", String.valueOf(xs.stream().filter(x -> v.equals(x.get(field))).count()));
            row.add(field, v);
            if (field.equals("erJiGongSiBianMa")) row.addProperty("erJiGongSiJianCheng", units().get(v.getAsString()));
            a.add(row);
        }
        r.add("data", a);
        return r;
    }

    static JsonObject guides(Map<String, String> p) {
        Map<String, String> units = units();
        return page(I, scope(p, null).stream()
                .filter(x -> eq(p, "caiGouType", x, "caiGouType") && eq(p, "isDaiLi", x, "daiLi")
                        && eq(p, "erJiGongSiBianMa", x, "erJiGongSiBianMa") && eq(p, "pingShenFangFa", x, "pingShenFangFa"))
                .sorted(newest("gongGaoTime"))
                .map(x -> {
                    JsonObject r = pick(x, "xiangMuName", "caiGouType", "chengJiaoJia", "baoJiaRenShu", "pingShenFangFa", "daiLi", "caiGouDaiLiName");
                    r.addProperty("xiangMuGuid", s(x, "guid"));
                    r.addProperty("caiGouRenName", units.get(s(x, "erJiGongSiBianMa")));
                    r.addProperty("erJiGongSi", units.get(s(x, "erJiGongSiBianMa")));
                    r.addProperty("chengJiaoGYSName", s(x, "chengJiaoGYSName"));
                    r.addProperty("xiangMuStatus", new String[]{"未发布", "进行中", "已结束"}[(int) l(x, "status")]);
                    return r;
                })
                .collect(Collectors.toList()), p, false);
    }
}
