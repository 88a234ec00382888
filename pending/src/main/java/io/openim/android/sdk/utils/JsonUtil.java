/*
 * Converts between JSON text and Java objects through one shared Gson instance; each method
 * returns null for a null string or object instead of calling Gson.
 */
package io.openim.android.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    private final static Gson gson = new Gson();

    public static <T> List<T> toArray(String json, Class<T> typeOfT) {
        if (json == null) {
            return null;
        }
        List<T> vs = new ArrayList<>();

        // The whole input must parse as a JSON array, and each element is converted on its own, so
        // "[{},{}]" yields a two-element list and "[]" an empty one.
        com.google.gson.JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement next : array) {
            T t = gson.fromJson(next, TypeToken.get(typeOfT));
            t = Primitives.a(typeOfT).cast(t);
            vs.add(t);
        }
        return vs;
    }

    public static <T> List<Map<String, T>> toListMaps(String json) {
        // T is erased, so Gson resolves it as Object and builds values in its default forms, such
        // as Double for numbers.
        return json != null ? gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
        }.getType()) : null;
    }

    public static <T> Map<String, T> toMaps(String json) {
        return json != null ? gson.fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType()) : null;
    }

    public static <T> T toObj(String json, Class<T> classOfT) {
        T t = null;
        if (json != null) {
            t = gson.fromJson(json, classOfT);
            t = Primitives.a(classOfT).cast(t);
        }
        return t;
    }

    public static String toString(Object any) {
        return any != null ? gson.h(any) : null;
    }
}
