// Back-end stand-in, master data area: categories and brands (base.mbase getnumCat/getnum/save; find is BaseApi's),
// goods (base.mgoodsbase: find, findPos, barcodes, pack goods, getSku, saveTest), photo upload (base.UploadALi,
// files served back under http://oss.posservice.example/upload/), stock by store (report.Mkcbb/find_spkchz_market),
// price adjustment bills (bill.mpricelsj), price tag requests (bill.mbilljqsq) and the store, cashier and person
// pickers (base.mselect getlastmarket/getsyy/getperson).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class MasterDataApi implements Area {

    /** Host and path of uploaded pictures. */
    public static final String OSS = "http://oss.posservice.example/upload/";
    /** bmlx of a pack goods (一品多装): a goods of its own, linked to its base goods by upgoodsid, with content hl. */
    static final String PACK = "2";
    static final String PRICE_BILLS = "bill_pricelsj";
    static final String TAG_REQUESTS = "bill_jqsq";

    private final AtomicInteger uploads = new AtomicInteger();

    @Override
    public void install(Backend b) {
        b.endpoint("base.mbase", "getnumCat", this::catNum);
        b.endpoint("base.mbase", "getnum", this::nextNum);
        b.endpoint("base.mbase", "save", this::saveBase);

        b.endpoint("base.mgoodsbase", "find", this::findGoods);
        b.endpoint("base.mgoodsbase", "findPos", this::findPos);
        b.endpoint("base.mgoodsbase", "findbarcode", this::findBarcodes);
        b.endpoint("base.mgoodsbase", "save_barcode_check", this::barcodeCheck);
        b.endpoint("base.mgoodsbase", "del_goodsbarcode", this::delBarcode);
        b.endpoint("base.mgoodsbase", "findPackGoods", this::findPacks);
        b.endpoint("base.mgoodsbase", "delPackGoods", this::delPack);
        b.endpoint("base.mgoodsbase", "getSku", this::sku);
        b.endpoint("base.mgoodsbase", "saveTest", this::saveGoods);
        b.endpoint("base.UploadALi", "uploadResource", this::upload);
        b.path("oss.posservice.example", "/upload/", this::serveUpload);

        b.endpoint("report.Mkcbb", "find_spkchz_market", this::stockByStore);

        b.endpoint("bill.mpricelsj", "find_list", this::priceBills);
        b.endpoint("bill.mpricelsj", "find_detail", req -> priceBillAnswer(req.db(), priceBill(req.db(), req.get("id"))));
        b.endpoint("bill.mpricelsj", "find_goods", this::priceGoods);
        b.endpoint("bill.mpricelsj", "save", this::savePriceBill);
        b.endpoint("bill.mpricelsj", "audit", req -> priceAudit(req, true));
        b.endpoint("bill.mpricelsj", "un_audit", req -> priceAudit(req, false));
        b.endpoint("bill.mpricelsj", "copy", this::copyPriceBill);
        b.endpoint("bill.mpricelsj", "del", req -> dropPriceBill(req, false));
        b.endpoint("bill.mpricelsj", "cancel", req -> dropPriceBill(req, true));

        b.endpoint("bill.mbilljqsq", "save", this::saveTagRequest);
        b.endpoint("bill.mbilljqsq", "find_list", this::tagRequests);
        b.endpoint("bill.mbilljqsq", "edit", this::editTagRequest);
        b.endpoint("bill.mbilljqsq", "del", this::delTagRequest);

        b.endpoint("base.mselect", "getlastmarket", this::stores);
        b.endpoint("base.mselect", "getsyy", this::cashiers);
        b.endpoint("base.mselect", "getperson", this::persons);
    }

    // ---- categories and brands (base.mbase) ----

    /** pds.upnum (none = top level): the parent's num followed by the next free two digits. */
    private Object catNum(Request req) {
        String upnum = req.get("upnum").isEmpty() ? "00" : req.get("upnum");
        Db db = req.db();
        if (!upnum.equals("00") && db.first("base_goodscat", Json.eq("num", upnum)) == null) throw new ApiError("上级分类不存在");
        String prefix = upnum.equals("00") ? "" : upnum;
        Set<String> used = new HashSet<>();
        for (JsonObject c : db.all("base_goodscat")) used.add(Json.str(c, "num"));
        for (int n = 1; ; n++) {
            String num = prefix + String.format("%02d", n);
            if (!used.contains(num)) return num;
        }
    }

    /** Form table: one more than the largest number in use, as wide as the numbers already there. */
    private Object nextNum(Request req) {
        String table = baseTable(req);
        long max = 0;
        int width = 2;
        for (JsonObject r : req.db().all(table)) {
            String num = Json.str(r, "num");
            try {
                max = Math.max(max, Long.parseLong(num));
                width = Math.max(width, num.length());
            } catch (NumberFormatException ignored) {
            }
        }
        return String.format("%0" + width + "d", max + 1);
    }

    private static String baseTable(Request req) {
        String table = req.param("table");
        if (!table.equals("base_goodscat") && !table.equals("base_goodsbrand")) throw new ApiError("不支持的表:" + table);
        return table;
    }

    /**
     * A category or brand. pds: id (edit), num, name, upnum/pid (parent category), memo, status. A brand sent
     * without id but with the num of a brand there already changes that brand (the app's brand edit sends no id).
     */
    private Object saveBase(Request req) {
        String table = baseTable(req);
        boolean cat = table.equals("base_goodscat");
        String num = req.get("num").trim();
        String name = req.get("name").trim();
        if (num.isEmpty()) throw new ApiError("编号不能为空");
        if (name.isEmpty()) throw new ApiError("名称不能为空");
        String what = cat ? "分类" : "品牌";
        return req.db().tx(db -> {
            String id = req.get("id");
            JsonObject byId = id.isEmpty() || id.equals("0") ? null : db.get(table, id);
            if (!id.isEmpty() && !id.equals("0") && byId == null) throw new ApiError(what + "不存在");
            JsonObject same = db.first(table, Json.eq("num", num));
            JsonObject old = byId == null && !cat ? same : byId;
            if (same != null && (old == null || !Json.str(same, "id").equals(Json.str(old, "id")))) {
                throw new ApiError(what + "编号已存在");
            }
            String now = Store.now();
            if (old != null) {
                String oldNum = Json.str(old, "num");
                if (cat && !oldNum.equals(num)) {
                    db.update(table, Json.eq("upnum", oldNum), c -> {
                        c.addProperty("upnum", num);
                        c.addProperty("updatetime", now);
                    });
                }
                return db.updateById(table, Json.str(old, "id"), r -> {
                    r.addProperty("num", num);
                    r.addProperty("name", name);
                    r.addProperty("memo", req.get("memo"));
                    r.addProperty("status", req.get("status").isEmpty() ? "1" : req.get("status"));
                    r.addProperty("updatetime", now);
                });
            }
            String upnum = cat ? upnum(req) : "00";
            JsonObject parent = upnum.equals("00") ? null : db.first(table, Json.eq("num", upnum));
            if (!upnum.equals("00") && parent == null) throw new ApiError("上级" + what + "不存在");
            JsonObject row = Json.obj("num", num, "name", name, "upnum", upnum,
                    "pid", parent == null ? "0" : Json.str(parent, "id"),
                    "level", String.valueOf(parent == null ? 1 : (int) Json.dbl(parent, "level") + 1),
                    "status", "1", "memo", req.get("memo"), "updatetime", now);
            if (cat) {
                row.addProperty("lastflag", "1");
                row.addProperty("sort", db.nextId(table));
                if (parent != null) db.updateById(table, Json.str(parent, "id"), p -> {
                    p.addProperty("lastflag", "0");
                    p.addProperty("updatetime", now);
                });
            }
            return db.insert(table, row);
        });
    }

    private static String upnum(Request req) {
        String up = req.get("upnum").trim();
        return up.isEmpty() ? "00" : up;
    }

    // ---- goods (base.mgoodsbase) ----

    /** Names of categories, brands and suppliers by id. */
    private static Map<String, String> names(Db db, String table) {
        Map<String, String> m = new HashMap<>();
        for (JsonObject r : db.all(table)) m.put(Json.str(r, "id"), Json.str(r, "name"));
        return m;
    }

    /** The goods of a store (its own prices over the base ones) with catname, brandname and supname. */
    static List<JsonObject> goodsRows(Db db, String market) {
        Map<String, String> cats = names(db, "base_goodscat"), brands = names(db, "base_goodsbrand"), sups = names(db, "base_supplier");
        List<JsonObject> rows = DownloadApi.goodsFor(db, market);
        for (JsonObject g : rows) {
            g.addProperty("catname", cats.getOrDefault(Json.str(g, "catid"), ""));
            g.addProperty("brandname", brands.getOrDefault(Json.str(g, "brandid"), ""));
            g.addProperty("supname", sups.getOrDefault(Json.str(g, "supid"), ""));
        }
        return rows;
    }

    /** The ids of a category and of all categories under it. */
    private static Set<String> catAndBelow(Db db, String catid) {
        Set<String> ids = new HashSet<>();
        JsonObject cat = db.get("base_goodscat", catid);
        if (cat == null) {
            ids.add(catid);
            return ids;
        }
        String num = Json.str(cat, "num");
        for (JsonObject c : db.all("base_goodscat")) {
            if (Json.str(c, "num").startsWith(num)) ids.add(Json.str(c, "id"));
        }
        return ids;
    }

    /** goodsid → its extra barcodes. */
    private static Map<String, List<String>> barcodesByGoods(Db db) {
        Map<String, List<String>> m = new HashMap<>();
        for (JsonObject b : db.all("base_goodsbarcode")) {
            m.computeIfAbsent(Json.str(b, "goodsid"), k -> new ArrayList<>()).add(Json.str(b, "barcode"));
        }
        return m;
    }

    /** Text search: num, name, pym, artno, barcode or any extra barcode contains the text (case ignored). */
    private static boolean matches(JsonObject g, String text, Map<String, List<String>> barcodes) {
        if (text.isEmpty()) return true;
        String t = text.toLowerCase();
        for (String k : new String[]{"num", "name", "pym", "artno", "barcode", "plu"}) {
            if (Json.str(g, k).toLowerCase().contains(t)) return true;
        }
        for (String b : barcodes.getOrDefault(Json.str(g, "id"), new ArrayList<>())) {
            if (b.contains(t)) return true;
        }
        return false;
    }

    /** pds conditions shared by the goods searches: filter, supid, catid, brandid, and num/name/barcode/pym/plu (contains). */
    private static List<JsonObject> searchGoods(Request req, String market) {
        Db db = req.db();
        String filter = req.get("filter").trim();
        String supid = req.get("supid"), brandid = req.get("brandid"), catid = req.get("catid");
        Set<String> cats = catid.isEmpty() ? null : catAndBelow(db, catid);
        Map<String, List<String>> barcodes = barcodesByGoods(db);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goodsRows(db, market)) {
            if (!supid.isEmpty() && !Json.str(g, "supid").equals(supid)) continue;
            if (!brandid.isEmpty() && !Json.str(g, "brandid").equals(brandid)) continue;
            if (cats != null && !cats.contains(Json.str(g, "catid"))) continue;
            if (!matches(g, filter, barcodes)) continue;
            boolean ok = true;
            for (String k : new String[]{"num", "name", "pym", "plu"}) {
                String v = req.get(k).trim().toLowerCase();
                if (!v.isEmpty() && !Json.str(g, k).toLowerCase().contains(v)) ok = false;
            }
            String barcode = req.get("barcode").trim();
            if (!barcode.isEmpty() && !Json.str(g, "barcode").contains(barcode)
                    && barcodes.getOrDefault(Json.str(g, "id"), new ArrayList<>()).stream().noneMatch(b -> b.contains(barcode))) ok = false;
            if (ok) out.add(g);
        }
        return out;
    }

    /** Goods archive search. Form: market, page, limit; pds: see searchGoods. */
    private Object findGoods(Request req) {
        return Json.array(req.page(searchGoods(req, req.market())));
    }

    /** Goods for label printing. pds: filter, pricemarketid. Rows carry price (the base retail price) and lsj (the store's). */
    private Object findPos(Request req) {
        Db db = req.db();
        Map<String, JsonObject> base = new HashMap<>();
        for (JsonObject g : db.all("base_goods")) base.put(Json.str(g, "id"), g);
        List<JsonObject> rows = searchGoods(req, req.get("pricemarketid"));
        for (JsonObject g : rows) {
            g.addProperty("price", Json.str(base.get(Json.str(g, "id")), "lsj"));
            if (!g.has("cd")) g.addProperty("cd", "");
        }
        return Json.array(req.page(rows));
    }

    /** The goods (enabled) that holds a barcode as its own or as an extra one, or null. */
    static JsonObject barcodeOwner(Db db, String barcode) {
        if (barcode.isEmpty()) return null;
        JsonObject g = db.first("base_goods", r -> !Json.str(r, "status").equals("0") && Json.str(r, "barcode").equals(barcode));
        if (g != null) return g;
        for (JsonObject b : db.find("base_goodsbarcode", Json.eq("barcode", barcode))) {
            JsonObject owner = db.get("base_goods", Json.str(b, "goodsid"));
            if (owner != null && !Json.str(owner, "status").equals("0")) return owner;
        }
        return null;
    }

    /** pds.goodsid: the goods' extra barcodes (its own barcode is not among them). */
    private Object findBarcodes(Request req) {
        String goodsid = req.get("goodsid");
        JsonObject g = req.db().get("base_goods", goodsid);
        String own = Json.str(g, "barcode");
        JsonArray out = new JsonArray();
        for (JsonObject b : req.db().find("base_goodsbarcode", Json.eq("goodsid", goodsid))) {
            if (!Json.str(b, "barcode").equals(own)) out.add(Json.pick(b, "id", "goodsid", "barcode", "memo"));
        }
        return out;
    }

    /** pds: barcode, id ("0" = a new goods). Answers an error when another goods holds the barcode. */
    private Object barcodeCheck(Request req) {
        String barcode = req.get("barcode").trim();
        JsonObject owner = barcodeOwner(req.db(), barcode);
        if (owner != null && !Json.str(owner, "id").equals(req.get("id"))) throw new ApiError("条码已存在");
        return "";
    }

    /** pds.id: an extra barcode row. */
    private Object delBarcode(Request req) {
        String id = req.get("id");
        return req.db().tx(db -> {
            JsonObject b = db.get("base_goodsbarcode", id);
            if (b == null) throw new ApiError("条码不存在");
            JsonObject g = db.get("base_goods", Json.str(b, "goodsid"));
            if (g != null && Json.str(g, "barcode").equals(Json.str(b, "barcode"))) throw new ApiError("主条码不能删除");
            db.delete("base_goodsbarcode", Json.eq("id", id));
            touch(db, Json.str(b, "goodsid"));
            return "";
        });
    }

    private static void touch(Db db, String goodsid) {
        String now = Store.now();
        db.updateById("base_goods", goodsid, g -> g.addProperty("updatetime", now));
    }

    private static final String[] PACK_FIELDS = {"id", "name", "barcode", "unit", "spec", "jj", "lsj", "hl"};

    /** pds.id: the pack goods of a goods. */
    private Object findPacks(Request req) {
        String id = req.get("id");
        JsonArray out = new JsonArray();
        if (id.isEmpty()) return out;
        for (JsonObject p : req.db().find("base_goods", r -> Json.str(r, "upgoodsid").equals(id)
                && Json.str(r, "bmlx").equals(PACK) && !Json.str(r, "status").equals("0"))) {
            out.add(Json.pick(p, PACK_FIELDS));
        }
        return out;
    }

    /** pds: id (the base goods), goodsid (its pack goods). The pack goods is disabled (status 0). */
    private Object delPack(Request req) {
        String id = req.get("id"), packId = req.get("goodsid");
        String now = Store.now();
        int n = req.db().update("base_goods", r -> Json.str(r, "id").equals(packId) && Json.str(r, "upgoodsid").equals(id)
                && Json.str(r, "bmlx").equals(PACK), r -> {
            r.addProperty("status", "0");
            r.addProperty("updatetime", now);
        });
        if (n == 0) throw new ApiError("一品多装商品不存在");
        return "";
    }

    /** pds.barcode: name and unit for a barcode, from the tenant's goods, else from the barcode library (global base_sku). */
    private Object sku(Request req) {
        String barcode = req.get("barcode").trim();
        if (barcode.isEmpty()) throw new ApiError("条码不能为空");
        JsonObject g = barcodeOwner(req.db(), barcode);
        if (g == null) g = req.store().global().first("base_sku", Json.eq("barcode", barcode));
        if (g == null) throw new ApiError("商品库中没有该条码");
        JsonObject out = Json.pick(g, "name", "unit", "spec");
        out.addProperty("barcode", barcode);
        return out;
    }

    private static final String[] PRICES = {"lsj", "hyj", "hyj1", "hyj2", "hyj3"};

    /**
     * A goods, new (empty id) or changed. A JSON body: pds (the goods: id, num, market, barcode, name, unit, spec, jj,
     * lsj, hyj…hyj3, catid, supid, brandid, dzc, status, bmlx, picList, mulpack = new pack goods) and barcode (new
     * extra barcodes [{barcode, goodsid}]). Answers the stored goods (the app's Goods model).
     */
    private Object saveGoods(Request req) {
        JsonObject pds = req.pds();
        String name = req.get("name").trim();
        if (name.isEmpty()) throw new ApiError("商品名称不能为空");
        if (req.get("unit").trim().isEmpty()) throw new ApiError("单位不能为空");
        for (String k : new String[]{"jj", "lsj"}) {
            if (!isNumber(req.get(k))) throw new ApiError((k.equals("jj") ? "进价" : "零售价") + "必须是数字");
        }
        List<String> extra = new ArrayList<>();
        try {
            JsonElement list = JsonParser.parseString(req.param("barcode"));
            if (list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    String b = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "barcode").trim() : "";
                    if (!b.isEmpty() && !extra.contains(b)) extra.add(b);
                }
            }
        } catch (RuntimeException ignored) {
        }
        JsonArray packs = Json.arrayAt(pds, "mulpack");
        return req.db().tx(db -> {
            String id = req.get("id");
            JsonObject old = id.isEmpty() || id.equals("0") ? null : db.get("base_goods", id);
            if (old == null && !id.isEmpty() && !id.equals("0")) throw new ApiError("商品不存在");
            String ownId = old == null ? "" : Json.str(old, "id");
            String barcode = req.get("barcode").trim();
            List<String> taken = new ArrayList<>();
            taken.add(barcode);
            checkFree(db, barcode, ownId);
            for (String b : extra) checkFree(db, b, ownId);
            for (JsonElement e : packs) {
                String b = Json.str(e.getAsJsonObject(), "barcode").trim();
                if (b.isEmpty()) throw new ApiError("一品多装条码不能为空");
                if (taken.contains(b) || extra.contains(b) || barcodeOwner(db, b) != null) throw new ApiError("条码已存在:" + b);
                taken.add(b);
            }
            String now = Store.now();
            JsonObject g = old != null ? old : Json.obj("num", nextGoodsNum(db), "artno", "", "pym", "", "pfj", money(req.get("lsj")),
                    "minzkl", "1", "hyjf", "1", "hyzk", "1", "plu", "", "bzts", "0", "upgoodsid", "", "colorname", "",
                    "sizename", "");
            String oldBarcode = Json.str(g, "barcode");
            g.addProperty("name", name);
            g.addProperty("barcode", barcode);
            for (String k : new String[]{"unit", "spec", "catid", "supid", "brandid"}) g.addProperty(k, req.get(k).trim());
            g.addProperty("dzc", req.get("dzc").isEmpty() ? "3" : req.get("dzc"));
            g.addProperty("status", req.get("status").isEmpty() ? "2" : req.get("status"));
            g.addProperty("bmlx", req.get("bmlx").isEmpty() ? "1" : req.get("bmlx"));
            g.addProperty("jj", money(req.get("jj")));
            for (String k : PRICES) g.addProperty(k, money(req.get(k).isEmpty() ? req.get("lsj") : req.get(k)));
            JsonArray pics = Json.arrayAt(pds, "picList");
            g.addProperty("pict", pics.size() > 0 ? pics.get(0).getAsString() : "");
            g.addProperty("updatetime", now);
            JsonObject saved;
            if (old != null) {
                saved = db.updateById("base_goods", ownId, r -> {
                    for (Map.Entry<String, JsonElement> m : g.entrySet()) r.add(m.getKey(), m.getValue());
                });
                // the store's own price row follows the changed retail price
                String market = req.market();
                db.update("base_goodsprice", r -> Json.str(r, "goodsid").equals(ownId) && Json.str(r, "market").equals(market), r -> {
                    for (String k : new String[]{"lsj", "hyj"}) r.addProperty(k, Json.str(g, k));
                    r.addProperty("updatetime", now);
                });
            } else {
                saved = db.insert("base_goods", g);
            }
            String goodsid = Json.str(saved, "id");
            if (!barcode.equals(oldBarcode)) {
                int n = oldBarcode.isEmpty() ? 0 : db.update("base_goodsbarcode",
                        r -> Json.str(r, "goodsid").equals(goodsid) && Json.str(r, "barcode").equals(oldBarcode), r -> {
                            r.addProperty("barcode", barcode);
                            r.addProperty("updatetime", now);
                        });
                if (barcode.isEmpty()) {
                    db.delete("base_goodsbarcode", r -> Json.str(r, "goodsid").equals(goodsid) && Json.str(r, "barcode").equals(oldBarcode));
                } else if (n == 0) {
                    addBarcode(db, goodsid, barcode, now);
                }
            }
            for (String b : extra) addBarcode(db, goodsid, b, now);
            for (JsonElement e : packs) {
                JsonObject p = e.getAsJsonObject();
                String packLsj = money(Json.str(p, "lsj"));
                JsonObject pack = Json.obj("num", nextGoodsNum(db), "name", Json.str(p, "name"), "barcode", Json.str(p, "barcode").trim(),
                        "unit", Json.str(p, "unit"), "spec", Json.str(p, "spec"), "hl", Json.str(p, "hl"), "bmlx", PACK,
                        "upgoodsid", goodsid, "jj", money(Json.str(p, "jj")), "pfj", packLsj, "artno", "", "pym", "",
                        "catid", Json.str(saved, "catid"), "brandid", Json.str(saved, "brandid"), "supid", Json.str(saved, "supid"),
                        "dzc", Json.str(saved, "dzc"), "pict", "", "minzkl", "1", "hyjf", "1", "hyzk", "1", "plu", "", "bzts", "0",
                        "colorname", "", "sizename", "", "status", Json.str(saved, "status"), "updatetime", now);
                for (String k : PRICES) pack.addProperty(k, Json.str(p, k).isEmpty() ? packLsj : money(Json.str(p, k)));
                JsonObject stored = db.insert("base_goods", pack);
                addBarcode(db, Json.str(stored, "id"), Json.str(stored, "barcode"), now);
            }
            return saved;
        });
    }

    private static void checkFree(Db db, String barcode, String ownId) {
        JsonObject owner = barcodeOwner(db, barcode);
        if (owner != null && !Json.str(owner, "id").equals(ownId)) throw new ApiError("条码已存在:" + barcode);
    }

    private static void addBarcode(Db db, String goodsid, String barcode, String now) {
        if (barcode.isEmpty() || db.first("base_goodsbarcode", r -> Json.str(r, "goodsid").equals(goodsid)
                && Json.str(r, "barcode").equals(barcode)) != null) return;
        db.insert("base_goodsbarcode", Json.obj("goodsid", goodsid, "barcode", barcode, "updatetime", now));
    }

    private static String nextGoodsNum(Db db) {
        long max = 100000;
        for (JsonObject g : db.all("base_goods")) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(g, "num")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String money(String s) {
        return Json.money(Json.toDouble(s));
    }

    /** Multipart field "file": kept by the stand-in; answers [its URL]. Form: sysname, marketid. */
    private Object upload(Request req) {
        byte[] bytes = req.file("file");
        if (bytes == null || bytes.length == 0) throw new ApiError("没有上传文件");
        String original = req.param("file.filename");
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase() : ".jpg";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
        String name = "upload/" + req.sysid() + "/" + System.currentTimeMillis() + "_" + uploads.incrementAndGet() + ext;
        req.store().putFile(name, bytes, contentType(bytes));
        JsonArray out = new JsonArray();
        out.add(OSS + name.substring("upload/".length()));
        return out;
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    /** GET http://oss.posservice.example/upload/<sysid>/<name>: an uploaded file. */
    private void serveUpload(HttpCall call) throws java.io.IOException {
        Store.StoredFile f = call.store().file(call.path().substring(1));
        if (f == null) {
            call.notFound();
        } else {
            call.send(200, f.contentType, f.bytes);
        }
    }

    // ---- stock by store (report.Mkcbb) ----

    /** Goods status groups of the stock reports: 1 normal, 2 stopped (5), 3 disabled (0), 4 all. */
    private static boolean statusType(JsonObject g, String type) {
        String s = Json.str(g, "status");
        switch (type) {
            case "2":
                return s.equals("5");
            case "3":
                return s.equals("0");
            case "4":
                return true;
            default:
                return !s.equals("5") && !s.equals("0");
        }
    }

    /**
     * Stock of goods by store at the end of pds startrq (now when empty). pds: goodsid, market, type, catid, supid,
     * brandid, num, barcode, name, plu, pym. One row per goods and store, then a total row; sumrow (countud, kcsl,
     * jjje) beside the result.
     */
    private Object stockByStore(Request req) {
        Db db = req.db();
        String goodsid = req.get("goodsid"), market = req.get("market"), type = req.get("type");
        List<JsonObject> markets = db.find("base_market", m -> !Json.str(m, "status").equals("0")
                && (market.isEmpty() || market.equals("0") || Json.str(m, "id").equals(market)));
        Map<String, JsonObject> stock = new HashMap<>();
        for (JsonObject s : db.all("base_goodsstock")) stock.put(Json.str(s, "goodsid") + "/" + Json.str(s, "market"), s);
        Map<String, Double> qtyAt = ReportApi.stockAt(db, req.get("startrq"));
        Map<String, String> cats = names(db, "base_goodscat");
        Set<String> catIds = req.get("catid").isEmpty() ? null : catAndBelow(db, req.get("catid"));
        List<JsonObject> rows = new ArrayList<>();
        double sl = 0, je = 0;
        Set<String> goodsSeen = new HashSet<>();
        for (JsonObject g : db.all("base_goods")) {
            if (!goodsid.isEmpty() && !Json.str(g, "id").equals(goodsid)) continue;
            if (!statusType(g, type)) continue;
            if (catIds != null && !catIds.contains(Json.str(g, "catid"))) continue;
            if (!req.get("supid").isEmpty() && !Json.str(g, "supid").equals(req.get("supid"))) continue;
            if (!req.get("brandid").isEmpty() && !Json.str(g, "brandid").equals(req.get("brandid"))) continue;
            boolean ok = true;
            for (String k : new String[]{"num", "barcode", "name", "plu", "pym"}) {
                String v = req.get(k).trim().toLowerCase();
                if (!v.isEmpty() && !Json.str(g, k).toLowerCase().contains(v)) ok = false;
            }
            if (!ok) continue;
            for (JsonObject m : markets) {
                JsonObject s = stock.get(Json.str(g, "id") + "/" + Json.str(m, "id"));
                double kc = qtyAt.getOrDefault(Json.str(g, "id") + "/" + Json.str(m, "id"), 0.0);
                double cbj = s != null && !Json.str(s, "cbj").isEmpty() ? Json.dbl(s, "cbj") : Json.dbl(g, "jj");
                rows.add(Json.obj("goodsid", Json.str(g, "id"), "num", Json.str(g, "num"), "name", Json.str(g, "name"),
                        "barcode", Json.str(g, "barcode"), "unit", Json.str(g, "unit"), "spec", Json.str(g, "spec"),
                        "catname", cats.getOrDefault(Json.str(g, "catid"), ""), "market", Json.str(m, "id"),
                        "marketname", Json.str(m, "name"), "kcsl", qty(kc), "cbj", Json.money(cbj), "jjje", Json.money(kc * cbj),
                        "lsj", Json.str(g, "lsj")));
                sl += kc;
                je += kc * cbj;
                goodsSeen.add(Json.str(g, "id"));
            }
        }
        List<JsonObject> page = req.page(rows);
        JsonObject sum = Json.obj("countud", String.valueOf(goodsSeen.size()), "kcsl", qty(sl), "jjje", Json.money(je));
        req.top("sumrow", sum);
        JsonObject total = sum.deepCopy();
        total.addProperty("name", "合计");
        total.addProperty("marketname", "合计");
        total.addProperty("num", "");
        total.addProperty("barcode", "");
        page.add(total);
        return Json.array(page);
    }

    /** A quantity as the reports write it: no decimals when whole ("12"), else up to three ("1.25"). */
    static String qty(double v) {
        if (v == Math.rint(v)) return String.valueOf((long) v);
        return new java.math.BigDecimal(v).setScale(3, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // ---- price adjustment (bill.mpricelsj, type 305) ----

    private static final String[] HEAD_FIELDS = {"id", "billno", "billrq", "type", "market", "marketname", "range", "memo",
            "status", "username", "optdt", "auditor", "auditdt"};

    private static JsonObject priceBill(Db db, String id) {
        JsonObject bill = db.get(PRICE_BILLS, id);
        if (bill == null) throw new ApiError("单据不存在");
        return bill;
    }

    /** {head, detail} as SPTJDetailActivity reads them; detail rows fit its GoodsBeen (numbers where it holds doubles). */
    private static JsonObject priceBillAnswer(Db db, JsonObject bill) {
        Map<String, JsonObject> goods = new HashMap<>();
        for (JsonObject g : db.all("base_goods")) goods.put(Json.str(g, "id"), g);
        JsonArray detail = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("detail")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            JsonObject g = goods.get(Json.str(d, "goodsid"));
            for (String k : new String[]{"jj", "lsj", "newlsj", "newhyj"}) d.addProperty(k, Json.dbl(d, k));
            d.addProperty("pfj", Json.dbl(g, "pfj"));
            d.addProperty("sl", 0);
            d.addProperty("pict", Json.str(g, "pict"));
            detail.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("head", Json.pick(bill, HEAD_FIELDS));
        out.add("detail", detail);
        return out;
    }

    /** type 305; pds: startrq, endrq (billrq), billno, status, num, barcode (a goods of the bill). Newest first. */
    private Object priceBills(Request req) {
        String start = req.get("startrq"), end = req.get("endrq"), billno = req.get("billno").trim(), status = req.get("status");
        String num = req.get("num").trim(), barcode = req.get("barcode").trim();
        List<JsonObject> rows = req.db().find(PRICE_BILLS, b -> (start.isEmpty() || Json.compareDate(Json.str(b, "billrq"), start) >= 0)
                && (end.isEmpty() || Json.compareDate(Json.str(b, "billrq"), end) <= 0)
                && (billno.isEmpty() || Json.str(b, "billno").contains(billno))
                && (status.isEmpty() || Json.str(b, "status").equals(status))
                && hasGoods(b, "num", num) && hasGoods(b, "barcode", barcode));
        rows.sort(BaseApi.byField("id").reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : req.page(rows)) out.add(Json.pick(b, HEAD_FIELDS));
        return Json.array(out);
    }

    private static boolean hasGoods(JsonObject bill, String key, String value) {
        if (value.isEmpty()) return true;
        for (JsonElement e : bill.getAsJsonArray("detail")) {
            if (Json.str(e.getAsJsonObject(), key).contains(value)) return true;
        }
        return false;
    }

    /** Goods to adjust (GoodsBeen rows: id and goodsid are the goods id). pds: filter, name, catid; page, limit. */
    private Object priceGoods(Request req) {
        Db db = req.db();
        Map<String, Double> stock = new HashMap<>();
        for (JsonObject s : db.all("base_goodsstock")) stock.merge(Json.str(s, "goodsid"), Json.dbl(s, "sl"), Double::sum);
        JsonArray out = new JsonArray();
        for (JsonObject g : req.page(searchGoods(req, req.market()))) {
            JsonObject r = Json.pick(g, "id", "num", "name", "barcode", "spec", "unit", "hyj", "catid", "brandid", "artno", "dzc", "pict");
            r.addProperty("goodsid", Json.str(g, "id"));
            for (String k : new String[]{"jj", "lsj", "pfj"}) r.addProperty(k, Json.dbl(g, k));
            r.addProperty("sl", 0);
            r.addProperty("newlsj", 0);
            r.addProperty("kcsl", qty(stock.getOrDefault(Json.str(g, "id"), 0.0)));
            r.addProperty("memo", "");
            out.add(r);
        }
        return out;
    }

    /** pds: {head: id ("0" = new), billno, billrq, memo, type, market, range; detail: [goods with lsj → newlsj, hyj → newhyj]}. */
    private Object savePriceBill(Request req) {
        JsonObject pds = req.pds();
        JsonObject head = Json.objAt(pds, "head");
        JsonArray detail = Json.arrayAt(pds, "detail");
        if (detail.size() == 0) throw new ApiError("请至少插入一条商品");
        JsonObject user = req.requireUser();
        return req.db().tx(db -> {
            JsonArray lines = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : detail) {
                JsonObject d = e.getAsJsonObject();
                String goodsid = Json.str(d, "goodsid");
                JsonObject g = db.get("base_goods", goodsid);
                if (g == null) throw new ApiError("商品不存在:" + Json.str(d, "name"));
                if (!seen.add(goodsid)) throw new ApiError("商品重复:" + Json.str(g, "name"));
                if (Json.dbl(d, "newlsj") <= 0) throw new ApiError("新售价必须大于0:" + Json.str(g, "name"));
                JsonObject line = Json.pick(d, "num", "name", "goodsid", "barcode", "spec", "unit", "catid", "brandid", "artno", "memo");
                for (String k : new String[]{"jj", "lsj", "newlsj", "hyj"}) line.addProperty(k, Json.money(Json.dbl(d, k)));
                line.addProperty("newhyj", Json.money(Json.str(d, "newhyj").isEmpty() ? Json.dbl(d, "newlsj") : Json.dbl(d, "newhyj")));
                line.addProperty("id", String.valueOf(lines.size() + 1));
                lines.add(line);
            }
            String id = Json.str(head, "id");
            String market = Json.str(head, "market");
            JsonObject m = db.get("base_market", market);
            JsonObject row = Json.obj("billrq", Json.str(head, "billrq").isEmpty() ? Store.today() : Json.str(head, "billrq"),
                    "type", "305", "market", market, "marketname", Json.str(m, "name"),
                    "range", Json.str(head, "range").isEmpty() ? "3" : Json.str(head, "range"), "memo", Json.str(head, "memo"),
                    "status", "1", "username", Json.str(user, "cname"), "userid", Json.str(user, "id"), "optdt", Store.now(),
                    "auditor", "", "auditdt", "", "detail", lines);
            JsonObject saved;
            if (id.isEmpty() || id.equals("0")) {
                row.addProperty("billno", db.nextBillNo("TJ"));
                saved = db.insert(PRICE_BILLS, row);
            } else {
                JsonObject old = priceBill(db, id);
                if (!Json.str(old, "status").equals("1")) throw new ApiError("审核的单据不能修改");
                saved = db.updateById(PRICE_BILLS, id, r -> {
                    for (Map.Entry<String, JsonElement> x : row.entrySet()) r.add(x.getKey(), x.getValue());
                });
            }
            return priceBillAnswer(db, saved);
        });
    }

    /**
     * pds.id. Audit writes each goods' new retail and member price: for one store (range other than 1, with a market)
     * into that store's prices (base_goodsprice), else into the goods itself. Un-audit puts the old prices back.
     */
    private Object priceAudit(Request req, boolean audit) {
        JsonObject user = req.requireUser();
        return req.db().tx(db -> {
            JsonObject bill = priceBill(db, req.get("id"));
            String status = Json.str(bill, "status");
            if (audit && !status.equals("1")) throw new ApiError("单据已审核");
            if (!audit && !status.equals("2")) throw new ApiError("单据未审核");
            String market = Json.str(bill, "market");
            boolean allStores = Json.str(bill, "range").equals("1") || market.isEmpty() || market.equals("0");
            String now = Store.now();
            for (JsonElement e : bill.getAsJsonArray("detail")) {
                JsonObject d = e.getAsJsonObject();
                String goodsid = Json.str(d, "goodsid");
                String lsj = Json.str(d, audit ? "newlsj" : "lsj"), hyj = Json.str(d, audit ? "newhyj" : "hyj");
                if (allStores) {
                    db.updateById("base_goods", goodsid, g -> {
                        g.addProperty("lsj", lsj);
                        if (!hyj.isEmpty()) g.addProperty("hyj", hyj);
                        g.addProperty("updatetime", now);
                    });
                    continue;
                }
                int n = db.update("base_goodsprice", p -> Json.str(p, "goodsid").equals(goodsid) && Json.str(p, "market").equals(market), p -> {
                    p.addProperty("lsj", lsj);
                    if (!hyj.isEmpty()) p.addProperty("hyj", hyj);
                    p.addProperty("updatetime", now);
                });
                if (n == 0) {
                    JsonObject p = Json.obj("goodsid", goodsid, "market", market, "lsj", lsj, "updatetime", now);
                    if (!hyj.isEmpty()) p.addProperty("hyj", hyj);
                    db.insert("base_goodsprice", p);
                }
            }
            JsonObject saved = db.updateById(PRICE_BILLS, Json.str(bill, "id"), b -> {
                b.addProperty("status", audit ? "2" : "1");
                b.addProperty("auditor", audit ? Json.str(user, "cname") : "");
                b.addProperty("auditdt", audit ? now : "");
            });
            return priceBillAnswer(db, saved);
        });
    }

    /** pds.id: a new unaudited bill of today with the same goods and new prices. */
    private Object copyPriceBill(Request req) {
        JsonObject user = req.requireUser();
        return req.db().tx(db -> {
            JsonObject bill = priceBill(db, req.get("id"));
            bill.remove("id");
            bill.addProperty("billno", db.nextBillNo("TJ"));
            bill.addProperty("billrq", Store.today());
            bill.addProperty("status", "1");
            bill.addProperty("username", Json.str(user, "cname"));
            bill.addProperty("userid", Json.str(user, "id"));
            bill.addProperty("optdt", Store.now());
            bill.addProperty("auditor", "");
            bill.addProperty("auditdt", "");
            return priceBillAnswer(db, db.insert(PRICE_BILLS, bill));
        });
    }

    /** pds.id: deletes (del) or voids (cancel, status 3) an unaudited bill. */
    private Object dropPriceBill(Request req, boolean cancel) {
        return req.db().tx(db -> {
            JsonObject bill = priceBill(db, req.get("id"));
            if (!Json.str(bill, "status").equals("1")) throw new ApiError("审核的单据不能" + (cancel ? "作废" : "删除"));
            if (cancel) {
                db.updateById(PRICE_BILLS, Json.str(bill, "id"), b -> b.addProperty("status", "3"));
            } else {
                db.delete(PRICE_BILLS, Json.eq("id", Json.str(bill, "id")));
            }
            return "";
        });
    }

    // ---- price tag requests (bill.mbilljqsq) ----

    /** pds: market, goodsList [{goodsid, sl}]. One bill number; one row per goods. */
    private Object saveTagRequest(Request req) {
        JsonObject pds = req.pds();
        JsonArray list = Json.arrayAt(pds, "goodsList");
        if (list.size() == 0) throw new ApiError("请选择商品");
        String market = req.get("market");
        if (market.isEmpty()) throw new ApiError("请选择门店");
        JsonObject user = req.requireUser();
        return req.db().tx(db -> {
            Map<String, JsonObject> goods = new HashMap<>();
            for (JsonObject g : DownloadApi.goodsFor(db, market)) goods.put(Json.str(g, "id"), g);
            for (JsonElement e : list) {
                JsonObject l = e.getAsJsonObject();
                if (!goods.containsKey(Json.str(l, "goodsid"))) throw new ApiError("商品不存在:" + Json.str(l, "goodsid"));
                if (Json.dbl(l, "sl") == 0) throw new ApiError("请输入正确的数量");
            }
            String billno = db.nextBillNo("JQ");
            String now = Store.now();
            for (JsonElement e : list) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = goods.get(Json.str(l, "goodsid"));
                db.insert(TAG_REQUESTS, Json.obj("billno", billno, "market", market, "goodsid", Json.str(g, "id"),
                        "goodsname", Json.str(g, "name"), "barcode", Json.str(g, "barcode"), "num", Json.str(g, "num"),
                        "unit", Json.str(g, "unit"), "spec", Json.str(g, "spec"), "lsj", Json.str(g, "lsj"),
                        "sl", qty(Json.dbl(l, "sl")), "userid", Json.str(user, "id"), "username", Json.str(user, "cname"),
                        "gh", Json.str(user, "gh"), "addrq", Store.today(), "optdt", now, "status", "1"));
            }
            return billno;
        });
    }

    /** pds: market, startaddrq, endaddrq, username (name or 工号, contains); form: page, limit, sort. */
    private Object tagRequests(Request req) {
        String market = req.get("market"), start = req.get("startaddrq"), end = req.get("endaddrq");
        String user = req.get("username").trim().toLowerCase();
        List<JsonObject> rows = req.db().find(TAG_REQUESTS, r -> (market.isEmpty() || Json.str(r, "market").equals(market))
                && (start.isEmpty() || Json.compareDate(Json.str(r, "addrq"), start) >= 0)
                && (end.isEmpty() || Json.compareDate(Json.str(r, "addrq"), end) <= 0)
                && (user.isEmpty() || Json.str(r, "username").toLowerCase().contains(user) || Json.str(r, "gh").toLowerCase().contains(user)));
        String[] sort = (req.param("sort").trim().isEmpty() ? "id desc" : req.param("sort").trim()).split("\\s+");
        rows.sort(sort.length > 1 && sort[1].equalsIgnoreCase("desc") ? BaseApi.byField(sort[0]).reversed() : BaseApi.byField(sort[0]));
        return Json.array(req.page(rows));
    }

    /** pds: list (the row id), billno, sl. */
    private Object editTagRequest(Request req) {
        double sl = Json.toDouble(req.get("sl"));
        if (sl == 0) throw new ApiError("请输入正确的数量");
        String id = req.get("list"), billno = req.get("billno");
        int n = req.db().update(TAG_REQUESTS, r -> Json.str(r, "id").equals(id) && (billno.isEmpty() || Json.str(r, "billno").equals(billno)),
                r -> r.addProperty("sl", qty(sl)));
        if (n == 0) throw new ApiError("记录不存在");
        return "";
    }

    /** pds.list: row ids, comma separated. */
    private Object delTagRequest(Request req) {
        Set<String> ids = new HashSet<>(Arrays.asList(req.get("list").split(",")));
        int n = req.db().delete(TAG_REQUESTS, r -> ids.contains(Json.str(r, "id")));
        if (n == 0) throw new ApiError("记录不存在");
        return "";
    }

    // ---- pickers (base.mselect) ----

    private static boolean contains(JsonObject r, String filter, String... keys) {
        if (filter.isEmpty()) return true;
        for (String k : keys) {
            if (Json.str(r, k).toLowerCase().contains(filter)) return true;
        }
        return false;
    }

    /** Enabled stores; pds.filter on num and name. */
    private Object stores(Request req) {
        String filter = req.get("filter").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : req.db().find("base_market", r -> !Json.str(r, "status").equals("0") && contains(r, filter, "num", "name"))) {
            rows.add(Json.pick(m, "id", "num", "name", "type", "addr", "phone"));
        }
        return Json.array(req.page(rows));
    }

    private static List<JsonObject> activeUsers(Request req, String filter) {
        return req.db().find("sys_user", r -> !Json.str(r, "status").equals("0") && contains(r, filter, "gh", "cname"));
    }

    /** Cashiers: enabled users as syyid, syyname, gh. */
    private Object cashiers(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : activeUsers(req, req.get("filter").trim().toLowerCase())) {
            rows.add(Json.obj("syyid", Json.str(u, "id"), "syyname", Json.str(u, "cname"), "gh", Json.str(u, "gh")));
        }
        return Json.array(req.page(rows));
    }

    /** Persons (purchasers, counters, salesmen…): enabled users as id, name, gh; pds.filter on name and 工号. */
    private Object persons(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : activeUsers(req, req.get("filter").trim().toLowerCase())) {
            rows.add(Json.obj("id", Json.str(u, "id"), "name", Json.str(u, "cname"), "gh", Json.str(u, "gh"), "tel", Json.str(u, "tel")));
        }
        return Json.array(req.page(rows));
    }
}
