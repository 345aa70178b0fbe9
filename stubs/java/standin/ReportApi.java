// Back-end stand-in, reports area (the 报表 tab): a receipt's head, lines and payments (pos.Mreport find_selldetail*),
// the pay types of the filter screen (base.mselect/getpaytype_all), sales by hour, by day, by cashier and by grouping
// (report.mreport, pos.mreport/find_syyfkfshz) from the uploaded sales (pos_sell, pos_selldetail, pos_sellpay kept by
// CashApi), the purchase summary of the audited purchase receipts and returns (report.Mkcbb/find_cgtj), the stock
// summary at a date and purchase-sales-stock (report.mjxchz) from base_goodsstock, stock_flow (BillApi) and the sales.
// Stock amounts are valued at the store's cost price (cbj, else the goods' jj). Sales amounts are signed: returns
// (djlb 506) count negative. find_lstj is CashApi's, find_spkchz_market MasterDataApi's.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

public class ReportApi implements Area {

    @Override
    public void install(Backend b) {
        b.endpoint("pos.Mreport", "find_selldetail_head", this::receiptHead);
        b.endpoint("pos.Mreport", "find_selldetail", this::receiptLines);
        b.endpoint("pos.Mreport", "find_selldetail_payment", this::receiptPays);
        b.endpoint("base.mselect", "getpaytype_all", this::payTypes);
        b.endpoint("report.mreport", "find_sdxsfx", this::byHour);
        b.endpoint("report.mreport", "find_mdxsrbb", this::byDay);
        b.endpoint("pos.mreport", "find_syyfkfshz", this::byCashier);
        b.endpoint("report.mreport", "find_xstjfx", this::salesSummary);
        b.endpoint("report.Mkcbb", "find_cgtj", this::purchaseSummary);
        for (String fun : STOCK_GROUPS.keySet()) b.endpoint("report.Mkcbb", fun, req -> stockSummary(req, fun));
        for (String fun : new String[]{"find_jxchz_market", "find_jxchz_goods", "find_jxchz_spjxc"}) {
            b.endpoint("report.mjxchz", fun, req -> jxc(req, fun));
        }
    }

    // ---- receipts ----

    private static JsonObject sale(Db db, String id) {
        JsonObject h = id.isEmpty() ? null : db.get("pos_sell", id);
        if (h == null) throw new ApiError("小票不存在");
        return h;
    }

    private static double sign(JsonObject bill) {
        return Json.str(bill, "djlb").equals(CashApi.RETURN) ? -1 : 1;
    }

    /** pds.id: [the receipt's head]. */
    private Object receiptHead(Request req) {
        JsonObject h = sale(req.db(), req.get("id"));
        JsonObject o = Json.pick(h, "id", "billno", "fphm", "djlb", "typename", "sendrq", "market", "marketname", "syjh",
                "syyid", "syyname", "vnum", "payname");
        for (String k : new String[]{"lsjje", "xsjje", "sfje", "zzk"}) o.addProperty(k, money(sign(h) * Json.dbl(h, k)));
        return Json.array(Collections.singletonList(o));
    }

    /** pds.id: the receipt's lines (name, sl, xsj, xsjje). */
    private Object receiptLines(Request req) {
        Db db = req.db();
        JsonObject h = sale(db, req.get("id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : db.find("pos_selldetail", Json.eq("mid", Json.str(h, "id")))) {
            out.add(Json.obj("goodsid", Json.str(d, "goodsid"), "name", Json.str(d, "goodsname"), "barcode", Json.str(d, "barcode"),
                    "sl", BillApi.qty(sign(h) * Json.dbl(d, "sl")), "lsj", money(Json.dbl(d, "lsj")), "xsj", money(Json.dbl(d, "xsj")),
                    "xsjje", money(sign(h) * Json.dbl(d, "xsjje")), "zzk", money(sign(h) * Json.dbl(d, "zzk"))));
        }
        return Json.array(req.page(out));
    }

    /** pds.id: the receipt's payments (name, payje). */
    private Object receiptPays(Request req) {
        Db db = req.db();
        JsonObject h = sale(db, req.get("id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.find("pos_sellpay", Json.eq("mid", Json.str(h, "id")))) {
            out.add(Json.obj("payid", Json.str(p, "payid"), "name", Json.str(p, "paytype"), "payje", money(sign(h) * Json.dbl(p, "payje"))));
        }
        return Json.array(req.page(out));
    }

    /** The pay types in use (id, payid, name, numname), by sort. */
    private Object payTypes(Request req) {
        List<JsonObject> rows = req.db().find("pay_type", p -> !Json.str(p, "status").equals("0"));
        rows.sort(BaseApi.byField("sort"));
        for (JsonObject p : rows) p.addProperty("numname", Json.str(p, "payid") + "-" + Json.str(p, "name"));
        return Json.array(req.page(rows));
    }

    // ---- sales ----

    /** The uploaded sales of pds startrq..endrq (sendrq, days inclusive) in the store(s) asked for. */
    private static List<JsonObject> sales(Db db, Request req) {
        String start = req.get("startrq"), end = req.get("endrq"), market = req.market();
        return db.find("pos_sell", h -> inRange(Json.str(h, "sendrq"), start, end) && Json.inList(market, Json.str(h, "market")));
    }

    static boolean inRange(String date, String start, String end) {
        return (start.isEmpty() || Json.compareDate(date, start) >= 0) && (end.isEmpty() || Json.compareDate(date, end) <= 0);
    }

    /** A sold line: signed quantity, amount (xsjje), discount and cost. */
    private static final class Sold {
        final JsonObject bill;
        final JsonObject line;
        final JsonObject goods;
        final double sl;
        final double je;
        final double zk;
        final double cost;

        Sold(JsonObject bill, JsonObject line, JsonObject goods, double costPrice) {
            this.bill = bill;
            this.line = line;
            this.goods = goods;
            double s = sign(bill);
            sl = s * Json.dbl(line, "sl");
            je = s * Json.dbl(line, "xsjje");
            zk = s * Json.dbl(line, "zzk");
            cost = sl * costPrice;
        }
    }

    /** The lines of the period's sales whose goods pass the filters (goodsid, catid/cat1, supid, brandid, filter). */
    private static List<Sold> sold(Db db, Request req) {
        Map<String, JsonObject> bills = new HashMap<>();
        for (JsonObject h : sales(db, req)) bills.put(Json.str(h, "id"), h);
        Map<String, JsonObject> goods = byId(db.all("base_goods"));
        Map<String, JsonObject> stock = stockRows(db);
        Predicate<JsonObject> ok = goodsFilter(db, req, true);
        List<Sold> out = new ArrayList<>();
        for (JsonObject d : db.all("pos_selldetail")) {
            JsonObject h = bills.get(Json.str(d, "mid"));
            if (h == null) continue;
            JsonObject g = goods.getOrDefault(Json.str(d, "goodsid"), Json.obj("id", Json.str(d, "goodsid")));
            if (!ok.test(g)) continue;
            out.add(new Sold(h, d, g, cost(stock, g, Json.str(h, "market"))));
        }
        return out;
    }

    /** Sums of sold lines. */
    private static final class Sum {
        final Sold first;
        double sl;
        double je;
        double jj;
        double zk;

        Sum(Sold first) {
            this.first = first;
        }

        Sum add(Sold s) {
            sl += s.sl;
            je += s.je;
            jj += s.cost;
            zk += s.zk;
            return this;
        }
    }

    /** Sales amount, cost, margin, margin rate and share of the total; upper-case keys or lower-case ones. */
    private static JsonObject amounts(JsonObject row, Sum s, double total, boolean lower) {
        String[] k = lower ? new String[]{"lsjje", "jjje", "mle", "mll"} : new String[]{"LSJJE", "JJJE", "MLE", "MLL"};
        row.addProperty("sl", BillApi.qty(s.sl));
        row.addProperty("xsdps", BillApi.qty(s.sl));
        row.addProperty(k[0], money(s.je));
        row.addProperty(k[1], money(s.jj));
        row.addProperty(k[2], money(s.je - s.jj));
        row.addProperty(k[3], pct(s.je - s.jj, s.je));
        row.addProperty("xszb", pct(s.je, total));
        row.addProperty("zzk", money(s.zk));
        // the uploaded sales carry no supplier-borne share of the discounts
        row.addProperty("zupzk", money(0));
        return row;
    }

    /** Form tjfs: 1 store, 2 supplier, 3 category, 4 brand, 6 goods, 7 bill and goods. Page, then a total row; sumrow. */
    private Object salesSummary(Request req) {
        String tjfs = req.param("tjfs");
        if (!Json.inList("1,2,3,4,6,7", tjfs) || tjfs.isEmpty()) throw new ApiError("统计方式错误:" + tjfs);
        Db db = req.db();
        Map<String, Sum> groups = new LinkedHashMap<>();
        Sum total = new Sum(null);
        for (Sold s : sold(db, req)) {
            groups.computeIfAbsent(saleKey(tjfs, s), k -> new Sum(s)).add(s);
            total.add(s);
        }
        boolean lower = tjfs.equals("6") || tjfs.equals("7");
        List<JsonObject> rows = new ArrayList<>();
        for (Sum s : groups.values()) rows.add(amounts(label(db, tjfs, s.first), s, total.je, lower));
        if (tjfs.equals("7")) {
            rows.sort(Comparator.comparing((JsonObject r) -> Json.digits(Json.str(r, "sendrq"))).reversed());
        } else {
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -Json.dbl(r, lower ? "lsjje" : "LSJJE")));
        }
        List<JsonObject> page = req.page(rows);
        page.add(amounts(Json.obj(tjfs.equals("7") || tjfs.equals("6") ? "name" : NAME_KEYS.get(tjfs), "合计"), total, total.je, lower));
        if (tjfs.equals("7")) {
            req.top("sumrow", Json.obj("sumjjje", money(total.jj), "sumlsjje", money(total.je), "summle", money(total.je - total.jj)));
        } else {
            JsonObject sum = Json.obj(lower ? "jjje" : "JJJE", money(total.jj), lower ? "lsjje" : "LSJJE", money(total.je),
                    lower ? "mle" : "MLE", money(total.je - total.jj), "sl", BillApi.qty(total.sl));
            req.top("sumrow", tjfs.equals("2") ? sum : Json.array(Collections.singletonList(sum)));
        }
        return Json.array(page);
    }

    private static final Map<String, String> NAME_KEYS = new HashMap<>();

    static {
        NAME_KEYS.put("1", "marketname");
        NAME_KEYS.put("2", "supname");
        NAME_KEYS.put("3", "catname");
        NAME_KEYS.put("4", "brandname");
    }

    private static String saleKey(String tjfs, Sold s) {
        switch (tjfs) {
            case "1":
                return Json.str(s.bill, "market");
            case "2":
                return Json.str(s.goods, "supid");
            case "3":
                return Json.str(s.goods, "catid");
            case "4":
                return Json.str(s.goods, "brandid");
            case "6":
                return Json.str(s.goods, "id");
            default:
                return Json.str(s.bill, "id") + "/" + Json.str(s.goods, "id");
        }
    }

    /** The row's key and name: market, supid, catidnum (the category id), brandid, or the goods (and bill). */
    private static JsonObject label(Db db, String tjfs, Sold s) {
        switch (tjfs) {
            case "1":
                return Json.obj("market", Json.str(s.bill, "market"), "marketname", Json.str(s.bill, "marketname"));
            case "2":
                return Json.obj("supid", Json.str(s.goods, "supid"), "supname", BillApi.name(db, "base_supplier", Json.str(s.goods, "supid")));
            case "3":
                return Json.obj("catidnum", Json.str(s.goods, "catid"), "catname", BillApi.name(db, "base_goodscat", Json.str(s.goods, "catid")));
            case "4":
                return Json.obj("brandid", Json.str(s.goods, "brandid"), "brandname", BillApi.name(db, "base_goodsbrand", Json.str(s.goods, "brandid")));
            default:
                JsonObject o = Json.obj("goodsid", Json.str(s.goods, "id"), "name", Json.str(s.line, "goodsname"),
                        "barcode", Json.str(s.line, "barcode").isEmpty() ? Json.str(s.goods, "barcode") : Json.str(s.line, "barcode"),
                        "num", Json.str(s.goods, "num"));
                if (tjfs.equals("7")) {
                    o.addProperty("billno", Json.str(s.bill, "billno"));
                    o.addProperty("sendrq", Json.str(s.bill, "sendrq"));
                }
                return o;
        }
    }

    /** Sales by hour of the day: only hours with sales, then a total row; sumrow {xsje, jybs}. */
    private Object byHour(Request req) {
        Map<Integer, double[]> hours = new TreeMap<>();
        double je = 0, bs = 0;
        for (JsonObject h : sales(req.db(), req)) {
            String t = Json.digits(Json.str(h, "sendrq"));
            int hour = t.length() >= 10 ? Integer.parseInt(t.substring(8, 10)) : 0;
            double[] v = hours.computeIfAbsent(hour, k -> new double[2]);
            double x = sign(h) * Json.dbl(h, "xsjje");
            double n = sign(h) > 0 ? 1 : 0;
            v[0] += x;
            v[1] += n;
            je += x;
            bs += n;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : hours.entrySet()) {
            rows.add(hourRow(String.format(Locale.ROOT, "%02d:00-%02d:00", e.getKey(), e.getKey() + 1), e.getValue()[0], e.getValue()[1], je));
        }
        List<JsonObject> page = req.page(rows);
        page.add(hourRow("合计", je, bs, je));
        req.top("sumrow", Json.obj("xsje", money(je), "jybs", BillApi.qty(bs)));
        return Json.array(page);
    }

    private static JsonObject hourRow(String zone, double je, double bs, double total) {
        return Json.obj("timezone", zone, "xsje_time", money(je), "jybs_time", BillApi.qty(bs),
                "kdj", money(bs == 0 ? 0 : je / bs), "percent", pct(je, total));
    }

    /** Sales by day: a heading row, the days (oldest first) of the page, a total row (sl, LSJJE, JJJE, MLE, MLL). */
    private Object byDay(Request req) {
        Map<String, Sum> days = new TreeMap<>();
        Sum total = new Sum(null);
        for (Sold s : sold(req.db(), req)) {
            String rq = Json.str(s.bill, "sendrq");
            days.computeIfAbsent(rq.length() >= 10 ? rq.substring(0, 10) : rq, k -> new Sum(s)).add(s);
            total.add(s);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Sum> e : days.entrySet()) rows.add(amounts(Json.obj("rq", e.getKey()), e.getValue(), total.je, false));
        List<JsonObject> page = req.page(rows);
        page.add(0, Json.obj("rq", "日期", "sl", "数量", "LSJJE", "销售金额", "JJJE", "进价金额", "MLE", "毛利额", "MLL", "毛利率"));
        page.add(amounts(Json.obj("rq", "合计"), total, total.je, false));
        return Json.array(page);
    }

    /**
     * By store and cashier: sale and return counts and amounts, member recharges (card_log rows of the cashier,
     * "person"), one column "payid"+code per pay type; then a total row; sumrow [{xsjje, thje, zje, hyczje}].
     */
    private Object byCashier(Request req) {
        Db db = req.db();
        List<JsonObject> payTypes = db.all("pay_type");
        Map<String, JsonObject> rows = new TreeMap<>();
        JsonObject total = cashierRow("", "", "合计", "", payTypes);
        Map<String, List<JsonObject>> pays = new HashMap<>();
        for (JsonObject p : db.all("pos_sellpay")) pays.computeIfAbsent(Json.str(p, "mid"), k -> new ArrayList<>()).add(p);
        for (JsonObject h : sales(db, req)) {
            JsonObject r = rows.computeIfAbsent(Json.str(h, "market") + "/" + Json.str(h, "syyid"), k -> cashierRow(Json.str(h, "market"),
                    Json.str(h, "marketname"), Json.str(h, "syyname"), Json.str(h, "syyid"), payTypes));
            boolean ret = sign(h) < 0;
            for (JsonObject t : new JsonObject[]{r, total}) {
                add(t, ret ? "thje" : "xsjje", Json.dbl(h, "xsjje"));
                add(t, ret ? "thbs" : "xsbs", 1);
                for (JsonObject p : pays.getOrDefault(Json.str(h, "id"), Collections.emptyList())) {
                    add(t, "payid" + Json.str(p, "payid"), sign(h) * Json.dbl(p, "payje"));
                }
            }
        }
        String start = req.get("startrq"), end = req.get("endrq"), market = req.market();
        for (JsonObject c : db.find("card_log", c -> Json.str(c, "type").equals("充值") && !Json.str(c, "person").isEmpty()
                && inRange(Json.str(c, "rq"), start, end) && Json.inList(market, Json.str(c, "market")))) {
            JsonObject user = db.get("sys_user", Json.str(c, "person"));
            JsonObject r = rows.computeIfAbsent(Json.str(c, "market") + "/" + Json.str(c, "person"), k -> cashierRow(Json.str(c, "market"),
                    Json.str(c, "market_name"), Json.str(user, "cname"), Json.str(c, "person"), payTypes));
            add(r, "hyczje", Json.dbl(c, "je"));
            add(total, "hyczje", Json.dbl(c, "je"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows.values()) out.add(cashierTotals(r));
        List<JsonObject> page = req.page(out);
        JsonObject t = cashierTotals(total);
        page.add(t);
        req.top("sumrow", Json.array(Collections.singletonList(Json.pick(t, "xsjje", "thje", "zje", "hyczje", "xsbs", "thbs"))));
        return Json.array(page);
    }

    private static JsonObject cashierRow(String market, String marketname, String syyname, String syyid, List<JsonObject> payTypes) {
        JsonObject r = Json.obj("market", market, "marketname", marketname, "syyid", syyid, "syyname", syyname,
                "xsbs", 0.0, "thbs", 0.0, "xsjje", 0.0, "thje", 0.0, "hyczje", 0.0);
        for (JsonObject t : payTypes) r.addProperty("payid" + Json.str(t, "payid"), 0.0);
        return r;
    }

    private static void add(JsonObject r, String key, double v) {
        r.addProperty(key, (r.has(key) ? r.get(key).getAsDouble() : 0) + v);
    }

    /** zje = sales less returns; counts as whole numbers, amounts as money. */
    private static JsonObject cashierTotals(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String k : r.keySet()) {
            boolean number = r.get(k).getAsJsonPrimitive().isNumber();
            double v = number ? r.get(k).getAsDouble() : 0;
            o.addProperty(k, !number ? r.get(k).getAsString() : k.endsWith("bs") ? BillApi.qty(v) : money(v));
        }
        o.addProperty("zje", money(r.get("xsjje").getAsDouble() - r.get("thje").getAsDouble()));
        return o;
    }

    // ---- purchases ----

    /** An audited purchase receipt (101) or return (102) line: signed base quantity, amount and retail amount. */
    private static final class Bought {
        final JsonObject bill;
        final JsonObject line;
        final JsonObject goods;
        final boolean ret;
        final double sl;
        final double je;
        final double lsjje;

        Bought(JsonObject bill, JsonObject line, JsonObject goods) {
            this.bill = bill;
            this.line = line;
            this.goods = goods;
            ret = Json.str(bill, "type").equals("102");
            double hl = Json.dbl(line, "hl") > 0 ? Json.dbl(line, "hl") : 1;
            sl = Json.dbl(line, "sl") * hl;
            je = Json.dbl(line, "je");
            lsjje = Json.dbl(line, "lsjje");
        }
    }

    private static final class PSum {
        final Bought first;
        double rksl;
        double rkje;
        double tcsl;
        double tcje;
        double lsjje;

        PSum(Bought first) {
            this.first = first;
        }

        PSum add(Bought b) {
            if (b.ret) {
                tcsl += b.sl;
                tcje += b.je;
                lsjje -= b.lsjje;
            } else {
                rksl += b.sl;
                rkje += b.je;
                lsjje += b.lsjje;
            }
            return this;
        }

        JsonObject into(JsonObject o) {
            o.addProperty("rksl", BillApi.qty(rksl));
            o.addProperty("rkjjje", money(rkje));
            o.addProperty("rkjj", money(rksl == 0 ? 0 : rkje / rksl));
            o.addProperty("tcsl", BillApi.qty(tcsl));
            o.addProperty("tcjjje", money(tcje));
            o.addProperty("tcjj", money(tcsl == 0 ? 0 : tcje / tcsl));
            o.addProperty("zsl", BillApi.qty(rksl - tcsl));
            o.addProperty("zjjje", money(rkje - tcje));
            o.addProperty("jxcj", money(lsjje - (rkje - tcje)));
            return o;
        }
    }

    /**
     * Audited purchase receipts and returns of startrq..endrq (billrq). Form tjfs 1 store, 2 supplier, 3 category, 4 brand,
     * 6 goods, 7 bill lines. pds: market, supid, billtype (1 receipts, 2 returns), goodsid, cat1, brandid, filter.
     */
    private Object purchaseSummary(Request req) {
        String tjfs = req.param("tjfs");
        if (!Json.inList("1,2,3,4,6,7", tjfs) || tjfs.isEmpty()) throw new ApiError("统计方式错误:" + tjfs);
        Db db = req.db();
        String start = req.get("startrq"), end = req.get("endrq"), market = req.market(), supid = req.get("supid");
        String billtype = req.get("billtype");
        String type = billtype.equals("1") ? "101" : billtype.equals("2") ? "102" : "";
        Map<String, JsonObject> goods = byId(db.all("base_goods"));
        Predicate<JsonObject> ok = goodsFilter(db, req, false);
        List<Bought> lines = new ArrayList<>();
        for (JsonObject h : db.find("bill", h -> Json.str(h, "model").equals("cgrk") && Json.inList("2,3", Json.str(h, "status"))
                && (type.isEmpty() || Json.str(h, "type").equals(type)) && inRange(Json.str(h, "billrq"), start, end)
                && Json.inList(market, Json.str(h, "market")) && (supid.isEmpty() || Json.str(h, "supid").equals(supid)))) {
            for (JsonObject l : BillApi.lines(db, Json.str(h, "id"))) {
                JsonObject g = goods.getOrDefault(Json.str(l, "goodsid"), Json.obj("id", Json.str(l, "goodsid")));
                if (ok.test(g)) lines.add(new Bought(h, l, g));
            }
        }
        PSum total = new PSum(null);
        List<JsonObject> rows = new ArrayList<>();
        if (tjfs.equals("7")) {
            lines.sort(Comparator.comparing((Bought b) -> Json.digits(Json.str(b.bill, "billrq")) + Json.str(b.bill, "billno")).reversed());
            for (Bought b : lines) {
                total.add(b);
                rows.add(purchaseLine(db, b));
            }
        } else {
            Map<String, PSum> groups = new LinkedHashMap<>();
            for (Bought b : lines) {
                groups.computeIfAbsent(purchaseKey(tjfs, b), k -> new PSum(b)).add(b);
                total.add(b);
            }
            for (PSum s : groups.values()) rows.add(s.into(purchaseLabel(db, tjfs, s.first)));
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -Json.dbl(r, "zjjje")));
        }
        List<JsonObject> page = req.page(rows);
        page.add(total.into(Json.obj(tjfs.equals("6") || tjfs.equals("7") ? "goodsname" : NAME_KEYS.get(tjfs), "合计")));
        req.top("sumrow", Json.array(Collections.singletonList(total.into(new JsonObject()))));
        return Json.array(page);
    }

    private static String purchaseKey(String tjfs, Bought b) {
        switch (tjfs) {
            case "1":
                return Json.str(b.bill, "market");
            case "2":
                return Json.str(b.bill, "supid");
            case "3":
                return Json.str(b.goods, "catid");
            case "4":
                return Json.str(b.goods, "brandid");
            default:
                return Json.str(b.goods, "id");
        }
    }

    private static JsonObject purchaseLabel(Db db, String tjfs, Bought b) {
        switch (tjfs) {
            case "1":
                return Json.obj("market", Json.str(b.bill, "market"), "marketname", BillApi.name(db, "base_market", Json.str(b.bill, "market")));
            case "2":
                return Json.obj("supid", Json.str(b.bill, "supid"), "supname", BillApi.name(db, "base_supplier", Json.str(b.bill, "supid")));
            case "3":
                return Json.obj("catidnum", Json.str(b.goods, "catid"), "catname", BillApi.name(db, "base_goodscat", Json.str(b.goods, "catid")));
            case "4":
                return Json.obj("brandid", Json.str(b.goods, "brandid"), "brandname", BillApi.name(db, "base_goodsbrand", Json.str(b.goods, "brandid")));
            default:
                return Json.obj("goodsid", Json.str(b.goods, "id"), "goodsname", Json.str(b.line, "name"),
                        "barcode", Json.str(b.line, "barcode"), "goodsnum", Json.str(b.line, "num"));
        }
    }

    /** One bill line; a return's quantity and amounts negative; ddsl from the order a receipt came from. */
    private static JsonObject purchaseLine(Db db, Bought b) {
        double s = b.ret ? -1 : 1;
        JsonObject h = BillApi.head(db, b.bill);
        double ddsl = 0;
        String src = Json.str(b.bill, "srcbillno");
        JsonObject order = src.isEmpty() ? null : db.first("bill", o -> Json.str(o, "model").equals("cgdd") && Json.str(o, "billno").equals(src));
        if (order != null) {
            for (JsonObject l : BillApi.lines(db, Json.str(order, "id"))) {
                if (Json.str(l, "goodsid").equals(Json.str(b.goods, "id"))) ddsl += Json.dbl(l, "sl");
            }
        }
        return Json.obj("billno", Json.str(h, "billno"), "billrq", Json.str(h, "billrq"), "statusname", Json.str(h, "statusname"),
                "typename", b.ret ? "采购退厂" : "采购入库", "marketname", Json.str(h, "marketname"), "supname", Json.str(h, "supname"),
                "goodsid", Json.str(b.goods, "id"), "goodsname", Json.str(b.line, "name"), "barcode", Json.str(b.line, "barcode"),
                "goodsnum", Json.str(b.line, "num"), "ddsl", BillApi.qty(ddsl), "sl", BillApi.qty(s * b.sl),
                "jj", money(Json.dbl(b.line, "dj")), "lsj", money(Json.dbl(b.line, "lsj")), "je", money(s * b.je),
                "jxcj", money(s * (b.lsjje - b.je)), "basejj", money(Json.dbl(b.goods, "jj")), "baselsj", money(Json.dbl(b.goods, "lsj")),
                "price", money(Json.dbl(b.goods, "lsj")));
    }

    // ---- stock ----

    /** A change of a store's stock: audited bills (stock_flow) and sales. */
    private static final class Move {
        String goodsid;
        String market;
        String date;
        String order;
        String billno;
        String typename;
        double sl;

        String key() {
            return goodsid + "/" + market;
        }
    }

    private static final Map<String, String> FLOW_NAMES = new HashMap<>();

    static {
        String[] n = {"101", "采购入库", "102", "采购退厂", "103", "报损", "104", "报溢", "105", "批发销售", "106", "批发退货",
                "108", "盘点", "109", "库存调整"};
        for (int i = 0; i < n.length; i += 2) FLOW_NAMES.put(n[i], n[i + 1]);
    }

    /** Every stock change, oldest first. */
    private static List<Move> moves(Db db) {
        List<Move> out = new ArrayList<>();
        for (JsonObject f : db.all("stock_flow")) {
            Move m = new Move();
            m.goodsid = Json.str(f, "goodsid");
            m.market = Json.str(f, "market");
            m.sl = Json.dbl(f, "sl");
            m.date = Json.str(f, "rq");
            String t = Json.digits(Json.str(f, "optdt"));
            m.order = Json.digits(m.date) + (t.length() >= 14 ? t.substring(8, 14) : "");
            m.billno = Json.str(f, "billno");
            String type = Json.str(f, "type");
            m.typename = type.equals("107") ? (m.sl < 0 ? "调拨出库" : "调拨入库") : FLOW_NAMES.getOrDefault(type, type);
            out.add(m);
        }
        Map<String, JsonObject> bills = byId(db.all("pos_sell"));
        for (JsonObject d : db.all("pos_selldetail")) {
            JsonObject h = bills.get(Json.str(d, "mid"));
            if (h == null || Json.dbl(d, "sl") == 0) continue;
            Move m = new Move();
            m.goodsid = Json.str(d, "goodsid");
            m.market = Json.str(h, "market");
            m.sl = -sign(h) * Json.dbl(d, "sl");
            m.date = Json.str(h, "sendrq");
            m.order = Json.digits(m.date);
            m.billno = Json.str(h, "billno");
            m.typename = sign(h) < 0 ? "零售退货" : "零售";
            out.add(m);
        }
        out.sort(Comparator.comparing((Move m) -> m.order));
        return out;
    }

    /** The stock of every goods/store at the end of a day ("" = now): the stock now less what moved after that day. */
    static Map<String, Double> stockAt(Db db, String date) {
        Map<String, Double> q = new HashMap<>();
        for (JsonObject s : db.all("base_goodsstock")) q.merge(Json.str(s, "goodsid") + "/" + Json.str(s, "market"), Json.dbl(s, "sl"), Double::sum);
        if (date.isEmpty()) return q;
        for (Move m : moves(db)) {
            if (Json.compareDate(m.date, date) > 0) q.merge(m.key(), -m.sl, Double::sum);
        }
        return q;
    }

    /** fun → row key, row name, goods field, name table. */
    private static final Map<String, String[]> STOCK_GROUPS = new LinkedHashMap<>();

    static {
        STOCK_GROUPS.put("find_mdkchz", new String[]{"market", "marketname", "", "base_market"});
        STOCK_GROUPS.put("find_gyskchz", new String[]{"supid", "supname", "supid", "base_supplier"});
        STOCK_GROUPS.put("find_lbkchz", new String[]{"catidnum", "catname", "catid", "base_goodscat"});
        STOCK_GROUPS.put("find_ppkchz", new String[]{"brandid", "brandname", "brandid", "base_goodsbrand"});
    }

    /**
     * Stock at the end of pds startrq by store, supplier, category or brand: pxs (goods in stock), kcsl, jjje (at cost),
     * lsjje (at retail price); then a total row. pds: market, catid, supid, brandid, type (goods status), num, barcode, name.
     * sumrow is an object for store and supplier, an array for category and brand.
     */
    private Object stockSummary(Request req, String fun) {
        String[] group = STOCK_GROUPS.get(fun);
        Db db = req.db();
        Map<String, Double> qty = stockAt(db, req.get("startrq"));
        Map<String, JsonObject> stock = stockRows(db);
        Predicate<JsonObject> ok = goodsFilter(db, req, true);
        List<JsonObject> goods = db.find("base_goods", ok);
        Map<String, Object[]> groups = new TreeMap<>(Comparator.comparingDouble(Json::toDouble).thenComparing(k -> k));
        Object[] total = {new HashSet<String>(), new double[3]};
        for (JsonObject m : markets(db, req.market())) {
            for (JsonObject g : goods) {
                double q = qty.getOrDefault(Json.str(g, "id") + "/" + Json.str(m, "id"), 0.0);
                if (q == 0) continue;
                String key = group[2].isEmpty() ? Json.str(m, "id") : Json.str(g, group[2]);
                double[] v = {q, q * cost(stock, g, Json.str(m, "id")), q * Json.dbl(g, "lsj")};
                for (Object[] t : new Object[][]{groups.computeIfAbsent(key, k -> new Object[]{new HashSet<String>(), new double[3]}), total}) {
                    @SuppressWarnings("unchecked") Set<String> items = (Set<String>) t[0];
                    items.add(Json.str(g, "id"));
                    double[] s = (double[]) t[1];
                    for (int i = 0; i < 3; i++) s[i] += v[i];
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : groups.entrySet()) {
            rows.add(stockRow(Json.obj(group[0], e.getKey(), group[1], BillApi.name(db, group[3], e.getKey())), e.getValue()));
        }
        List<JsonObject> page = req.page(rows);
        JsonObject t = stockRow(Json.obj(group[1], "合计"), total);
        page.add(t);
        JsonObject sum = Json.pick(t, "pxs", "kcsl", "jjje", "lsjje");
        req.top("sumrow", fun.equals("find_mdkchz") || fun.equals("find_gyskchz") ? sum : Json.array(Collections.singletonList(sum)));
        return Json.array(page);
    }

    private static JsonObject stockRow(JsonObject o, Object[] v) {
        double[] s = (double[]) v[1];
        o.addProperty("pxs", String.valueOf(((Set<?>) v[0]).size()));
        o.addProperty("kcsl", BillApi.qty(s[0]));
        o.addProperty("jjje", money(s[1]));
        o.addProperty("lsjje", money(s[2]));
        return o;
    }

    // ---- purchase-sales-stock ----

    /** Stock amounts of one goods in one store over the period. */
    private static final class Jxc {
        final JsonObject goods;
        final JsonObject market;
        final double cost;
        double qm;
        double qc;
        final List<Move> moves = new ArrayList<>();

        Jxc(JsonObject goods, JsonObject market, double cost, double qm) {
            this.goods = goods;
            this.market = market;
            this.cost = cost;
            this.qm = qm;
            this.qc = qm;
        }
    }

    /**
     * startrq..endrq; pds market, catid/cat1, supid, brandid, num, barcode, goodsid. find_jxchz_market: one row a store
     * (qcje, rkje, tcje, dboutje, dbinje, qmje, qmlsjje); find_jxchz_goods: one row a goods and store (qcsl, qcje, qmsl,
     * qmje, qmlsjje), then a total row; find_jxchz_spjxc: the period's stock changes, oldest first, with the stock after
     * each (qmsl, qmje). sumrow {qcje, fsje, qmje}: opening, change and closing amounts.
     */
    private Object jxc(Request req, String fun) {
        Db db = req.db();
        String start = req.get("startrq"), end = req.get("endrq");
        Map<String, JsonObject> stock = stockRows(db);
        Map<String, Double> now = stockAt(db, "");
        List<JsonObject> goods = db.find("base_goods", goodsFilter(db, req, true));
        goods.sort(BaseApi.byField("num"));
        Map<String, Jxc> items = new LinkedHashMap<>();
        for (JsonObject m : markets(db, req.market())) {
            for (JsonObject g : goods) {
                String key = Json.str(g, "id") + "/" + Json.str(m, "id");
                items.put(key, new Jxc(g, m, cost(stock, g, Json.str(m, "id")), now.getOrDefault(key, 0.0)));
            }
        }
        List<Move> period = new ArrayList<>();
        for (Move mv : moves(db)) {
            Jxc j = items.get(mv.key());
            if (j == null) continue;
            if (!end.isEmpty() && Json.compareDate(mv.date, end) > 0) {
                j.qm -= mv.sl;
                j.qc -= mv.sl;
            } else if (start.isEmpty() || Json.compareDate(mv.date, start) >= 0) {
                j.qc -= mv.sl;
                j.moves.add(mv);
                period.add(mv);
            }
        }
        double qcje = 0, qmje = 0;
        for (Jxc j : items.values()) {
            qcje += j.qc * j.cost;
            qmje += j.qm * j.cost;
        }
        req.top("sumrow", Json.obj("qcje", money(qcje), "fsje", money(qmje - qcje), "qmje", money(qmje)));
        List<JsonObject> rows = new ArrayList<>();
        if (fun.equals("find_jxchz_market")) {
            Map<String, double[]> byMarket = new LinkedHashMap<>();
            for (Jxc j : items.values()) {
                double[] v = byMarket.computeIfAbsent(Json.str(j.market, "id"), k -> new double[7]);
                v[0] += j.qc * j.cost;
                v[5] += j.qm * j.cost;
                v[6] += j.qm * Json.dbl(j.goods, "lsj");
                for (Move mv : j.moves) {
                    int i = mv.typename.equals("采购入库") ? 1 : mv.typename.equals("采购退厂") ? 2
                            : mv.typename.equals("调拨出库") ? 3 : mv.typename.equals("调拨入库") ? 4 : -1;
                    if (i > 0) v[i] += Math.abs(mv.sl) * j.cost;
                }
            }
            String[] keys = {"qcje", "rkje", "tcje", "dboutje", "dbinje", "qmje", "qmlsjje"};
            for (Map.Entry<String, double[]> e : byMarket.entrySet()) {
                JsonObject r = Json.obj("market", e.getKey(), "marketname", BillApi.name(db, "base_market", e.getKey()));
                for (int i = 0; i < keys.length; i++) r.addProperty(keys[i], money(e.getValue()[i]));
                r.addProperty("fsje", money(e.getValue()[5] - e.getValue()[0]));
                rows.add(r);
            }
            return Json.array(req.page(rows));
        }
        if (fun.equals("find_jxchz_goods")) {
            double[] sum = new double[5];
            for (Jxc j : items.values()) {
                if (j.qc == 0 && j.qm == 0 && j.moves.isEmpty()) continue;
                double[] v = {j.qc, j.qc * j.cost, j.qm, j.qm * j.cost, j.qm * Json.dbl(j.goods, "lsj")};
                for (int i = 0; i < 5; i++) sum[i] += v[i];
                rows.add(jxcGoodsRow(Json.obj("goodsid", Json.str(j.goods, "id"), "name", Json.str(j.goods, "name"),
                        "num", Json.str(j.goods, "num"), "barcode", Json.str(j.goods, "barcode"),
                        "market", Json.str(j.market, "id"), "marketname", Json.str(j.market, "name")), v));
            }
            List<JsonObject> page = req.page(rows);
            page.add(jxcGoodsRow(Json.obj("name", "合计", "num", "", "barcode", "", "marketname", ""), sum));
            return Json.array(page);
        }
        Map<String, Double> running = new HashMap<>();
        for (Move mv : period) {
            Jxc j = items.get(mv.key());
            double after = running.getOrDefault(mv.key(), j.qc) + mv.sl;
            running.put(mv.key(), after);
            rows.add(Json.obj("billno", mv.billno, "rq", mv.date.length() >= 10 ? mv.date.substring(0, 10) : mv.date,
                    "billtypename", mv.typename, "goodsid", Json.str(j.goods, "id"), "name", Json.str(j.goods, "name"),
                    "barcode", Json.str(j.goods, "barcode"), "market", Json.str(j.market, "id"), "marketname", Json.str(j.market, "name"),
                    "sl", BillApi.qty(mv.sl), "qmsl", BillApi.qty(after), "qmje", money(after * j.cost)));
        }
        return Json.array(req.page(rows));
    }

    private static JsonObject jxcGoodsRow(JsonObject o, double[] v) {
        o.addProperty("qcsl", BillApi.qty(v[0]));
        o.addProperty("qcje", money(v[1]));
        o.addProperty("qmsl", BillApi.qty(v[2]));
        o.addProperty("qmje", money(v[3]));
        o.addProperty("qmlsjje", money(v[4]));
        return o;
    }

    // ---- shared ----

    private static Map<String, JsonObject> byId(List<JsonObject> rows) {
        Map<String, JsonObject> m = new HashMap<>();
        for (JsonObject r : rows) m.put(Json.str(r, "id"), r);
        return m;
    }

    private static Map<String, JsonObject> stockRows(Db db) {
        Map<String, JsonObject> m = new HashMap<>();
        for (JsonObject s : db.all("base_goodsstock")) m.put(Json.str(s, "goodsid") + "/" + Json.str(s, "market"), s);
        return m;
    }

    /** The cost price of a goods item in a store: the stock's cbj, else the goods' jj. */
    private static double cost(Map<String, JsonObject> stock, JsonObject g, String market) {
        JsonObject s = stock.get(Json.str(g, "id") + "/" + market);
        return s != null && Json.dbl(s, "cbj") > 0 ? Json.dbl(s, "cbj") : Json.dbl(g, "jj");
    }

    private static List<JsonObject> markets(Db db, String market) {
        List<JsonObject> list = db.find("base_market", m -> !Json.str(m, "status").equals("0") && Json.inList(market, Json.str(m, "id")));
        list.sort(BaseApi.byField("id"));
        return list;
    }

    /**
     * The goods filters of the reports (pds): goodsid, catid or cat1 (with the categories below), supid, brandid,
     * filter (name, code, barcode, pym), num, barcode, name (contained), type (status: 1 normal, 2 stopped, 3 dropped, 4 all).
     * The purchase summary filters the supplier on the bill instead (bySupplier false).
     */
    private static Predicate<JsonObject> goodsFilter(Db db, Request req, boolean bySupplier) {
        JsonObject p = req.pds();
        String cat = Json.str(p, "catid").isEmpty() ? Json.str(p, "cat1") : Json.str(p, "catid");
        Set<String> cats = cat.isEmpty() ? null : BillApi.catIds(db, cat);
        String filter = Json.str(p, "filter").trim().toLowerCase(Locale.ROOT);
        String type = Json.str(p, "type");
        return g -> {
            String st = Json.str(g, "status");
            if (type.equals("1") && !BillApi.active(g)) return false;
            if (type.equals("2") && !st.equals("5")) return false;
            if (type.equals("3") && !st.equals("0")) return false;
            if (cats != null && !cats.contains(Json.str(g, "catid"))) return false;
            if (!filter.isEmpty() && !BillApi.matches(db, g, filter)) return false;
            for (String k : new String[]{"goodsid", "supid", "brandid"}) {
                String v = k.equals("supid") && !bySupplier ? "" : Json.str(p, k);
                if (!v.isEmpty() && !Json.str(g, k.equals("goodsid") ? "id" : k).equals(v)) return false;
            }
            for (String k : new String[]{"num", "barcode", "name"}) {
                String v = Json.str(p, k).trim().toLowerCase(Locale.ROOT);
                if (!v.isEmpty() && !Json.str(g, k).toLowerCase(Locale.ROOT).contains(v)) return false;
            }
            return true;
        };
    }

    private static String money(double v) {
        return Json.money(Math.round(v * 100) / 100.0 + 0.0);
    }

    private static String pct(double part, double whole) {
        return money(whole == 0 ? 0 : part / whole * 100) + "%";
    }
}
