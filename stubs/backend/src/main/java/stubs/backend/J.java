/*
 * Stand-in backend (not the product's server): small JSON helpers shared by the stand-in's routes.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Collection;

final class J {
    static final Gson G = new Gson();

    private J() {}

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], t(kv[i + 1]));
        }
        return o;
    }

    static JsonElement t(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        return v instanceof JsonElement e ? e : G.toJsonTree(v);
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(t(i));
        return a;
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String s(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static long l(JsonObject o, String k, long def) {
        try {
            return has(o, k) ? o.get(k).getAsLong() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static int i(JsonObject o, String k, int def) {
        return (int) l(o, k, def);
    }

    static boolean b(JsonObject o, String k) {
        if (!has(o, k)) return false;
        JsonElement e = o.get(k);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsDouble() != 0;
    }

    static JsonArray arr(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    /** A copy of o without the stand-in's private keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        o.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        });
        return c;
    }

    /** A copy of o with the keys of more set over it. */
    static JsonObject with(JsonObject o, Object... more) {
        JsonObject c = o.deepCopy();
        o(more).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        return c;
    }
}
