// Back-end stand-in: the tables of one tenant (or the global ones), kept in memory. Rows are Gson objects;
// every method is synchronized and hands out copies, so endpoints may change what they get freely.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public class Db {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> billSeq = new HashMap<>();

    Db(JsonObject seed) {
        if (seed == null) return;
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : t.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            tables.put(t.getKey(), rows);
        }
    }

    /** All rows of a table (copies, in stored order); empty for an unknown table. */
    public synchronized List<JsonObject> all(String table) {
        return find(table, r -> true);
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : live(table)) {
            if (where.test(r)) out.add(r.deepCopy());
        }
        return out;
    }

    /** The first matching row (a copy) or null. */
    public synchronized JsonObject first(String table, Predicate<JsonObject> where) {
        for (JsonObject r : live(table)) {
            if (where.test(r)) return r.deepCopy();
        }
        return null;
    }

    public synchronized JsonObject get(String table, String id) {
        return first(table, Json.eq("id", id));
    }

    /** Adds a row; an empty, missing or "0" id gets the next free one. Returns the stored row (a copy). */
    public synchronized JsonObject insert(String table, JsonObject row) {
        JsonObject r = row.deepCopy();
        String id = Json.str(r, "id");
        if (id.isEmpty() || id.equals("0")) r.addProperty("id", nextId(table));
        live(table).add(r);
        return r.deepCopy();
    }

    /** Applies change to every matching row; returns how many changed. */
    public synchronized int update(String table, Predicate<JsonObject> where, Consumer<JsonObject> change) {
        int n = 0;
        for (JsonObject r : live(table)) {
            if (where.test(r)) {
                change.accept(r);
                n++;
            }
        }
        return n;
    }

    /** Changes the row with this id; returns it after the change (a copy), or null when there is none. */
    public synchronized JsonObject updateById(String table, String id, Consumer<JsonObject> change) {
        for (JsonObject r : live(table)) {
            if (Json.str(r, "id").equals(id)) {
                change.accept(r);
                return r.deepCopy();
            }
        }
        return null;
    }

    public synchronized int delete(String table, Predicate<JsonObject> where) {
        List<JsonObject> rows = live(table);
        int before = rows.size();
        rows.removeIf(where);
        return before - rows.size();
    }

    /** One more than the largest numeric id of the table. */
    public synchronized String nextId(String table) {
        long max = 0;
        for (JsonObject r : live(table)) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(r, "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** A bill number: prefix + yyyyMMdd + a 4-digit number counting up per prefix and day, e.g. CR202405010001. */
    public synchronized String nextBillNo(String prefix) {
        String key = prefix + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int n = billSeq.getOrDefault(key, 0) + 1;
        billSeq.put(key, n);
        return key + String.format("%04d", n);
    }

    /** Runs several steps as one (no other request sees the data in between). Inside, live() may be used. */
    public synchronized <T> T tx(Function<Db, T> work) {
        return work.apply(this);
    }

    /** The stored list itself (created when missing). Only for use inside tx() or another synchronized call. */
    public synchronized List<JsonObject> live(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }
}
