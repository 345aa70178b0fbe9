// Back-end stand-in: small helpers for the Gson rows the store keeps.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Locale;
import java.util.function.Predicate;

public final class Json {

    private Json() {
    }

    /** The value as text; "" when missing or null. Objects and arrays come back as their JSON text. */
    public static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as a number; 0 when missing or not a number. */
    public static double dbl(JsonObject o, String key) {
        return toDouble(str(o, key));
    }

    public static double toDouble(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money and quantities the way the back-end writes them: "12.50". */
    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** obj("id", "1", "name", "x", …): values become strings, numbers, booleans or JSON as given. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), el(kv[i + 1]));
        }
        return o;
    }

    public static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The object under key, or an empty one when it is missing or not an object. */
    public static JsonObject objAt(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** The array under key, or an empty one when it is missing or not an array. */
    public static JsonArray arrayAt(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    public static JsonArray array(Collection<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement r : rows) a.add(r);
        return a;
    }

    /** A copy holding only the given keys (missing ones as ""). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            JsonElement e = o.get(k);
            r.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e.deepCopy());
        }
        return r;
    }

    /** Row filter: field equals value (as text). */
    public static Predicate<JsonObject> eq(String key, String value) {
        return r -> str(r, key).equals(value == null ? "" : value);
    }

    /** "2024-05-01", "20240501" and "2024-05-01 10:00:00" all become digits only, so they compare as text. */
    public static String digits(String date) {
        return date == null ? "" : date.replaceAll("[^0-9]", "");
    }

    /** Compares two dates or times written in any of the app's formats; only the common digit prefix counts. */
    public static int compareDate(String a, String b) {
        String x = digits(a), y = digits(b);
        int n = Math.min(x.length(), y.length());
        return x.substring(0, n).compareTo(y.substring(0, n));
    }

    /** True when the comma list ("0" = all, or "1,2") contains id. */
    public static boolean inList(String list, String id) {
        if (list == null || list.isEmpty() || list.equals("0")) return true;
        for (String s : list.split(",")) {
            if (s.trim().equals(id)) return true;
        }
        return false;
    }
}
