// Back-end stand-in, bill area: the store's bills (bill.mbillcgrk purchase receipt 101 / return 102, mbillcgdd
// purchase order 201 with mbillcgddsh order receiving, mbillmdbh store replenishment 20101, mbillsy loss 103 /
// overflow 104, mbillkctz stock adjustment 109, mbillbh requisition 201, mbilldb transfer 107, mbillpd count entry
// 108 against a count plan, mbillpf wholesale sale 105 / return 106 / order 205) with their lists, details, goods
// search, save and actions. Heads are kept in "bill" (model = the short model name, e.g. "cgrk"), lines in
// "bill_detail" (billid), count plans in "bill_pdplan". Status: 1 not audited, 2 audited (transfer: sent),
// 3 transfer received, 4 cancelled. Auditing changes the stock of base_goodsstock (one row per goods and store)
// as the type says and writes each change to "stock_flow"; un-audit takes it back.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BillApi implements Area {

    /** Model (without "bill.m") → its types; the first is the default. */
    private static final Map<String, String[]> TYPES = new LinkedHashMap<>();
    /** Model + type → bill number prefix. */
    private static final Map<String, String> PREFIX = new LinkedHashMap<>();

    static {
        TYPES.put("cgrk", new String[]{"101", "102"});
        TYPES.put("cgdd", new String[]{"201"});
        TYPES.put("mdbh", new String[]{"20101"});
        TYPES.put("sy", new String[]{"103", "104"});
        TYPES.put("kctz", new String[]{"109"});
        TYPES.put("bh", new String[]{"201"});
        TYPES.put("db", new String[]{"107"});
        TYPES.put("pd", new String[]{"108"});
        TYPES.put("pf", new String[]{"105", "106", "205"});
        String[] p = {"cgrk101", "CR", "cgrk102", "CT", "cgdd201", "CD", "mdbh20101", "MB", "sy103", "BS", "sy104", "BY",
                "kctz109", "TZ", "bh201", "SQ", "db107", "DB", "pd108", "PD", "pf105", "PF", "pf106", "PT", "pf205", "PO"};
        for (int i = 0; i < p.length; i += 2) PREFIX.put(p[i], p[i + 1]);
    }

    private static final String[] ACTIONS = {"audit", "un_audit", "cancel", "copy", "del"};

    @Override
    public void install(Backend b) {
        for (String m : TYPES.keySet()) {
            String model = "bill.mbill" + m;
            b.endpoint(model, "find_list", req -> findList(req, m));
            b.endpoint(model, "find_detail", req -> req.db().tx(d -> out(d, load(d, m, req.get("id")))));
            b.endpoint(model, "find_goods", req -> findGoods(req, m));
            b.endpoint(model, "save", req -> save(req, m));
            for (String a : ACTIONS) b.endpoint(model, a, req -> action(req, m, a));
        }
        b.endpoint("bill.mbilldb", "out_audit", req -> action(req, "db", "audit"));
        b.endpoint("bill.mbilldb", "in_audit", this::inAudit);
        b.endpoint("bill.mbillcgddsh", "find_list", req -> findList(req, "cgddsh"));
        b.endpoint("bill.mbillcgddsh", "find_detail", this::orderDetail);
        b.endpoint("bill.mbillcgddsh", "shConfirm", this::receiveOrder);
        b.endpoint("bill.mbillkctz", "savesingleGoods", this::saveSingleGoods);
        b.endpoint("bill.mbillkctz", "create_kctzbill", this::createAdjustment);
        b.endpoint("bill.mbillpd", "getpdbillno", req -> countPlans(req, ""));
        b.endpoint("bill.mbillpd", "find_pdbillno", req -> countPlans(req, req.get("id")));
        b.endpoint("bill.mbillpd", "savePdGoodsByHjh", this::uploadCount);
        new StockApi().install(b);
        new PartnerApi().install(b);
    }

    // ---- lists and details ----

    /** pds: startrq, endrq, billno, market, supid, custid, outmarket, inmarket, status, ddtype, num, barcode, filter. */
    private Object findList(Request req, String m) {
        boolean review = m.equals("cgddsh");
        String model = review ? "cgdd" : m;
        String type = req.param("type");
        boolean typed = Arrays.asList(TYPES.get(model)).contains(type);
        String start = req.get("startrq"), end = req.get("endrq"), billno = req.get("billno").trim();
        String filter = Json.str(req.pds(), "filter").trim();
        String status = req.get("status"), ddtype = req.get("ddtype"), type1 = req.param("type1");
        String num = Json.str(req.pds(), "num").trim(), barcode = Json.str(req.pds(), "barcode").trim();
        String[] same = {"market", "supid", "custid", "outmarket", "inmarket"};
        Db db = req.db();
        return db.tx(d -> {
            List<JsonObject> rows = d.find("bill", h -> {
                if (!Json.str(h, "model").equals(model)) return false;
                if (typed && !Json.str(h, "type").equals(type)) return false;
                if (review && (!Json.str(h, "status").equals("2") || Json.str(h, "shstatus").equals("3"))) return false;
                if (model.equals("db") && type1.equals("10702") && !Arrays.asList("2", "3").contains(Json.str(h, "status"))) return false;
                if (!filter.isEmpty()) return Json.str(h, "billno").contains(filter) || Json.str(h, "memo").contains(filter);
                if (!start.isEmpty() && Json.compareDate(Json.str(h, "billrq"), start) < 0) return false;
                if (!end.isEmpty() && Json.compareDate(Json.str(h, "billrq"), end) > 0) return false;
                if (!billno.isEmpty() && !Json.str(h, "billno").contains(billno)) return false;
                if (!status.isEmpty() && !Json.str(h, "status").equals(status)) return false;
                if (!ddtype.isEmpty() && !Json.str(h, "ddtype").equals(ddtype)) return false;
                for (String k : same) {
                    String v = Json.str(req.pds(), k);
                    if (!v.isEmpty() && !Json.str(h, k).equals(v)) return false;
                }
                return (num.isEmpty() && barcode.isEmpty()) || d.first("bill_detail", l -> Json.str(l, "billid").equals(Json.str(h, "id"))
                        && (num.isEmpty() || Json.str(l, "num").equals(num)) && (barcode.isEmpty() || Json.str(l, "barcode").equals(barcode))) != null;
            });
            rows.sort(Comparator.comparing((JsonObject h) -> Json.digits(Json.str(h, "billrq")))
                    .thenComparingLong(h -> (long) Json.dbl(h, "id")).reversed());
            double je = 0, sl = 0, jjje = 0, lsjje = 0;
            for (JsonObject h : rows) {
                if (Json.str(h, "status").equals("4")) continue;
                je += Json.dbl(h, "je");
                sl += Json.dbl(h, "sl");
                jjje += Json.dbl(h, "jjje");
                lsjje += Json.dbl(h, "lsjje");
            }
            req.top("sumrow", Json.obj("count", String.valueOf(rows.size()), "je", Json.money(je), "sl", qty(sl),
                    "jjje", Json.money(jjje), "lsjje", Json.money(lsjje)));
            JsonArray out = new JsonArray();
            for (JsonObject h : req.page(rows)) out.add(head(d, h));
            return out;
        });
    }

    /** A bill of this model by id, else 单据不存在. */
    static JsonObject load(Db d, String m, String id) {
        JsonObject h = id == null || id.isEmpty() ? null : d.get("bill", id);
        if (h == null || !Json.str(h, "model").equals(m)) throw new ApiError("单据不存在");
        return h;
    }

    static List<JsonObject> lines(Db d, String billid) {
        return d.find("bill_detail", Json.eq("billid", billid));
    }

    /** {head, detail} as the detail screens read them. */
    static JsonObject out(Db d, JsonObject h) {
        JsonArray detail = new JsonArray();
        boolean sending = Json.str(h, "model").equals("db") && Json.str(h, "status").equals("2");
        for (JsonObject l : lines(d, Json.str(h, "id"))) {
            JsonObject o = line(d, l, Json.str(h, "market").isEmpty() ? Json.str(h, "outmarket") : Json.str(h, "market"));
            // a sent transfer offers its whole quantity as received until the receiving store says otherwise
            if (sending) o.addProperty("sjsl", Json.dbl(l, "sl"));
            detail.add(o);
        }
        return Json.obj("head", head(d, h), "detail", detail);
    }

    private static final String[] STATUS = {"", "未审核", "已审核", "已审核", "已作废"};
    private static final String[] ORDER_TYPES = {"", "一次性订单", "多次订单", "永续订单"};
    private static final String[] RECEIVED = {"未收货", "未收货", "部分收货", "全部收货"};
    private static final String[] JYFS = {"", "经销", "成本代销", "联营", "租赁", "扣率代销"};

    private static final String[] HEAD_KEYS = {"billno", "billrq", "type", "market", "supid", "custid", "outmarket", "inmarket",
            "person1", "memo", "pdid", "ddtype", "endrq", "jyfs", "shstatus", "sl", "je", "jjje", "lsjje", "optdt"};

    static JsonObject head(Db d, JsonObject h) {
        JsonObject o = h.deepCopy();
        o.remove("model");
        for (String k : HEAD_KEYS) {
            if (!o.has(k)) o.addProperty(k, "");
        }
        o.addProperty("marketname", name(d, "base_market", Json.str(h, "market")));
        o.addProperty("outmarketname", name(d, "base_market", Json.str(h, "outmarket")));
        o.addProperty("inmarketname", name(d, "base_market", Json.str(h, "inmarket")));
        o.addProperty("supname", name(d, "base_supplier", Json.str(h, "supid")));
        o.addProperty("custname", name(d, "base_customer", Json.str(h, "custid")));
        JsonObject p = d.get("sys_user", Json.str(h, "person1"));
        o.addProperty("person1name", p == null ? "" : Json.str(p, "cname"));
        int st = (int) Json.dbl(h, "status");
        boolean db = Json.str(h, "model").equals("db");
        o.addProperty("statusname", db && st == 2 ? "发货审核" : db && st == 3 ? "收货审核" : st > 0 && st < 5 ? STATUS[st] : "");
        o.addProperty("ddtypename", pick(ORDER_TYPES, Json.str(h, "ddtype")));
        o.addProperty("shstatusname", Json.str(h, "model").equals("cgdd") ? RECEIVED[Math.min(3, Math.max(1, (int) Json.dbl(h, "shstatus")))] : "");
        o.addProperty("jyfsname", pick(JYFS, Json.str(h, "jyfs")));
        if (!o.has("printcs")) o.addProperty("printcs", "0");
        return o;
    }

    private static String pick(String[] names, String code) {
        int i = (int) Json.toDouble(code);
        return i > 0 && i < names.length ? names[i] : "";
    }

    static String name(Db d, String table, String id) {
        if (id == null || id.isEmpty()) return "";
        JsonObject r = d.get(table, id);
        return r == null ? "" : Json.str(r, "name");
    }

    /** A stored line as GoodsBeen reads it (quantities and prices as numbers), with the stock of the store. */
    static JsonObject line(Db d, JsonObject l, String market) {
        JsonObject o = l.deepCopy();
        for (String k : new String[]{"sl", "sjsl", "dj", "jj", "lsj", "pfj", "newlsj"}) o.addProperty(k, num(Json.dbl(l, k)));
        o.addProperty("kcsl", qty(stock(d, Json.str(l, "goodsid"), market)));
        o.remove("oldkcsl");
        return o;
    }

    // ---- goods search ----

    /** Form/pds: market, supid, custid, inmarket, pdid, page, limit; pds filter, name or catid. */
    private Object findGoods(Request req, String m) {
        String market = req.get("market");
        String supid = req.get("supid");
        String custid = req.get("custid");
        String text = Json.str(req.pds(), "filter").trim();
        if (text.isEmpty()) text = Json.str(req.pds(), "name").trim();
        String catid = Json.str(req.pds(), "catid");
        String q = text.toLowerCase(Locale.ROOT);
        Db db = req.db();
        return db.tx(d -> {
            Set<String> cats = catid.isEmpty() ? null : catIds(d, catid);
            JsonObject cust = d.get("base_customer", custid);
            List<JsonObject> goods = d.find("base_goods", g -> active(g)
                    && ((!m.equals("cgrk") && !m.equals("cgdd")) || supid.isEmpty() || Json.str(g, "supid").equals(supid))
                    && (cats == null || cats.contains(Json.str(g, "catid")))
                    && (q.isEmpty() || matches(d, g, q)));
            goods.sort(BaseApi.byField("num"));
            JsonArray out = new JsonArray();
            for (JsonObject g : req.page(goods)) {
                double dj = m.equals("mdbh") ? Json.dbl(g, "lsj") : m.equals("pf") ? wholesalePrice(d, g, cust) : Json.dbl(g, "jj");
                out.add(goodsLine(d, g, dj, market));
            }
            return out;
        });
    }

    /** A goods item as a new bill line (GoodsBeen): id and goodsid are the goods id, sl 0. */
    static JsonObject goodsLine(Db d, JsonObject g, double dj, String market) {
        JsonObject o = Json.obj("id", Json.str(g, "id"), "goodsid", Json.str(g, "id"));
        for (String k : new String[]{"num", "name", "barcode", "spec", "unit", "catid", "brandid", "artno", "dzc", "pict", "hyj"}) {
            o.addProperty(k, Json.str(g, k));
        }
        o.addProperty("baseunit", Json.str(g, "unit"));
        o.addProperty("hl", "1");
        o.addProperty("jhl", "");
        o.addProperty("junit", "");
        o.addProperty("sl", 0);
        o.addProperty("sjsl", 0);
        o.addProperty("dj", num(dj));
        o.addProperty("zkl", "1");
        o.addProperty("jj", num(Json.dbl(g, "jj")));
        o.addProperty("lsj", num(Json.dbl(g, "lsj")));
        o.addProperty("pfj", num(Json.dbl(g, "pfj")));
        o.addProperty("popflag", "0");
        o.addProperty("memo", "");
        o.addProperty("kcsl", qty(stock(d, Json.str(g, "id"), market)));
        return o;
    }

    /** The wholesale price: a customer who keeps prices (saveprice "1") gets the last audited price, else pfj. */
    private static double wholesalePrice(Db d, JsonObject g, JsonObject cust) {
        if (cust != null && Json.str(cust, "saveprice").equals("1")) {
            JsonObject last = null;
            for (JsonObject h : d.find("bill", h -> Json.str(h, "model").equals("pf") && Json.str(h, "type").equals("105")
                    && Json.str(h, "status").equals("2") && Json.str(h, "custid").equals(Json.str(cust, "id")))) {
                for (JsonObject l : lines(d, Json.str(h, "id"))) {
                    if (Json.str(l, "goodsid").equals(Json.str(g, "id"))) last = l;
                }
            }
            if (last != null) return Json.dbl(last, "dj") / Math.max(1, Json.dbl(last, "hl"));
        }
        return Json.dbl(g, "pfj");
    }

    /** A goods item in use: not stopped (status 5) nor dropped (0). */
    static boolean active(JsonObject g) {
        String s = Json.str(g, "status");
        return !s.equals("5") && !s.equals("0");
    }

    /** Text search on a goods item: any of its barcodes, num, name or pym contains q. */
    static boolean matches(Db d, JsonObject g, String q) {
        for (String k : new String[]{"barcode", "num", "name", "pym"}) {
            if (Json.str(g, k).toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return d.first("base_goodsbarcode", r -> Json.str(r, "goodsid").equals(Json.str(g, "id")) && Json.str(r, "barcode").contains(q)) != null;
    }

    /** The goods item of a barcode (goods barcode or an extra one in base_goodsbarcode), or null. */
    static JsonObject goodsByBarcode(Db d, String code) {
        JsonObject g = d.first("base_goods", Json.eq("barcode", code));
        if (g != null) return g;
        JsonObject b = d.first("base_goodsbarcode", Json.eq("barcode", code));
        return b == null ? null : d.get("base_goods", Json.str(b, "goodsid"));
    }

    /** A category and all categories below it. */
    static Set<String> catIds(Db d, String catid) {
        Set<String> ids = new HashSet<>();
        ids.add(catid);
        List<JsonObject> cats = d.all("base_goodscat");
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : cats) {
                if (ids.contains(Json.str(c, "pid")) && ids.add(Json.str(c, "id"))) grew = true;
            }
        }
        return ids;
    }

    // ---- save ----

    /** pds: {head: {id ("0" = new), billno, type, billrq, memo, person1, market | outmarket+inmarket, supid, custid, pdid, ddtype, endrq}, detail: [lines]}. */
    private Object save(Request req, String m) {
        JsonObject pds = req.pds();
        JsonObject head = Json.objAt(pds, "head");
        JsonArray detail = Json.arrayAt(pds, "detail");
        String type = Json.str(head, "type").isEmpty() ? req.param("type") : Json.str(head, "type");
        if (!Arrays.asList(TYPES.get(m)).contains(type)) type = TYPES.get(m)[0];
        String t = type;
        String user = req.userId();
        return req.db().tx(d -> {
            String id = Json.str(head, "id");
            JsonObject old = id.isEmpty() || id.equals("0") ? null : load(d, m, id);
            if (old != null && !Json.str(old, "status").equals("1")) throw new ApiError("审核的单据不能修改");
            JsonObject h = old != null ? old : Json.obj("id", "", "model", m, "status", "1", "optdt", Store.now(), "operator", user);
            h.addProperty("type", t);
            for (String k : new String[]{"billrq", "memo", "person1", "market", "outmarket", "inmarket", "supid", "custid", "pdid",
                    "ddtype", "endrq", "jyfs"}) {
                if (head.has(k)) h.addProperty(k, Json.str(head, k));
            }
            if (Json.str(h, "billrq").isEmpty()) h.addProperty("billrq", Store.today());
            if (m.equals("pd") && Json.str(h, "market").isEmpty()) {
                JsonObject plan = d.get("bill_pdplan", Json.str(h, "pdid"));
                if (plan != null) h.addProperty("market", Json.str(plan, "market"));
            }
            checkHead(d, m, h);
            List<JsonObject> ls = new ArrayList<>();
            for (JsonElement e : detail) {
                if (e.isJsonObject()) ls.add(newLine(d, m, e.getAsJsonObject()));
            }
            return out(d, store(d, h, ls));
        });
    }

    private static void checkHead(Db d, String m, JsonObject h) {
        if (m.equals("cgrk") || m.equals("cgdd")) {
            if (Json.str(h, "supid").isEmpty()) throw new ApiError("供应商不能为空");
            if (d.get("base_supplier", Json.str(h, "supid")) == null) throw new ApiError("供应商不存在");
        }
        if (m.equals("pf") && d.get("base_customer", Json.str(h, "custid")) == null) throw new ApiError("客户不能为空");
        if (m.equals("pd") && d.get("bill_pdplan", Json.str(h, "pdid")) == null) throw new ApiError("请选择盘点单号");
        if (m.equals("bh") || m.equals("db")) {
            if (d.get("base_market", Json.str(h, "outmarket")) == null || d.get("base_market", Json.str(h, "inmarket")) == null) {
                throw new ApiError("门店不能为空");
            }
            if (Json.str(h, "outmarket").equals(Json.str(h, "inmarket"))) throw new ApiError("调出门店和调入门店不能相同");
        } else if (d.get("base_market", Json.str(h, "market")) == null) {
            throw new ApiError("门店不能为空");
        }
    }

    /** A line from the app, completed from the goods item; amounts computed here. */
    static JsonObject newLine(Db d, String m, JsonObject in) {
        JsonObject g = d.get("base_goods", Json.str(in, "goodsid"));
        if (g == null) throw new ApiError("商品不存在:" + Json.str(in, "name"));
        double sl = Json.dbl(in, "sl");
        boolean count = m.equals("kctz") || m.equals("pd");
        if (sl < 0 || (sl == 0 && !count)) throw new ApiError("商品数量必须大于0:" + Json.str(g, "name"));
        double hl = Json.dbl(in, "hl") > 0 ? Json.dbl(in, "hl") : 1;
        double dj = in.has("dj") ? Json.dbl(in, "dj") : m.equals("mdbh") ? Json.dbl(in, "lsj") : Json.dbl(g, "jj");
        double zkl = Json.str(in, "zkl").isEmpty() ? 1 : Json.dbl(in, "zkl");
        JsonObject l = Json.obj("id", "", "goodsid", Json.str(g, "id"));
        for (String k : new String[]{"num", "name", "barcode", "spec", "catid", "brandid", "artno", "dzc"}) l.addProperty(k, Json.str(g, k));
        String unit = Json.str(in, "unit").isEmpty() ? Json.str(g, "unit") : Json.str(in, "unit");
        l.addProperty("unit", unit);
        l.addProperty("baseunit", Json.str(g, "unit"));
        l.addProperty("hl", qty(hl));
        l.addProperty("jhl", Json.str(in, "jhl"));
        l.addProperty("junit", Json.str(in, "junit"));
        l.addProperty("sl", qty(sl));
        l.addProperty("sjsl", qty(Json.dbl(in, "sjsl")));
        l.addProperty("shsl", "0");
        l.addProperty("dj", num(dj));
        l.addProperty("zkl", qty(zkl));
        l.addProperty("je", Json.money(dj * sl * zkl));
        l.addProperty("jj", Json.str(g, "jj"));
        l.addProperty("jjje", Json.money(Json.dbl(g, "jj") * sl * hl));
        l.addProperty("lsj", Json.str(g, "lsj"));
        l.addProperty("lsjje", Json.money(Json.dbl(g, "lsj") * sl * hl));
        l.addProperty("pfj", Json.str(g, "pfj"));
        l.addProperty("popflag", Json.str(in, "popflag").isEmpty() ? "0" : Json.str(in, "popflag"));
        l.addProperty("memo", Json.str(in, "memo"));
        return l;
    }

    /** Writes the head (new: id and bill number) with its lines in place of the old ones, with the totals. */
    static JsonObject store(Db d, JsonObject h, List<JsonObject> ls) {
        if (ls.isEmpty()) throw new ApiError("请至少插入一条商品");
        double sl = 0, je = 0, jjje = 0, lsjje = 0;
        for (JsonObject l : ls) {
            sl += Json.dbl(l, "sl");
            je += Json.dbl(l, "je");
            jjje += Json.dbl(l, "jjje");
            lsjje += Json.dbl(l, "lsjje");
        }
        h.addProperty("sl", qty(sl));
        h.addProperty("je", Json.money(je));
        h.addProperty("jjje", Json.money(jjje));
        h.addProperty("lsjje", Json.money(lsjje));
        String id = Json.str(h, "id");
        if (id.isEmpty()) {
            h.addProperty("billno", d.nextBillNo(PREFIX.get(Json.str(h, "model") + Json.str(h, "type"))));
            h = d.insert("bill", h);
            id = Json.str(h, "id");
        } else {
            JsonObject nh = h;
            d.updateById("bill", id, r -> {
                for (Map.Entry<String, JsonElement> e : nh.entrySet()) r.add(e.getKey(), e.getValue());
            });
            String bid = id;
            d.delete("bill_detail", Json.eq("billid", bid));
        }
        for (JsonObject l : ls) {
            l.addProperty("id", "");
            l.addProperty("billid", id);
            d.insert("bill_detail", l);
        }
        return d.get("bill", id);
    }

    // ---- actions ----

    /** pds: id. audit (out_audit for transfers), un_audit, cancel, copy, del; copy and un_audit answer the bill. */
    private Object action(Request req, String m, String fun) {
        String id = req.get("id");
        String user = req.userId();
        return req.db().tx(d -> {
            JsonObject h = load(d, m, id);
            String st = Json.str(h, "status");
            switch (fun) {
                case "audit":
                    if (st.equals("2") || st.equals("3")) throw new ApiError("单据已审核,不能重复审核");
                    if (st.equals("4")) throw new ApiError("单据已作废,不能审核");
                    if (lines(d, id).isEmpty()) throw new ApiError("请至少插入一条商品");
                    apply(d, h, 1);
                    setStatus(d, id, "2", user);
                    break;
                case "un_audit":
                    if (st.equals("1")) throw new ApiError("单据未审核,不能反审核");
                    if (st.equals("4")) throw new ApiError("单据已作废,不能反审核");
                    if (st.equals("3")) throw new ApiError("调拨单已收货审核,不能反审核");
                    if (m.equals("cgdd") && !Json.str(h, "shstatus").isEmpty() && !Json.str(h, "shstatus").equals("1")) {
                        throw new ApiError("订单已收货,不能反审核");
                    }
                    apply(d, h, -1);
                    setStatus(d, id, "1", "");
                    break;
                case "cancel":
                    if (st.equals("4")) throw new ApiError("单据已作废");
                    if (!st.equals("1")) throw new ApiError("已审核的单据不能作废");
                    setStatus(d, id, "4", user);
                    break;
                case "del":
                    if (st.equals("2") || st.equals("3")) throw new ApiError("已审核的单据不能删除");
                    d.delete("bill", Json.eq("id", id));
                    d.delete("bill_detail", Json.eq("billid", id));
                    return "";
                case "copy":
                    JsonObject c = h.deepCopy();
                    for (String k : new String[]{"billno", "auditdt", "auditor", "shstatus", "hjh"}) c.remove(k);
                    c.addProperty("id", "");
                    c.addProperty("status", "1");
                    c.addProperty("billrq", Store.today());
                    c.addProperty("optdt", Store.now());
                    c.addProperty("operator", user);
                    List<JsonObject> ls = lines(d, id);
                    for (JsonObject l : ls) {
                        l.addProperty("sjsl", "0");
                        l.addProperty("shsl", "0");
                        l.remove("oldkcsl");
                    }
                    return out(d, store(d, c, ls));
                default:
                    throw new ApiError("接口不存在:" + fun);
            }
            return out(d, d.get("bill", id));
        });
    }

    private static void setStatus(Db d, String id, String status, String user) {
        d.updateById("bill", id, r -> {
            r.addProperty("status", status);
            if (status.equals("2")) {
                r.addProperty("auditdt", Store.now());
                r.addProperty("auditor", user);
            }
        });
    }

    /** Stock direction of a type on audit: receipts, overflow and wholesale returns add; returns, loss and sales take. */
    private static int sign(String type) {
        switch (type) {
            case "101":
            case "104":
            case "106":
                return 1;
            case "102":
            case "103":
            case "105":
                return -1;
            default:
                return 0;
        }
    }

    /** The stock change of an audit (dir 1) or its reversal (dir -1). */
    private static void apply(Db d, JsonObject h, int dir) {
        String m = Json.str(h, "model");
        String id = Json.str(h, "id");
        List<JsonObject> ls = lines(d, id);
        if (m.equals("kctz") || m.equals("pd")) {
            setCounted(d, h, ls, dir);
            return;
        }
        if (m.equals("db")) {
            for (JsonObject l : ls) move(d, h, l, Json.str(h, "outmarket"), -dir * base(l, "sl"));
            return;
        }
        int s = sign(Json.str(h, "type"));
        if (s == 0) return;
        for (JsonObject l : ls) {
            if (s > 0 && dir > 0 && Json.str(h, "type").equals("101")) averageCost(d, l, Json.str(h, "market"));
            move(d, h, l, Json.str(h, "market"), s * dir * base(l, "sl"));
        }
    }

    /** Quantity of a line in base units (sl × hl). */
    private static double base(JsonObject l, String key) {
        double hl = Json.dbl(l, "hl");
        return Json.dbl(l, key) * (hl > 0 ? hl : 1);
    }

    /** Adjustment and count: the store's stock of each goods becomes the counted quantity; un-audit puts back what it was. */
    private static void setCounted(Db d, JsonObject h, List<JsonObject> ls, int dir) {
        String market = Json.str(h, "market");
        boolean pd = Json.str(h, "model").equals("pd");
        Map<String, Double> counted = new LinkedHashMap<>();
        for (JsonObject l : ls) counted.merge(Json.str(l, "goodsid"), base(l, "sl"), Double::sum);
        for (Map.Entry<String, Double> c : counted.entrySet()) {
            String goodsid = c.getKey();
            JsonObject first = null;
            for (JsonObject l : ls) {
                if (Json.str(l, "goodsid").equals(goodsid)) {
                    first = l;
                    break;
                }
            }
            double now = stock(d, goodsid, market);
            double target;
            if (dir > 0) {
                String lineId = Json.str(first, "id");
                // the stock before counting: before the plan's first audited entry of this goods
                String before = pd ? stockBeforeCount(d, h, goodsid) : null;
                d.updateById("bill_detail", lineId, r -> r.addProperty("oldkcsl", before != null ? before : qty(now)));
                // a count plan's entries add up: the stock is what all audited entries of the plan counted
                target = c.getValue() + (pd ? countedElsewhere(d, h, goodsid) : 0);
            } else {
                target = pd && stockBeforeCount(d, h, goodsid) != null ? countedElsewhere(d, h, goodsid) : Json.dbl(first, "oldkcsl");
            }
            move(d, h, first, market, target - now);
        }
    }

    /** The stock before counting kept by another audited entry of the same count plan with this goods, or null. */
    private static String stockBeforeCount(Db d, JsonObject h, String goodsid) {
        for (JsonObject o : d.find("bill", b -> Json.str(b, "model").equals("pd") && Json.str(b, "status").equals("2")
                && Json.str(b, "pdid").equals(Json.str(h, "pdid")) && !Json.str(b, "id").equals(Json.str(h, "id")))) {
            for (JsonObject l : lines(d, Json.str(o, "id"))) {
                if (Json.str(l, "goodsid").equals(goodsid) && l.has("oldkcsl")) return Json.str(l, "oldkcsl");
            }
        }
        return null;
    }

    /** What the other audited entries of the same count plan counted of a goods item. */
    private static double countedElsewhere(Db d, JsonObject h, String goodsid) {
        double sum = 0;
        for (JsonObject o : d.find("bill", b -> Json.str(b, "model").equals("pd") && Json.str(b, "status").equals("2")
                && Json.str(b, "pdid").equals(Json.str(h, "pdid")) && !Json.str(b, "id").equals(Json.str(h, "id")))) {
            for (JsonObject l : lines(d, Json.str(o, "id"))) {
                if (Json.str(l, "goodsid").equals(goodsid)) sum += base(l, "sl");
            }
        }
        return sum;
    }

    /** A purchase receipt moves the store's cost price to the weighted average. */
    private static void averageCost(Db d, JsonObject l, String market) {
        JsonObject s = stockRow(d, Json.str(l, "goodsid"), market);
        double sl = Math.max(0, Json.dbl(s, "sl"));
        double in = base(l, "sl");
        double cost = (sl * Json.dbl(s, "cbj") + Json.dbl(l, "dj") * Json.dbl(l, "sl") * Json.toDouble(Json.str(l, "zkl").isEmpty() ? "1" : Json.str(l, "zkl"))) / (sl + in);
        if (sl + in > 0) d.updateById("base_goodsstock", Json.str(s, "id"), r -> r.addProperty("cbj", Json.money(cost)));
    }

    // ---- stock ----

    /** The stock row of a goods item in a store, created (0) when missing. */
    static JsonObject stockRow(Db d, String goodsid, String market) {
        JsonObject s = d.first("base_goodsstock", r -> Json.str(r, "goodsid").equals(goodsid) && Json.str(r, "market").equals(market));
        if (s != null) return s;
        JsonObject g = d.get("base_goods", goodsid);
        return d.insert("base_goodsstock", Json.obj("goodsid", goodsid, "market", market, "sl", "0", "cbj", g == null ? "0.00" : Json.str(g, "jj")));
    }

    static double stock(Db d, String goodsid, String market) {
        if (market == null || market.isEmpty()) return 0;
        JsonObject s = d.first("base_goodsstock", r -> Json.str(r, "goodsid").equals(goodsid) && Json.str(r, "market").equals(market));
        return s == null ? 0 : Json.dbl(s, "sl");
    }

    /** Changes a store's stock of the line's goods by delta and records the movement in stock_flow. */
    static void move(Db d, JsonObject h, JsonObject l, String market, double delta) {
        if (delta == 0) return;
        JsonObject s = stockRow(d, Json.str(l, "goodsid"), market);
        double after = Json.dbl(s, "sl") + delta;
        d.updateById("base_goodsstock", Json.str(s, "id"), r -> r.addProperty("sl", qty(after)));
        d.insert("stock_flow", Json.obj("goodsid", Json.str(l, "goodsid"), "market", market, "sl", qty(delta), "kcsl", qty(after),
                "cbj", Json.str(s, "cbj"), "billid", Json.str(h, "id"), "billno", Json.str(h, "billno"), "model", Json.str(h, "model"),
                "type", Json.str(h, "type"), "rq", Json.str(h, "billrq"), "optdt", Store.now()));
    }

    // ---- transfers ----

    /** Receiving store's audit of a sent transfer. pds: id (or head.id) and detail lines with id and sjsl. */
    private Object inAudit(Request req) {
        JsonObject pds = req.pds();
        String id = pds.has("head") && pds.get("head").isJsonObject() && Json.str(pds, "id").isEmpty()
                ? Json.str(pds.getAsJsonObject("head"), "id") : req.get("id");
        JsonArray detail = Json.arrayAt(pds, "detail");
        String user = req.userId();
        return req.db().tx(d -> {
            JsonObject h = load(d, "db", id);
            String st = Json.str(h, "status");
            if (st.equals("3")) throw new ApiError("单据已收货审核,不能重复审核");
            if (!st.equals("2")) throw new ApiError("单据未发货审核,不能收货审核");
            for (JsonObject l : lines(d, id)) {
                double sjsl = Json.dbl(l, "sl");
                for (JsonElement e : detail) {
                    JsonObject in = e.getAsJsonObject();
                    if (Json.str(in, "id").equals(Json.str(l, "id"))) sjsl = Json.dbl(in, "sjsl");
                }
                if (sjsl < 0) throw new ApiError("收货数量不能小于0:" + Json.str(l, "name"));
                double got = sjsl;
                l.addProperty("sjsl", qty(got));
                d.updateById("bill_detail", Json.str(l, "id"), r -> r.addProperty("sjsl", qty(got)));
                move(d, h, l, Json.str(h, "inmarket"), base(l, "sjsl"));
            }
            d.updateById("bill", id, r -> {
                r.addProperty("status", "3");
                r.addProperty("indt", Store.now());
                r.addProperty("inauditor", user);
            });
            return out(d, d.get("bill", id));
        });
    }

    // ---- purchase order receiving ----

    /** An audited order's lines with what is received (shsl), still to come (sysl) and this time's quantity (bcshsl, all that is left). */
    private Object orderDetail(Request req) {
        return req.db().tx(d -> {
            JsonObject h = load(d, "cgdd", req.get("id"));
            JsonArray detail = new JsonArray();
            for (JsonObject l : lines(d, Json.str(h, "id"))) {
                double left = Math.max(0, Json.dbl(l, "sl") - Json.dbl(l, "shsl"));
                JsonObject o = line(d, l, Json.str(h, "market"));
                o.addProperty("shsl", qty(Json.dbl(l, "shsl")));
                o.addProperty("sysl", qty(left));
                o.addProperty("bcshsl", qty(left));
                detail.add(o);
            }
            return Json.obj("head", head(d, h), "detail", detail);
        });
    }

    /** pds: id, detail [{id (order line), bcshsl}]. Makes an audited purchase receipt of what came (stock up) and marks the order. */
    private Object receiveOrder(Request req) {
        String id = req.get("id");
        JsonArray detail = Json.arrayAt(req.pds(), "detail");
        String user = req.userId();
        return req.db().tx(d -> {
            JsonObject order = load(d, "cgdd", id);
            if (!Json.str(order, "status").equals("2")) throw new ApiError("订单未审核,不能收货");
            if (Json.str(order, "shstatus").equals("3")) throw new ApiError("订单已全部收货");
            List<JsonObject> ls = lines(d, id);
            List<JsonObject> got = new ArrayList<>();
            for (JsonElement e : detail) {
                JsonObject in = e.getAsJsonObject();
                double bc = Json.dbl(in, "bcshsl");
                if (bc == 0) continue;
                JsonObject l = null;
                for (JsonObject x : ls) {
                    if (Json.str(x, "id").equals(Json.str(in, "id"))) l = x;
                }
                if (l == null) throw new ApiError("订单明细不存在");
                if (bc < 0 || bc > Json.dbl(l, "sl") - Json.dbl(l, "shsl") + 1e-9) {
                    throw new ApiError("收货数量不能大于剩余数量:" + Json.str(l, "name"));
                }
                JsonObject r = l.deepCopy();
                l.addProperty("shsl", qty(Json.dbl(l, "shsl") + bc));
                r.addProperty("sl", qty(bc));
                r.addProperty("je", Json.money(Json.dbl(r, "dj") * bc * (Json.str(r, "zkl").isEmpty() ? 1 : Json.dbl(r, "zkl"))));
                r.addProperty("jjje", Json.money(Json.dbl(r, "jj") * bc));
                r.addProperty("lsjje", Json.money(Json.dbl(r, "lsj") * bc));
                r.addProperty("shsl", "0");
                got.add(r);
            }
            if (got.isEmpty()) throw new ApiError("请输入收货数量");
            boolean all = true;
            for (JsonObject l : ls) {
                d.updateById("bill_detail", Json.str(l, "id"), r -> r.addProperty("shsl", Json.str(l, "shsl")));
                if (Json.dbl(l, "shsl") < Json.dbl(l, "sl")) all = false;
            }
            String shstatus = all ? "3" : "2";
            d.updateById("bill", id, r -> r.addProperty("shstatus", shstatus));
            JsonObject rk = Json.obj("id", "", "model", "cgrk", "type", "101", "status", "1", "billrq", Store.today(),
                    "market", Json.str(order, "market"), "supid", Json.str(order, "supid"), "person1", Json.str(order, "person1"),
                    "pdid", "", "memo", "订单收货:" + Json.str(order, "billno"), "srcbillno", Json.str(order, "billno"),
                    "optdt", Store.now(), "operator", user);
            JsonObject saved = store(d, rk, got);
            apply(d, saved, 1);
            setStatus(d, Json.str(saved, "id"), "2", user);
            return out(d, d.get("bill", Json.str(saved, "id")));
        });
    }

    // ---- adjustments ----

    /** Single-goods count: pds market, goodsid, sl. An audited one-line adjustment bill that sets the stock. */
    private Object saveSingleGoods(Request req) {
        String market = req.get("market");
        String goodsid = req.get("goodsid");
        String slText = req.get("sl").trim();
        String user = req.userId();
        return req.db().tx(d -> {
            if (d.get("base_market", market) == null) throw new ApiError("门店不能为空");
            JsonObject g = d.get("base_goods", goodsid);
            if (g == null) throw new ApiError("商品不存在");
            if (slText.isEmpty()) throw new ApiError("请输入库存数量");
            JsonObject in = Json.obj("goodsid", goodsid, "sl", slText, "dj", Json.str(g, "jj"));
            JsonObject h = Json.obj("id", "", "model", "kctz", "type", "109", "status", "1", "billrq", Store.today(), "market", market,
                    "person1", user, "memo", "单品盘点", "optdt", Store.now(), "operator", user);
            List<JsonObject> ls = new ArrayList<>();
            ls.add(newLine(d, "kctz", in));
            JsonObject saved = store(d, h, ls);
            apply(d, saved, 1);
            setStatus(d, Json.str(saved, "id"), "2", user);
            return out(d, d.get("bill", Json.str(saved, "id")));
        });
    }

    /** Goods of a store not in any adjustment bill of the period (shared with report.Mkctzbb/find_kctz_nottz). */
    static List<JsonObject> notAdjusted(Db d, JsonObject pds) {
        String market = Json.str(pds, "market");
        String start = Json.str(pds, "startrq"), end = Json.str(pds, "endrq");
        String catid = Json.str(pds, "catid"), supid = Json.str(pds, "supid"), brandid = Json.str(pds, "brandid");
        Set<String> counted = new HashSet<>();
        for (JsonObject h : d.find("bill", h -> Json.str(h, "model").equals("kctz") && Json.str(h, "market").equals(market)
                && !Json.str(h, "status").equals("4")
                && (start.isEmpty() || Json.compareDate(Json.str(h, "billrq"), start) >= 0)
                && (end.isEmpty() || Json.compareDate(Json.str(h, "billrq"), end) <= 0))) {
            for (JsonObject l : lines(d, Json.str(h, "id"))) counted.add(Json.str(l, "goodsid"));
        }
        Set<String> cats = catid.isEmpty() ? null : catIds(d, catid);
        List<JsonObject> goods = d.find("base_goods", g -> active(g) && !counted.contains(Json.str(g, "id"))
                && (cats == null || cats.contains(Json.str(g, "catid")))
                && (supid.isEmpty() || Json.str(g, "supid").equals(supid))
                && (brandid.isEmpty() || Json.str(g, "brandid").equals(brandid)));
        goods.sort(BaseApi.byField("num"));
        return goods;
    }

    /** pds: startrq, endrq, market, catid, supid, brandid. A new adjustment bill of the goods not yet counted, at their book stock. */
    private Object createAdjustment(Request req) {
        JsonObject pds = req.pds();
        String market = Json.str(pds, "market");
        String user = req.userId();
        return req.db().tx(d -> {
            if (d.get("base_market", market) == null) throw new ApiError("门店不能为空");
            List<JsonObject> ls = new ArrayList<>();
            for (JsonObject g : notAdjusted(d, pds)) {
                double kc = stock(d, Json.str(g, "id"), market);
                ls.add(newLine(d, "kctz", Json.obj("goodsid", Json.str(g, "id"), "sl", qty(Math.max(0, kc)), "dj", Json.str(g, "jj"))));
            }
            if (ls.isEmpty()) throw new ApiError("没有未盘商品");
            JsonObject h = Json.obj("id", "", "model", "kctz", "type", "109", "status", "1", "billrq", Store.today(), "market", market,
                    "person1", user, "memo", "未盘商品生成", "optdt", Store.now(), "operator", user);
            return out(d, store(d, h, ls));
        });
    }

    // ---- counting ----

    /** The open count plans (id given: that one) with store and count date. */
    private Object countPlans(Request req, String id) {
        return req.db().tx(d -> {
            List<JsonObject> plans = d.find("bill_pdplan", p -> !Json.str(p, "status").equals("0") && (id.isEmpty() || Json.str(p, "id").equals(id)));
            if (!id.isEmpty() && plans.isEmpty()) throw new ApiError("盘点单号不存在");
            JsonArray out = new JsonArray();
            for (JsonObject p : plans) {
                p.addProperty("marketname", name(d, "base_market", Json.str(p, "market")));
                p.addProperty("billrq", Json.str(p, "pdrq"));
                out.add(p);
            }
            return out;
        });
    }

    /**
     * Offline count upload of one shelf. pds: head {syjh, billid (count plan), pdr, hjh}, detail [{id, barcode, number}].
     * The shelf's earlier upload to the same plan (not audited) is replaced.
     */
    private Object uploadCount(Request req) {
        JsonObject pds = req.pds();
        JsonObject head = Json.objAt(pds, "head");
        JsonArray detail = Json.arrayAt(pds, "detail");
        String user = req.userId();
        return req.db().tx(d -> {
            JsonObject plan = d.get("bill_pdplan", Json.str(head, "billid"));
            if (plan == null) throw new ApiError("盘点单号不存在");
            String hjh = Json.str(head, "hjh").trim();
            if (hjh.isEmpty()) throw new ApiError("货架号不能为空");
            Map<String, Double> counted = new LinkedHashMap<>();
            for (JsonElement e : detail) {
                JsonObject in = e.getAsJsonObject();
                JsonObject g = goodsByBarcode(d, Json.str(in, "barcode"));
                if (g == null) throw new ApiError("商品条码不存在:" + Json.str(in, "barcode"));
                counted.merge(Json.str(g, "id"), Json.dbl(in, "number"), Double::sum);
            }
            List<JsonObject> ls = new ArrayList<>();
            for (Map.Entry<String, Double> c : counted.entrySet()) {
                JsonObject g = d.get("base_goods", c.getKey());
                ls.add(newLine(d, "pd", Json.obj("goodsid", c.getKey(), "sl", qty(c.getValue()), "dj", Json.str(g, "jj"))));
            }
            JsonObject old = d.first("bill", b -> Json.str(b, "model").equals("pd") && Json.str(b, "pdid").equals(Json.str(plan, "id"))
                    && Json.str(b, "hjh").equals(hjh) && Json.str(b, "status").equals("1"));
            JsonObject h = old != null ? old : Json.obj("id", "", "model", "pd", "type", "108", "status", "1", "pdid", Json.str(plan, "id"),
                    "hjh", hjh, "optdt", Store.now(), "operator", user);
            h.addProperty("billrq", Json.str(plan, "pdrq").isEmpty() ? Store.today() : Json.str(plan, "pdrq"));
            h.addProperty("market", Json.str(plan, "market"));
            h.addProperty("memo", "货架号:" + hjh + " 盘点人:" + Json.str(head, "pdr") + " 收银机:" + Json.str(head, "syjh"));
            return out(d, store(d, h, ls));
        });
    }

    // ---- number formats ----

    /** A quantity as text without needless zeros: 120, 35.5, 1.25. */
    static String qty(double v) {
        double r = Math.round(v * 1000) / 1000.0;
        if (r == Math.rint(r)) return String.valueOf((long) r);
        return String.valueOf(r);
    }

    /** A number for a JSON double field, rounded to 4 places. */
    static double num(double v) {
        return Math.round(v * 10000) / 10000.0;
    }
}
