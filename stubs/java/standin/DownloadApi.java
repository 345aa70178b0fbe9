// Back-end stand-in, download area (download.BaseDatas, download.ActivityDatas, download.LogManage) and the
// download server (Api.URL_DOWN, http://www.posservice.example:26666/app/posapp/). The "…Txt…" calls write
// a text file from the store data, one JSON array of at most 500 rows per line, and answer its URL; the app
// fetches it, reads it line by line and then asks for it to be deleted (delFile).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class DownloadApi implements Area {

    /** The app's Api.URL_DOWN. */
    public static final String URL_DOWN = "http://www.posservice.example:26666/app/posapp/";
    static final int LINE = 500;

    /** Goods as the app's Goods model reads them (GoodsDao properties). */
    static final String[] GOODS_FIELDS = {"id", "upgoodsid", "name", "num", "artno", "pym", "bmlx", "lsj", "barcode", "status",
            "catid", "brandid", "supid", "unit", "spec", "dzc", "pict", "hyj", "hyj1", "hyj2", "hyj3", "minzkl", "hyjf", "hyzk",
            "plu", "bzts", "colorname", "sizename"};
    /** Goods for the stock count download (PDGoods). */
    static final String[] PDGOODS_FIELDS = {"id", "name", "num", "artno", "pym", "bmlx", "lsj", "barcode", "status", "catid",
            "unit", "spec", "dzc", "pict", "hyj", "hyj1", "hyj2", "hyj3", "minzkl", "hyjf", "hyzk", "plu", "bzts"};
    /** Tables whose changes make checkUpdate answer true. */
    static final String[] WATCHED = {"base_goods", "base_goodsbarcode", "base_goodsprice", "base_goodscat", "pop_promotion"};

    private final AtomicInteger fileSeq = new AtomicInteger();

    @Override
    public void install(Backend b) {
        b.endpoint("download.BaseDatas", "posPayType", this::payTypes);
        b.endpoint("download.BaseDatas", "goodsBase", this::goodsPage);
        b.endpoint("download.BaseDatas", "goodsBarcode", this::barcodePage);
        b.endpoint("download.BaseDatas", "goodsBarcodeTxt", this::barcodeFile);
        b.endpoint("download.BaseDatas", "goodsBaseTxtV2T", this::goodsFile);
        b.endpoint("download.BaseDatas", "goodsBaseTxtByOss", this::goodsOssFile);
        b.endpoint("download.BaseDatas", "checkUpdate", this::checkUpdate);
        b.endpoint("download.BaseDatas", "delFile", this::delFile);
        b.endpoint("download.ActivityDatas", "acset", req -> Json.array(promotions(req, "acset")));
        b.endpoint("download.ActivityDatas", "discou", req -> Json.array(promotions(req, "discou")));
        for (String kind : new String[]{"onsale", "goodDiscou", "classify", "saleonn", "nplusn", "massDiscou", "massSale",
                "groupTj", "groupZk", "goodsGroup", "Mz"}) {
            b.endpoint("download.ActivityDatas", kind + "Txt", req -> writeFile(req, kind, promotions(req, kind), 100));
        }
        b.endpoint("download.LogManage", "upErrLog", this::errLog);
        b.path(null, "/app/posapp/", this::serve);
    }

    // ---- base data ----

    /** pds.market: the store's pay types (PayType: payid, name), in their order. */
    private Object payTypes(Request req) {
        String market = req.market();
        List<JsonObject> rows = req.db().find("pay_type", p -> !Json.str(p, "status").equals("0")
                && (market.isEmpty() || Json.inList(Json.str(p, "markets"), market)));
        rows.sort(BaseApi.byField("sort"));
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) out.add(Json.pick(p, "id", "payid", "name", "sort"));
        return out;
    }

    /** The enabled goods of a store, with the store's own prices (base_goodsprice) over the base ones. */
    public static List<JsonObject> goodsFor(Db db, String market) {
        Map<String, JsonObject> prices = new HashMap<>();
        for (JsonObject p : db.find("base_goodsprice", Json.eq("market", market))) prices.put(Json.str(p, "goodsid"), p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.find("base_goods", r -> !Json.str(r, "status").equals("0"))) {
            JsonObject p = prices.get(Json.str(g, "id"));
            if (p != null) {
                for (String k : new String[]{"lsj", "hyj", "hyj1", "hyj2", "hyj3", "pfj"}) {
                    if (!Json.str(p, k).isEmpty()) g.addProperty(k, Json.str(p, k));
                }
                if (Json.compareDate(Json.str(p, "updatetime"), Json.str(g, "updatetime")) > 0) {
                    g.addProperty("updatetime", Json.str(p, "updatetime"));
                }
            }
            out.add(g);
        }
        return out;
    }

    private static List<JsonObject> fields(List<JsonObject> rows, String[] keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(Json.pick(r, keys));
        return out;
    }

    /** Paged goods (limit/page), only those changed after pds.updateTime when it is given. */
    private Object goodsPage(Request req) {
        String since = req.get("updateTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goodsFor(req.db(), req.market())) {
            if (since.isEmpty() || Json.compareDate(Json.str(g, "updatetime"), since) > 0) rows.add(g);
        }
        return Json.array(fields(req.page(rows), GOODS_FIELDS));
    }

    private List<JsonObject> barcodes(Request req) {
        Map<String, Boolean> enabled = new HashMap<>();
        for (JsonObject g : goodsFor(req.db(), req.market())) enabled.put(Json.str(g, "id"), true);
        return req.db().find("base_goodsbarcode", b -> enabled.containsKey(Json.str(b, "goodsid")));
    }

    /** Paged barcodes for the stock count (PDBarcode: id is the goods id). */
    private Object barcodePage(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject b : req.page(barcodes(req))) {
            out.add(Json.obj("id", Json.str(b, "goodsid"), "goodsid", Json.str(b, "goodsid"), "barcode", Json.str(b, "barcode")));
        }
        return out;
    }

    private Object barcodeFile(Request req) {
        return writeFile(req, "barcode", fields(barcodes(req), new String[]{"id", "goodsid", "barcode"}), LINE);
    }

    private Object goodsFile(Request req) {
        return writeFile(req, "goods", fields(goodsFor(req.db(), req.market()), GOODS_FIELDS), LINE);
    }

    /** The stock count goods file: kept under one name per store and rewritten on every call. */
    private Object goodsOssFile(Request req) {
        String name = "oss/goods_" + req.sysid() + "_" + req.market() + ".txt";
        req.store().putFile(name, lines(fields(goodsFor(req.db(), req.market()), PDGOODS_FIELDS), LINE), "text/plain; charset=utf-8");
        return URL_DOWN + name;
    }

    /** pds.updateTime: true when goods, barcodes, prices, categories or promotions changed after it (or it is empty). */
    private Object checkUpdate(Request req) {
        String since = req.get("updateTime");
        if (since.isEmpty()) return true;
        for (String t : WATCHED) {
            if (req.db().first(t, r -> Json.compareDate(Json.str(r, "updatetime"), since) > 0) != null) return true;
        }
        return false;
    }

    /** pds.url: a file handed out before. */
    private Object delFile(Request req) {
        String url = req.get("url");
        int i = url.indexOf("/app/posapp/");
        String name = i < 0 ? url : url.substring(i + "/app/posapp/".length());
        if (name.isEmpty() || !req.store().removeFile(name)) throw new ApiError("文件不存在");
        return true;
    }

    // ---- promotions ----

    /** Audited, not yet ended promotions of one kind for the store (pop_promotion.kind), as the app's models read them. */
    public static List<JsonObject> promotions(Request req, String kind) {
        String market = req.market();
        String today = Store.today();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.db().find("pop_promotion", r -> Json.str(r, "kind").equals(kind))) {
            if (!Json.str(p, "status").equals("1")) continue;
            if (Json.compareDate(Json.str(p, "endtime"), today) < 0) continue;
            if (!market.isEmpty() && !Json.inList(Json.str(p, "counterlimit"), market)) continue;
            p.remove("kind");
            if (kind.equals("goodsGroup")) fillGroupGoods(req, p);
            out.add(p);
        }
        return out;
    }

    /** Combined promotions carry the goods' own data (ZHCXGoods) and the original price of one set (ZHCXInfo). */
    private static void fillGroupGoods(Request req, JsonObject p) {
        Map<String, JsonObject> goods = new HashMap<>();
        for (JsonObject g : goodsFor(req.db(), req.market())) goods.put(Json.str(g, "id"), g);
        double original = 0;
        for (JsonElement e : p.getAsJsonArray("goodsInfo")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = goods.get(Json.str(row, "goodsid"));
            if (g == null) continue;
            row.addProperty("artno", Json.str(g, "artno"));
            row.addProperty("goods_num", Json.str(g, "num"));
            row.addProperty("barcode", Json.str(g, "barcode"));
            row.addProperty("goods_name", Json.str(g, "name"));
            row.addProperty("unit", Json.str(g, "unit"));
            row.addProperty("spec", Json.str(g, "spec"));
            row.addProperty("lsj", Json.str(g, "lsj"));
            original += Json.dbl(g, "lsj") * Json.dbl(row, "sl");
        }
        if (p.has("detailInfo") && p.get("detailInfo").isJsonObject()) {
            JsonObject info = p.getAsJsonObject("detailInfo");
            info.addProperty("pname", Json.str(p, "pname"));
            info.addProperty("original_price", Json.money(original));
        }
    }

    // ---- files ----

    static byte[] lines(List<JsonObject> rows, int perLine) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.size(); i += perLine) {
            sb.append(Backend.GSON.toJson(Json.array(rows.subList(i, Math.min(rows.size(), i + perLine))))).append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Writes rows as a download file and answers its URL. */
    private String writeFile(Request req, String kind, List<JsonObject> rows, int perLine) {
        String name = kind + "_" + req.sysid() + "_" + req.market() + "_" + fileSeq.incrementAndGet() + ".txt";
        req.store().putFile(name, lines(rows, perLine), "text/plain; charset=utf-8");
        return URL_DOWN + name;
    }

    /** GET …/app/posapp/<name>: a stored file; an image name under img/ not stored gets a plain image drawn for it. */
    private void serve(HttpCall call) throws IOException {
        String name = call.path().substring("/app/posapp/".length());
        Store.StoredFile f = call.store().file(name);
        if (f != null) {
            call.send(200, f.contentType, f.bytes);
        } else if (name.startsWith("img/") && (name.endsWith(".png") || name.endsWith(".jpg"))) {
            call.send(200, "image/png", png(name));
        } else {
            call.notFound();
        }
    }

    /** A 64x64 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int w = 64, h = 64;
        int c = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (0x40 | (c >> 16));
                raw[i++] = (byte) (0x40 | (c >> 8));
                raw[i++] = (byte) (0x40 | c);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(int4(data.length));
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    // ---- log ----

    /** Feedback, error logs and account cancellation requests. pds: syjh, dt, content. */
    private Object errLog(Request req) {
        String content = req.get("content").trim();
        if (content.isEmpty()) throw new ApiError("内容不能为空");
        JsonObject row = req.db().insert("sys_errlog", Json.obj("syjh", req.get("syjh"), "dt", req.get("dt"), "content", content,
                "userid", req.userId(), "optdt", Store.now()));
        return Json.str(row, "id");
    }
}
