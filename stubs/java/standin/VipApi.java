// Back-end stand-in, members area (vip.Vvip, vip.Miniapp, card.Bill): find and register members (vip_info,
// vip_type), recharge and deduct balances (offers in vip_miniapp_czxx), points rebate and redemption, and the
// balance (card_log) and points (vip_jflog) logs that every change of a member writes.
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

public class VipApi implements Area {

    @Override
    public void install(Backend b) {
        b.endpoint("vip.Vvip", "find", this::find);
        b.endpoint("vip.Vvip", "getviptype", this::types);
        b.endpoint("vip.Vvip", "save", this::save);
        b.endpoint("vip.Miniapp", "findxx", this::offers);
        b.endpoint("vip.Vvip", "savecardcz_zs", req -> recharge(req, true));
        b.endpoint("vip.Vvip", "savecardcz_new", req -> recharge(req, false));
        b.endpoint("card.Bill", "findCardLog", this::cardLog);
        b.endpoint("vip.Vvip", "find_log", this::pointsLog);
        b.endpoint("vip.Vvip", "savejf", this::rebate);
        b.endpoint("vip.Vvip", "hx", req -> redeem(req, false));
        b.endpoint("vip.Vvip", "fhx", req -> redeem(req, true));
    }

    // ---- shared with the cash area ----

    /** Points and other counts without needless decimals: 1200, 5.7. */
    static String num(double v) {
        double r = Math.round(v * 100) / 100.0;
        if (r == Math.rint(r)) return String.valueOf((long) r);
        return String.format(Locale.ROOT, "%.2f", r).replaceAll("0$", "");
    }

    static String marketName(Db db, String market) {
        return Json.str(db.get("base_market", market), "name");
    }

    /** A member as the app's screens read it: the vip_info row with its type's name, price level and points rule. */
    static JsonObject withType(Db db, JsonObject vip) {
        JsonObject type = db.get("vip_type", Json.str(vip, "typeid"));
        vip.addProperty("typename", Json.str(type, "name"));
        for (String k : new String[]{"zkl", "hyj", "jfbs", "jfjs"}) vip.addProperty(k, Json.str(type, k));
        return vip;
    }

    /** One line of the balance log (充值, 扣款, 消费, 退款) of a member or a prepaid card. Call inside db.tx. */
    static JsonObject cardLog(Db db, JsonObject card, boolean member, String type, double je, double zsje, double qmje,
                        String market, String channal, String posBillno, String zy) {
        return db.insert("card_log", Json.obj("vipid", member ? Json.str(card, "id") : "", "vip_num", Json.str(card, "num"),
                "cardtype", member ? "会员卡" : "面值卡", "rq", Store.now(), "type", type, "je", Json.money(je),
                "zsje", Json.money(zsje), "qmje", Json.money(qmje), "market", market, "market_name", marketName(db, market),
                "channal", channal, "pos_billno", posBillno, "zy", zy));
    }

    /** Adds jf points (negative spends them) to a member and writes the points log; false when too few are left. */
    static boolean addPoints(Db db, String vipId, double jf, String billno, double billje, String market, String zy) {
        JsonObject vip = db.get("vip_info", vipId);
        if (vip == null) return false;
        double qm = Json.dbl(vip, "jfye") + jf;
        if (qm < -0.001) return false;
        db.updateById("vip_info", vipId, r -> r.addProperty("jfye", num(qm)));
        db.insert("vip_jflog", Json.obj("vipid", vipId, "num", Json.str(vip, "num"), "rq", Store.now(), "billno", billno,
                "billje", Json.money(billje), "jf", num(jf), "qmjf", num(qm), "zy", zy, "market", market,
                "marketname", marketName(db, market)));
        return true;
    }

    static JsonObject activeMember(Db db, String id) {
        JsonObject vip = db.get("vip_info", id);
        if (vip == null) throw new ApiError("会员不存在");
        if (Json.str(vip, "status").equals("0")) throw new ApiError("该会员已停用");
        return vip;
    }

    // ---- members ----

    /** pds.filter: a member number, phone or name (part of it); all of vip_info when empty. */
    private Object find(Request req) {
        String filter = req.get("filter").trim();
        Db db = req.db();
        List<JsonObject> rows = db.find("vip_info", v -> filter.isEmpty()
                || Json.str(v, "num").contains(filter) || Json.str(v, "tel").contains(filter) || Json.str(v, "name").contains(filter));
        for (JsonObject v : rows) withType(db, v);
        return Json.array(req.page(rows));
    }

    private Object types(Request req) {
        return Json.array(req.db().all("vip_type"));
    }

    /** pds: id ("0" = new), num and tel (the phone), name, sex, typeid, birthday, pwd, ispwd, sfzh, addr, email, marketid. */
    private Object save(Request req) {
        JsonObject p = req.pds();
        String id = Json.str(p, "id");
        String name = Json.str(p, "name").trim();
        String tel = Json.str(p, "tel").trim();
        if (name.isEmpty() || tel.isEmpty()) throw new ApiError("姓名和手机号不能为空");
        if (!tel.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        String num = Json.str(p, "num").trim().isEmpty() ? tel : Json.str(p, "num").trim();
        boolean isNew = id.isEmpty() || id.equals("0");
        return req.db().tx(db -> {
            if (db.get("vip_type", Json.str(p, "typeid")) == null) throw new ApiError("会员类型不存在");
            JsonObject same = db.first("vip_info", v -> !Json.str(v, "id").equals(id)
                    && (Json.str(v, "tel").equals(tel) || Json.str(v, "num").equals(num)));
            if (same != null) throw new ApiError("该手机号已注册会员:" + Json.str(same, "num"));
            JsonObject row = new JsonObject();
            for (String k : new String[]{"name", "tel", "sex", "typeid", "birthday", "pwd", "ispwd", "sfzh", "addr", "email", "channel"}) {
                row.addProperty(k, Json.str(p, k).trim());
            }
            row.addProperty("num", num);
            if (Json.str(row, "ispwd").isEmpty()) row.addProperty("ispwd", "0");
            if (Json.str(row, "ispwd").equals("1") && Json.str(row, "pwd").isEmpty()) throw new ApiError("请设置会员密码");
            JsonObject saved;
            if (isNew) {
                row.addProperty("jfye", "0");
                row.addProperty("mzye", "0.00");
                row.addProperty("market", Json.str(p, "marketid").isEmpty() ? req.market() : Json.str(p, "marketid"));
                row.addProperty("status", "1");
                row.addProperty("regdate", Store.today());
                saved = db.insert("vip_info", row);
            } else {
                saved = db.updateById("vip_info", id, v -> {
                    for (String k : row.keySet()) v.add(k, row.get(k));
                });
                if (saved == null) throw new ApiError("会员不存在");
            }
            return withType(db, saved);
        });
    }

    /** The recharge offers (price → zensong) of the store, cheapest first. */
    private static List<JsonObject> offers(Db db, String market) {
        List<JsonObject> rows = db.find("vip_miniapp_czxx", o -> !Json.str(o, "status").equals("0")
                && Json.inList(Json.str(o, "markets"), market));
        rows.sort(BaseApi.byField("price"));
        return rows;
    }

    private Object offers(Request req) {
        return Json.array(offers(req.db(), req.market()));
    }

    /**
     * pds: je, type (1 recharge, 3 deduct), vipid, market, person, zy, billno. With gift, a recharge gets the
     * zensong of the largest offer its amount reaches; the balance grows by je + zensong.
     */
    private Object recharge(Request req, boolean gift) {
        double je = Json.toDouble(req.get("je"));
        String type = req.get("type");
        String market = req.market();
        if (je == 0) throw new ApiError("请输入正确的金额");
        boolean deduct = type.equals("3") || je < 0;
        if (gift && deduct) throw new ApiError("充值金额必须大于0");
        return req.db().tx(db -> {
            JsonObject vip = activeMember(db, req.get("vipid"));
            double zsje = 0;
            if (gift) {
                for (JsonObject o : offers(db, market)) {
                    if (Json.dbl(o, "price") <= je) zsje = Json.dbl(o, "zensong");
                }
            }
            double change = deduct ? -Math.abs(je) : je + zsje;
            double qm = Json.dbl(vip, "mzye") + change;
            if (qm < -0.001) throw new ApiError("会员余额不足,当前余额:" + Json.money(Json.dbl(vip, "mzye")));
            db.updateById("vip_info", Json.str(vip, "id"), v -> v.addProperty("mzye", Json.money(qm)));
            String zy = req.get("zy").isEmpty() ? (deduct ? "扣款" : "充值") : req.get("zy");
            JsonObject log = cardLog(db, vip, true, deduct ? "扣款" : "充值", deduct ? -Math.abs(je) : je, zsje, qm, market,
                    "门店", req.get("billno"), zy);
            // The cashier who took it, for the cashier summary's 会员充值 column.
            db.updateById("card_log", Json.str(log, "id"), l -> l.addProperty("person", req.get("person")));
            return Json.obj("billno", req.get("billno"), "vipid", Json.str(vip, "id"), "num", Json.str(vip, "num"),
                    "je", Json.money(je), "zsje", Json.money(zsje), "qmje", Json.money(qm), "mzye", Json.money(qm));
        });
    }

    // ---- logs ----

    /** pds: vipid (the recharge log) or vip_num with start_rq/end_rq (the spending log); newest first. */
    private Object cardLog(Request req) {
        String vipid = req.get("vipid");
        String vipNum = req.get("vip_num");
        String start = req.get("start_rq");
        String end = req.get("end_rq");
        if (vipid.isEmpty() && vipNum.isEmpty()) throw new ApiError("请选择会员");
        List<JsonObject> rows = req.db().find("card_log", l ->
                (vipid.isEmpty() || Json.str(l, "vipid").equals(vipid))
                        && (vipNum.isEmpty() || Json.str(l, "vip_num").equals(vipNum))
                        && (start.isEmpty() || Json.compareDate(Json.str(l, "rq"), start) >= 0)
                        && (end.isEmpty() || Json.compareDate(Json.str(l, "rq"), end) <= 0));
        rows.sort(BaseApi.byField("id").reversed());
        return Json.array(req.page(rows));
    }

    /** pds: vipid, startrq, endrq; newest first. */
    private Object pointsLog(Request req) {
        String vipid = req.get("vipid");
        String start = req.get("startrq");
        String end = req.get("endrq");
        if (vipid.isEmpty()) throw new ApiError("请选择会员");
        List<JsonObject> rows = req.db().find("vip_jflog", l -> Json.str(l, "vipid").equals(vipid)
                && (start.isEmpty() || Json.compareDate(Json.str(l, "rq"), start) >= 0)
                && (end.isEmpty() || Json.compareDate(Json.str(l, "rq"), end) <= 0));
        rows.sort(BaseApi.byField("id").reversed());
        return Json.array(req.page(rows));
    }

    // ---- points ----

    /** pds: id, jf (negative takes points off). */
    private Object rebate(Request req) {
        double jf = Json.toDouble(req.get("jf"));
        if (jf == 0) throw new ApiError("请输入正确的积分");
        return req.db().tx(db -> {
            JsonObject vip = activeMember(db, req.get("id"));
            if (!addPoints(db, Json.str(vip, "id"), jf, "", 0, req.market(), jf > 0 ? "积分返利" : "积分扣减")) {
                throw new ApiError("积分余额不足,当前积分:" + Json.str(vip, "jfye"));
            }
            return Json.obj("id", Json.str(vip, "id"), "jf", num(jf), "jfye", Json.str(db.get("vip_info", Json.str(vip, "id")), "jfye"));
        });
    }

    /** Points for one yuan when paying with points (sys_para jfdh.jfdhbl, 100 when not set). */
    static double pointsPerYuan(Db db) {
        double r = Json.dbl(db.first("sys_para", Json.eq("type", "jfdh")), "jfdhbl");
        return r > 0 ? r : 100;
    }

    /** hx pays dkje yuan of a bill with points; fhx (dkje "-x") gives the points of x yuan back. pds: id, market, billno, billje, dkje. */
    private Object redeem(Request req, boolean refund) {
        double dkje = Math.abs(Json.toDouble(req.get("dkje")));
        if (dkje <= 0) throw new ApiError("抵扣金额必须大于0");
        return req.db().tx(db -> {
            JsonObject vip = refund ? db.get("vip_info", req.get("id")) : activeMember(db, req.get("id"));
            if (vip == null) throw new ApiError("会员不存在");
            double jf = Math.round(dkje * pointsPerYuan(db) * 100) / 100.0;
            if (!addPoints(db, Json.str(vip, "id"), refund ? jf : -jf, req.get("billno"), Json.toDouble(req.get("billje")),
                    req.market(), refund ? "积分兑换退回" : "积分兑换")) {
                throw new ApiError("积分不足,需要" + num(jf) + "积分,当前积分:" + Json.str(vip, "jfye"));
            }
            return Json.obj("id", Json.str(vip, "id"), "billno", req.get("billno"), "jf", num(jf), "dkje", Json.money(dkje),
                    "jfye", Json.str(db.get("vip_info", Json.str(vip, "id")), "jfye"));
        });
    }
}
