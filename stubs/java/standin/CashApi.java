// Back-end stand-in, cash register area: the sale upload (bill.mpossell/save into pos_sell, pos_selldetail,
// pos_sellpay; stock, member points), the till reports from those sales (pos.Mreport/find_lstj), the member
// lookup at checkout (base.mselect/getvipinfo), member and prepaid card payments (card.CardPos, balances in
// vip_info and card_info), coupons (vip.Vcoupon) and the stores' payment channel settings (getMarketParam).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CashApi implements Area {

    /** djlb of a sale and of a return. */
    static final String SALE = "505";
    static final String RETURN = "506";

    @Override
    public void install(Backend b) {
        b.register(new VipApi());
        b.register(new PayGateways());
        b.endpoint("bill.mpossell", "save", this::saveSale);
        b.endpoint("pos.Mreport", "find_lstj", this::report);
        b.endpoint("base.mselect", "getvipinfo", this::vipInfo);
        b.endpoint("card.CardPos", "findCard", this::findCard);
        b.endpoint("card.CardPos", "checkPwd", this::checkPwd);
        b.endpoint("card.CardPos", "saleCard", req -> cardChange(req, false));
        b.endpoint("card.CardPos", "refCard", req -> cardChange(req, true));
        b.endpoint("vip.Vcoupon", "getVipCouponList", this::coupons);
        b.endpoint("vip.Vcoupon", "hx", this::useCoupon);
        b.endpoint("vip.Vcoupon", "fhx", this::returnCoupon);
        b.endpoint("download.BaseDatas", "getMarketParam", this::marketParam);
    }

    // ---- sale upload ----

    /** pds: {head: [one bill], pay: [payid, paytype, payje], detail: [goodsid, barcode, sl, lsj, xsj, …]}. */
    private Object saveSale(Request req) {
        JsonObject pds = req.pds();
        JsonArray heads = Json.arrayAt(pds, "head");
        if (heads.size() == 0 || !heads.get(0).isJsonObject()) throw new ApiError("单据数据不完整");
        JsonObject head = heads.get(0).getAsJsonObject().deepCopy();
        String billno = Json.str(head, "billno");
        if (billno.isEmpty()) throw new ApiError("单据号不能为空");
        String djlb = Json.str(head, "djlb");
        if (!djlb.equals(SALE) && !djlb.equals(RETURN)) throw new ApiError("单据类别错误:" + djlb);
        List<JsonObject> details = objects(pds, "detail");
        List<JsonObject> pays = objects(pds, "pay");
        if (details.isEmpty()) throw new ApiError("单据没有商品明细");
        JsonObject user = req.user();
        return req.db().tx(db -> {
            if (db.first("pos_sell", Json.eq("billno", billno)) != null) throw new ApiError("单据" + billno + "已经存在");
            String market = Json.str(head, "market").isEmpty() ? req.market() : Json.str(head, "market");
            boolean ret = djlb.equals(RETURN);
            JsonObject vip = db.get("vip_info", Json.str(head, "vipid"));
            StringBuilder payname = new StringBuilder();
            for (JsonObject p : pays) payname.append(payname.length() == 0 ? "" : ",").append(Json.str(p, "paytype"));
            head.addProperty("market", market);
            head.addProperty("marketname", VipApi.marketName(db, market));
            head.addProperty("typename", ret ? "退货" : "销售");
            head.addProperty("vnum", Json.str(vip, "num"));
            head.addProperty("payname", payname.toString());
            if (Json.str(head, "syyname").isEmpty()) head.addProperty("syyname", Json.str(user, "cname"));
            if (Json.str(head, "sendrq").trim().isEmpty()) head.addProperty("sendrq", Store.now());
            head.addProperty("uptime", Store.now());
            head.addProperty("id", "");
            JsonObject saved = db.insert("pos_sell", head);
            String mid = Json.str(saved, "id");
            for (JsonObject d : details) {
                JsonObject g = db.get("base_goods", Json.str(d, "goodsid"));
                d.addProperty("mid", mid);
                d.addProperty("billno", billno);
                d.addProperty("goodsname", Json.str(g, "name"));
                d.addProperty("goodsnum", Json.str(g, "num"));
                d.addProperty("unit", Json.str(g, "unit"));
                d.addProperty("spec", Json.str(g, "spec"));
                d.addProperty("id", "");
                db.insert("pos_selldetail", d);
                changeStock(db, market, Json.str(d, "goodsid"), ret ? Json.dbl(d, "sl") : -Json.dbl(d, "sl"));
            }
            for (JsonObject p : pays) {
                p.addProperty("mid", mid);
                p.addProperty("billno", billno);
                p.addProperty("id", "");
                db.insert("pos_sellpay", p);
            }
            double jf = Json.dbl(head, "vipjf");
            if (vip != null && jf != 0) {
                VipApi.addPoints(db, Json.str(vip, "id"), ret ? -Math.min(jf, Json.dbl(vip, "jfye")) : jf, billno,
                        Json.dbl(head, "xsjje"), market, ret ? "退货扣积分" : "消费积分");
            }
            return Json.obj("id", mid, "billno", billno);
        });
    }

    private static List<JsonObject> objects(JsonObject pds, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (pds.has(key) && pds.get(key).isJsonArray()) {
            for (JsonElement e : pds.getAsJsonArray(key)) {
                if (e.isJsonObject()) out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    private static void changeStock(Db db, String market, String goodsid, double sl) {
        if (goodsid.isEmpty() || sl == 0) return;
        int n = db.update("base_goodsstock", r -> Json.str(r, "market").equals(market) && Json.str(r, "goodsid").equals(goodsid),
                r -> r.addProperty("sl", VipApi.num(Json.dbl(r, "sl") + sl)));
        if (n == 0) {
            JsonObject g = db.get("base_goods", goodsid);
            db.insert("base_goodsstock", Json.obj("goodsid", goodsid, "market", market, "sl", VipApi.num(sl), "cbj", Json.str(g, "jj")));
        }
    }

    // ---- reports ----

    /**
     * The uploaded sales of a period. Form tjfs: 2 = by cashier with a column "payid"+payid for each pay type,
     * 3 = receipts, 4 = receipt lines (each ends with a total row). pds: startrq, endrq, billno, type (505/506),
     * market, syyid, payid (a pay type id), goods. Returns count negative; answers sumrow beside the result.
     */
    private Object report(Request req) {
        Db db = req.db();
        String tjfs = req.param("tjfs").isEmpty() ? "3" : req.param("tjfs");
        String start = req.get("startrq");
        String end = req.get("endrq");
        String billno = req.get("billno").trim();
        String type = req.get("type");
        String market = req.market();
        String syyid = req.get("syyid");
        String payid = req.get("payid");
        String goods = req.get("goods").trim();
        JsonObject payType = payid.isEmpty() ? null : db.get("pay_type", payid);
        String payCode = payType == null ? payid : Json.str(payType, "payid");

        List<JsonObject> pays = db.all("pos_sellpay");
        List<JsonObject> lines = db.all("pos_selldetail");
        List<JsonObject> bills = db.find("pos_sell", h ->
                (start.isEmpty() || Json.compareDate(Json.str(h, "sendrq"), start) >= 0)
                        && (end.isEmpty() || Json.compareDate(Json.str(h, "sendrq"), end) <= 0)
                        && (billno.isEmpty() || Json.str(h, "billno").contains(billno))
                        && (type.isEmpty() || Json.str(h, "djlb").equals(type))
                        && (market.isEmpty() || market.equals("0") || Json.str(h, "market").equals(market))
                        && (syyid.isEmpty() || Json.str(h, "syyid").equals(syyid))
                        && (payid.isEmpty() || pays.stream().anyMatch(p -> Json.str(p, "mid").equals(Json.str(h, "id"))
                        && Json.str(p, "payid").equals(payCode)))
                        && (goods.isEmpty() || lines.stream().anyMatch(d -> Json.str(d, "mid").equals(Json.str(h, "id"))
                        && (Json.str(d, "goodsname").contains(goods) || Json.str(d, "barcode").contains(goods)
                        || Json.str(d, "goodsnum").contains(goods)))));
        bills.sort(BaseApi.byField("sendrq").reversed());
        switch (tjfs) {
            case "2":
                return byCashier(req, db, bills, pays);
            case "4":
                return receiptLines(req, bills, lines, goods);
            default:
                return receipts(req, bills);
        }
    }

    private static double sign(JsonObject bill) {
        return Json.str(bill, "djlb").equals(RETURN) ? -1 : 1;
    }

    private Object byCashier(Request req, Db db, List<JsonObject> bills, List<JsonObject> pays) {
        List<JsonObject> payTypes = db.all("pay_type");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        JsonObject sum = row(null, payTypes);
        for (JsonObject h : bills) {
            String syy = Json.str(h, "syyid");
            JsonObject r = rows.computeIfAbsent(syy, k -> row(h, payTypes));
            double je = Json.dbl(h, "xsjje");
            for (JsonObject t : new JsonObject[]{r, sum}) {
                add(t, sign(h) > 0 ? "xsjje" : "thje", je);
                add(t, "zje", sign(h) * je);
                add(t, sign(h) > 0 ? "xsbs" : "thbs", 1);
            }
            for (JsonObject p : pays) {
                if (!Json.str(p, "mid").equals(Json.str(h, "id"))) continue;
                String key = "payid" + Json.str(p, "payid");
                for (JsonObject t : new JsonObject[]{r, sum}) add(t, key, sign(h) * Json.dbl(p, "payje"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows.values()) out.add(formatted(r));
        req.top("sumrow", Json.array(Collections.singletonList(formatted(sum))));
        JsonArray page = Json.array(req.page(out));
        page.add(formatted(sum)); // SKFSHZdapter shows all but the last element: the total row
        return page;
    }

    private static JsonObject row(JsonObject bill, List<JsonObject> payTypes) {
        JsonObject r = Json.obj("syyid", Json.str(bill, "syyid"), "syyname", bill == null ? "合计" : Json.str(bill, "syyname"),
                "xsjje", 0.0, "thje", 0.0, "zje", 0.0, "xsbs", 0, "thbs", 0);
        for (JsonObject t : payTypes) r.addProperty("payid" + Json.str(t, "payid"), 0.0);
        return r;
    }

    private static void add(JsonObject r, String key, double v) {
        double old = r.has(key) ? r.get(key).getAsDouble() : 0;
        if (key.endsWith("bs")) r.addProperty(key, (int) (old + v));
        else r.addProperty(key, old + v);
    }

    /** Amounts as "12.50", counts as they are. */
    private static JsonObject formatted(JsonObject r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            JsonElement v = e.getValue();
            boolean amount = v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && !e.getKey().endsWith("bs");
            o.add(e.getKey(), amount ? Json.el(Json.money(v.getAsDouble() + 0.0)) : Json.el(v.getAsString()));
        }
        return o;
    }

    private static final String[] BILL_FIELDS = {"lsjje", "xsjje", "sfje", "zzk", "hyzk", "popzk", "lszk"};

    private Object receipts(Request req, List<JsonObject> bills) {
        List<JsonObject> out = new ArrayList<>();
        double[] sum = new double[BILL_FIELDS.length];
        for (JsonObject h : bills) {
            JsonObject r = Json.pick(h, "id", "billno", "fphm", "djlb", "typename", "sendrq", "market", "marketname", "syjh",
                    "syyid", "syyname", "vipid", "vnum", "payname", "vipjf");
            for (int i = 0; i < BILL_FIELDS.length; i++) {
                double v = sign(h) * Json.dbl(h, BILL_FIELDS[i]) + 0.0;
                r.addProperty(BILL_FIELDS[i], Json.money(v));
                sum[i] += v;
            }
            out.add(r);
        }
        return withTotal(req, req.page(out), sum, BILL_FIELDS, "billno");
    }

    private static final String[] LINE_FIELDS = {"sl", "lsjje", "xsjje", "zzk", "hyzk", "popzk", "lszk"};

    private Object receiptLines(Request req, List<JsonObject> bills, List<JsonObject> lines, String goods) {
        List<JsonObject> out = new ArrayList<>();
        double[] sum = new double[LINE_FIELDS.length];
        for (JsonObject h : bills) {
            for (JsonObject d : lines) {
                if (!Json.str(d, "mid").equals(Json.str(h, "id"))) continue;
                if (!goods.isEmpty() && !(Json.str(d, "goodsname").contains(goods) || Json.str(d, "barcode").contains(goods)
                        || Json.str(d, "goodsnum").contains(goods))) continue;
                JsonObject r = Json.pick(h, "billno", "djlb", "typename", "sendrq", "marketname", "syyid", "syyname", "vnum");
                for (String k : new String[]{"goodsid", "goodsname", "goodsnum", "barcode", "unit", "spec"}) r.addProperty(k, Json.str(d, k));
                r.addProperty("lsj", Json.money(Json.dbl(d, "lsj")));
                r.addProperty("xsj", Json.money(Json.dbl(d, "xsj")));
                for (int i = 0; i < LINE_FIELDS.length; i++) {
                    double v = sign(h) * Json.dbl(d, LINE_FIELDS[i]) + 0.0;
                    r.addProperty(LINE_FIELDS[i], LINE_FIELDS[i].equals("sl") ? VipApi.num(v) : Json.money(v));
                    sum[i] += v;
                }
                out.add(r);
            }
        }
        return withTotal(req, req.page(out), sum, LINE_FIELDS, "goodsname");
    }

    /** The page, then a total row (the receipt lists drop the last element), and the same totals as sumrow. */
    private static JsonArray withTotal(Request req, List<JsonObject> page, double[] sum, String[] fields, String label) {
        JsonObject total = Json.obj(label, "合计");
        for (int i = 0; i < fields.length; i++) {
            total.addProperty(fields[i], fields[i].equals("sl") ? VipApi.num(sum[i]) : Json.money(sum[i]));
        }
        req.top("sumrow", Json.array(Collections.singletonList(total)));
        JsonArray a = Json.array(page);
        a.add(total.deepCopy());
        return a;
    }

    // ---- members and cards ----

    /** pds.num: a member number or phone. The member with its type's discount, price level and points rule. */
    private Object vipInfo(Request req) {
        String num = req.get("num").trim();
        if (num.isEmpty()) throw new ApiError("请输入会员号");
        Db db = req.db();
        JsonObject vip = db.first("vip_info", Json.eq("num", num));
        if (vip == null) vip = db.first("vip_info", Json.eq("tel", num));
        if (vip == null) throw new ApiError("会员不存在");
        if (Json.str(vip, "status").equals("0")) throw new ApiError("该会员已停用");
        vip.remove("pwd");
        return VipApi.withType(db, vip);
    }

    /** A card by number: a prepaid card (card_info) or a member's card (vip_info). */
    private static final class Card {
        final JsonObject row;
        final boolean member;

        Card(JsonObject row, boolean member) {
            this.row = row;
            this.member = member;
        }

        String table() {
            return member ? "vip_info" : "card_info";
        }
    }

    private static Card card(Db db, String num) {
        JsonObject c = db.first("card_info", Json.eq("num", num));
        if (c != null) return new Card(c, false);
        JsonObject v = db.first("vip_info", Json.eq("num", num));
        if (v == null) throw new ApiError("卡号不存在:" + num);
        return new Card(v, true);
    }

    private static Card activeCard(Db db, String num) {
        if (num.trim().isEmpty()) throw new ApiError("请输入卡号");
        Card c = card(db, num.trim());
        if (Json.str(c.row, "status").equals("0")) throw new ApiError("该卡已停用");
        return c;
    }

    private static boolean hasPwd(Card c) {
        String ispwd = Json.str(c.row, "ispwd");
        return ispwd.isEmpty() ? !Json.str(c.row, "pwd").isEmpty() : ispwd.equals("1");
    }

    /** pds: num, type. The card with its balance (mzye) and whether it asks for a password (ispwd). */
    private Object findCard(Request req) {
        Card c = activeCard(req.db(), req.get("num"));
        return Json.obj("id", Json.str(c.row, "id"), "num", Json.str(c.row, "num"), "cardno", Json.str(c.row, "num"),
                "name", Json.str(c.row, "name"), "mzye", Json.money(Json.dbl(c.row, "mzye")), "ispwd", hasPwd(c) ? "1" : "0",
                "cardtype", c.member ? "会员卡" : "面值卡");
    }

    /** pds: num, pwd. */
    private Object checkPwd(Request req) {
        Card c = activeCard(req.db(), req.get("num"));
        if (!req.get("pwd").equals(Json.str(c.row, "pwd"))) throw new ApiError("密码错误");
        return Json.obj("num", Json.str(c.row, "num"));
    }

    /** saleCard (je negative pays, as the app sends it) and refCard (je given back). pds: num, market, channal, pos_billno, zy, je. */
    private Object cardChange(Request req, boolean refund) {
        double je = Json.toDouble(req.get("je"));
        if (je == 0) throw new ApiError("金额不能为0");
        double change = refund ? Math.abs(je) : je;
        String market = req.market();
        return req.db().tx(db -> {
            Card c = activeCard(db, req.get("num"));
            double qm = Json.dbl(c.row, "mzye") + change;
            if (qm < -0.001) throw new ApiError("卡余额不足:" + Json.money(Json.dbl(c.row, "mzye")));
            db.updateById(c.table(), Json.str(c.row, "id"), r -> r.addProperty("mzye", Json.money(qm)));
            String channal = req.get("channal").equals("1") ? "门店收银" : req.get("channal");
            String zy = req.get("zy").isEmpty() ? (refund ? "退款" : "消费") : req.get("zy");
            VipApi.cardLog(db, c.row, c.member, change < 0 ? "消费" : "退款", change, 0, qm, market, channal,
                    req.get("pos_billno"), zy);
            return Json.obj("num", Json.str(c.row, "num"), "je", Json.money(change), "mzye", Json.money(qm),
                    "pos_billno", req.get("pos_billno"));
        });
    }

    // ---- coupons ----

    /** A coupon as the app shows it: no, name, denomination or discount (percent), xqtype 2 with startt/endt, is_store. */
    private static JsonObject coupon(JsonObject c) {
        JsonObject o = Json.pick(c, "id", "name", "vipid", "status", "minje");
        o.addProperty("no", Json.str(c, "num"));
        o.addProperty("denomination", Json.money(Json.dbl(c, "je")));
        o.addProperty("discount", Json.str(c, "discount").isEmpty() ? "0" : Json.str(c, "discount"));
        boolean forever = Json.str(c, "enddate").isEmpty();
        o.addProperty("xqtype", forever ? "1" : "2");
        o.addProperty("startt", Json.str(c, "startdate"));
        o.addProperty("endt", Json.str(c, "enddate"));
        o.addProperty("is_store", Json.str(c, "is_store").isEmpty() ? "1" : Json.str(c, "is_store"));
        return o;
    }

    private static boolean inDate(JsonObject c) {
        String today = Store.today();
        return (Json.str(c, "startdate").isEmpty() || Json.compareDate(Json.str(c, "startdate"), today) <= 0)
                && (Json.str(c, "enddate").isEmpty() || Json.compareDate(Json.str(c, "enddate"), today) >= 0);
    }

    /** pds.vipid; form status 1 = the coupons the member can still use (coupon status 0 = not used, 1 = used). */
    private Object coupons(Request req) {
        String vipid = req.get("vipid");
        boolean usable = req.param("status").equals("1");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.db().find("vip_coupon", c -> !vipid.isEmpty() && Json.str(c, "vipid").equals(vipid))) {
            if (usable && (!Json.str(c, "status").equals("0") || !inDate(c))) continue;
            out.add(coupon(c));
        }
        return Json.array(req.page(out));
    }

    /** pds: no, billno, billje, market. Writes the coupon off against the bill; result {no, je} (what it takes off). */
    private Object useCoupon(Request req) {
        String no = req.get("no").trim();
        double billje = Json.toDouble(req.get("billje"));
        if (no.isEmpty()) throw new ApiError("请输入券号");
        return req.db().tx(db -> {
            JsonObject c = db.first("vip_coupon", Json.eq("num", no));
            if (c == null) throw new ApiError("优惠券不存在");
            if (!Json.str(c, "status").equals("0")) throw new ApiError("优惠券已使用");
            if (!inDate(c)) throw new ApiError("优惠券不在有效期内");
            if (Json.str(c, "is_store").equals("0")) throw new ApiError("券不能线下使用");
            if (billje < Json.dbl(c, "minje")) throw new ApiError("未满足使用条件:满" + Json.money(Json.dbl(c, "minje")) + "元可用");
            double discount = Json.dbl(c, "discount");
            double je = discount > 0 ? billje * (100 - discount) / 100 : Math.min(Json.dbl(c, "je"), billje);
            double off = Math.round(je * 100) / 100.0;
            db.updateById("vip_coupon", Json.str(c, "id"), r -> {
                r.addProperty("status", "1");
                r.addProperty("usebillno", req.get("billno"));
                r.addProperty("useje", Json.money(off));
                r.addProperty("usemarket", req.market());
                r.addProperty("usetime", Store.now());
            });
            return Json.obj("no", no, "je", off, "billno", req.get("billno"));
        });
    }

    /** pds: no, billno. Undoes the write-off made under that bill number. */
    private Object returnCoupon(Request req) {
        String no = req.get("no").trim();
        String billno = req.get("billno");
        return req.db().tx(db -> {
            JsonObject c = db.first("vip_coupon", Json.eq("num", no));
            if (c == null) throw new ApiError("优惠券不存在");
            if (!Json.str(c, "status").equals("1") || !Json.str(c, "usebillno").equals(billno)) {
                throw new ApiError("没有该券在单据" + billno + "的核销记录");
            }
            db.updateById("vip_coupon", Json.str(c, "id"), r -> {
                r.addProperty("status", "0");
                r.addProperty("usebillno", "");
                r.addProperty("usetime", "");
            });
            return Json.obj("no", no, "je", Json.dbl(c, "useje"), "billno", billno);
        });
    }

    // ---- payment channel settings ----

    /** Form marketid, type (3 = 扫呗): the store's channel settings, result.param as JSON text. */
    private Object marketParam(Request req) {
        String market = req.market();
        String type = req.get("type");
        String sysid = req.sysid();
        JsonObject p = req.store().global().first("pay_marketparam", r -> Json.str(r, "sysid").equals(sysid)
                && Json.str(r, "market").equals(market) && Json.str(r, "type").equals(type));
        if (p == null) throw new ApiError("门店未配置支付参数");
        return Json.obj("marketid", market, "type", type, "param", Json.str(p, "param"));
    }
}
