// Back-end stand-in, warehouse area: the locations of the warehouse (base_warehouse_local in areas
// base_warehouse_area), the stock of each goods batch (scrq/bzrq) at each location (warehouse_localstock), the
// task bills (warehouse_task: 上架 1001 / 拣货 1002, lines in warehouse_taskdetail) and a flow of every movement
// (warehouse_flow). warehousebill.Mbillwarehouse, warehousebase.mlocal and warehousereport.mreport.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WarehouseApi implements Area {

    private static final String BILL = "warehousebill.Mbillwarehouse";
    private static final String REPORT = "warehousereport.mreport";

    static final String LOCAL = "base_warehouse_local";
    static final String AREA = "base_warehouse_area";
    static final String STOCK = "warehouse_localstock";
    static final String TASK = "warehouse_task";
    static final String LINE = "warehouse_taskdetail";
    static final String FLOW = "warehouse_flow";

    /** Movement kinds: the task types 1001/1002 and the sjOrJhNoBill types, with yk as 1003. */
    private static String billTypeName(String type) {
        switch (type) {
            case "1000": return "库位初始化";
            case "1001": return "上架";
            case "1002": return "拣货";
            case "1003": return "库存移位";
            case "1004": return "库存报损";
            case "1005": return "库位盘点";
            default: return type;
        }
    }

    @Override
    public void install(Backend b) {
        b.endpoint(BILL, "find_unAcceptlist", req -> list(req, "unaccepted"));
        b.endpoint(BILL, "find_acceptlist", req -> list(req, "mine"));
        b.endpoint(BILL, "find_alllist", req -> list(req, "all"));
        b.endpoint(BILL, "find_detail", this::detail);
        b.endpoint(BILL, "acceptBill", this::accept);
        b.endpoint(BILL, "returnBill", this::giveBack);
        b.endpoint(BILL, "qzwcBill", this::forceComplete);
        b.endpoint(BILL, "findGoodsByBillLocal", this::linesAtLocal);
        b.endpoint(BILL, "findLocalGoodsByBill", this::localsOfBill);
        b.endpoint(BILL, "sjOrJh", this::shelveOrPick);
        b.endpoint(BILL, "sjOrJhNoBill", this::noBill);
        b.endpoint(BILL, "yk", this::move);
        b.endpoint("warehousebase.mlocal", "find", this::findLocal);
        b.endpoint(REPORT, "find_local_kcmx", this::stockReport);
        b.endpoint(REPORT, "find_local_flow", this::flowReport);
    }

    // ---- task lists and details ----

    /**
     * pds: startrq, endrq, market, optional billno, status, type, acceptstatus. unaccepted = acceptstatus 0;
     * mine = taken by the caller; all = every task (acceptstatus when sent).
     */
    private Object list(Request req, String which) {
        String start = req.get("startrq");
        String end = req.get("endrq");
        String market = req.get("market");
        String billno = req.get("billno");
        String status = req.get("status");
        String type = req.get("type");
        String accept = req.get("acceptstatus");
        String me = which.equals("mine") ? Json.str(req.requireUser(), "id") : "";
        Db db = req.db();
        List<JsonObject> rows = db.find(TASK, t ->
                (which.equals("unaccepted") ? Json.str(t, "acceptstatus").equals("0")
                        : which.equals("mine") ? Json.str(t, "acceptstatus").equals("2") && Json.str(t, "acceptuser").equals(me)
                        : accept.isEmpty() || Json.str(t, "acceptstatus").equals(accept))
                        && (market.isEmpty() || Json.str(t, "market").equals(market))
                        && (start.isEmpty() || Json.compareDate(Json.str(t, "billrq"), start) >= 0)
                        && (end.isEmpty() || Json.compareDate(Json.str(t, "billrq"), end) <= 0)
                        && (billno.isEmpty() || Json.str(t, "billno").contains(billno))
                        && (status.isEmpty() || Json.str(t, "status").equals(status))
                        && (type.isEmpty() || Json.str(t, "type").equals(type)));
        rows.sort(BaseApi.byField("billrq").thenComparing(BaseApi.byField("id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : req.page(rows)) out.add(head(db, t));
        return Json.array(out);
    }

    /** A task row as the lists and the detail head show it. */
    private static JsonObject head(Db db, JsonObject t) {
        JsonObject h = t.deepCopy();
        JsonObject user = db.get("sys_user", Json.str(t, "acceptuser"));
        h.addProperty("acceptname", Json.str(user, "cname"));
        h.addProperty("acceptdt", Json.str(t, "acceptdt"));
        h.addProperty("typename", billTypeName(Json.str(t, "type")));
        return h;
    }

    /** pds: id → {head, detail}: each line with its goods and, as memo, where that goods lies now. */
    private Object detail(Request req) {
        Db db = req.db();
        JsonObject t = task(db, req.get("id"));
        JsonArray lines = new JsonArray();
        for (JsonObject l : db.find(LINE, Json.eq("billid", Json.str(t, "id")))) lines.add(line(db, l));
        JsonObject r = new JsonObject();
        r.add("head", head(db, t));
        r.add("detail", lines);
        return r;
    }

    private static JsonObject line(Db db, JsonObject l) {
        JsonObject r = l.deepCopy();
        JsonObject g = db.get("base_goods", Json.str(l, "goodsid"));
        for (String k : new String[]{"num", "name", "barcode", "unit", "spec"}) r.addProperty(k, Json.str(g, k));
        StringBuilder where = new StringBuilder();
        for (Map.Entry<String, Double> e : stockByLocal(db, Json.str(l, "goodsid")).entrySet()) {
            if (e.getValue() == 0) continue;
            if (where.length() > 0) where.append(' ');
            where.append(Json.str(db.get(LOCAL, e.getKey()), "name")).append(':').append(qty(e.getValue()));
        }
        r.addProperty("memo", where.toString());
        return r;
    }

    private static JsonObject task(Db db, String id) {
        JsonObject t = db.get(TASK, id);
        if (t == null) throw new ApiError("任务单不存在");
        return t;
    }

    /** A pending task is taken by the caller (acceptstatus 2). */
    private Object accept(Request req) {
        JsonObject user = req.requireUser();
        return req.db().tx(db -> {
            JsonObject t = task(db, req.get("id"));
            if (!Json.str(t, "acceptstatus").equals("0")) throw new ApiError("该任务已被领取");
            db.updateById(TASK, Json.str(t, "id"), r -> {
                r.addProperty("acceptstatus", "2");
                r.addProperty("acceptuser", Json.str(user, "id"));
                r.addProperty("acceptdt", Store.now());
            });
            return "";
        });
    }

    /** An unfinished task taken by the caller goes back to the pending list. */
    private Object giveBack(Request req) {
        return req.db().tx(db -> {
            JsonObject t = takenTask(db, req, req.get("id"));
            db.updateById(TASK, Json.str(t, "id"), r -> {
                r.addProperty("acceptstatus", "0");
                r.addProperty("acceptuser", "");
                r.addProperty("acceptdt", "");
            });
            return "";
        });
    }

    /** The task is closed as it stands: what is left of its lines is not done. */
    private Object forceComplete(Request req) {
        return req.db().tx(db -> {
            JsonObject t = takenTask(db, req, req.get("id"));
            String id = Json.str(t, "id");
            db.update(LINE, Json.eq("billid", id), l -> l.addProperty("status", "2"));
            db.updateById(TASK, id, r -> {
                r.addProperty("status", "2");
                r.addProperty("finishdt", Store.now());
            });
            return "";
        });
    }

    /** A task the caller has taken and not finished. */
    private static JsonObject takenTask(Db db, Request req, String id) {
        JsonObject t = task(db, id);
        if (!Json.str(t, "acceptstatus").equals("2")) throw new ApiError("该任务未领取");
        if (!Json.str(t, "acceptuser").equals(Json.str(req.requireUser(), "id"))) throw new ApiError("该任务已被他人领取");
        if (!Json.str(t, "status").equals("1")) throw new ApiError("该任务已完成");
        return t;
    }

    /** pds: billid, localid → the bill's lines whose goods has stock at that location. */
    private Object linesAtLocal(Request req) {
        Db db = req.db();
        JsonObject t = task(db, req.get("billid"));
        String localid = local(db, req.get("localid")).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : db.find(LINE, Json.eq("billid", Json.str(t, "id")))) {
            if (stockByLocal(db, Json.str(l, "goodsid")).getOrDefault(localid, 0.0) > 0) out.add(line(db, l));
        }
        return Json.array(out);
    }

    /** pds: billid → one row per location holding goods of the bill's open lines: localname and countud (goods). */
    private Object localsOfBill(Request req) {
        Db db = req.db();
        JsonObject t = task(db, req.get("billid"));
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject l : db.find(LINE, Json.eq("billid", Json.str(t, "id")))) {
            if (Json.dbl(l, "sysl") <= 0 || !Json.str(l, "status").equals("1")) continue;
            for (Map.Entry<String, Double> e : stockByLocal(db, Json.str(l, "goodsid")).entrySet()) {
                if (e.getValue() > 0) count.merge(e.getKey(), 1, Integer::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            JsonObject loc = localRow(db, db.get(LOCAL, e.getKey()));
            out.add(Json.obj("localid", e.getKey(), "localnum", Json.str(loc, "num"), "localname", Json.str(loc, "name"),
                    "areaname", Json.str(loc, "areaname"), "countud", String.valueOf(e.getValue())));
        }
        out.sort(Comparator.comparing(o -> Json.str(o, "localnum")));
        return Json.array(out);
    }

    // ---- movements ----

    /**
     * pds: billid, list [{detailid, localid, sl, scrq, bzrq}]. A shelving task puts each quantity on the location,
     * a picking task takes it from the location's stock of that batch; the lines, the task and the flow follow.
     */
    private Object shelveOrPick(Request req) {
        JsonObject user = req.requireUser();
        JsonArray list = listOf(req);
        return req.db().tx(db -> {
            JsonObject t = takenTask(db, req, req.get("billid"));
            String billid = Json.str(t, "id");
            boolean shelve = Json.str(t, "type").equals("1001");
            if (list.size() == 0) throw new ApiError("请输入正确的数量");
            Map<String, Double> perLine = new LinkedHashMap<>();
            for (JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                JsonObject l = db.get(LINE, Json.str(x, "detailid"));
                if (l == null || !Json.str(l, "billid").equals(billid)) throw new ApiError("任务明细不存在");
                local(db, Json.str(x, "localid"));
                double sl = Json.dbl(x, "sl");
                if (sl <= 0) throw new ApiError("请输入正确的数量");
                perLine.merge(Json.str(l, "id"), sl, Double::sum);
            }
            for (Map.Entry<String, Double> e : perLine.entrySet()) {
                JsonObject l = db.get(LINE, e.getKey());
                if (e.getValue() > Json.dbl(l, "sysl") + 1e-9) {
                    throw new ApiError(shelve ? "数量不能大于上架数量" : "数量不能大于拣货数量");
                }
            }
            if (!shelve) {
                Map<String, Double> taken = new LinkedHashMap<>();
                for (JsonElement e : list) {
                    JsonObject x = e.getAsJsonObject();
                    String goodsid = Json.str(db.get(LINE, Json.str(x, "detailid")), "goodsid");
                    String[] b = batch(x);
                    double want = taken.merge(Json.str(x, "localid") + "|" + goodsid + "|" + b[0] + "|" + b[1], Json.dbl(x, "sl"), Double::sum);
                    if (want > available(db, Json.str(x, "localid"), goodsid, b) + 1e-9) throw new ApiError("拣货数量不能大于库存数量");
                }
            }
            String type = Json.str(t, "type");
            for (JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                JsonObject l = db.get(LINE, Json.str(x, "detailid"));
                double sl = Json.dbl(x, "sl");
                String goodsid = Json.str(l, "goodsid");
                String localid = Json.str(x, "localid");
                Mv mv = new Mv(type, billid, Json.str(t, "billno"), user);
                if (shelve) {
                    String[] b = batch(x);
                    if (b[0].isEmpty() && b[1].isEmpty()) b = new String[]{Json.str(l, "scrq"), Json.str(l, "bzrq")};
                    put(db, localid, goodsid, b, sl, mv);
                } else {
                    take(db, localid, goodsid, batch(x), sl, mv);
                }
                db.updateById(LINE, Json.str(l, "id"), r -> {
                    double left = Math.max(0, Json.dbl(r, "sysl") - sl);
                    r.addProperty("sjsl", Json.money(Json.dbl(r, "sjsl") + sl));
                    r.addProperty("sysl", Json.money(left));
                    if (left == 0) r.addProperty("status", "2");
                });
            }
            refresh(db, billid);
            return "";
        });
    }

    /** Recounts a task from its lines; it is finished when nothing is left. */
    private static void refresh(Db db, String billid) {
        double sl = 0, done = 0, left = 0;
        for (JsonObject l : db.find(LINE, Json.eq("billid", billid))) {
            sl += Json.dbl(l, "sl");
            done += Json.dbl(l, "sjsl");
            left += Json.dbl(l, "sysl");
        }
        final double a = sl, b = done, c = left;
        db.updateById(TASK, billid, t -> {
            t.addProperty("sl", Json.money(a));
            t.addProperty("sjsl", Json.money(b));
            t.addProperty("sysl", Json.money(c));
            if (c == 0) {
                t.addProperty("status", "2");
                t.addProperty("finishdt", Store.now());
            }
        });
    }

    /**
     * pds: localid, type (1000 初始化: put on; 1004 报损: take off; 1005 盘点: the batch becomes the counted
     * quantity), list [{goodsid, sl, scrq, bzrq}].
     */
    private Object noBill(Request req) {
        JsonObject user = req.requireUser();
        JsonArray list = listOf(req);
        String type = req.get("type");
        return req.db().tx(db -> {
            String localid = Json.str(local(db, req.get("localid")), "id");
            String prefix;
            switch (type) {
                case "1000": prefix = "KWCSH"; break;
                case "1004": prefix = "KWBS"; break;
                case "1005": prefix = "KWPD"; break;
                default: throw new ApiError("未知的业务类型:" + type);
            }
            if (list.size() == 0) throw new ApiError(type.equals("1005") ? "没有盘点商品" : type.equals("1004") ? "请输入报损数量" : "请选择商品");
            Map<String, Double> taken = new LinkedHashMap<>();
            for (JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                String goodsid = Json.str(x, "goodsid");
                if (db.get("base_goods", goodsid) == null) throw new ApiError("商品不存在");
                String s = Json.str(x, "sl").trim();
                double sl = Json.toDouble(s);
                boolean bad = s.isEmpty() || sl < 0 || (sl == 0 && !type.equals("1005"));
                try {
                    Double.parseDouble(s);
                } catch (NumberFormatException ex) {
                    bad = true;
                }
                if (bad) throw new ApiError("请输入正确的数量");
                if (type.equals("1004")) {
                    String[] b = batch(x);
                    String key = goodsid + "|" + b[0] + "|" + b[1];
                    double want = taken.merge(key, sl, Double::sum);
                    if (want > available(db, localid, goodsid, b) + 1e-9) throw new ApiError("报损数量不能大于库存数量");
                }
            }
            Mv mv = new Mv(type, "", db.nextBillNo(prefix), user);
            for (JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                String goodsid = Json.str(x, "goodsid");
                double sl = Json.dbl(x, "sl");
                String[] b = batch(x);
                if (type.equals("1000")) {
                    put(db, localid, goodsid, b, sl, mv);
                } else if (type.equals("1004")) {
                    take(db, localid, goodsid, b, sl, mv);
                } else {
                    double diff = sl - available(db, localid, goodsid, b);
                    if (diff > 0) put(db, localid, goodsid, b, diff, mv);
                    else if (diff < 0) take(db, localid, goodsid, b, -diff, mv);
                }
            }
            return "";
        });
    }

    /** pds: out_localid, in_localid, list [{goodsid, sl, scrq, bzrq}]: the batches go from one location to the other. */
    private Object move(Request req) {
        JsonObject user = req.requireUser();
        JsonArray list = listOf(req);
        return req.db().tx(db -> {
            String out = Json.str(local(db, req.get("out_localid")), "id");
            String in = Json.str(local(db, req.get("in_localid")), "id");
            if (out.equals(in)) throw new ApiError("移入库位不能与移出库位相同");
            if (list.size() == 0) throw new ApiError("请输入移位数量");
            Map<String, Double> taken = new LinkedHashMap<>();
            for (JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                double sl = Json.dbl(x, "sl");
                if (sl <= 0) throw new ApiError("请输入正确的数量");
                String[] b = batch(x);
                String goodsid = Json.str(x, "goodsid");
                double want = taken.merge(goodsid + "|" + b[0] + "|" + b[1], sl, Double::sum);
                if (want > available(db, out, goodsid, b) + 1e-9) throw new ApiError("移位数量不能大于库存数量");
            }
            Mv mv = new Mv("1003", "", db.nextBillNo("KWYW"), user);
            for (JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                String goodsid = Json.str(x, "goodsid");
                double sl = Json.dbl(x, "sl");
                take(db, out, goodsid, batch(x), sl, mv);
                put(db, in, goodsid, batch(x), sl, mv);
            }
            return "";
        });
    }

    private static JsonArray listOf(Request req) {
        JsonElement l = req.pds().get("list");
        if (l != null && l.isJsonPrimitive()) {
            try {
                l = com.google.gson.JsonParser.parseString(l.getAsString());
            } catch (RuntimeException e) {
                l = null;
            }
        }
        return l != null && l.isJsonArray() ? l.getAsJsonArray() : new JsonArray();
    }

    /** The batch a list entry names: {scrq, bzrq}, either may be "". */
    private static String[] batch(JsonObject x) {
        return new String[]{Json.str(x, "scrq").trim(), Json.str(x, "bzrq").trim()};
    }

    /** Who and what a movement belongs to, for its flow rows. */
    private static class Mv {
        final String type, billid, billno, userid, username;

        Mv(String type, String billid, String billno, JsonObject user) {
            this.type = type;
            this.billid = billid;
            this.billno = billno;
            this.userid = Json.str(user, "id");
            this.username = Json.str(user, "cname");
        }
    }

    /** Stock rows of a goods at a location: of one batch, or of every batch when b is null. */
    private static List<JsonObject> batches(Db db, String localid, String goodsid, String[] b) {
        return db.find(STOCK, s -> Json.str(s, "localid").equals(localid) && Json.str(s, "goodsid").equals(goodsid)
                && (b == null || Json.str(s, "scrq").equals(b[0]) && Json.str(s, "bzrq").equals(b[1])));
    }

    private static double available(Db db, String localid, String goodsid, String[] b) {
        double n = 0;
        for (JsonObject s : batches(db, localid, goodsid, b)) n += Json.dbl(s, "sl");
        return n;
    }

    /** Adds to the batch at the location (a new stock row when there is none) and writes the flow. */
    private static void put(Db db, String localid, String goodsid, String[] b, double sl, Mv mv) {
        List<JsonObject> rows = batches(db, localid, goodsid, b);
        JsonObject row = rows.isEmpty() ? null : rows.get(0);
        if (row == null) {
            db.insert(STOCK, Json.obj("localid", localid, "goodsid", goodsid, "sl", Json.money(sl), "scrq", b[0], "bzrq", b[1]));
        } else {
            db.updateById(STOCK, Json.str(row, "id"), r -> r.addProperty("sl", Json.money(Json.dbl(r, "sl") + sl)));
        }
        flow(db, localid, goodsid, b, "1", sl, mv);
    }

    /** Takes from the batch at the location (the caller has checked there is enough) and writes the flow. */
    private static void take(Db db, String localid, String goodsid, String[] b, double sl, Mv mv) {
        db.update(STOCK, s -> Json.str(s, "localid").equals(localid) && Json.str(s, "goodsid").equals(goodsid)
                        && Json.str(s, "scrq").equals(b[0]) && Json.str(s, "bzrq").equals(b[1]),
                r -> r.addProperty("sl", Json.money(Json.dbl(r, "sl") - sl)));
        flow(db, localid, goodsid, b, "2", sl, mv);
    }

    private static void flow(Db db, String localid, String goodsid, String[] b, String io, double sl, Mv mv) {
        db.insert(FLOW, Json.obj("localid", localid, "goodsid", goodsid, "scrq", b[0], "bzrq", b[1], "io", io,
                "billtype", mv.type, "billid", mv.billid, "billno", mv.billno, "sl", Json.money(sl),
                "kcsl", Json.money(available(db, localid, goodsid, null)),
                "optdt", Store.now(), "userid", mv.userid, "username", mv.username));
    }

    /** Stock of a goods per location id (all batches). */
    private static Map<String, Double> stockByLocal(Db db, String goodsid) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (JsonObject s : db.find(STOCK, Json.eq("goodsid", goodsid))) m.merge(Json.str(s, "localid"), Json.dbl(s, "sl"), Double::sum);
        return m;
    }

    // ---- locations and reports ----

    private static JsonObject local(Db db, String id) {
        JsonObject l = id == null || id.isEmpty() ? null : db.get(LOCAL, id);
        if (l == null || Json.str(l, "status").equals("0")) throw new ApiError("没有这个库位");
        return l;
    }

    private static JsonObject localRow(Db db, JsonObject l) {
        JsonObject r = l.deepCopy();
        JsonObject area = db.get(AREA, Json.str(l, "areaid"));
        r.addProperty("areanum", Json.str(area, "num"));
        r.addProperty("areaname", Json.str(area, "name"));
        return r;
    }

    /** pds: num (the location code, exact), optional areaid → the enabled locations. */
    private Object findLocal(Request req) {
        Db db = req.db();
        String num = req.get("num").trim();
        String areaid = req.get("areaid");
        List<JsonObject> rows = db.find(LOCAL, l -> !Json.str(l, "status").equals("0")
                && (num.isEmpty() || Json.str(l, "num").equalsIgnoreCase(num))
                && (areaid.isEmpty() || Json.str(l, "areaid").equals(areaid)));
        rows.sort(Comparator.comparing(l -> Json.str(l, "num")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : req.page(rows)) out.add(localRow(db, l));
        return Json.array(out);
    }

    /**
     * Stock per location and batch. pds: localid, num (goods code, exact), barcode (exact, extra barcodes too),
     * name and pym (contained). The page of rows is followed by a 合计 row, as every caller expects.
     */
    private Object stockReport(Request req) {
        Db db = req.db();
        String localid = req.get("localid");
        String num = req.get("num").trim();
        String barcode = req.get("barcode").trim();
        String name = req.get("name").trim();
        String pym = req.get("pym").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject s : db.find(STOCK, s -> localid.isEmpty() || Json.str(s, "localid").equals(localid))) {
            JsonObject g = db.get("base_goods", Json.str(s, "goodsid"));
            JsonObject l = db.get(LOCAL, Json.str(s, "localid"));
            if (g == null || l == null) continue;
            if (!num.isEmpty() && !Json.str(g, "num").equals(num)) continue;
            if (!barcode.isEmpty() && !Json.str(g, "barcode").equals(barcode)
                    && db.first("base_goodsbarcode", c -> Json.str(c, "goodsid").equals(Json.str(g, "id")) && Json.str(c, "barcode").equals(barcode)) == null) continue;
            if (!name.isEmpty() && !Json.str(g, "name").contains(name)) continue;
            if (!pym.isEmpty() && !Json.str(g, "pym").toLowerCase().contains(pym)) continue;
            JsonObject r = goodsAtLocal(db, g, localRow(db, l));
            r.addProperty("id", Json.str(s, "id"));
            r.addProperty("kcsl", Json.money(Json.dbl(s, "sl")));
            r.addProperty("scrq", Json.str(s, "scrq"));
            r.addProperty("bzrq", Json.str(s, "bzrq"));
            rows.add(r);
            total += Json.dbl(s, "sl");
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "localnum")).thenComparing(r -> Json.str(r, "num"))
                .thenComparing(r -> Json.str(r, "scrq")));
        List<JsonObject> out = req.page(rows);
        out.add(Json.obj("name", "合计", "kcsl", Json.money(total)));
        return Json.array(out);
    }

    /** Every movement of a goods at a location, oldest first. pds: goodsid, localid. The page is followed by a 合计 row. */
    private Object flowReport(Request req) {
        Db db = req.db();
        String goodsid = req.get("goodsid");
        String localid = req.get("localid");
        List<JsonObject> rows = new ArrayList<>();
        double in = 0, out = 0;
        List<JsonObject> flows = db.find(FLOW, f -> (goodsid.isEmpty() || Json.str(f, "goodsid").equals(goodsid))
                && (localid.isEmpty() || Json.str(f, "localid").equals(localid)));
        flows.sort(BaseApi.byField("id"));
        for (JsonObject f : flows) {
            JsonObject g = db.get("base_goods", Json.str(f, "goodsid"));
            JsonObject l = db.get(LOCAL, Json.str(f, "localid"));
            JsonObject r = goodsAtLocal(db, g, l == null ? new JsonObject() : localRow(db, l));
            for (String k : new String[]{"id", "billtype", "billid", "billno", "sl", "kcsl", "scrq", "bzrq", "optdt", "username", "io"}) {
                r.addProperty(k, Json.str(f, k));
            }
            boolean isIn = Json.str(f, "io").equals("1");
            r.addProperty("typename", isIn ? "入库" : "出库");
            r.addProperty("billtypename", billTypeName(Json.str(f, "billtype")));
            if (isIn) in += Json.dbl(f, "sl");
            else out += Json.dbl(f, "sl");
            rows.add(r);
        }
        List<JsonObject> page = req.page(rows);
        page.add(Json.obj("name", "合计", "rksl", Json.money(in), "cksl", Json.money(out)));
        return Json.array(page);
    }

    private static JsonObject goodsAtLocal(Db db, JsonObject g, JsonObject l) {
        return Json.obj("goodsid", Json.str(g, "id"), "num", Json.str(g, "num"), "name", Json.str(g, "name"),
                "barcode", Json.str(g, "barcode"), "unit", Json.str(g, "unit"), "spec", Json.str(g, "spec"),
                "localid", Json.str(l, "id"), "localnum", Json.str(l, "num"), "localname", Json.str(l, "name"),
                "areaid", Json.str(l, "areaid"), "areaname", Json.str(l, "areaname"));
    }

    private static String qty(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : Json.money(v);
    }
}
