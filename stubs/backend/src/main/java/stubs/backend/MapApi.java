/*
 * Stand-in of the map web service that the app's place picker calls (TencentServiceAPI), not the
 * real service: plain JSON in that service's own shape ({status, message, ...}, 0 = success), no
 * {content, status, message} envelope; key and sig are not checked. Every answer is computed from
 * the query and the places of its data file places.json (shipped with the stand-in):
 *   GET /ws/geocoder/v1/?location=<lat>,<lng>&poi_options=page_size=N;page_index=N
 *       all places, nearest first, one page: result {poi_count, pois}
 *   GET /ws/geocoder/v1/?address=<a>&region=<r>
 *       the place titled <a>, else the city <a> (in province or city <r>) as one POI at the
 *       centre of its places: result POI
 *   GET /ws/place/v1/search?keyword=<k>&boundary=region(<city>,0)&page_size=N&page_index=N
 *       the city's places whose title holds the keyword (any case), one page: {count, data}
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MapApi {
    private MapApi() {}

    private static final List<JsonObject> PLACES = new ArrayList<>();

    static {
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
            MapApi.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            PLACES.add(e.getAsJsonObject());
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("region\\((.+),\\d\\)");

    /** The answer to a GET of the path with these query parameters; null when the path is none of the service's. */
    static JsonObject answer(String path, Map<String, String> q) {
        if (path.equals("/ws/geocoder/v1/") && q.containsKey("location")) return nearby(q.get("location"), q.get("poi_options"));
        if (path.equals("/ws/geocoder/v1/")) return geocode(q.get("address"), q.get("region"));
        if (path.equals("/ws/place/v1/search")) {
            Matcher m = BOUNDARY.matcher(q.getOrDefault("boundary", ""));
            if (!m.matches()) return fail(310, "boundary is missing or not region(<city>,0)");
            String k = q.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = PLACES.stream().filter(p -> m.group(1).equals(J.s(adInfo(p), "city"))
                && J.s(p, "title").toLowerCase(Locale.ROOT).contains(k)).toList();
            return J.o("status", 0, "message", "query ok", "count", found.size(),
                "data", page(found, number(q.get("page_size"), 10), number(q.get("page_index"), 1)));
        }
        return null;
    }

    private static JsonObject nearby(String location, String poiOptions) {
        String[] ll = location.split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return fail(310, "location is not <lat>,<lng>");
        }
        Map<String, String> opts = new HashMap<>();
        for (String o : (poiOptions == null ? "" : poiOptions).split(";")) {
            String[] kv = o.split("=", 2);
            if (kv.length == 2) opts.put(kv[0].trim(), kv[1].trim());
        }
        // Equirectangular distance: enough to order places a few kilometres apart.
        double cos = Math.cos(Math.toRadians(lat));
        List<JsonObject> sorted = PLACES.stream().sorted(Comparator.comparingDouble(p -> {
            double dy = J.obj(p, "location").get("lat").getAsDouble() - lat;
            double dx = (J.obj(p, "location").get("lng").getAsDouble() - lng) * cos;
            return dx * dx + dy * dy;
        })).toList();
        return J.o("status", 0, "message", "query ok", "result", J.o("poi_count", sorted.size(),
            "pois", page(sorted, number(opts.get("page_size"), 10), number(opts.get("page_index"), 1))));
    }

    private static JsonObject geocode(String address, String region) {
        if (address == null || address.isBlank()) return fail(310, "address is missing");
        for (JsonObject p : PLACES) {
            if (address.equals(J.s(p, "title"))) return J.o("status", 0, "message", "query ok", "result", p);
        }
        List<JsonObject> city = PLACES.stream().filter(p -> address.equals(J.s(adInfo(p), "city")) && (region == null
            || region.isEmpty() || region.equals(J.s(adInfo(p), "province")) || region.equals(J.s(adInfo(p), "city")))).toList();
        if (city.isEmpty()) return fail(347, "no result");
        double lat = city.stream().mapToDouble(p -> J.obj(p, "location").get("lat").getAsDouble()).average().orElse(0);
        double lng = city.stream().mapToDouble(p -> J.obj(p, "location").get("lng").getAsDouble()).average().orElse(0);
        JsonObject ad = adInfo(city.get(0));
        return J.o("status", 0, "message", "query ok", "result", J.o("id", J.s(ad, "adcode"), "title", address,
            "address", address, "location", J.o("lat", Math.round(lat * 1e6) / 1e6, "lng", Math.round(lng * 1e6) / 1e6),
            "ad_info", J.o("adcode", J.s(ad, "adcode"), "province", J.s(ad, "province"), "city", address, "district", "")));
    }

    private static JsonObject adInfo(JsonObject place) {
        return J.obj(place, "ad_info");
    }

    /** The index-th page (1-based) of the given size; empty past the end. */
    private static List<JsonObject> page(List<JsonObject> all, int size, int index) {
        int from = (int) Math.min(all.size(), Math.max(0, (index - 1L) * Math.max(1, size)));
        return all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    private static int number(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject fail(int status, String message) {
        return J.o("status", status, "message", message);
    }
}
