// Back-end stand-in: one API call (model, fun, the form parameters, pds) with the caller's context:
// the tenant and user come from logid (made at login as sysid-userid-n), else from the sysid parameter.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Request {

    public final String model;
    public final String fun;
    private final Map<String, String> params;
    private final Map<String, byte[]> files;
    private final HttpCall call;
    private final JsonElement pds;
    private final JsonObject top = new JsonObject();

    Request(String model, String fun, Map<String, String> params, Map<String, byte[]> files, HttpCall call) {
        this.model = model;
        this.fun = fun;
        this.params = params;
        this.files = files;
        this.call = call;
        this.pds = parse(params.get("pds"));
    }

    private static JsonElement parse(String s) {
        if (s == null || s.trim().isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public Backend backend() {
        return call.backend();
    }

    public Store store() {
        return call.store();
    }

    /** A form parameter, "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** An uploaded file (multipart), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** pds as sent (an object, an array or a primitive). */
    public JsonElement pdsElement() {
        return pds;
    }

    /** pds as an object; empty when pds is missing or not an object. */
    public JsonObject pds() {
        return pds.isJsonObject() ? pds.getAsJsonObject() : new JsonObject();
    }

    /** A value from pds, else the form parameter of that name, else "". */
    public String get(String name) {
        JsonObject p = pds();
        if (p.has(name) && !p.get(name).isJsonNull()) return Json.str(p, name);
        return param(name);
    }

    public String logid() {
        return param("logid");
    }

    /** The tenant of the call: from logid, else from the sysid parameter; "" when neither names a tenant. */
    public String sysid() {
        String[] s = logid().split("-");
        if (s.length == 3 && store().tenant(s[0]) != null) return s[0];
        String sysid = param("sysid");
        return store().tenant(sysid) != null ? sysid : "";
    }

    /** The sys_tenant row of the call. */
    public JsonObject tenant() {
        JsonObject t = store().tenantById(sysid());
        if (t == null) throw new ApiError("101", "登录已失效,请重新登录");
        return t;
    }

    /** The tables of the caller's tenant. */
    public Db db() {
        Db db = store().tenant(sysid());
        if (db == null) throw new ApiError("101", "登录已失效,请重新登录");
        return db;
    }

    /** The logged-in user (sys_user row) or null. */
    public JsonObject user() {
        String[] s = logid().split("-");
        if (s.length != 3) return null;
        Db db = store().tenant(s[0]);
        return db == null ? null : db.get("sys_user", s[1]);
    }

    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new ApiError("101", "登录已失效,请重新登录");
        return u;
    }

    public String userId() {
        return Json.str(user(), "id");
    }

    /** The store the call is about: pds market/marketid, else the marketid/market parameter. */
    public String market() {
        for (String k : new String[]{"market", "marketid"}) {
            String v = Json.str(pds(), k);
            if (!v.isEmpty()) return v;
        }
        String v = param("marketid");
        return v.isEmpty() ? param("market") : v;
    }

    /** Adds a member beside errCode/errMsg/result in the answer (e.g. "sumrow", "count"). */
    public void top(String key, Object value) {
        top.add(key, Json.el(value));
    }

    JsonObject topMembers() {
        return top;
    }

    /**
     * The page asked for by page/limit (from the form or pds; empty or 0 = everything). Also answers the
     * total as "count" beside the result.
     */
    public <T> List<T> page(List<T> rows) {
        top("count", String.valueOf(rows.size()));
        int limit = (int) Json.toDouble(get("limit"));
        int page = Math.max(1, (int) Json.toDouble(get("page")));
        if (limit <= 0) return rows;
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }
}
