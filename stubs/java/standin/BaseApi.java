// Back-end stand-in, base data area: base.mbase/find, the generic table query the app uses for stores
// (base_market), categories (base_goodscat), brands (base_goodsbrand) and other base tables.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BaseApi implements Area {

    @Override
    public void install(Backend b) {
        b.endpoint("base.mbase", "find", this::find);
    }

    /** Form: table, page, limit, sort (a field, optionally "field desc"); pds: filter (text) and field=value conditions. */
    private Object find(Request req) {
        String table = req.param("table");
        if (table.isEmpty()) throw new ApiError("缺少参数table");
        if (table.startsWith("sys_")) throw new ApiError("无权查询:" + table);
        JsonObject pds = req.pds();
        List<JsonObject> rows = req.db().find(table, r -> !(table.equals("base_market") && Json.str(r, "status").equals("0"))
                && matches(r, pds, SEARCHED));
        String sort = req.param("sort").trim();
        if (!sort.isEmpty()) {
            String[] s = sort.split("\\s+");
            Comparator<JsonObject> c = byField(s[0]);
            rows.sort(s.length > 1 && s[1].equalsIgnoreCase("desc") ? c.reversed() : c);
        }
        if (table.equals("base_goodsbrand")) rows.forEach(r -> r.addProperty("text", Json.str(r, "name"))); // the brand picker reads text
        return Json.array(req.page(rows));
    }

    private static final String[] SEARCHED = {"num", "name", "pym", "barcode", "tel", "phone"};

    /** pds's filter (text) found in one of the searched fields, and each other plain pds field equal where it is set. */
    static boolean matches(JsonObject r, JsonObject pds, String[] searched) {
        String filter = Json.str(pds, "filter").trim().toLowerCase(Locale.ROOT);
        if (!filter.isEmpty()) {
            boolean hit = false;
            for (String k : searched) hit |= Json.str(r, k).toLowerCase(Locale.ROOT).contains(filter);
            if (!hit) return false;
        }
        for (Map.Entry<String, JsonElement> c : pds.entrySet()) {
            if (c.getKey().equals("filter") || !c.getValue().isJsonPrimitive()) continue;
            String v = c.getValue().getAsString();
            if (!v.isEmpty() && !Json.str(r, c.getKey()).equals(v)) return false;
        }
        return true;
    }

    /** Numbers by value, other text as text. */
    static Comparator<JsonObject> byField(String field) {
        return (a, b) -> {
            String x = Json.str(a, field), y = Json.str(b, field);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
    }
}
