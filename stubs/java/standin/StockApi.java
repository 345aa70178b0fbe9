// Back-end stand-in, stock reads: the stock query by goods (report.mkcbb/find_spkchz; by goods and store is
// MasterDataApi's find_spkchz_market), goods not counted in a period (report.Mkctzbb/find_kctz_nottz) and count
// differences of a count plan (report.Mpd/find_pdccmx), all computed from base_goodsstock and the stored bills.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class StockApi implements Area {

    @Override
    public void install(Backend b) {
        b.endpoint("report.mkcbb", "find_spkchz", this::stockReport);
        b.endpoint("report.Mkctzbb", "find_kctz_nottz", this::notAdjusted);
        b.endpoint("report.Mpd", "find_pdccmx", this::countDifferences);
    }

    /**
     * pds: type (goods status 1 normal, 2 stopped (status 5), 3 dropped (status 0), 4 all), filter, goodsid, catid, market, supid, brandid,
     * barcode, num, name, pym, plu. One row per goods (stock of the chosen store, else of all stores) with the page,
     * then a total row; sumrow holds the totals of every matching row.
     */
    private Object stockReport(Request req) {
        JsonObject p = req.pds();
        String type = Json.str(p, "type");
        String filter = Json.str(p, "filter").trim().toLowerCase(Locale.ROOT);
        String market = Json.str(p, "market");
        String catid = Json.str(p, "catid");
        return req.db().tx(d -> {
            Set<String> cats = catid.isEmpty() ? null : BillApi.catIds(d, catid);
            List<JsonObject> markets = d.find("base_market", m -> !Json.str(m, "status").equals("0")
                    && (market.isEmpty() || Json.str(m, "id").equals(market)));
            List<JsonObject> goods = d.find("base_goods", g -> {
                String st = Json.str(g, "status");
                if (type.equals("1") && !BillApi.active(g)) return false;
                if (type.equals("2") && !st.equals("5")) return false;
                if (type.equals("3") && !st.equals("0")) return false;
                if (cats != null && !cats.contains(Json.str(g, "catid"))) return false;
                if (!filter.isEmpty() && !BillApi.matches(d, g, filter)) return false;
                for (String k : new String[]{"goodsid", "supid", "brandid"}) {
                    String v = Json.str(p, k);
                    if (!v.isEmpty() && !Json.str(g, k.equals("goodsid") ? "id" : k).equals(v)) return false;
                }
                for (String k : new String[]{"barcode", "num", "name", "pym", "plu"}) {
                    String v = Json.str(p, k).trim().toLowerCase(Locale.ROOT);
                    if (!v.isEmpty() && !Json.str(g, k).toLowerCase(Locale.ROOT).contains(v)) return false;
                }
                return true;
            });
            goods.sort(BaseApi.byField("num"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goods) rows.add(row(d, g, markets));
            double kcsl = 0, jjje = 0, lsjje = 0;
            for (JsonObject r : rows) {
                kcsl += Json.dbl(r, "kcsl");
                jjje += Json.dbl(r, "jjje");
                lsjje += Json.dbl(r, "lsjje");
            }
            JsonObject total = Json.obj("goodsid", "", "id", "", "num", "", "name", "合计", "barcode", "", "marketname", "",
                    "kcsl", BillApi.qty(kcsl), "jjje", Json.money(jjje), "lsjje", Json.money(lsjje));
            req.top("sumrow", Json.obj("count", String.valueOf(rows.size()), "kcsl", BillApi.qty(kcsl), "jjje", Json.money(jjje), "lsjje", Json.money(lsjje)));
            JsonArray out = Json.array(req.page(rows));
            out.add(total);
            return out;
        });
    }

    /** A goods item's stock over the given stores: quantity, cost amount (cbj of each store) and retail amount. */
    private static JsonObject row(Db d, JsonObject g, List<JsonObject> markets) {
        String id = Json.str(g, "id");
        double kcsl = 0, jjje = 0;
        for (JsonObject m : markets) {
            JsonObject s = d.first("base_goodsstock", r -> Json.str(r, "goodsid").equals(id) && Json.str(r, "market").equals(Json.str(m, "id")));
            if (s == null) continue;
            kcsl += Json.dbl(s, "sl");
            jjje += Json.dbl(s, "sl") * (Json.str(s, "cbj").isEmpty() ? Json.dbl(g, "jj") : Json.dbl(s, "cbj"));
        }
        JsonObject r = Json.pick(g, "num", "name", "barcode", "spec", "unit", "lsj", "pfj", "jj", "catid", "brandid", "supid");
        r.addProperty("id", id);
        r.addProperty("goodsid", id);
        r.addProperty("market", markets.size() == 1 ? Json.str(markets.get(0), "id") : "");
        r.addProperty("marketname", markets.size() == 1 ? Json.str(markets.get(0), "name") : "全部门店");
        r.addProperty("supname", BillApi.name(d, "base_supplier", Json.str(g, "supid")));
        r.addProperty("catname", BillApi.name(d, "base_goodscat", Json.str(g, "catid")));
        r.addProperty("brandname", BillApi.name(d, "base_goodsbrand", Json.str(g, "brandid")));
        r.addProperty("kcsl", BillApi.qty(kcsl));
        r.addProperty("jjje", Json.money(jjje));
        r.addProperty("lsjje", Json.money(kcsl * Json.dbl(g, "lsj")));
        return r;
    }

    /** pds: startrq, endrq, market, catid, supid, brandid; page, limit. sumrow: count, kcsl, jjje. */
    private Object notAdjusted(Request req) {
        JsonObject p = req.pds();
        String market = Json.str(p, "market");
        return req.db().tx(d -> {
            List<JsonObject> rows = new ArrayList<>();
            double kcsl = 0, jjje = 0;
            for (JsonObject g : BillApi.notAdjusted(d, p)) {
                JsonObject r = row(d, g, d.find("base_market", Json.eq("id", market)));
                kcsl += Json.dbl(r, "kcsl");
                jjje += Json.dbl(r, "jjje");
                rows.add(r);
            }
            req.top("sumrow", Json.obj("count", String.valueOf(rows.size()), "kcsl", BillApi.qty(kcsl), "jjje", Json.money(jjje)));
            return Json.array(req.page(rows));
        });
    }

    /**
     * pds: pdid (count plan), only_cc ("1" goods with a difference, "2" all goods of the store), filter, catid, supid,
     * brandid, ccsl / ccje (only differences at least this large). Counted (all entries of the plan not cancelled)
     * against the store's book stock, amounts at the purchase price. sumrow: pdje, kcje, ccje.
     */
    private Object countDifferences(Request req) {
        JsonObject p = req.pds();
        String pdid = Json.str(p, "pdid");
        boolean all = Json.str(p, "only_cc").equals("2");
        String filter = Json.str(p, "filter").trim().toLowerCase(Locale.ROOT);
        String catid = Json.str(p, "catid"), supid = Json.str(p, "supid"), brandid = Json.str(p, "brandid");
        double minSl = Math.abs(Json.toDouble(Json.str(p, "ccsl"))), minJe = Math.abs(Json.toDouble(Json.str(p, "ccje")));
        return req.db().tx(d -> {
            JsonObject plan = d.get("bill_pdplan", pdid);
            if (plan == null) throw new ApiError("请选择盘点单号");
            String market = Json.str(plan, "market");
            java.util.Map<String, Double> counted = new java.util.LinkedHashMap<>();
            for (JsonObject h : d.find("bill", h -> Json.str(h, "model").equals("pd") && Json.str(h, "pdid").equals(pdid)
                    && !Json.str(h, "status").equals("4"))) {
                for (JsonObject l : BillApi.lines(d, Json.str(h, "id"))) {
                    double hl = Json.dbl(l, "hl") > 0 ? Json.dbl(l, "hl") : 1;
                    counted.merge(Json.str(l, "goodsid"), Json.dbl(l, "sl") * hl, Double::sum);
                }
            }
            Set<String> cats = catid.isEmpty() ? null : BillApi.catIds(d, catid);
            List<JsonObject> goods = d.find("base_goods", g -> (all ? BillApi.active(g) : counted.containsKey(Json.str(g, "id")))
                    && (cats == null || cats.contains(Json.str(g, "catid")))
                    && (supid.isEmpty() || Json.str(g, "supid").equals(supid))
                    && (brandid.isEmpty() || Json.str(g, "brandid").equals(brandid))
                    && (filter.isEmpty() || BillApi.matches(d, g, filter)));
            goods.sort(BaseApi.byField("num"));
            List<JsonObject> rows = new ArrayList<>();
            double pdje = 0, kcje = 0, ccje = 0;
            for (JsonObject g : goods) {
                double jj = Json.dbl(g, "jj");
                double kcsl = BillApi.stock(d, Json.str(g, "id"), market);
                double pdsl = counted.getOrDefault(Json.str(g, "id"), 0.0);
                double cc = pdsl - kcsl;
                if (!all && Math.abs(cc) < 1e-9) continue;
                if (Math.abs(cc) < minSl || Math.abs(cc * jj) < minJe) continue;
                JsonObject r = Json.pick(g, "num", "name", "barcode", "spec", "unit");
                r.addProperty("goodsid", Json.str(g, "id"));
                r.addProperty("kcsl", BillApi.qty(kcsl));
                r.addProperty("kcje", Json.money(kcsl * jj));
                r.addProperty("pdsl", BillApi.qty(pdsl));
                r.addProperty("pdje", Json.money(pdsl * jj));
                r.addProperty("ccsl", BillApi.qty(cc));
                r.addProperty("ccje", Json.money(cc * jj));
                pdje += pdsl * jj;
                kcje += kcsl * jj;
                ccje += cc * jj;
                rows.add(r);
            }
            req.top("sumrow", Json.obj("count", String.valueOf(rows.size()), "pdje", Json.money(pdje), "kcje", Json.money(kcje),
                    "ccje", Json.money(ccje)));
            return Json.array(req.page(rows));
        });
    }
}
