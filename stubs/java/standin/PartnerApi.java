// Back-end stand-in, business partners and pickers: suppliers (base.msupplier find/save on base_supplier), customers
// (base.mcustomer find/save on base_customer) and the base.mselect lists the bill screens pick from (supplier and
// customer categories, all stores; the store, person and cashier pickers are MasterDataApi's).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PartnerApi implements Area {

    @Override
    public void install(Backend b) {
        b.endpoint("base.msupplier", "find", req -> find(req, "base_supplier", "base_suppliercat", "supcat", "supcatname"));
        b.endpoint("base.msupplier", "save", req -> save(req, "base_supplier", "base_suppliercat", "supcat", "supcatname", "S", "供应商"));
        b.endpoint("base.mcustomer", "find", req -> find(req, "base_customer", "base_customercat", "custcat", "custcatname"));
        b.endpoint("base.mcustomer", "save", req -> save(req, "base_customer", "base_customercat", "custcat", "custcatname", "C", "客户"));
        b.endpoint("base.mselect", "getlastsupcat", req -> categories(req, "base_suppliercat"));
        b.endpoint("base.mselect", "getlastcustcat", req -> categories(req, "base_customercat"));
        b.endpoint("base.mselect", "getAllmarket", req -> markets(req));
    }

    private static final String[] SEARCHED = {"num", "name", "pym", "lxr", "tel", "phone", "addr"};

    /** Form: page, limit, sort; pds: filter (text) and field=value conditions (status, jyfs, jsfs, category). */
    private Object find(Request req, String table, String catTable, String catKey, String catName) {
        JsonObject pds = req.pds();
        Db db = req.db();
        List<JsonObject> rows = db.find(table, r -> BaseApi.matches(r, pds, SEARCHED));
        String sort = req.param("sort").trim();
        rows.sort(BaseApi.byField(sort.isEmpty() ? "num" : sort.split("\\s+")[0]));
        JsonArray out = new JsonArray();
        for (JsonObject r : req.page(rows)) {
            JsonObject cat = db.get(catTable, Json.str(r, catKey));
            if (cat != null) r.addProperty(catName, Json.str(cat, "name"));
            for (String k : new String[]{"num", "name", "lxr", "tel", "phone", "addr", "jyfs", "jsfs", "status", catKey, catName}) {
                if (!r.has(k)) r.addProperty(k, "");
            }
            out.add(r);
        }
        return out;
    }

    /** pds: the record (id empty = new, num empty = next number); a name is required and unique. */
    private Object save(Request req, String table, String catTable, String catKey, String catName, String prefix, String what) {
        JsonObject in = req.pds().deepCopy();
        String name = Json.str(in, "name").trim();
        if (name.isEmpty()) throw new ApiError(what + "名称不能为空");
        String id = Json.str(in, "id");
        return req.db().tx(d -> {
            JsonObject old = id.isEmpty() ? null : d.get(table, id);
            if (!id.isEmpty() && old == null) throw new ApiError(what + "不存在");
            if (d.first(table, r -> Json.str(r, "name").equals(name) && !Json.str(r, "id").equals(id)) != null) {
                throw new ApiError(what + "名称已存在");
            }
            JsonObject cat = d.get(catTable, Json.str(in, catKey));
            if (!Json.str(in, catKey).isEmpty() && cat == null) throw new ApiError(what + "分类不存在");
            in.addProperty("name", name);
            in.addProperty(catName, cat == null ? "" : Json.str(cat, "name"));
            in.addProperty("updatetime", Store.now());
            if (Json.str(in, "status").isEmpty()) in.addProperty("status", "1");
            if (old == null) {
                if (Json.str(in, "num").isEmpty()) in.addProperty("num", nextNum(d, table, prefix));
                in.addProperty("id", "");
                return d.insert(table, in);
            }
            if (Json.str(in, "num").isEmpty()) in.addProperty("num", Json.str(old, "num"));
            return d.updateById(table, id, r -> {
                for (Map.Entry<String, JsonElement> e : in.entrySet()) r.add(e.getKey(), e.getValue());
            });
        });
    }

    /** prefix + three digits, one more than the largest number with that prefix: S004. */
    private static String nextNum(Db d, String table, String prefix) {
        int max = 0;
        for (JsonObject r : d.all(table)) {
            String num = Json.str(r, "num");
            if (num.startsWith(prefix)) max = Math.max(max, (int) Json.toDouble(num.substring(prefix.length())));
        }
        return prefix + String.format("%03d", max + 1);
    }

    /** Category rows with "numname" (num and name) for the pickers. */
    private Object categories(Request req, String table) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = req.db().all(table);
        rows.sort(BaseApi.byField("num"));
        for (JsonObject r : rows) {
            r.addProperty("numname", "[" + Json.str(r, "num") + "]" + Json.str(r, "name"));
            out.add(r);
        }
        return out;
    }

    /** All open stores (id, num, name, numname). */
    private Object markets(Request req) {
        List<JsonObject> rows = req.db().find("base_market", m -> !Json.str(m, "status").equals("0"));
        rows.sort(Comparator.comparingDouble(m -> Json.dbl(m, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject m : req.page(rows)) {
            m.addProperty("numname", "[" + Json.str(m, "num") + "]" + Json.str(m, "name"));
            out.add(m);
        }
        return out;
    }
}
